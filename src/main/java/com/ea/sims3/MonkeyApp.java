/*
 * Binds the MIDlet lifecycle callbacks to one full-screen canvas from l, making its setup calls on
 * the first startApp only and passing pause and destroy on to it.
 */
package com.ea.sims3;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.l;

public final class MonkeyApp extends MIDlet {
    private l canvas;
    private Display display;
    /**
     * Set on the first startApp so that later resumes skip the one-time calls.
     */
    private boolean started = false;

    public MonkeyApp()  {
        this.display = Display.getDisplay(this);
        // Runs before l.a_5(), which supplies the canvas.
        l.a(this);
        this.canvas = l.a_5();
    }

    public final void startApp()  {
        this.canvas.setFullScreenMode(true);
        this.display.setCurrent(this.canvas);
        this.canvas.setFullScreenMode(true);
        if (!this.started) {
            this.canvas.a_6();
            this.started = true;
            this.canvas.c();
        }
        if (this.canvas.a_7()) {
            this.canvas.f();
        }
        if (null != this.canvas) {
            this.display.setCurrent(this.canvas);
        }
    }

    public final void pauseApp()  {
        if (null != this.canvas) {
            this.canvas.e();
        }
    }

    public final void destroyApp(boolean unconditional)  {
        if (null != this.canvas) {
            this.canvas.b_2();
        }
        // Called whatever the value of unconditional.
        this.notifyDestroyed();
    }
}
