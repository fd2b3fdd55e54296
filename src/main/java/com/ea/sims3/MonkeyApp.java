package com.ea.sims3;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.l;

public final class MonkeyApp extends MIDlet {
    private l canvas;
    private Display display;
    private boolean started = false;

    public MonkeyApp()  {
        this.display = Display.getDisplay(this);
        l.a(this);
        this.canvas = l.a_5();
    }

    public final void startApp()  {
        l canvas = this.canvas;
        canvas.setFullScreenMode(true);
        this.display.setCurrent(canvas);
        canvas.setFullScreenMode(true);
        // startApp runs again after every resume from pauseApp, so this flag keeps the first-start
        // calls to a single run.
        if (!this.started) {
            canvas.a_6();
            this.started = true;
            canvas.c();
        }
        if (canvas.a_7()) {
            canvas.f();
        }
        if (null != canvas) {
            this.display.setCurrent(canvas);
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
        // Reached even when unconditional is false, so this MIDlet never refuses destruction.
        this.notifyDestroyed();
    }
}
