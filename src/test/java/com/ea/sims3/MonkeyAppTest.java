/*
 * Starts the MIDlet once in MicroEmulator's headless host, finds the l canvas it shows, and counts
 * repaints through a listener on the host's display component. Tests run in name order and share
 * that host state, so each one starts where the previous one left off: pause, resume twice, a
 * repeated start, then destroy. The loop is judged running by three things: the pause flag, the
 * number of threads currently inside l.run, and the repaint count over a timed window.
 */
package com.ea.sims3;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

import unnamed.l;

/** Runs MonkeyApp in MicroEmulator's headless host, one job a test, in the order a user meets them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MonkeyAppTest {
    private static MIDlet midlet;
    private static MIDletAccess access;
    private static l canvas;
    private static final AtomicInteger paints = new AtomicInteger();

    @BeforeClass
    public static void startHost() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "com.ea.sims3.MonkeyApp"});
        midlet = MIDletBridge.getCurrentMIDlet();
        access = MIDletBridge.getMIDletAccess(midlet);
        // Polls up to 100 times at 50 ms, giving the MIDlet about 5 seconds to make its canvas
        // current.
        for (int i = 0; i < 100 && null == canvas; i++) {
            Thread.sleep(50);
            canvas = (l) Display.getDisplay(midlet).getCurrent();
        }
        // The host's own display announces every repaint that reaches it.
        Field context = Common.class.getDeclaredField("emulatorContext");
        // setAccessible lets the test read the field whatever its declared access.
        context.setAccessible(true);
        ((EmulatorContext) context.get(MIDletBridge.getMicroEmulator())).getDisplayComponent()
                .addDisplayRepaintListener(image -> paints.incrementAndGet());
    }

    /**
     * Returns the paints counted during a sleep. At one paint per 50 ms a 500 ms window gives
     * about ten, so callers' thresholds leave slack for paint time.
     */
    private static int paintsIn(long millis) throws InterruptedException {
        int before = paints.get();
        Thread.sleep(millis);
        return paints.get() - before;
    }

    /**
     * Counts live threads with a frame in l.run, so 0 means the loop ended and 2 would mean a
     * second loop was started.
     */
    private static long loops() {
        return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
                .anyMatch(f -> "unnamed.l".equals(f.getClassName()) && "run".equals(f.getMethodName()))).count();
    }

    private static void assertRunning() throws InterruptedException {
        assertFalse(canvas.a_7());
        assertEquals(1, loops());
        // Four or more paints in 500 ms allows for slow paints while still proving the loop
        // repaints.
        assertTrue(paintsIn(500) >= 4);
    }

    @Test
    public void a_startShowsTheFullScreenCanvasAndRunsOneLoop() throws Exception {
        assertTrue(canvas.isShown());
        // Expects the canvas to span the host screen's 220-pixel height.
        assertEquals(220, canvas.getHeight());
        assertRunning();
    }

    @Test
    public void b_pauseStopsRepaintsButKeepsTheLoop() throws Exception {
        access.pauseApp();
        assertTrue(canvas.a_7());
        // Lets a repaint already under way before the pause land before the counting window
        // starts.
        Thread.sleep(200);
        assertEquals(0, paintsIn(500));
        assertEquals(1, loops());
    }

    @Test
    public void c_resumeRepaintsAgainTwiceInARow() throws Exception {
        access.startApp();
        assertRunning();
        access.pauseApp();
        access.startApp();
        assertRunning();
    }

    @Test
    public void d_startWithoutPauseStartsNoSecondLoop() throws Exception {
        access.startApp();
        assertRunning();
    }

    @Test
    public void e_exitEndsTheLoopAndReachesTheHost() throws Exception {
        // The wait gives the loop thread time to leave run before threads are counted.
        access.destroyApp(true);
        Thread.sleep(500);
        assertEquals(0, loops());
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher); // the host took notifyDestroyed()
    }
}
