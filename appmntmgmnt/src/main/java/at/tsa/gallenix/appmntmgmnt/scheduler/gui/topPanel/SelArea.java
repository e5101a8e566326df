package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

/**
 * SelArea is a selected range on one resource, held as a four-character start time, a duration and
 * an area number.
 */
public class SelArea
{

	protected String resID;
	protected String timeFrom;
	protected int duration = 0;
	protected int area = 0;

	protected Helper helper;


	public SelArea(String theResID, String theTimeFrom, int theDuration, int area, Helper theHelper)
	{
		setResID(theResID);
		setTimeFrom(theTimeFrom);
		setDuration(theDuration);
		setArea(area);
		helper = theHelper;
	}


	/**
	 * Computes the duration from the difference between the end time and the start time.
	 * @throws Exception if the start time lies after the end time
	 */
	public SelArea(String theResID, String theTimeFrom, String theTimeTo, int theArea, Helper theHelper) throws Exception
	{
		setResID(theResID);
		setTimeFrom(theTimeFrom);
		// An end time must be empty or at least four characters long; only the first four are
		// used. An empty end becomes "0", so any start after it throws.
		if (theTimeTo.length() > 0)
		{
			theTimeTo = theTimeTo.substring(0,4);
		}
		else
		{
			theTimeTo ="0";
		}
		int timeFromInt = theHelper.getIntValue(timeFrom);
		int timeToInt   = theHelper.getIntValue(theTimeTo);


		if(timeFromInt > timeToInt)
		{
			throw new Exception("Beginnzeit "+timeFrom+" gr\ufffd\ufffder als Endzeit "+ theTimeTo+"ResourceID: "+resID);
		}

		// Example: start "0800" and end "0930" give 570 - 480 = 90, the difference of the two
		// times in minutes.
		setDuration(theHelper.getMinutesOfTime(theTimeTo) - theHelper.getMinutesOfTime(timeFrom));
		setArea(theArea);
		helper = theHelper;
	}


	public String toString()
	{
		return"\nSelArea:"+
		"\nresID: "+resID+
		"\ntimeFrom: "+timeFrom+
		"\nduration: "+duration+
		"\nArea: "+area;
	}

	/**
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * @return the resID
	 */
	public String getResID() {
		return resID;
	}

	/**
	 * @param resID the resID to set
	 */
	public void setResID(String resID) {
		// The resource ID must not be null; surrounding blanks are removed.
		this.resID = resID.trim();
	}

	/**
	 * @return the timeFrom
	 */
	public String getTimeFrom() {
		return timeFrom;
	}

	/**
	 * @param theTimeFrom the timeFrom to set
	 */
	public void setTimeFrom(String theTimeFrom) {

		// A start time must be empty or at least four characters long. Longer values are cut to
		// four characters and an empty one becomes "0".
		if (theTimeFrom.length() > 0)
		{
			timeFrom = theTimeFrom.substring(0,4);
		}
		else
		{
			timeFrom ="0";
		}
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void free()
	{
		resID = null;
		timeFrom = null;
	}

}
