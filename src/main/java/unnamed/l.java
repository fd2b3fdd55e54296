/*
 * Paints a full-screen black canvas from a background thread about every 50 ms until stopped, with
 * a pause flag that parks that thread on the object's monitor. a_5 lazily creates one shared
 * instance, and a_6 must run before c, since c starts the thread that a_6 creates. e and f set and
 * clear the pause, and b_2 ends the loop. f and b_2 call notifyAll so that a waiting loop wakes
 * and rechecks both flags.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class l extends Canvas implements Runnable {
    private static MIDlet midlet;
    private static l instance;
    private Thread thread;
    private volatile boolean running = false;
    private volatile boolean paused = false;

    public static final void a(MIDlet midlet) {
        l.midlet = midlet;
    }

    public static final l a_5() {
        if (null == l.instance) {
            l.instance = new l();
        }
        return l.instance;
    }

    public final void a_6() {
        this.running = true;
        this.thread = new Thread(this);
    }

    public final void c() {
        this.thread.start();
    }

    public final synchronized void e() {
        this.paused = true;
    }

    public final boolean a_7() {
        return this.paused;
    }

    public final synchronized void f() {
        this.paused = false;
        this.notifyAll();
    }

    public final synchronized void b_2() {
        this.running = false;
        this.notifyAll();
    }

    public final void run() {
        while (this.running) {
            synchronized (this) {
                // Checking running here as well lets b_2, called during a pause, end the wait so
                // the outer loop can exit.
                while (this.paused && this.running) {
                    try {
                        this.wait();
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
            // serviceRepaints blocks until paint has run, so each pass paints once before the 50
            // ms sleep.
            this.repaint();
            this.serviceRepaints();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
    }
}
