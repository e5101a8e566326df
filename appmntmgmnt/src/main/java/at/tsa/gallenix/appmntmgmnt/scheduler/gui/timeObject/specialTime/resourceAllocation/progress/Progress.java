/*
 * A ResourceAllocation for progress entries, built through the longer superclass form that carries
 * tooltip and description types.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

public class Progress extends ResourceAllocation
{
	private static final long serialVersionUID = 1L;

	public Progress(String theColID, String theResID, String theKey,String theTimeFrom,
			int theDuration,
			String theDescription,int thePrio,
			String theBackGroundColor,String theFontName,int theFontSize,
			String theFontBold,String theFontItalic,
			String theFontColor,
			boolean theDayBased, String theMenuID, 
			String theTooltip, String theDescriptioType, String theToolTipType,
			boolean theToolTipDisabled,
			SchedulerProperty theSchedulerProperty,Helper theHelper, Scheduler theScheduler) throws Exception
			{
		// Passes an empty movable value and null sort properties, so a progress entry has no
		// movable setting and no sort order of its own; all other arguments go through unchanged.
		super(theColID,theResID,theKey,theTimeFrom,theDuration,
				"",theDescription,thePrio,
				theBackGroundColor,theFontName,theFontSize,
				theFontBold,theFontItalic,
				theFontColor,theDayBased,theMenuID,
				theTooltip,theDescriptioType,theToolTipType,
				theSchedulerProperty,theHelper,null,theToolTipDisabled, theScheduler);
			}

}
