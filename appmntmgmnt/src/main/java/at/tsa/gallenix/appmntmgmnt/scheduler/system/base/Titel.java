package at.tsa.gallenix.appmntmgmnt.scheduler.system.base;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Font;

/**
 * Speichert alle Eigenschaften von dem Title für das Scheduler, die mit SchedulerText bezeichnet sind und <br>
 * auf dem Titel-Bereich der Seite sich befinden.
 * Es werden Schriftarten, Schriftgröße, Schriftschnitt, Schriftfarbe und ein optionaler Text. 
 */
public class Titel  {
	
	/**
	 * Beschreibung, die im Scheduler auf dem Titel-Bereich dargestellt wird.
	 */
	private String description;
	
	/**
	 * Schriftart
	 */
	private String fontName;
	
	/**
	 * Schriftschnitt Bold
	 */
	private String fontBold;
	
	/**
	 * Schriftschnitt Kursive
	 */
	private String fontItalic;
	
	/**
	 * Schriftfarbe als String
	 */
	private String fontColorString;
	
	/**
	 * Schriftgröße
	 */
	private int fontSize;
	
	/**
	 * Font Object für die processing
	 */
	private Font font;
	
	/**
	 * Schriftfarbe als Object
	 */
	private Color fontColor;

	/**
	 * Helper Object, damit rufen wir die Helper Methoden auf
	 */
	private Helper helper;
	
	/**
	 * Konstruktor, es werden alle für die Darstellung des Titel-Bereichs notwendigen Komponenten erzeugt.
	 * 
	 * @param theDescription String
	 * @param theFontName String
	 * @param theFontSize int
	 * @param theFontBold String
	 * @param theFontItalic String
	 * @param theFontColorString String
	 * @param theHelper Helper
	 */
	public Titel(String theDescription, String theFontName, int theFontSize, String theFontBold, 
				String theFontItalic, String theFontColorString, Helper theHelper) {
		setDescription(theDescription);
		setFontName(theFontName);
		setFontSize(theFontSize);
		setFontBold(theFontBold);
		setFontItalic(theFontItalic);
		setFontColorString(theFontColorString);
		this.helper = theHelper;
		
		// Erzeugt das Font Object, das als ein Parameter weitergegeben werden kann
		setFont(this.helper.getFont(theFontName, theFontSize, 
				this.helper.getBooleanValue(theFontBold), this.helper.getBooleanValue(theFontItalic), true));
		
		// die Translation der Schriftfarbe von String in Color Classe erfolgt mit Hilfe von Helper
		setFontColor(this.helper.getFontColor(this.fontColorString, false));
	}

	/**
	 * Konstruktor mit leerer Description
	 * 
	 * @param helper Helper
	 */
	public Titel(Helper helper) {
		this(helper, "");
	}

	/**
	 * Konstruktor, es wird nur die description gesetzt
	 * 
	 * @param theHelper Helper
	 * @param theDescription String
	 */
	public Titel(Helper theHelper, String theDescription) {
		// Passing a null font name and size 0 leaves the choice of font to Helper.getFont; bold,
		// italic and colour strings are empty.
		this(theDescription, null, 0, "", "", "", theHelper);
	}
	
	/**
	 * Konstruktor, ohne Schriftart wird die Default-Titelschriftart und ohne Größe 15 verwendet
	 * 
	 * @param theDescription String
	 * @param theFontName String
	 * @param theFontSize int
	 * @param theFontBold String
	 * @param theFontItalic String
	 * @param theFontColorString String
	 * @param theIsSchedTitel boolean
	 * @param theHelper Helper
	 */
	public Titel(String theDescription, String theFontName, int theFontSize, String theFontBold, 
				String theFontItalic, String theFontColorString, boolean theIsSchedTitel, Helper theHelper) {
		// Unlike the seven-argument constructor, this one replaces a null or empty font name with
		// the default title font and a size of 0 with 15.
		setDescription(theDescription);
		this.helper = theHelper;

		if (theFontName != null && !theFontName.equals("")) {
			setFontName(theFontName);
		} else {
			setFontName(this.helper.getDefaultTitelFontName());
		}
		
		if (theFontSize == 0) {
			setFontSize(15);
		} else {
			setFontSize(theFontSize);
		}
		setFontBold(theFontBold);
		setFontItalic(theFontItalic);
		setFontColorString(theFontColorString);
		// Reads from the getters, so the font is built from the values after the defaults were
		// applied.
		setFont(this.helper.getFont(getFontName(), getFontSize(), 
				this.helper.getBooleanValue(getFontBold()), this.helper.getBooleanValue(getFontItalic()), true));
		setFontColor(this.helper.getFontColor(getFontColorString(), false));
	}

	/**
	 * @return the fontColor
	 */
	public Color getFontColor() {
		return fontColor;
	}

	/**
	 * @param fontColor the fontColor to set
	 */
	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * @return the font
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * @param font the font to set
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * @return the fontBold
	 */
	public String getFontBold() {
		return fontBold;
	}

	/**
	 * @param fontBold the fontBold to set
	 */
	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;
	}

	/**
	 * @return the fontColorString
	 */
	public String getFontColorString() {
		return fontColorString;
	}

	/**
	 * @param fontColorString the fontColorString to set
	 */
	public void setFontColorString(String fontColorString) {
		this.fontColorString = fontColorString;
	}

	/**
	 * @return the fontItalic
	 */
	public String getFontItalic() {
		return fontItalic;
	}

	/**
	 * @param fontItalic the fontItalic to set
	 */
	public void setFontItalic(String fontItalic) {
		this.fontItalic = fontItalic;
	}

	/**
	 * @return the fontName
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * @param fontName the fontName to set
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * @return the fontSize
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * @param fontSize the fontSize to set
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		// This check has no lasting effect, because the assignment below always overwrites the
		// field; an empty or null description stays empty or null.
		if (description == null || description.equals("")) {
			this.description = "T";
		}
		
		this.description = description;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(42);
		
		sb.append("\nTitel");
		sb.append("\nDescriprion: "); sb.append(getDescription());
		// Throws NullPointerException if Helper.getFont returned null or after free().
		sb.append("\nFont: "); sb.append(getFont().toString());
		sb.append("\nFontSize: "); sb.append(getFontSize());
		
		return new String(sb);
	}
	
	/**
	 * After this, getters return null, and toString throws NullPointerException.
	 */
	public void free() {
		description = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		font = null;
		fontColor = null;
		helper = null;
	}

}
