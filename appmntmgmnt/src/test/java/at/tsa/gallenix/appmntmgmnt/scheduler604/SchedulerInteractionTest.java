/*
 * Drives a 604 scheduler started from Main with synthetic mouse and key events and checks the
 * events it fires, which a Recorder collects. Every point is built from resource components and
 * the helper's minute-to-pixel mapping, so the tests follow the layout instead of using fixed
 * pixels. Each test starts a fresh program scrolled to 07:00 and ends by clearing any open menu
 * and closing the window. The tests cover selection, dragging appointments in time, across
 * resources and into and out of the day strip, marked areas, context menus, function keys,
 * register cards, zoom, comments, tooltips and the ready event.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import static at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.TitleOfResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultJTabbedPane;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SchedulerInteractionTest {

    /**
     * Day column that all resource and allocation lookups use; resources are found by column and
     * resource id together.
     */
    static final String COL = "20060127";
    static final String RES28 = "200601270000000028ZENDOLST";
    static final String RES30 = "200601270000000030ZENDOLST";
    static final String RES53 = "200601270000000053ZENDOLST";
    /**
     * Allocation on RES28 that the selection, drag, menu and tooltip tests act on.
     */
    static final String KEY_0800 = "00000000000000000000000000000000000000000000013907";
    static final int LEFT = InputEvent.BUTTON1_DOWN_MASK;

    SchedulerControlImpl s;
    Recorder recorder = new Recorder();

    @Before
    public void startMain() throws Exception {
        s = start(Main.class, SchedulerControlImpl.class);
        s.addSchedulerListener(recorder);
        // Scrolls the board so the 07:00 line is at the top; y maps minutes to panel pixels.
        SwingUtilities.invokeAndWait(() -> s.getJScrollPaneScheduler().getViewport().setViewPosition(new Point(0, y(7 * 60))));
    }

    @After
    public void closeMain() {
        // Closes a context menu a test may have left open, so it cannot catch clicks in the next
        // test.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        close(s);
    }

    SchedulerTimePanel panel() {
        return s.getSchedulerTimePanel();
    }

    Resource res(String resID) {
        return s.getResCon().getResource(COL, resID);
    }

    ResourceAllocation resAll(String key) {
        return s.getResAllCon().getResourceAllocation(key);
    }

    int y(int minute) {
        // The helper gives a minute's vertical position in the x of the returned Point; both
        // arguments are the same minute.
        return s.getHelper().getRecPoint(minute, minute).x;
    }

    Point at(String resID, int minute) {
        Resource r = res(resID);
        // Horizontal middle of the resource column and 2 px below the minute's line, so the point
        // lies inside that time slot.
        return new Point(r.getX() + r.getWidth() / 2, y(minute) + 2);
    }

    void drag(Component c, Point from, Point to, int modifiers) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, from, 1, 1, modifiers);
        // Four drag events step evenly from start to end with integer division: from y 100 to 200
        // they land at 125, 150, 175 and 200.
        for (int i = 1; i <= 4; i++) {
            Point p = new Point(from.x + (to.x - from.x) * i / 4, from.y + (to.y - from.y) * i / 4);
            mouse(c, MouseEvent.MOUSE_DRAGGED, p, 1, 0, modifiers);
        }
        mouse(c, MouseEvent.MOUSE_RELEASED, to, 1, 1, modifiers);
        // Waiting after the release lets the board finish the drop before the test reads its
        // state.
        idle();
    }

    /** Chooses the item of the open context menu. */
    void choose(String text) throws Exception {
        // Texts of all showing items are collected across every window for the failure message,
        // since a popup menu may sit in a window of its own.
        List<String> items = new ArrayList<>();
        for (java.awt.Window w : java.awt.Window.getWindows())
            for (JMenuItem item : find(w, JMenuItem.class, new ArrayList<>())) {
                if (!item.isShowing()) continue;
                items.add(item.getText());
                if (item.getText().equals(text)) {
                    SwingUtilities.invokeAndWait(item::doClick);
                    return;
                }
            }
        // No showing item had the text; the message lists the items that were there.
        throw new AssertionError(text + " not in " + items);
    }

    @Test
    public void selectWithClickCtrlClickAndFreeTime() throws Exception {
        click(panel(), SchedulerTestSupport.pointOf(res(RES28), resAll(KEY_0800)), 1, 1, LEFT);
        waitClickTimer();
        Point other = SchedulerTestSupport.pointOf(res(RES28), resAll("00000000000000000000000000000000000000000000013896"));
        // A Ctrl-click adds a second allocation to the selection.
        click(panel(), other, 1, 1, LEFT | InputEvent.CTRL_DOWN_MASK);
        // The Ctrl release goes straight to keyReleased; only after it and the click timer is the
        // GotFocus with both keys checked.
        SwingUtilities.invokeAndWait(() -> s.keyReleased(new KeyEvent(s, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED)));
        waitClickTimer();
        String multi = recorder.last("GotFocus");
        assertTrue(multi, multi.contains(KEY_0800) && multi.contains("13896"));

        click(panel(), at(RES30, 15 * 60 + 10), 1, 1, LEFT);
        waitClickTimer();
        // A click at 15:10 in free time on RES30 selects the slot from 15:00 to 15:20.
        assertEquals("1500", s.getSelTime());
        assertEquals("1520", s.getEndTime());
        click(panel(), at(RES30, 15 * 60 + 10), 1, 1, LEFT);
        // Press, release and click with count 1, then the same with count 2, make a double click,
        // which must fire TimeSelect for 15:00.
        click(panel(), at(RES30, 15 * 60 + 10), 1, 2, LEFT);
        waitClickTimer();
        String select = recorder.last("TimeSelect");
        assertTrue(select, select.contains("<selTime>1500</selTime>"));
    }

    @Test
    public void dragMovesResizesAndRefuses() throws Exception {
        Point from = SchedulerTestSupport.pointOf(res(RES28), resAll(KEY_0800));
        // Dragged down by the pixel distance of one hour, the allocation keeps its length, so
        // TimeChange reports 09:00 to 10:00.
        drag(panel(), from, new Point(from.x, from.y + y(9 * 60) - y(8 * 60)), LEFT);
        String change = recorder.last("TimeChange");
        // If no TimeChange came, the whole event list is the failure message.
        assertNotNull(recorder.events.toString(), change);
        assertTrue(change, change.contains("<selTime>0900</selTime>") && change.contains("<endTime>1000</endTime>"));
        assertEquals(y(9 * 60), resAll(KEY_0800).getY());

        // lower edge: 09:00 - 10:00 becomes 09:00 - 10:40
        ResourceAllocation app = resAll(KEY_0800);
        Resource r = res(RES28);
        // One pixel above the allocation's bottom, moved into panel coordinates by adding the
        // resource's x; dragging it to 10:40 changes only the end.
        Point edge = new Point(r.getX() + app.getX() + app.getWidth() / 2, app.getY() + app.getHeight() - 1);
        drag(panel(), edge, new Point(edge.x, y(10 * 60 + 40)), LEFT);
        change = recorder.last("TimeChange");
        assertTrue(change, change.contains("<selTime>0900</selTime>") && change.contains("<endTime>1040</endTime>"));

        // onto the availability of the third resource
        app = resAll(KEY_0800);
        from = SchedulerTestSupport.pointOf(res(RES28), app);
        // Same y, 5 px inside RES53: the allocation changes resource and the event names the
        // availability it lands on by column and resource id followed by a further part.
        Point to = new Point(res(RES53).getX() + 5, from.y);
        drag(panel(), from, to, LEFT);
        assertEquals(RES53, resAll(KEY_0800).getResID());
        change = recorder.last("TimeChange");
        assertTrue(change, change.contains("<selSptKey>" + COL + RES53 + "050000700</selSptKey>"));

        // not movable: Galilei on 29.01 stays where it is
        int before = recorder.events.size();
        Resource r29 = s.getResCon().getResource("20060129", "200601290000000030ZENDOLST");
        // This allocation must not move: a 60 px drag leaves its start at 1100 and fires no
        // TimeChange.
        ResourceAllocation fixed = resAll("0012010000024845");
        Point f = SchedulerTestSupport.pointOf(r29, fixed);
        drag(panel(), f, new Point(f.x, f.y + 60), LEFT);
        assertEquals("1100", resAll("0012010000024845").getTimeFrom());
        assertNull(recorder.events.subList(before, recorder.events.size()).stream().filter(e -> e.startsWith("TimeChange")).findFirst().orElse(null));
    }

    @Test
    public void dragIntoTheDayStripAndBack() throws Exception {
        Point from = SchedulerTestSupport.pointOf(res(RES28), resAll(KEY_0800));
        // Dropped 15 px above the 07:00 line, the allocation becomes day based and a TimeChange is
        // fired.
        drag(panel(), from, new Point(from.x, y(7 * 60) - 15), LEFT);
        assertTrue(resAll(KEY_0800).isDayBased());
        assertTrue(recorder.events.toString(), recorder.last("TimeChange") != null);

        Resource day = s.getResDayCon().getResource(COL, RES28);
        ResourceAllocation app = resAll(KEY_0800);
        // Day-strip resources have their own container; the point uses the day panel's coordinates
        // and lies 3 px below the allocation's top.
        Point p = new Point(day.getX() + app.getX() + app.getWidth() / 2, app.getY() + 3);
        // 40 px below the day strip's height, so the drop leaves the strip and lands on the board
        // at RES53.
        int below = s.getSchedulerProperty().heightOfDayBased + 40;
        drag(s.getSchedulerDayPanel(), p, new Point(s.getResDayCon().getResource(COL, RES53).getX() + 5, below), LEFT);
        assertFalse(resAll(KEY_0800).isDayBased());
        assertEquals(RES53, resAll(KEY_0800).getResID());
        String change = recorder.last("TimeChange");
        // The test does not fix the drop time, so the reported start only has to match the one the
        // allocation received.
        assertTrue(change, change.contains("<selTime>" + resAll(KEY_0800).getTimeFrom() + "</selTime>"));
        assertTrue(change, change.contains("<selSptKey>" + COL + RES53 + "050000700</selSptKey>"));
    }

    @Test
    public void areaMarkedMovedAndItsMenu() throws Exception {
        // A Shift-drag from 08:00 to 08:40 marks an area, listed by resource in the selected start
        // areas.
        drag(panel(), at(RES28, 8 * 60), at(RES28, 8 * 60 + 40), LEFT | InputEvent.SHIFT_DOWN_MASK);
        assertTrue(s.getSelStartAreas(), s.getSelStartAreas().contains("<ri>" + RES28));
        // A plain drag from 08:10 to 09:10 moves the marked area one hour later onto RES30; this
        // is reported as MOVE_AREA with start 090000.
        drag(panel(), at(RES28, 8 * 60 + 10), at(RES30, 9 * 60 + 10), LEFT);
        String moved = recorder.last("FunctionSelected");
        assertTrue(moved, moved.contains("<functionCode>MOVE_AREA</functionCode>") && moved.contains("<ri>" + RES30));

        assertTrue(moved, moved.contains("<tf>090000</tf>"));
        // Button 3 with a right-click mask also sets popupTrigger in mouse, which opens the menu
        // of the moved area.
        click(panel(), at(RES30, 9 * 60 + 10), 3, 1, InputEvent.BUTTON3_DOWN_MASK);
        choose("TimeArea - 2");
        assertTrue(recorder.last("FunctionSelected").contains("<functionCode>TimeAreaCode-2</functionCode>"));
    }

    @Test
    public void contextMenusOfAppointmentAvailabilityMarkAndComment() throws Exception {
        click(panel(), SchedulerTestSupport.pointOf(res(RES28), resAll(KEY_0800)), 3, 1, InputEvent.BUTTON3_DOWN_MASK);
        choose("Termin anzeigen");
        assertTrue(recorder.last("FunctionSelected").contains("<functionCode>TANZ</functionCode>"));

        // Free time at 16:10 on RES28 opens the menu that inserts a template.
        click(panel(), at(RES28, 16 * 60 + 10), 3, 1, InputEvent.BUTTON3_DOWN_MASK);
        choose("Termin Vorlage einf\ufffdgen");
        assertTrue(recorder.last("FunctionSelected").contains("<functionCode>TANL_INS</functionCode>"));

        Resource hofer = res("200601270000000075ZENDOLST");
        // 2 px inside the left edge of another resource at 13:30, where its availability lies.
        click(panel(), new Point(hofer.getX() + 2, y(13 * 60 + 30)), 3, 1, InputEvent.BUTTON3_DOWN_MASK);
        choose("Plan freigeben");
        assertTrue(recorder.last("FunctionSelected").contains("<functionCode>TSTO</functionCode>"));

        Comment comment = null;
        // The comment is found by its text; the last match wins, and it stays null if none has
        // that text.
        for (Comment c : find(s, Comment.class, new ArrayList<>())) if ("Was soll das".equals(c.getText())) comment = c;
        click(comment, new Point(5, 5), 3, 1, InputEvent.BUTTON3_DOWN_MASK);
        choose("Kommentar anzeigen");
        assertTrue(recorder.last("FunctionSelected").contains("<functionCode>SHOW_COMMENT</functionCode>"));
    }

    @Test
    public void functionKeysRegisterCardsZoomCommentsAndTooltips() throws Exception {
        // Releasing F4 with Ctrl and Shift held must select the print preview function.
        SwingUtilities.invokeAndWait(() -> s.keyReleased(new KeyEvent(s, KeyEvent.KEY_RELEASED, 0,
                InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED)));
        assertTrue(recorder.last("FunctionSelected").contains("<functionCode>PRINT_PREV</functionCode>"));

        DefaultJTabbedPane tabs = find(s, DefaultJTabbedPane.class, new ArrayList<>()).get(0);
        // Selecting the fourth tab fires RegcardChanged naming that card.
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(3));
        assertTrue(recorder.events.toString(), recorder.last("RegcardChanged").contains("<regident>ZENDOLST</regident>"));

        Column day = s.getColCon().getColumn(COL);
        // A double click on the day title leaves one column; double clicks on a resource title
        // first give four columns, then one resource with zoom mode on.
        click(day.getTitel(), new Point(5, 5), 1, 2, LEFT);
        idle();
        assertEquals(1, s.getColCon().getSize());
        TitleOfResource title = s.getColCon().getColumn(COL).getResourcesTitles().get(1);
        click(title, new Point(5, 5), 1, 2, LEFT);
        idle();
        assertEquals(4, s.getColCon().getSize());
        title = s.getColCon().getColumn(COL).getResourcesTitles().get(1);
        click(title, new Point(5, 5), 1, 2, LEFT);
        idle();
        assertEquals(1, s.getResCon().getAllResource(COL).size());
        assertTrue(s.getSchedulerProperty().zoomMode);

        // Zoom mode is closed before the comment is double-clicked, so the comment test runs on
        // the normal board.
        SwingUtilities.invokeAndWait(() -> s.getHelper().closeZoomMode(true));
        Comment comment = null;
        for (Comment c : find(s, Comment.class, new ArrayList<>())) if ("Was soll das".equals(c.getText())) comment = c;
        // A double click on the comment fires TimeSelect naming RES30 as the comment's resource.
        click(comment, new Point(5, 5), 1, 2, LEFT);
        assertTrue(recorder.last("TimeSelect").contains("<selResidForComment>" + RES30 + "</selResidForComment>"));

        Point p = SchedulerTestSupport.pointOf(res(RES28), resAll(KEY_0800));
        // A mouse move with no button over the allocation makes the board's tooltip label visible
        // with the allocation's text.
        mouse(panel(), MouseEvent.MOUSE_MOVED, p, 0, 0, 0);
        assertTrue(panel().toolTipLable.isVisible());
        assertTrue(panel().toolTipLable.getText(), panel().toolTipLable.getText().contains("Fuchs, Klara"));
        Resource hofer = res("200601270000000075ZENDOLST");
        mouse(panel(), MouseEvent.MOUSE_MOVED, new Point(hofer.getX() + 2, y(13 * 60 + 30)), 0, 0, 0);
        assertTrue(panel().toolTipLable.getText(), panel().toolTipLable.getText().contains("Erstfreigabe"));
        Resource endo = s.getResDayCon().getResource(COL, RES28);
        // In the day panel, 5 px into RES28's day cell and 28 px down; the first label in ground
        // then shows the day.
        mouse(s.getSchedulerDayPanel(), MouseEvent.MOUSE_MOVED, new Point(endo.getX() + 5, 28), 0, 0, 0);
        javax.swing.JLabel groundTip = find(s.ground, javax.swing.JLabel.class, new ArrayList<>()).get(0);
        assertTrue(groundTip.getText(), groundTip.isVisible() && groundTip.getText().contains("Fr, 27.01"));
    }

    @Test
    public void controlReadyReachesTheListenerOnce() throws Exception {
        // A fresh control that was not started through Main: two updates in a row must still fire
        // controlReady only once.
        SchedulerControlImpl fresh = new SchedulerControlImpl();
        Recorder ready = new Recorder();
        fresh.addSchedulerListener(ready);
        javax.swing.JFrame frame = new javax.swing.JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.getContentPane().add(fresh);
                frame.setSize(400, 300);
                frame.setVisible(true);
                fresh.update();
                fresh.update();
            });
            idle();
            // The exact list string proves one event with parameter ready and nothing else.
            assertEquals("[controlReady ready]", ready.events.toString());
        } finally {
            frame.dispose();
        }
    }
}
