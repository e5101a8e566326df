package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Kapselt einen ShortCut in den Objekten fCode, key, STRG und SHIFT
 * Hilfsklasse
 *
 */
public class ShortCut
{

	/** Ist STRG Button gedr\"uckt? */
	private boolean strg = false;

	/** ist SHIFT Button gedr\"ckt? */
	private boolean shift= false;

	/** Tastennummer, wird in getKeyId auf KeyEvent.VK_.. abgebildet */
	private int key = -1;

	/** FunctionName zu ShortCut*/
	private String fCode = "";

	/** KeyStroke aus key, strg und shift zusammengebaut*/
	private KeyStroke kst;

	/**
	 * @return the fCode
	 */
	public String getFCode() {
		return fCode;
	}

	/**
	 * @param code the fCode to set
	 */
	public void setFCode(String code) {
		fCode = code;
	}

	/**
	 * @return the key
	 */
	public int getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(int key) {
		this.key = key;
	}

	/**
	 * @return the shift
	 */
	public boolean isShift() {
		return shift;
	}

	/**
	 * @param shift the shift to set
	 */
	public void setShift(boolean shift) {
		this.shift = shift;
	}

	/**
	 * @return the strg
	 */
	public boolean isStrg() {
		return strg;
	}

	/**
	 * @param strg the strg to set
	 */
	public void setStrg(boolean strg) {
		this.strg = strg;
	}

	public ShortCut(boolean theStrg, boolean theShift, int theKey, String theFCode)
	{
		setStrg(theStrg);
		setShift(theShift);
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke();
	}
	/**
	 * The pressedReleased flag is passed on to KeyStroke; the constructors without it use true,
	 * which means on release.
	 */
	public ShortCut(boolean theStrg, boolean theShift, int theKey, String theFCode, boolean pressedReleased)
	{
		setStrg(theStrg);
		setShift(theShift);
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke(pressedReleased);
	}
	/**
	 * Only "X" in either case switches STRG or SHIFT on. Any other non-null text leaves it off,
	 * and null throws.
	 */
	public ShortCut(String theStrg, String theShift, int theKey, String theFCode)
	{
		if (theStrg.equalsIgnoreCase("X"))
			setStrg(true);
		else
			setStrg(false);
		if (theShift.equalsIgnoreCase("X"))
			setShift(true);
		else
			setShift(false);
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke();
	}
	public ShortCut(String theStrg, String theShift, int theKey, String theFCode, boolean presstReleased)
	{
		if (theStrg.equalsIgnoreCase("X"))
			setStrg(true);
		else
			setStrg(false);
		if (theShift.equalsIgnoreCase("X"))
			setShift(true);
		else
			setShift(false);
		setKey(theKey);
		setFCode(theFCode);
		createKeyStroke(presstReleased);
	}

	/**
	 * creates the KeyStroke if keys or shift or strg pressed
	 */
	private void createKeyStroke(boolean presstReleased)
	{
		int keyE = getKeyId(key);
		// Both modifiers are combined with a bitwise OR into one KeyStroke.
		if (strg && shift)
			kst = KeyStroke.getKeyStroke(keyE, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK,presstReleased);
		else if (strg)
			kst = KeyStroke.getKeyStroke(keyE, InputEvent.CTRL_DOWN_MASK,presstReleased);
		else if (shift)
			kst = KeyStroke.getKeyStroke(keyE, InputEvent.SHIFT_DOWN_MASK,presstReleased);
		else
			kst = KeyStroke.getKeyStroke(keyE, 0,presstReleased);
	}

	/**
	 * creates the KeyStroke if keys or shift or strg pressed
	 */
	private void createKeyStroke()
	{
		createKeyStroke(true);
	}

	/**
	 * get KeyId for KeyEvent
	 * @param theKey key number, eg. 1 for F1
	 * @return KeyId. eg. VK_F1
	 */
	private int getKeyId(int theKey)
	{
		// Numbers 1 to 12 map to F1 to F12 and 0 maps to VK_0. The codes for G, T and V are
		// remapped to F, G and P. Anything else stays -1.
		int key = -1;
		if(theKey == 0)
			key = KeyEvent.VK_0;
		else if(theKey == 1)
			key = KeyEvent.VK_F1;
		else if(theKey == 2)
			key = KeyEvent.VK_F2;
		else if(theKey == 3)
			key = KeyEvent.VK_F3;
		else if(theKey == 4)
			key = KeyEvent.VK_F4;
		else if(theKey == 5)
			key = KeyEvent.VK_F5;
		else if(theKey == 6)
			key = KeyEvent.VK_F6;
		else if(theKey == 7)
			key = KeyEvent.VK_F7;
		else if(theKey == 8)
			key = KeyEvent.VK_F8;
		else if(theKey == 9)
			key = KeyEvent.VK_F9;
		else if(theKey == 10)
			key = KeyEvent.VK_F10;
		else if(theKey == 11)
			key = KeyEvent.VK_F11;
		else if(theKey == 12)
			key = KeyEvent.VK_F12;
		else if(theKey == KeyEvent.VK_G)
			key = KeyEvent.VK_F;
		else if(theKey == KeyEvent.VK_T)
			key = KeyEvent.VK_G;
		else if(theKey == KeyEvent.VK_V)
		{
			key = KeyEvent.VK_P;
		}

		return key;
	}

	/**
	 * @return the kst
	 */
	public KeyStroke getKst() {
		return kst;
	}

	public void free()
	{
		fCode =null;
		kst = null;
	}

	@Override
	public String toString()
	{
		// This throws if kst is null, which is the case after free().
		return "ShortCunt: /n"+
		"fCode: "+fCode+"/n"+
		"fKey: "+key+"/n"+
		"KeyStroke: "+ kst.toString()+"/n"+
		"Shift: "+shift+"/n"+
		"STRG: "+strg;
	}



}
