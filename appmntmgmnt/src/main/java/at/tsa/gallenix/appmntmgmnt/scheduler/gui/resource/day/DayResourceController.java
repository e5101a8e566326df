/*
 * Supplies DayResource columns to the inherited resource controller. Both constructors only set
 * className to this class's name, and the add override builds a DayResource from the column
 * settings and the scheduler.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.day;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.ResourceController;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class DayResourceController extends ResourceController {

    public DayResourceController(Node pNode, Scheduler scheduler) {
        super(pNode, scheduler);

        className = "DayResourceController";
    }

    public DayResourceController(Scheduler scheduler) {
        super(scheduler);

        className = "DayResourceController";
    }

    @Override
    protected void add(ArrayList<Resource> vectorResources,
            String theColID, String theResID, String theOrgID, String theDescription, int theTimeScale, String theBackGroundColor, String theFontName, int theFontSize,
            String theFontBold, String theFontItalic, String theFontColor, String theToolTipText) {
        // Each call appends exactly one new DayResource to the given list, which must not be null.
        vectorResources.add(new DayResource(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName, theFontSize,
                theFontBold, theFontItalic, theFontColor, theToolTipText, scheduler));

    }
}
