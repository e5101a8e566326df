/*
 * Tests the 605 scheduler started from its own Main. It checks that a progress allocation, time
 * lines and comments appear, and that single clicks toggle a comment's selection. It checks that
 * the header's left buttons redraw the board without changing the height returned by getDBAHeight
 * or losing the progress. It also drives the 605 API: removing, setting and selecting progresses,
 * placing a time line, and sorting and moving appointments by key. Each API change is applied
 * inside invokeAndWait, usually followed by update, before the asserts read the result.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler605;

import static at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultButton;
import at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeLine.TimeLine;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Scheduler605Test {

    /**
     * Key of the progress allocation in Main's data that every check below looks up.
     */
    static final String PRG = "00000000000000000000000000000000000000000000813842";

    Scheduler605 s;

    @Before
    public void startMain() throws Exception {
        s = start(Main.class, Scheduler605.class);
    }

    @After
    public void closeMain() {
        close(s);
    }

    @Test
    public void mainShowsProgressTimeLineCommentsAndRedrawsOnScrollBack() throws Exception {
        ResourceAllocation prg = s.getResAllCon().getResourceAllocation(PRG);
        assertTrue(prg instanceof Progress);
        // The progress hangs two levels under the component of resource 30 on 20060127.
        assertTrue(prg.getParent().getParent() == s.getResCon().getResource("20060127", "200601270000000030ZENDOLST"));
        assertEquals(5, find(s, TimeLine.class, new ArrayList<>()).size());
        assertEquals("Arial Black", s.getSchedulerProperty().uniFont.getName());

        Comment comment = find(s, Comment.class, new ArrayList<>()).get(0);
        // The first click selects the comment at once and the second deselects it; no click timer
        // is waited for between them.
        click(comment, new Point(3, 3), 1, 1, InputEvent.BUTTON1_DOWN_MASK);
        assertTrue(s.getSelComCon().contains(comment));
        click(comment, new Point(3, 3), 1, 1, InputEvent.BUTTON1_DOWN_MASK);
        assertFalse(s.getSelComCon().contains(comment));

        int height = s.getDBAHeight();
        // Every showing DefaultButton in the header that starts within 50 px of its left edge is
        // clicked.
        for (DefaultButton b : find(s.getHeaderScheduler(), DefaultButton.class, new ArrayList<>()))
            if (b.isShowing() && b.getX() < 50) SwingUtilities.invokeAndWait(b::doClick);
        idle();
        // After the redraw the height is the same and the progress is again attached to a parent.
        assertEquals(height, s.getDBAHeight());
        assertNotNull(s.getResAllCon().getResourceAllocation(PRG).getParent());
    }

    @Test
    public void ownApi() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Ids to remove arrive as an XML list; update applies the removal, after which the key
            // is gone.
            s.removeProgresss("<prgs><a><id>" + PRG + "</id></a></prgs>");
            s.update();
        });
        assertNull(s.getResAllCon().getResourceAllocation(PRG));

        SwingUtilities.invokeAndWait(() -> {
            // Progresses from a new Main and a selection by tk key are both applied by one update.
            s.setProgress(new Main().getProgressData(false));
            s.setSelResourceAllocation("<sel><a><tk>" + PRG + "</tk></a></sel>");
            s.update();
        });
        assertTrue(s.getSelProgresses(""), s.getSelProgresses("").contains(PRG));
        // Passing null clears every selection, including the progress.
        SwingUtilities.invokeAndWait(() -> s.unselectAllResourceAllocation(null));
        assertFalse(s.getSelProgresses(""), s.getSelProgresses("").contains(PRG));

        SwingUtilities.invokeAndWait(() -> {
            // A time line at 10:00:00, that is minute 600, so its y must equal the board position
            // the helper gives for minute 600.
            s.setTimeLine("<tl><tm>100000</tm><co>0000FF</co><th>3</th><res><a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri></a></res></tl>");
            s.update();
        });
        TimeLine line = find(s, TimeLine.class, new ArrayList<>()).get(0);
        assertEquals(s.getHelper().getRecPoint(600, 600).x, line.getY());

        SwingUtilities.invokeAndWait(() -> {
            // The sort setting set before the appointment is stored on it, giving sort mode D for
            // NAME.
            s.setAppSort("<sort><a><sf>NAME</sf><sm>D</sm></a></sort>");
            s.changeAppointments("<app><a><ci>20060127</ci><ri>200601270000000028ZENDOLST</ri><tk>SORTED</tk><tf>120000</tf>"
                    + "<du>0030</du><mv>1</mv><dc>x</dc><tm></tm><so><a><sv>Huber</sv><sf>NAME</sf></a></so></a></app>");
        });
        ResourceAllocation sorted = s.getResAllCon().getResourceAllocation("SORTED");
        assertEquals("D", sorted.getAppSortProp().get(0).getSortMode());

        // Changing the same key to another resource must move the appointment: across all
        // resources exactly one allocation has key SORTED, now on resource 30.
        SwingUtilities.invokeAndWait(() -> s.changeAppointments("<app><a><ci>20060127</ci><ri>200601270000000030ZENDOLST</ri>"
                + "<tk>SORTED</tk><tf>130000</tf><du>0030</du><mv>1</mv><dc>x</dc><tm></tm></a></app>"));
        assertEquals(1, s.getResAllCon().getAll().values().stream().flatMap(List::stream)
                .filter(r -> r.getKey().equals("SORTED")).count());
        assertEquals("200601270000000030ZENDOLST", s.getResAllCon().getResourceAllocation("SORTED").getResID());
    }
}
