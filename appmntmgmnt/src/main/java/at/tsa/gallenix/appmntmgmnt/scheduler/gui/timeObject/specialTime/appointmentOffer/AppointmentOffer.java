/*
 * Holds an appointment offer as a special time whose description is drawn from a configurable
 * horizontal offset, 3 by default. Each of the three constructors forwards all its arguments
 * unchanged to the matching SpecialTime constructor: start time plus duration with explicit
 * styling, start time plus duration with a Pattern, or start and end time strings with explicit
 * styling. calulateXForDescription, getDescriptionStartAt and setDescriptionStartAt all share the
 * one offset field.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

public class AppointmentOffer extends SpecialTime {

	private static final long serialVersionUID = 4158832385319998971L;
	/**
	 * Horizontal start of the description text, 3 unless setDescriptionStartAt changes it; the
	 * same value serves both calulateXForDescription and getDescriptionStartAt.
	 */
	private int descrpitionStartAt = 3;


	public AppointmentOffer(String theColID, String theResID, String theKey,
			String theTimeFrom, int theDuration, String theDescription,
			int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic,
			String theFontColor, String theMenuID,
			SchedulerProperty theSchedulerProperty, Helper theHelper) throws Exception {

		super(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription,
				thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold,
				theFontItalic, theFontColor, theMenuID, theSchedulerProperty, theHelper);
		
	}

	/**
	 * Takes its colours and font from the Pattern instead of separate styling arguments.
	 */
	public AppointmentOffer(String theColID, String theResID, String theKey,
			String theTimeFrom, int theDuration, Pattern pattern,
			SchedulerProperty theSchedulerProperty, Helper theHelper) throws Exception {
		super(theColID, theResID, theKey, theTimeFrom, theDuration, pattern,
				theSchedulerProperty, theHelper);
	}
	
	/**
	 * Same as the first constructor, except the length comes from an end time string instead of a
	 * duration in an int.
	 */
	public AppointmentOffer(String theColID, String theResID, String theKey,
			String theTimeFrom, String theTimeTo, String theDescription, int thePrio,
			String theBackGroundColor, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor,
			String theMenuID, SchedulerProperty theSchedulerProperty, Helper theHelper) throws Exception {
		super(theColID, theResID, theKey, theTimeFrom, theTimeTo, theDescription, thePrio,
				theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor,
				theMenuID, theSchedulerProperty, theHelper);
	}

	/**
	 * Returns the stored offset as is, so a later setDescriptionStartAt call changes where the
	 * description is drawn.
	 */
	protected int calulateXForDescription(){
		return descrpitionStartAt;
	}

	public int getDescriptionStartAt() {
		return descrpitionStartAt;
	}

	public void setDescriptionStartAt(int descriptionStartAt) {
		this.descrpitionStartAt = descriptionStartAt;
	}
}
