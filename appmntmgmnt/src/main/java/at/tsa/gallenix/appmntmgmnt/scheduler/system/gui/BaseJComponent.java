package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLayeredPane;

/**
 * Base for transparent, double-buffered layered components that keep their font settings both as
 * raw strings and as the resolved Font and Color.
 */
public abstract class BaseJComponent extends JLayeredPane {

	private static final long serialVersionUID = 1766501255003718347L;

	private String colID;

	private String description;

	private Font font;

	private Color fontColor;

	private String fontName;

	private int fontSize;

	private String fontBold;

	private String fontItalic;

	private String fontColorString;

	protected Helper helper;

	protected String className;
	
	/**
	 * The no-argument form leaves helper, font and color null, so getFont and getFontColor return
	 * null until a setter or subclass fills them.
	 */
	public BaseJComponent(){
		super();
		this.className = "BaseJComponent";
		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
	}

	public BaseJComponent(String theColID, String theDescription,
			String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, Helper theHelper) {
		super();
		this.colID = theColID;
		this.description = theDescription;
		this.fontName = theFontName;
		this.fontSize = theFontSize;
		this.fontBold = theFontBold;
		this.fontItalic = theFontItalic;
		this.fontColorString = theFontColor;
		this.helper = theHelper;
		// helper must be non-null here; the bold and italic strings are turned into booleans by
		// the helper before the font is resolved.
		this.font = this.helper.getFont(theFontName, theFontSize, this.helper
				.getBooleanValue(theFontBold), this.helper
				.getBooleanValue(theFontItalic), true);
		this.fontColor = this.helper.getFontColor(theFontColor, false);
		this.setDoubleBuffered(true);
		this.setOpaque(false);
		
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		
		// Subclasses overwrite className after calling super, so this value only stands while no
		// subclass sets its own.
		this.className = "BaseJComponent";
	}
	
	
	/**
	 * This method returns the Name and Value of the Attributes
	 */
	public String toString(){
		// Reports the raw string settings only; the resolved Font, Color and helper are left out.
		String ret = "\ncolID: " + colID + "\ndescription: " + description + "\nfontName: " + fontName + "\nfontSize: " + fontSize + "\nfontBold: " + fontBold + "\nfontItalic: " + fontItalic +
			"\nfontColorString: " + fontColorString;
		
		return ret;
	}
	

	/**
	 * @return Returns the colID.
	 */
	public String getColID() {
		return colID;
	}

	/**
	 * @param colID
	 *            The colID to set.
	 */
	public void setColID(String colID) {
		this.colID = colID;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the font.
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * @param font
	 *            The font to set.
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * @return Returns the fontBold.
	 */
	public String getFontBold() {
		return fontBold;
	}

	/**
	 * @param fontBold
	 *            The fontBold to set.
	 */
	public void setFontBold(String fontBold) {
		this.fontBold = fontBold;
	}

	/**
	 * @return Returns the fontColor.
	 */
	public Color getFontColor() {
		return fontColor;
	}

	/**
	 * @param fontColor
	 *            The fontColor to set.
	 */
	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * @return Returns the fontColorString.
	 */
	public String getFontColorString() {
		return fontColorString;
	}

	/**
	 * @param fontColorString
	 *            The fontColorString to set.
	 */
	public void setFontColorString(String fontColorString) {
		this.fontColorString = fontColorString;
	}

	/**
	 * @return Returns the fontItalic.
	 */
	public String getFontItalic() {
		return fontItalic;
	}

	/**
	 * @param fontItalic
	 *            The fontItalic to set.
	 */
	public void setFontItalic(String fontItalic) {
		this.fontItalic = fontItalic;
	}

	/**
	 * @return Returns the fontName.
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * @param fontName
	 *            The fontName to set.
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * @return Returns the fontSize.
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * @param fontSize
	 *            The fontSize to set.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * @return Returns the helper.
	 */
	public Helper getHelper() {
		return helper;
	}

	/**
	 * @param helper
	 *            The helper to set.
	 */
	public void setHelper(Helper helper) {
		this.helper = helper;
	}
	

	/**
	 * This method clears all attributes.
	 */
	public void free() {
		colID = null;
		description = null;
		font = null;
		fontColor = null;
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		helper = null;
		removeAll();
	}

}
