package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import org.w3c.dom.NodeList;

/**
 * Muster für Sonderzeiten: Beschreibung, Dauer und Darstellung, die bei der Musterzuordnung
 * (patass) in die Ressourcen gesetzt werden.
 */
public class Pattern {

	/**
	 * The fields are set only in the constructor and there are no setters, so a Pattern does not
	 * change after it is read.
	 */
	private int patternID;
	private int duration;
	private String description;
	private int prio;
	private String backGroundColorString;
	private String fontName;
	private int fontSize;
	private String fontBold;
	private String fontItalic;
	private String fontColorString;
	private String menuID;
	private boolean showLines;
	private String lineColorString;

	/**
	 * Liest ein Muster aus den Knoten pi, du, dc, pr, bg, fn, fs, fb, fi, fc, mi, ga und lc.
	 */
	public Pattern(NodeList theNodeList, Helper theHelper) {
		patternID = theHelper.getNodeValueI(theNodeList, "pi");
		duration = theHelper.getNodeValueI(theNodeList, "du");
		// SpecialTime's pattern constructor copies description, font name, bold, italic, font
		// color and menu ID with new String, so these must not be null there.
		description = theHelper.getNodeValueS(theNodeList, "dc");
		prio = theHelper.getNodeValueI(theNodeList, "pr");
		backGroundColorString = theHelper.getNodeValueS(theNodeList, "bg");
		fontName = theHelper.getNodeValueS(theNodeList, "fn");
		fontSize = theHelper.getNodeValueI(theNodeList, "fs");
		fontBold = theHelper.getNodeValueS(theNodeList, "fb");
		fontItalic = theHelper.getNodeValueS(theNodeList, "fi");
		fontColorString = theHelper.getNodeValueS(theNodeList, "fc");
		menuID = theHelper.getNodeValueS(theNodeList, "mi");
		// ga is turned into a boolean by getBooleanValue. lc is read even when ga is false.
		showLines = theHelper.getBooleanValue(theHelper.getNodeValueS(theNodeList, "ga"));
		lineColorString = theHelper.getNodeValueS(theNodeList, "lc");
	}

	public int getPatternID() {
		return patternID;
	}

	public int getDuration() {
		return duration;
	}

	public String getDescription() {
		return description;
	}

	public int getPrio() {
		return prio;
	}

	public String getBackGroundColorString() {
		return backGroundColorString;
	}

	public String getFontName() {
		return fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public String getFontBold() {
		return fontBold;
	}

	public String getFontItalic() {
		return fontItalic;
	}

	public String getFontColorString() {
		return fontColorString;
	}

	public String getMenuID() {
		return menuID;
	}

	/** true, wenn die Zeiten des Musters schraffiert werden (ga). */
	public boolean isShowLines() {
		return showLines;
	}

	public String getLineColorString() {
		return lineColorString;
	}
}
