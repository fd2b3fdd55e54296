/*
 * Fills the screen with one flat color using M3G: a 1x1 RGBA image on a scaled sprite is drawn
 * through a parallel camera over whatever the target already holds. setColor and setBlendMode
 * change the shared image and compositing mode, setViewport sets the drawn area, and render binds
 * the given Graphics, draws the world and releases it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.World;

public final class SceneRenderer
{
  private int offsetX;
  private int offsetY;
  private int viewportWidth;
  private int viewportHeight;
  private World world;
  private Image2D pixelImage;
  private CompositingMode compositing;
  /**
   * Reused one-pixel buffer that is uploaded into pixelImage.
   */
  private final byte[] pixelBytes = new byte[4];

  public SceneRenderer() {
    this.viewportWidth = 1;
    this.viewportHeight = 1;

    Appearance localAppearance = new Appearance();
    this.compositing = new CompositingMode();
    this.compositing.setDepthTestEnable(false);
    this.compositing.setDepthWriteEnable(false);
    localAppearance.setCompositingMode(this.compositing);
    // Format 100 is Image2D.RGBA, so the single pixel takes the four bytes of pixelBytes.
    this.pixelImage = new Image2D(100, 1, 1);
    Sprite3D localSprite3D = new Sprite3D(true, this.pixelImage, localAppearance);
    // At 100 units the sprite is larger than the 90-unit parallel view set below, so it covers the
    // whole viewport.
    localSprite3D.setScale(100.0F, 100.0F, 1.0F);
    this.world = new World();
    Camera localCamera = new Camera();
    this.world.addChild(localCamera);
    this.world.setActiveCamera(localCamera);
    Background localBackground = new Background();
    // With clearing off, the sprite draws over the existing frame instead of wiping it first.
    localBackground.setColorClearEnable(false);
    localBackground.setDepthClearEnable(false);
    this.world.setBackground(localBackground);
    this.world.addChild(localSprite3D);

    localCamera.setParallel(90.0F, 1.0F, -1.0F, 1.0F);
  }

  public final void setColor(int paramInt)
  {
    // ARGB int to RGBA byte order
    this.pixelBytes[0] = ((byte)(paramInt >> 16));
    this.pixelBytes[1] = ((byte)(paramInt >> 8));
    this.pixelBytes[2] = ((byte)paramInt);
    // For example, 0x80FF0000 gives the bytes FF, 00, 00, 80, which is half-transparent red.
    this.pixelBytes[3] = ((byte)(paramInt >> 24));
    this.pixelImage.set(0, 0, 1, 1, this.pixelBytes);
  }

  public final void setBlendMode(int paramInt)
  {
    // The new blending takes effect on the next render.
    this.compositing.setBlending(paramInt);
  }

  public final void setViewport(int paramInt1, int paramInt2) {
    this.offsetX = 0;
    this.offsetY = 0;
    this.viewportWidth = paramInt1;
    this.viewportHeight = paramInt2;
  }

  public final void render(Graphics paramGraphics) {
    Graphics3D localGraphics3D = Graphics3D.getInstance();

    localGraphics3D.bindTarget(paramGraphics);
    localGraphics3D.setViewport(0, 0, this.viewportWidth, this.viewportHeight);
    localGraphics3D.render(this.world);

    // Releasing the target frees the shared Graphics3D instance for the next bindTarget.
    localGraphics3D.releaseTarget();
  }
}
