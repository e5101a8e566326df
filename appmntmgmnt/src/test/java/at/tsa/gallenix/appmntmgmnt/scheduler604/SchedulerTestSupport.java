/*
 * Shared helpers for the scheduler tests. start runs a program's main by reflection on the event
 * thread, after disposing every frame, and returns the first scheduler of the asked type in a
 * visible frame. find walks a component tree depth first. mouse, click and the tests' drags
 * dispatch events on the event thread and wait until each is handled. idle and waitClickTimer
 * sleep and then flush the event queue. Recorder turns each listener callback into a "Name
 * payload" string, so a test can fetch the latest event of a kind.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Starts a scheduler program as a user does and drives its board with mouse events.
 */
public class SchedulerTestSupport {

    /** Records the events the scheduler fires. */
    public static class Recorder implements SchedulerListenerI {
        public final List<String> events = new ArrayList<>();
        public void handleRegcardChanged(String p) { events.add("RegcardChanged " + p); }
        public void handleScrollBack(String p) { events.add("ScrollBack " + p); }
        public void handleScrollForward(String p) { events.add("ScrollForward " + p); }
        public void handleGotFocus(String p) { events.add("GotFocus " + p); }
        public void handleTimeSelect(String p) { events.add("TimeSelect " + p); }
        public void handleTimeChange(String p) { events.add("TimeChange " + p); }
        public void handleFunctionSelected(String p) { events.add("FunctionSelected " + p); }
        public void handleContextMenu(String p) { events.add("ContextMenu " + p); }
        public void controlReady(String p) { events.add("controlReady " + p); }
        /**
         * Scans from the end, so the newest match wins, and returns null when none matches; the
         * space after the name stops it matching a longer name that begins with it.
         */
        public String last(String name) {
            for (int i = events.size() - 1; i >= 0; i--)
                if (events.get(i).startsWith(name + " ")) return events.get(i);
            return null;
        }
    }

    /**
     * Pre-order walk: a container is added before its children, so get(0) is the outermost match;
     * results go into the passed list, which is also returned.
     */
    public static <T> List<T> find(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) find(child, type, found);
        return found;
    }

    /** Runs the program's main and returns the scheduler it shows. */
    public static <S extends Scheduler> S start(Class<?> main, Class<S> type, String... args) throws Exception {
        // Frames of earlier tests are disposed so that the search below can only find the new
        // program's scheduler.
        for (Frame f : Frame.getFrames()) f.dispose();
        Method m = main.getMethod("main", String[].class);
        SwingUtilities.invokeAndWait(() -> {
            // The cast passes the array as main's single parameter instead of spreading it as
            // varargs; checked exceptions are wrapped because the lambda cannot throw them.
            try { m.invoke(null, (Object) args); } catch (Exception e) { throw new RuntimeException(e); }
        });
        idle();
        // Only visible frames count, and the first frame holding a component of the type decides.
        for (Frame f : Frame.getFrames()) {
            List<S> found = find(f, type, new ArrayList<>());
            if (f.isVisible() && !found.isEmpty()) return found.get(0);
        }
        throw new AssertionError("no scheduler shown");
    }

    public static void idle() throws Exception {
        // 300 ms for timers and deferred work, then an empty invokeAndWait returns only after
        // every event queued before it has run.
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static void close(Scheduler s) {
        // The scheduler must be inside a window, since the window found from it is disposed.
        SwingUtilities.getWindowAncestor(s).dispose();
    }

    /** Point of an allocation in the coordinates of the panel over its resource. */
    public static Point pointOf(Resource res, ResourceAllocation resAll) {
        // The allocation's x is relative to its resource while its y is used as is; the point is
        // centred horizontally and 3 px below the allocation's top.
        return new Point(res.getX() + resAll.getX() + resAll.getWidth() / 2, resAll.getY() + 3);
    }

    public static void mouse(Component c, int id, Point p, int button, int clicks, int modifiers) throws Exception {
        // popupTrigger is set only for button 3; dispatchEvent runs on the event thread, so the
        // handler has finished when this returns.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers,
                p.x, p.y, clicks, button == 3, button)));
    }

    /** Press, release and click, as a user's click arrives. */
    public static void click(Component c, Point p, int button, int clicks, int modifiers) throws Exception {
        // The same click count goes to all three events, so a double click is one call with count
        // 1 followed by one with count 2.
        mouse(c, MouseEvent.MOUSE_PRESSED, p, button, clicks, modifiers);
        mouse(c, MouseEvent.MOUSE_RELEASED, p, button, clicks, modifiers);
        mouse(c, MouseEvent.MOUSE_CLICKED, p, button, clicks, modifiers);
    }

    /** Waits for the double-click timer of the board to fire. */
    public static void waitClickTimer() throws Exception {
        // A 1.2 s sleep for the board's click timer, then an empty invokeAndWait so the timer's
        // work has run before the test goes on.
        Thread.sleep(1200);
        SwingUtilities.invokeAndWait(() -> { });
    }
}
