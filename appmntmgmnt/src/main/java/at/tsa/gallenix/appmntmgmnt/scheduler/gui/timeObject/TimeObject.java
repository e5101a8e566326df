/*
 * A Swing label that stands for one time span on a scheduler grid, identified by column, resource
 * and key. Each constructor cuts the start to its first four characters, derives minutes since
 * midnight, an end and a duration, and then styles the label in initComponent. Times are held in
 * three forms, which only the constructors set together: the four-character strings, the integers
 * from Helper.getIntValue, and minutes since midnight. The pixel fields and timeScale are filled
 * only through their setters, and free clears references once the object is no longer needed.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;

import javax.swing.JLabel;

public class TimeObject extends JLabel{
	
	//Serial Version
	private static final long serialVersionUID = -6264813265051389442L;
	
	/**
	 * colID, resID and key identify the span; key is trimmed in the constructors, so a null key
	 * throws there.
	 */
	protected String colID;
	protected String resID;
	protected String key;
	protected String timeFrom;
	protected String timeTo;
	protected int timeFromInt;
	protected int timeToInt;
	
	/**
	 * timeScale and the pixel bounds are not computed here; they hold whatever callers set and
	 * default to 0.
	 */
	protected int timeScale;
	
	protected int timeFromPix;
	protected int timeToPix;
	
	/**
	 * Minutes since midnight, e.g. "0915" gives 555; in the duration constructor the end may reach
	 * 1440 but no more.
	 */
	protected int minTimeFromInt;
	protected int minTimeToInt;
	private int duration;
	
	private String backGroundColorString;
	private Color backGround;
	
	protected Helper helper;
	
	/**
	 * The menu ids stay null unless set; Availability fills menuID from its constructor.
	 */
	protected String menuID = null;
	protected String menuID2 = null;
	protected String menuID3 = null;
	
	/**
	 * Builds from start and end strings; each must be empty or at least four characters long,
	 * since substring(0,4) throws on one to three characters.
	 */
	public TimeObject(String theColID, String theResID, String theKey, String theTimeFrom, String theTimeTo, String theBackGroundColor, Helper theHelper) throws Exception{
		this.colID = theColID;
		this.resID = theResID;
		this.key = theKey.trim();
		this.helper = theHelper;
		
		// An empty start becomes "0", and "083000" becomes "0830".
		if (theTimeFrom.length() > 0){
			this.timeFrom = theTimeFrom.substring(0,4);
		}else{
			this.timeFrom = "0";
		}//if
		
		if (theTimeTo.length() > 0){
			this.timeTo = theTimeTo.substring(0,4);
		}else{
			this.timeTo = "0";
		}//if

		this.timeFromInt = helper.getIntValue(this.timeFrom);
		this.timeToInt = helper.getIntValue(this.timeTo);
		
		// Rejects spans whose start integer exceeds the end integer, naming key, column and
		// resource in the message; equal values pass and give duration 0.
		if (timeFromInt > timeToInt){
			throw new Exception("Beginnzeit " + this.timeFrom + " gr\ufffd\ufffder als Endzeit " + this.timeTo + " mit Key " + theKey + ", ColumnID: " + this.colID + ", ResourceID: " + this.resID);
		}
		minTimeFromInt = helper.getMinutesOfTime(timeFrom);
		minTimeToInt = helper.getMinutesOfTime(timeTo);
		// Duration in minutes: 0830 to 0915 gives 45.
		setDuration(minTimeToInt - minTimeFromInt);
		this.backGroundColorString = theBackGroundColor;
		this.backGround = theHelper.getColor(backGroundColorString);
		
		initComponent();
	}//Constructor

	/**
	 * Resolves the colour string through the helper and delegates to the constructor that also
	 * takes a Color.
	 */
	public TimeObject(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theBackGroundColor, Helper theHelper) throws Exception{
		this(theColID, theResID, theKey, theTimeFrom, theDuration, theBackGroundColor, theHelper.getColor(theBackGroundColor), theHelper);
	}//Constructor
	
	/**
	 * Builds from a start and a length in minutes, deriving the end rather than taking it; the
	 * colour string and the Color are stored independently and need not match.
	 */
	public TimeObject(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration, String theBackGroundColor, Color backGroundColor, Helper theHelper) throws Exception{
		this.colID = theColID;
		this.resID = theResID;
		this.key = theKey.trim();
		this.helper = theHelper;
		
		if (theTimeFrom.length() > 0){
			this.timeFrom = theTimeFrom.substring(0,4);
		}else{
			this.timeFrom = "0";
		}//if
		timeFromInt = helper.getIntValue(this.timeFrom);
		
		// Uses this class's own minute parser rather than the helper's.
		minTimeFromInt = getMinutesOfTime(timeFrom);
		minTimeToInt = minTimeFromInt + theDuration;
		
		// end is capped at 24:00
		if (minTimeToInt > 1440){
			minTimeToInt = 1440;
		}//if
		// The end string comes from the helper for the capped minute value: start "2300" is 1380
		// minutes, plus 120 gives 1500, which is capped to 1440.
		timeTo = helper.getTimeOfMinutes(minTimeToInt);
		// Duration keeps the value passed in, even when the end was capped.
		setDuration(theDuration);
		
		timeToInt = helper.getIntValue(timeTo);
		backGroundColorString = theBackGroundColor;
		this.backGround = backGroundColor;
		
		initComponent();
	}//Constructor
	
	// toString Methode - data of attributes
	public String toString(){
		StringBuffer vReturn = new StringBuffer();
		
		vReturn.append("\nTimeObject");
		vReturn.append("\ncolID: " + this.colID);
		vReturn.append("\nresID: " + this.resID);
		vReturn.append("\nkey: " + this.key);
		vReturn.append("\ntimeFrom: " + this.timeFrom);
		vReturn.append("\ntimeTo: " + this.timeTo);
		vReturn.append("\nduration: " + this.duration);
		vReturn.append("\nbackGroundColor: " + this.backGroundColorString);
		
		return vReturn.toString();
	}//toString

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getBackGroundColorString() {
		return backGroundColorString;
	}

	public void setBackGroundColorString(String backGroundColorString) {
		this.backGroundColorString = backGroundColorString;
		// Updates the stored Color only; the painted background is set once in initComponent, so
		// it changes only if setBackground is also called.
		setBackGround(this.helper.getColor(this.backGroundColorString));
	}

	public String getColID() {
		return colID;
	}

	public void setColID(String colID) {
		this.colID = colID;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getResID() {
		return resID;
	}

	public void setResID(String resID) {
		this.resID = resID;
	}

	public String getTimeFrom() {
		return timeFrom;
	}

	/**
	 * Recomputes the start minutes but leaves timeFromInt, the duration and the pixel fields
	 * unchanged.
	 */
	public void setTimeFrom(String timeFrom) {
		this.timeFrom = timeFrom;
		this.minTimeFromInt = helper.getMinutesOfTime(timeFrom);
	}

	public int getTimeFromInt() {
		return timeFromInt;
	}

	public void setTimeFromInt(int timeFromInt) {
		this.timeFromInt = timeFromInt;
	}

	public int getTimeFromPix() {
		return timeFromPix;
	}

	public void setTimeFromPix(int timeFromPix) {
		this.timeFromPix = timeFromPix;
	}

	public int getTimeScale() {
		return timeScale;
	}

	public void setTimeScale(int timeScale) {
		this.timeScale = timeScale;
	}

	public String getTimeTo() {
		return timeTo;
	}

	/**
	 * As with the start, only minTimeToInt follows the new string; timeToInt and the duration keep
	 * their values.
	 */
	public void setTimeTo(String timeTo) {
		this.timeTo = timeTo;
		minTimeToInt = helper.getMinutesOfTime(timeTo);
	}

	public int getTimeToInt() {
		return timeToInt;
	}

	public void setTimeToInt(int timeToInt) {
		this.timeToInt = timeToInt;
	}

	public int getTimeToPix() {
		return timeToPix;
	}

	public void setTimeToPix(int timeToPix) {
		this.timeToPix = timeToPix;
	}

	public Color getBackGround() {
		return backGround;
	}

	public void setBackGround(Color backGround) {
		this.backGround = backGround;
	}

	public Helper getHelper() {
		return helper;
	}

	public void setHelper(Helper helper) {
		this.helper = helper;
	}

	/**
	 * Runs last in each constructor, after backGround is resolved; the label must be opaque or
	 * Swing does not paint its background colour. Focus behaviour comes from the Flag settings.
	 */
	private void initComponent(){
		setBackground(backGround);
		
		setOpaque(true);
		setDoubleBuffered(true);
		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
	}//initComponent
	
	/**
	 * Splits "HHMM" into hours and minutes: "0915" gives 9*60+15 = 555. Strings shorter than four
	 * characters, such as the "0" stored for an empty time, leave both parts as "0".
	 */
	private int getMinutesOfTime(String theTime){
		String hours = "0";
		String minutes = "0";
		if (theTime.length() >= 4){
			hours = theTime.substring(0, 2);
			minutes = theTime.substring(2,4);
		}//if
		return (helper.getIntValue(hours) * 60) + helper.getIntValue(minutes);
	}

	public String getMenuID() {
		return menuID;
	}

	public void setMenuID(String menuID) {
		this.menuID = menuID;
	}

	public String getMenuID2() {
		return menuID2;
	}

	public void setMenuID2(String menuID2) {
		this.menuID2 = menuID2;
	}

	public String getMenuID3() {
		return menuID3;
	}

	public void setMenuID3(String menuID3) {
		this.menuID3 = menuID3;
	}
	
	// cleanup.
	public void free(){
		this.colID = null;
		this.resID = null;
		this.key= null;
		this.timeFrom = null;
		this.timeTo = null;
		this.backGroundColorString = null;
		this.backGround = null;
		this.helper  = null;
		
		this.menuID = null;
		this.menuID2 = null;
		this.menuID3 = null;
	}

	public int getMinTimeFromInt() {
		return minTimeFromInt;
	}

	public int getMinTimeToInt() {
		return minTimeToInt;
	}
	
	
}//TimeObject
