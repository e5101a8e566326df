/*
 * Represents an appointment as a ResourceAllocation that also carries its own appointment ID, kept
 * apart from the key handed to the superclass. Each of the three constructors runs the matching
 * superclass constructor and then stores the ID: the shortest form takes it from theKey, the other
 * two from theAppmentID. free clears the ID after the superclass has released its own state, and
 * painting adds a border in print mode.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Graphics;
import java.util.ArrayList;

public class Appointment extends ResourceAllocation
{
	private static final long serialVersionUID = -3999651011302034579L;

	/**
	 * Set by every constructor once the superclass is built; null after free.
	 */
	private String appID;


	/**
	 * No separate appointment ID is given here, so the key serves as both the superclass key and
	 * the appID.
	 */
	public Appointment
	(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theMovable,
			String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor, boolean theDayBased, String theMenuID, SchedulerProperty theSchedulerProperty,
			Helper theHelper, ArrayList<ResourceAllocationSortProperty> appSortProp, Scheduler theScheduler, String theTooltip) throws Exception
			{
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theMovable, theDescription,
				thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theDayBased, theMenuID,
				theSchedulerProperty, theHelper, appSortProp, theScheduler, theTooltip);
		this.setAppID(theKey);
			}

	public Appointment
	(String theColID, String theResID, String theAppmentID, String theKey, String theTimeFrom, int theDuration, String theMovable,
			String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor, boolean theDayBased, String theMenuID, 
			String theTooltip, String theDescriptioType, String theToolTipType, boolean theToolTipDisabled,
			SchedulerProperty theSchedulerProperty, Helper theHelper, ArrayList<ResourceAllocationSortProperty> appSortProp, Scheduler theScheduler) throws Exception
			{
		// The argument order differs from the first constructor: the tooltip follows the menu ID,
		// and the sort properties come before the tooltip-disabled flag.
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theMovable, theDescription,
				thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theDayBased, theMenuID,
				theTooltip, theDescriptioType, theToolTipType, theSchedulerProperty, theHelper, appSortProp, theToolTipDisabled, theScheduler);
		// Unlike the first constructor, the key and the appID may differ here.
		this.setAppID(theAppmentID);
			}

	/**
	 * In this start/end-time form, too, theKey goes to the superclass and theAppmentID becomes
	 * the appID.
	 */
	public Appointment
	(String theColID, String theResID, String theAppmentID, String theKey, String theTimeFrom,
			String theTimeTo, String theMovable, String theDescription, int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic, String theFontColor, String theMenuID, SchedulerProperty theSchedulerProperty,
			Helper theHelper, Scheduler theScheduler) throws Exception
			{
		super(theColID, theResID, theKey, theTimeFrom, theTimeTo, theMovable, theDescription,
				thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theMenuID,
				theSchedulerProperty, theHelper, theScheduler);
		this.setAppID(theAppmentID);
			}



	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}


	public void free()
	{
		// Superclass cleanup runs first; afterwards getAppID returns null.
		super.free();
		this.appID = null;
	}


	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// The print border is drawn after the superclass has painted, so it lies on top of the
		// content; on screen nothing extra is drawn.
		if (schedulerProperty.print)
			paintBorderForPrint(g);
	}






}
