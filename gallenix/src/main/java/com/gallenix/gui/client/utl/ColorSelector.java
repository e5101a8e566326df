/*
 * Shows a ColorSelect panel that fills this component and passes color data in and out as strings.
 * setColors builds the panel from the input and then calls update, which copies the parent's size
 * into the shared property object, adds the panel again and refreshes it. getColors reads the
 * result back from the panel. Failures are logged and collected in the shared error buffer, which
 * update shows. free releases everything, so it must be the last call.
 */
package com.gallenix.gui.client.utl;

import com.gallenix.selector.color.ColorSelect;
import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.JCCFControlI;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Diese JClass zeigt das Fenster zur Auswahl und zum Individualisieren von Farben an.
 */
public
class ColorSelector
extends Utils
implements JCCFControlI
{

	private static final long serialVersionUID = 1819586565717931942L;

	/**
	 * Each setColors call builds this panel anew. It stays null until the first call, and update
	 * adds whatever it holds.
	 */
	private ColorSelect colorSelector;

	public void update()
	{
		helper.logEntering(getName(), "update");
		try
		{
			// The component is hidden while its children are swapped. The finally block shows it
			// again even when the rebuild throws.
			setVisible(false);
			removeAll();

			// getParent() must return a container here. If the control has no parent yet, the
			// exception goes to the catch block and is reported.
			Dimension d = getParent().getSize();
			colorChoiceProperty.choice_width = (int)d.getWidth();		// Setzt Breite des Parents
			colorChoiceProperty.choice_heigth = (int)d.getHeight();		// Setzt Hoehe des Parents

			setLayout(new BorderLayout());
			add(colorSelector, BorderLayout.CENTER);
			colorSelector.update();
			repaint();
		}
		catch (Exception e)
		{
			helper.logThrowing(getName(), "update", e);
			colorChoiceProperty.error.append("update: "+e.toString()+".\n");
			e.printStackTrace();
		}
		finally
		{
			validate();
			repaint();
			setVisible(true);
			// Shows every message collected so far, including those that setColors or getColors
			// appended before this call.
			if (colorChoiceProperty.error.length()>0) { helper.showMessage(colorChoiceProperty.error.toString()); }
			helper.logExiting(getName(), "update");
		}
	}

	/*###########################################################################*/
	/*####################    Eigene Methode der Bean    ########################*/
	/*###########################################################################*/

	protected
	void destroyMe()
	{
		helper.logEntering(getName(), "free");

		if (colorSelector != null) { colorSelector.free(); }
        colorSelector = null;
		helper.logExiting(getName(), "free");

        // After this, helper is null, so any later call that logs throws.
        colorChoiceProperty = null;
        helper = null;
	}
	/*###########################################################################*/
	/*##################    Methode um die Farben zu setzen    ##################*/
	/*###########################################################################*/

	public
	void setColors(String data)
	{
		helper.logEntering(getName(), "setColors", data);
		try
		{
			colorSelector = new ColorSelect(this, colorChoiceProperty, helper, data);
		}
		catch(Exception e)
		{
			helper.logThrowing(getName(), "setColors", e);
			colorChoiceProperty.error.append("setColors: "+e.toString()+". Daten"+data+"\n");
			e.printStackTrace(System.out);
		}
		// update runs even when construction failed, so its finally block shows the message
		// appended above.
		update();
		helper.logExiting(getName(), "setColors");
	}

	/*###########################################################################*/
	/*###########    Methode um die geaenderten Farben zurueckzugeben    ########*/
	/*###########################################################################*/

	public 
	String getColors()
	{
		helper.logEntering(getName(), "getColors");
		try
		{
			String result = colorSelector.getColors();
			helper.logExiting(getName(), "getColors", result);
			return result;
		}
		catch(Exception e)
		{
			helper.logThrowing(getName(), "getColors", e);
			colorChoiceProperty.error.append("getColors: "+e.toString()+".\n");
			e.printStackTrace(System.out);
			// An empty string signals failure, for example when setColors has not created a panel
			// yet.
			return "";
		}
	}

	/**
	 * The argument is ignored.
	 */
	public
	String getColors(String data)
	{
		return getColors();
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
			colorChoiceProperty.log = context.getLogger();
		}
	}
	public
	void free()
	{
		destroyMe();
	}
}
