/*
 * Base component for the color and font controls. It holds the shared property object and the
 * logging helper, answers the JCCF control interface with itself, and releases the shared objects
 * in destroyMe. Subclasses override update and destroyMe. init must receive a context before
 * fireEvent can be used.
 */
package com.gallenix.gui.client.utl;

import com.gallenix.gui.client.utl.system.Helper;
import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.JCCFControlI;
import com.gallenix.tech.client.jccf.JCCFEvent;

import javax.swing.JComponent;

/**
 * Basisklasse der Controls zur Auswahl von Farben und Schriften.
 */
public
class Utils
	extends JComponent
	implements JCCFControlI
{

	/*###########################################################################*/
	/*###############################    Variablen    ###########################*/
	/*###########################################################################*/

	private static final long serialVersionUID = 1819586565717931942L;

	protected UtilsProperty colorChoiceProperty = new UtilsProperty();
	/**
	 * Declared after colorChoiceProperty because field initializers run in order and the helper
	 * receives that object.
	 */
	protected Helper helper = new Helper(colorChoiceProperty, this);
	protected JCCFContext context;
	
	/** Konstruktor. */
	protected
	Utils()
	{
		// Every log call passes getName(), so this name tags the log entries of both controls.
		setName("ColorFontSelector");
	}

	public
	void update()
	{
	}

	/*###########################################################################*/
	/*####################    Eigene Methode der Bean    ########################*/
	/*###########################################################################*/

	protected
	void destroyMe()
	{
		helper.logEntering(getName(), "free");
		helper.logExiting(getName(), "free");

        colorChoiceProperty = null;
        helper = null;
	}

	/**
	 * Feuert ein benutzerdefiniertes Event ueber den Kontext.
	 */
	protected
	void fireEvent(String eventName)
	{
		JCCFEvent ev = new JCCFEvent(this, eventName);
		// context stays null until init receives one, so this call throws if init has not run.
		context.getControlEventSupport().fireCustomEvent(ev);
	}

	public
	String getVersionInfo()
	{
		helper.logEntering(getName(), "getVersionInfo");
		String result = UtilsProperty.version;
		helper.logExiting(getName(), "getVersionInfo", result);
		return result;
	}
	
	/**
	 * The argument is ignored; this returns the same result as getVersionInfo(). The controls
	 * call it in this form.
	 */
	public
	String getVersionInfo(String data)
	{
		return getVersionInfo();
	}

	public String getVersion()
	{
		// Only the exit is logged here, unlike in getVersionInfo.
		helper.logExiting(getName(), "getVersion", UtilsProperty.version);
		return UtilsProperty.version;
	}

	public
	JComponent getControl()
	{
		return this;
	}
	public
	Object getPrint()
	{
		return this;
	}
	public
	void init(JCCFContext context) 
	{
		this.context = context;
		if(context != null)
		{
			// A null context is stored as it is and leaves the logger unset.
			colorChoiceProperty.log = context.getLogger();
		}
	}
	public
	void free()
	{
		destroyMe();
	}
}
