package at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.ResourceController;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * Builds the TimeResource entries for resource columns whose objects are placed by time.
 */
public class TimeResourceController extends ResourceController {

    /**
     * Creates a new instance of TimeResourceController
     * @param pNode 
     * @param scheduler
     */
    public TimeResourceController(Node pNode, Scheduler scheduler) {
    	super(pNode, scheduler);
        // className is set after the super call, so the super constructor runs before it has this
        // value.
        className = "TimeResourceController";
    }

    /**
     * Creates a new instance of TimeResourceController
     * @param scheduler
     */
    public TimeResourceController(Scheduler scheduler) {
    	super(scheduler);
        className = "TimeResourceController";
    }

    /**
     * Adds a time-based resource to the specified vector which represents all time-based resources.
     * @param vectorResources The vector containing all time-based resources.
     * @param theColID The column's ID.
     * @param theResID The resource's ID.
     * @param theOrgID The organization's ID.
     * @param theDescription The resource's description.
     * @param theBackGroundColor The resource's background color in hexadecimal notation, e.g. #A8C7FE (must be prefixed with '#').
     * @param theFontColor The resource's font color in hexadecimal notation, e.g. #A8C7FE (must be prefixed with '#')
     */
    @Override
    protected void add(ArrayList<Resource> vectorResources, String theColID, String theResID, String theOrgID,
               String theDescription, int theTimeScale, String theBackGroundColor, String theFontName,
               int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theToolTipText) {
        // Each call appends a new TimeResource; duplicates are not checked here.
        vectorResources.add(new TimeResource(theColID, theResID, theOrgID, theDescription, theTimeScale,
                        theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theToolTipText, scheduler));
    }
}
