/*
 * A SpecialTime marker that can hold a list of other TimeMark objects linked to it. Its three
 * constructors map onto the superclass forms: by duration with styling, by duration with a
 * Pattern, and by start and end time. free empties the linked list and drops it.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.timeMark;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

public class TimeMark extends SpecialTime
{
	private static final long serialVersionUID =  -2935944888742676498L;

	private boolean reallyOrVirtualAdded = false;

	/**
	 * Null until setCorrespondigObjects is called; the setter stores the caller's list itself, not
	 * a copy.
	 */
	private ArrayList<TimeMark> correspondigObjects;


	public TimeMark(String theColID, String theResID, String theKey,String theTimeFrom,int theDuration,
			String theDescription,int thePrio,
			String theBackGroundColor,String theFontName,int theFontSize,
			String theFontBold,String theFontItalic,
			String theFontColor,String theMenuID, SchedulerProperty theSchedulerProperty, 
			Helper theHelper) throws Exception
			{
		super(theColID,theResID,theKey,theTimeFrom,theDuration,
				theDescription,thePrio,
				theBackGroundColor,theFontName,theFontSize,
				theFontBold,theFontItalic,
				theFontColor,theMenuID, 
				theSchedulerProperty, theHelper);
			}


	/**
	 * Passes a Pattern in place of the description, priority, color, font and menu arguments of
	 * the other forms.
	 */
	public TimeMark(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, Pattern pattern, 
			SchedulerProperty theSchedulerProperty, Helper theHelper) throws Exception {
		super(theColID, theResID, theKey, theTimeFrom, theDuration, 
				pattern, theSchedulerProperty, theHelper);
	}

	/**
	 * Takes an end time instead of a duration; working out the span is left to the superclass.
	 */
	public TimeMark(String theColID, String theResID, String theKey, String theTimeFrom, String theTimeTo, String theDescription,int thePrio,
			String theBackGroundColor,String theFontName,int theFontSize,
			String theFontBold,String theFontItalic,
			String theFontColor,String theMenuID, SchedulerProperty theSchedulerProperty, Helper theHelper) throws Exception
			{
		super(theColID, theResID, theKey, theTimeFrom, theTimeTo, theDescription,thePrio,
				theBackGroundColor, theFontName, theFontSize,
				theFontBold, theFontItalic, theFontColor, theMenuID, theSchedulerProperty, theHelper);			
			}


	/**
	 * @return the reallyOrVirtualAdded
	 */
	public boolean isReallyOrVirtualAdded() {
		return reallyOrVirtualAdded;
	}


	/**
	 * @return the correspondigObjects
	 */
	public ArrayList<TimeMark> getCorrespondigObjects() {
		return correspondigObjects;
	}


	/**
	 * @param correspondigObjects the correspondigObjects to set
	 */
	public void setCorrespondigObjects(ArrayList<TimeMark> correspondigObjects) {
		this.correspondigObjects = correspondigObjects;
	}
	@Override
	public void free()
	{
		if (correspondigObjects !=null)
		{
			// Clearing empties the shared list object, so any other holder of the same list, such
			// as the caller that passed it to setCorrespondigObjects, sees it empty too.
			correspondigObjects.clear();
		}
		// After free, getCorrespondigObjects returns null.
		correspondigObjects = null;
	}






}
