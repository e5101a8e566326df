/*
 * Hosts the scheduler in two kinds of host control, a WinControl and a JavaControl, and checks
 * what reaches the host after one click. hostJob holds the shared steps. It registers a listener
 * and shows the control in a frame. It then loads the scheduler class by name and feeds it data
 * only through string properties and method calls, as a host does. Next it forces an update on the
 * event thread, finds the Scheduler in the component tree and left-clicks one allocation. The
 * listener's lists then carry the controlReady calls and the raw XML events that are asserted on.
 * The frame is disposed in finally, so a failed assert does not leave a window open for the next
 * test.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import static at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;

import com.gallenix.base.java.JavaControl;
import com.gallenix.tech.client.jccf.JCCFControl;
import com.gallenix.tech.client.jccf.JCCFControlListenerI;
import com.gallenix.tech.client.jccf.win.WinControl;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HostTest {

    /**
     * Key of the allocation the job clicks; the test asserts that it hangs under the resource
     * looked up for 20060127, so it must exist in Main's data.
     */
    static final String KEY = "00000000000000000000000000000000000000000000013861";

    /**
     * Collects host callbacks in arrival order: ready gets each controlReady parameter, events
     * each customEvent XML string, so the newest event is the last element.
     */
    static class HostListener implements JCCFControlListenerI {
        final List<String> ready = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        public void controlReady(String p) { ready.add(p); }
        public void customEvent(String xml) { events.add(xml); }
    }

    /** Loads the scheduler as the host does, sets its data through the control and shows it. */
    private void hostJob(JCCFControl control, String classname) throws Exception {
        HostListener host = new HostListener();
        // Added before the scheduler is loaded, so the single controlReady checked at the end can
        // reach it.
        control.addGALLENIXControlListener(host);
        JFrame frame = new JFrame();
        // invokeAndWait builds and shows the frame on the event thread and returns only once that
        // is done, so the control is on screen before the scheduler is loaded into it.
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().add(control);
            frame.setSize(900, 600);
            frame.setVisible(true);
        });
        try {
            // The control loads the class by its fully qualified name; any returned text other
            // than the empty string fails the assert and shows as the difference.
            assertEquals("", control.setUsedControl("Scheduler", classname));
            Main data = new Main();
            control.setProperty("regLabels", data.getRegLabelData(false));
            control.callMethod("switchToRegcard", "2ZGASTRO");
            control.setProperty("resources", data.getResourceData(false));
            control.setProperty("colTitles", data.getColTitelData(false));
            control.setProperty("appointments", data.getAppData(false));
            control.setProperty("availabilities", data.getAvailabilitiesData(false));
            control.setProperty("menus", data.getMenusData(false));
            control.setProperty("showTime", "090000");
            // update runs on the event thread through invokeAndWait; idle then gives timers and
            // events queued by the rebuild time to run before the components are searched.
            SwingUtilities.invokeAndWait(() -> control.callMethod("update", ""));
            idle();

            // The Scheduler is reached by searching the control's components; get(0) is the first
            // match in depth-first order.
            Scheduler s = find(control, Scheduler.class, new ArrayList<>()).get(0);
            Resource res = s.getResCon().getResource("20060127", "200601270000000053ZENDOLST");
            ResourceAllocation app = s.getResAllCon().getResourceAllocation(KEY);
            // The allocation must sit two levels under the resource component, because pointOf
            // adds the resource's x to the allocation's x to get panel coordinates.
            assertTrue(app.getParent().getParent() == res);
            // A single left click; waitClickTimer then lets the board's click timer fire before
            // the host events are read.
            click(s.getSchedulerTimePanel(), pointOf(res, app), 1, 1, InputEvent.BUTTON1_DOWN_MASK);
            waitClickTimer();

            // Exactly one controlReady reached the host over the whole job.
            assertEquals(1, host.ready.size());
            String event = host.events.get(host.events.size() - 1);
            // The inner parameters are escaped inside the host's event XML, so the GotFocus
            // payload appears as &lt;GotFocus&gt; after the handleGotFocus name.
            assertTrue(event, event.startsWith("<event><name>handleGotFocus</name><params>&lt;GotFocus&gt;"));
            assertTrue(event, event.contains(KEY));
            // The selection property must list the clicked key in a tk element; its whole text is
            // the failure message.
            assertTrue(control.getProperty("selAppmnts"), control.getProperty("selAppmnts").contains("<tk>" + KEY + "</tk>"));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void winControlHostsScheduler604() throws Exception {
        hostJob(new WinControl(), "at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerControlImpl");
    }

    /**
     * The same job runs against the 605 scheduler in a JavaControl, so both host kinds must give
     * the same events and selection.
     */
    @Test
    public void javaControlHostsScheduler605() throws Exception {
        hostJob(new JavaControl(), "at.tsa.gallenix.appmntmgmnt.scheduler605.Scheduler605");
    }
}
