/*
 * JUnit tests for the scheduler control: each test starts a fresh control with
 * SchedulerTestSupport, registers a Recorder as its listener and closes the control afterwards.
 * The tests check the board built from the sample data, replacing and changing data through the
 * XML setters, scrolling to an appointment, and the header scroll buttons. Each change to Swing
 * state runs on the event thread through invokeAndWait, so the assertions that follow read a
 * finished layout.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import static at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultButton;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultJTabbedPane;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultLabel;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SchedulerControlImplTest {

    /**
     * Day and resource keys are passed together to getResource on getResCon and getResDayCon.
     * KEY_0800 is the key of the sample appointment that the first test expects to start at 08:00.
     */
    static final String COL = "20060127";
    static final String RES28 = "200601270000000028ZENDOLST";
    static final String RES29 = "200601290000000030ZENDOLST";
    static final String KEY_0800 = "00000000000000000000000000000000000000000000013907";

    SchedulerControlImpl s;
    Recorder recorder = new Recorder();

    @Before
    public void startMain() throws Exception {
        // Registering the recorder right after start lets a test read every listener event fired
        // after this point, such as the scroll button events.
        s = start(Main.class, SchedulerControlImpl.class);
        s.addSchedulerListener(recorder);
    }

    @After
    public void closeMain() {
        close(s);
    }

    /**
     * Looks an appointment up by key in the allocation controller. It returns null when the board
     * no longer holds that key, which the removal assertions rely on.
     */
    ResourceAllocation resAll(String key) {
        return s.getResAllCon().getResourceAllocation(key);
    }

    @Test
    public void mainShowsTheBoardFromItsSampleData() throws Exception {
        List<String> labels = new ArrayList<>();
        for (DefaultLabel l : find(s, DefaultLabel.class, new ArrayList<>())) labels.add(l.getText());
        assertTrue(labels.toString(), labels.contains("Planende OE: Endoskopie"));
        assertTrue(labels.toString(), labels.contains("Fr, 27.01."));
        DefaultJTabbedPane tabs = find(s, DefaultJTabbedPane.class, new ArrayList<>()).get(0);
        assertTrue(tabs.getTitleAt(tabs.getSelectedIndex()).startsWith("2Gastroskopie"));

        // a timed appointment at its start and length: 08:00 for 60 minutes
        Resource res = s.getResCon().getResource(COL, RES28);
        ResourceAllocation app = resAll(KEY_0800);
        assertTrue(app.getParent().getParent() == res);
        // getRecPoint maps a minute range to pixels, with x holding the vertical offset. Here 480
        // to 540 is 08:00 to 09:00, so the appointment's y must equal pix.x and its height must
        // equal pix.height plus one.
        Rectangle pix = s.getHelper().getRecPoint(8 * 60, 9 * 60);
        assertEquals(pix.x, app.getY());
        assertEquals(pix.height + 1, app.getHeight());
        // laid out again by width and by rectangle, the resource keeps the appointment where it is
        Rectangle shown = SwingUtilities.convertRectangle(app.getParent(), app.getBounds(), res);
        int width = res.getWidth();
        // The width is set first, and then the bounds are moved 10 px right using that new width.
        // This exercises both relayout paths while the appointment must keep its place.
        SwingUtilities.invokeAndWait(() -> {
            res.setWidth(width + 10);
            res.setBounds(new Rectangle(res.getX() + 10, res.getY(), res.getWidth(), res.getHeight()));
        });
        assertEquals(width + 10, res.getWidth());
        assertEquals(shown, SwingUtilities.convertRectangle(app.getParent(), app.getBounds(), res));
        // a day-based appointment in the day strip
        ResourceAllocation day = resAll("00000000000000000000000000000000000000000000013852");
        assertTrue(day.isDayBased());
        assertTrue(day.getParent().getParent() == s.getResDayCon().getResource(COL, RES28));
        // the time scale shows 09:00 first
        assertEquals(s.getHelper().getRecPoint(9 * 60, 9 * 60).x, s.getJScrollPaneScheduler().getViewport().getViewPosition().y);
        // comments under their resources
        List<String> comments = new ArrayList<>();
        for (Comment c : find(s, Comment.class, new ArrayList<>())) comments.add(c.getText());
        assertTrue(comments.toString(), comments.contains("Was soll das"));
    }

    @Test
    public void dataSettersReplaceTheBoardAndKeepItOnBrokenData() throws Exception {
        // One appointment NEW1 replaces the whole sample. Its tf value is asserted below to put it
        // at minute 720 (12*60), and KEY_0800 must be gone afterwards.
        String other = "<app><a><ci>" + COL + "</ci><ri>" + RES28 + "</ri><tk>NEW1</tk><tf>120000</tf><du>0030</du><mv>1</mv>"
                + "<dc>Neu</dc><bg>99FFFF</bg><tm></tm><mi>Key4</mi></a></app>";
        SwingUtilities.invokeAndWait(() -> { s.setAppointments(other); s.update(); });
        assertNull(resAll(KEY_0800));
        assertEquals(s.getHelper().getRecPoint(12 * 60, 12 * 60).x, resAll("NEW1").getY());

        // moved to another day and resource: one NEW1 is left, at the new place
        SwingUtilities.invokeAndWait(() -> {
            // Sending the same key with another day, resource and time moves the appointment
            // instead of adding a second one.
            s.changeAppointments("<app><a><ci>20060129</ci><ri>" + RES29 + "</ri><tk>NEW1</tk><tf>140000</tf><du>0030</du>"
                    + "<mv>1</mv><dc>Neu</dc><tm></tm></a></app>");
            s.update();
        });
        List<ResourceAllocation> shown = new ArrayList<>();
        // Walking the whole component tree, rather than using the key lookup, shows that no copy
        // of NEW1 was left behind at the old place.
        for (ResourceAllocation a : find(s, ResourceAllocation.class, new ArrayList<>())) if (a.getKey().equals("NEW1")) shown.add(a);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getParent().getParent() == s.getResCon().getResource("20060129", RES29));
        assertEquals(s.getHelper().getRecPoint(14 * 60, 14 * 60).x, shown.get(0).getY());

        // A cut-off document and an empty string must both leave the current board in place, so
        // NEW1 is still found afterwards.
        SwingUtilities.invokeAndWait(() -> { s.setAppointments("<app><a>"); s.setAppointments(""); s.update(); });
        assertNotNull(resAll("NEW1"));

        ResourceAllocation removed = resAll("NEW1");
        // Removal detaches the component at once, but the controller's key lookup still finds it
        // until update runs.
        SwingUtilities.invokeAndWait(() -> s.removeAppointments("<app><a><tk>NEW1</tk></a></app>"));
        assertNull(removed.getParent());
        SwingUtilities.invokeAndWait(() -> s.update());
        assertNull(resAll("NEW1"));
    }

    @Test
    public void scrollToAppBringsTheAppointmentIntoView() throws Exception {
        // Before scrolling, this appointment lies entirely below the visible rectangle.
        ResourceAllocation late = resAll("0002010000024864");
        Rectangle view = s.getJScrollPaneScheduler().getViewport().getViewRect();
        assertTrue(late.getY() > view.y + view.height);
        // The scroll is invoked by method name through callMethod, with the appointment key as its
        // argument.
        SwingUtilities.invokeAndWait(() -> s.callMethod("scrollToApp", "0002010000024864"));
        view = s.getJScrollPaneScheduler().getViewport().getViewRect();
        assertTrue(view + " " + late.getBounds(), view.y <= late.getY() && late.getY() + late.getHeight() <= view.y + view.height);
    }

    @Test
    public void scrollButtonsReachTheListener() throws Exception {
        // Every button in the header is clicked. Both the ScrollBack and ScrollForward events must
        // then appear in the recorder; last returns null for an event name it never saw.
        List<DefaultButton> buttons = find(s.getHeaderScheduler(), DefaultButton.class, new ArrayList<>());
        for (DefaultButton b : buttons) SwingUtilities.invokeAndWait(b::doClick);
        assertNotNull(recorder.events.toString(), recorder.last("ScrollBack"));
        assertNotNull(recorder.events.toString(), recorder.last("ScrollForward"));
    }
}
