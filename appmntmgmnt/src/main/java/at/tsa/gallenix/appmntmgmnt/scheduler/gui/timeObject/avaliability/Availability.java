/*
 * A scheduler time span with a text description, a tooltip, a priority, font settings and a menu
 * id, built on TimeObject's timing. Each of the two full constructors lets TimeObject derive the
 * times first, then stores description and tooltip with HTML off, applies font colour and font
 * through Helper, and runs its own initComponent to pick fonts that can show the text. The copy
 * constructor and the one taking description and tooltip types delegate to the duration form; the
 * latter then applies the types and an explicit tooltip. compareTo orders spans by start and puts
 * the longer span first when starts are equal.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Font;

public class Availability extends TimeObject implements Comparable<Object>{

	//Serial Version
	private static final long serialVersionUID = -2307833405713133825L;
	
	/**
	 * description and toolTip have carriage returns turned into newlines unless their type flag
	 * says HTML.
	 */
	protected String description;
	protected boolean descritpionAsHtml = false;
	protected String toolTip = null;
	protected boolean toolTipAsHtmnl = false;
	/**
	 * Font name chosen for the tooltip in initComponent; it stays null when the tooltip is
	 * disabled, HTML, empty or null.
	 */
	protected String toolTipFontName = null;
	protected boolean toolTipDisabled = false;
	protected SchedulerProperty schedulerProperty;
	
	/**
	 * prio is stored, printed and copied only; compareTo does not use it.
	 */
	protected int prio;
	
	private String fontName;
	private int fontSize;
	private String fontBold;
	private String fontItalic;
	private String fontColor;
	
	/**
	 * Duration-based form: the end is derived from theTimeFrom plus theDuration minutes and capped
	 * at 1440.
	 */
	public Availability(String theColID,
			   							  String theResID,
			   							  String theKey,
			   							  String theTimeFrom,
			   							  int theDuration,
			   							  String theDescription,
			   							  int thePrio,
			   							  String theBackGroundColor,
			   							  String theFontName,
			   							  int theFontSize,
			   							  String theFontBold,
			   							  String theFontItalic,
			   							  String theFontColor,
			   							  String theMenuID,
			   							  Helper helper,
			   							  SchedulerProperty theSchedulerProperty) throws Exception {
		
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theBackGroundColor, helper);
		
		// Both types are reset to non-HTML before setDescription so the carriage-return conversion
		// applies. schedulerProperty has to be set before initComponent, which may fall back to
		// its default font.
		this.schedulerProperty = theSchedulerProperty;
		this.setDescritpionType(null);
		this.setToolTipType(null);
		
		this.setDescription(theDescription);
		// The tooltip starts as a copy of the already converted description.
		this.setToolTip(this.getDescription());
		this.prio = thePrio;
		
		this.fontName = theFontName;
		this.fontSize = theFontSize;
		this.fontBold = theFontBold;
		this.fontItalic = theFontItalic;
		this.fontColor = theFontColor;
		
		this.menuID = theMenuID;
		
		// Set font Color
		setForeground(helper.getFontColor(theFontColor, true));
		
		// Set font
		setFont(helper.getFont(theFontName, theFontSize, helper.getBooleanValue(theFontBold), helper.getBooleanValue(theFontItalic), true));
		
		// This is Availability's own private initComponent; TimeObject's private one already ran
		// inside super.
		initComponent();
		
		// A null or empty colour string falls back to the fixed string "E1EFEE", applied both to
		// the painted background and, through setBackGroundColorString, to the stored Color.
		if ((theBackGroundColor == null) || (theBackGroundColor.equals(""))){
			this.setBackground(this.getHelper().getColor("E1EFEE"));
			this.setBackGroundColorString("E1EFEE");
		}//if
		
	}//Constructor

	/**
	 * Same steps as the duration form, but the end comes from theTimeTo, so a start after the end
	 * throws from TimeObject.
	 */
	public Availability(String theColID,
									  String theResID,
									  String theKey,
									  String theTimeFrom,
									  String theTimeTo,
									  String theDescription,
									  int thePrio,
									  String theBackGroundColor,
									  String theFontName,
									  int theFontSize,
									  String theFontBold,
									  String theFontItalic,
									  String theFontColor,
									  String theMenuID,
									  Helper helper,
			   							  SchedulerProperty theSchedulerProperty) throws Exception {
		
		super(theColID, theResID, theKey, theTimeFrom, theTimeTo, theBackGroundColor, helper);
		
		this.schedulerProperty = theSchedulerProperty;
		this.setDescritpionType(null);
		this.setToolTipType(null);
		
		this.setDescription(theDescription);
		this.setToolTip(this.getDescription());
		this.prio = thePrio;
		
		this.fontName = theFontName;
		this.fontSize = theFontSize;
		this.fontBold = theFontBold;
		this.fontItalic = theFontItalic;
		this.fontColor = theFontColor;
		
		this.menuID = theMenuID;
		
		// Set font Color
		setForeground(helper.getFontColor(theFontColor, true));
		
		// Set font
		setFont(helper.getFont(theFontName, theFontSize, helper.getBooleanValue(theFontBold), helper.getBooleanValue(theFontItalic), true));
		
		initComponent();
		
		if ((theBackGroundColor == null) || (theBackGroundColor.equals(""))){
			this.setBackground(this.getHelper().getColor("E1EFEE"));
			this.setBackGroundColorString("E1EFEE");
		}//if
	}//Constructor
	
	/**
	 * Copies through the duration form, with the duration recomputed from the stored minutes so
	 * that a capped end carries over: start "2300" with 120 minutes was stored as 1380 to 1440, so
	 * the copy gets 60. The types, explicit tooltip and disabled flag are not passed, so the copy
	 * has non-HTML text and takes its tooltip from its description.
	 */
	public Availability(Availability ava) throws Exception {
		this(ava.getColID(), ava.getResID(), ava.getKey(), 
				 ava.getTimeFrom(), 
				 ava.getMinTimeToInt() - ava.getMinTimeFromInt(), 
				 ava.getDescription(), ava.getPrio(), 
				 ava.getBackGroundColorString(), 
				 ava.fontName, ava.fontSize, 
				 ava.fontBold, ava.fontItalic, ava.fontColor, 
				 ava.menuID, ava.getHelper(), ava.schedulerProperty);
}//Constructor
	
	/**
	 * Runs the duration form first, so the description conversion and initComponent's font choice
	 * are already done with HTML off when the types are applied here; neither is repeated
	 * afterwards, so the stored description and toolTipFontName do not change.
	 */
	public Availability(String theColID,
			   							  String theResID,
			   							  String theKey,
			   							  String theTimeFrom,
			   							  int theDuration,
			   							  String theDescription,
			   							  int thePrio,
			   							  String theBackGroundColor,
			   							  String theFontName,
			   							  int theFontSize,
			   							  String theFontBold,
			   							  String theFontItalic,
			   							  String theFontColor,
			   							  String theMenuID,
			   							  String theDescriptionType,
			   							  String theToolTip,
			   							  String theToolTipType,
			   							  boolean theToolTipDisabled,
			   							  SchedulerProperty theSchedulerProperty,
			   							  Helper theHelper) throws Exception {
		
		this(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription, thePrio,
				 theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic,
				 theFontColor, theMenuID, theHelper, theSchedulerProperty);
		
		this.setDescritpionType(theDescriptionType);
		this.setToolTipType(theToolTipType);
		this.setToolTipDisabled(theToolTipDisabled);
		
		// An explicit tooltip replaces the copy of the description; a null or empty one falls back
		// to the description again.
		this.setToolTip(theToolTip);
		if ((this.getToolTip() == null || this.getToolTip().equalsIgnoreCase("")) && this.getDescription() != null){
			this.setToolTip(this.getDescription());
		}
	}//Constructor
	
	/**
	 * Derives fonts from the current font through helper.getFontForString: the label font only for
	 * a non-empty, non-HTML description, and a tooltip font name only for an enabled, non-HTML,
	 * non-empty tooltip. A tooltip equal to the description reuses the label font; a null font
	 * falls back to schedulerProperty.fontDefault.
	 */
	private void initComponent(){
		// Only if description is set
		if ((this.getDescription() != null) && (!this.getDescription().equalsIgnoreCase(""))) {
			
			// Inits font for string
			if (descritpionAsHtml == false){
				setFont(this.helper.getFontForString(this.getFont(), this.getDescription()));
			}//if
		}//if
		
		if ((this.isToolTipDisabled() == false) && (this.isToolTipAsHtmnl() == false) && (this.getToolTip() != null) && (!this.getToolTip().equalsIgnoreCase(""))){
			Font font = null;
			if (this.getDescription().equals(this.getToolTip())){
				font = this.getFont();
			}else{
				font = this.helper.getFontForString(this.getFont(), this.getToolTip());
			}//if
			
			if (font != null){
				this.toolTipFontName = font.getFontName();
			}else{
				this.toolTipFontName = this.schedulerProperty.fontDefault;
			}//if
		}//if
	}//init Component
	
	// toString Methode - data of attributes
	public String toString(){
		StringBuffer vReturn = new StringBuffer();
		
		vReturn.append("\nAvailability:");
		vReturn.append(super.toString());
		vReturn.append("\ndescription: " + this.description);
		vReturn.append("\ndescritpionAsHtml: " + this.descritpionAsHtml);
		vReturn.append("\ntoolTip: " + this.toolTip);
		vReturn.append("\nTooltipType: " + this.toolTipAsHtmnl);
		vReturn.append("\nprio: " + this.prio);
		vReturn.append("\nfontName: " + this.fontName);
		vReturn.append("\nfontSize: " + this.fontSize);
		vReturn.append("\nfontBold: " + this.fontBold);
		vReturn.append("\nfontItalic: " + this.fontItalic);
		vReturn.append("\nfontColor: " + this.fontColor);
		
		return vReturn.toString();
	}//toString

	public String getDescription() {
		return description;
	}

	public String getToolTipFontName() {
		return toolTipFontName;
	}

	public void setToolTipFontName(String toolTipFontName) {
		this.toolTipFontName = toolTipFontName;
	}

	/**
	 * With HTML off, each carriage return becomes a newline, so "a\r\nb" becomes "a\n\nb". The
	 * description type therefore has to be set before this is called.
	 */
	public void setDescription(String theDescription) {
		if (theDescription != null){
			if (this.isDescritpionAsHtml() == true){
				this.description = theDescription;
			}else{
				char[] x = {0x0d};
				this.description = theDescription.replaceAll(new String(x), "\n");
			}//if
		}else{
			this.description = null;
		}//if
	}//setDescription

	public String getFontBold() {
		return fontBold;
	}

	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getFontItalic() {
		return fontItalic;
	}

	public void setFontItalic(String fontItalic) {
		this.fontItalic = fontItalic;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getPrio() {
		return prio;
	}

	public void setPrio(int prio) {
		this.prio = prio;
	}

	/**
	 * Only "HTML", in any letter case, turns HTML on; null or any other value turns it off. Text
	 * already stored is not converted again.
	 */
	public void setDescritpionType(String descritpionType) {
		if (descritpionType == null){
			this.setDescritpionAsHtml(false);
		}else if (descritpionType.equalsIgnoreCase("HTML")){
			this.setDescritpionAsHtml(true);
		}else{
			this.setDescritpionAsHtml(false);
		}//if
	}//setDescritpionType
	
	public void setToolTipType(String toolTipType) {
		if (toolTipType == null){
			this.setToolTipAsHtmnl(false);
		}else if (toolTipType.equalsIgnoreCase("HTML")){
			this.setToolTipAsHtmnl(true);
		}else{
			this.setToolTipAsHtmnl(false);
		}//if
	}//setToolTipType

	public boolean isDescritpionAsHtml() {
		return descritpionAsHtml;
	}

	protected void setDescritpionAsHtml(boolean descritpionAsHtml) {
		this.descritpionAsHtml = descritpionAsHtml;
	}

	public boolean isToolTipAsHtmnl() {
		return toolTipAsHtmnl;
	}

	protected void setToolTipAsHtmnl(boolean toolTipAsHtmnl) {
		this.toolTipAsHtmnl = toolTipAsHtmnl;
	}

	public boolean isToolTipDisabled() {
		return toolTipDisabled;
	}

	public void setToolTipDisabled(boolean toolTipDisabled) {
		this.toolTipDisabled = toolTipDisabled;
	}

	public String getToolTip() {
		return toolTip;
	}

	/**
	 * Uses the same conversion rule as setDescription, keyed on the tooltip type instead.
	 */
	public void setToolTip(String theToolTip) {
		if (theToolTip != null){
			if (this.isToolTipAsHtmnl() == true){
				this.toolTip = theToolTip;
			}else{
				char[] x = {0x0d};
				this.toolTip = theToolTip.replaceAll(new String(x), "\n");
			}//if
		}else{
			this.toolTip = null;
		}//if
	}//setToolTip

	/**
	 * Clears this class's references after TimeObject's; prio, font size and the boolean flags
	 * keep their values.
	 */
	public void free(){
		super.free();
		
		this.description = null;
		
		this.fontName = null;
		this.fontBold = null;
		this.fontItalic = null;
		this.fontColor = null;
		
		this.toolTip = null;
		this.toolTipFontName = null;
		
		this.schedulerProperty = null;
	}

	/**
	 * The argument must be an Availability, or the cast throws ClassCastException. Compares the
	 * start integers, then the end integers: for 0800–0900 against 0800–1000 this one ends earlier
	 * and returns 1, so an ascending sort puts the longer span first.
	 */
	public int compareTo(Object o) {
		
		Availability av = (Availability)o;
		if (this.getTimeFromInt() == av.getTimeFromInt()){
			if (this.getTimeToInt() == av.getTimeToInt()){
				// same start and end time
				return 0;
			}else if (this.getTimeToInt() < av.getTimeToInt()){
				// same start, this one ends earlier
				return 1;
			}else{
				// same start, this one ends later
				return -1;
			}//if
		}else if (this.getTimeFromInt() > av.getTimeFromInt()) {
			// this one starts later
			return 1;
		}else{
			// this one starts earlier
			return -1;
		}//if
	}//compareTo

}//Availability
