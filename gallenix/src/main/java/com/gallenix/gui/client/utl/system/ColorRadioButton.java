package com.gallenix.gui.client.utl.system;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Define an extended radio button as a container
 * for the id
 */
public class ColorRadioButton extends JRadioButton 
{
	private static final long serialVersionUID = 1467261731149605517L;
	
	/**
	 * id as string
	 */
	protected String id;
	
    /** Creates a new instance of ColorRadioButton */
    public ColorRadioButton() 
    {
    }
	    
   /**
	 * Instantiates a new color radio button.
	 *
	 * @param text the text
	 */
   public ColorRadioButton(String text) 
   {
	 	super(text);
   }
   
   /**
    * Instantiates a new color radio button.
    *
    * @param text the text
    * @param selected the selected
    */
   public ColorRadioButton(String text, boolean selected) 
   {
   		super(text, selected);
   }
   
   /**
    * Instantiates a new color radio button.
    *
    * @param action the action
    */
   public ColorRadioButton(Action action) 
   {
   		super(action);
   }
   
   /**
    * Instantiates a new color radio button.
    *
    * @param icon the icon
    */
   public ColorRadioButton(Icon icon) 
   {
   		super(icon);
   }
	    
   /**
    * Instantiates a new color radio button.
    *
    * @param icon the icon
    * @param selected the selected
    */
   public ColorRadioButton(Icon icon, boolean selected) 
   {
	   	super(icon, selected);
   }
   
   /**
    * Instantiates a new color radio button.
    *
    * @param text the text
    * @param icon the icon
    */
   public ColorRadioButton(String text, Icon icon) 
   {
	   	super(text, icon);
   }

   /**
    * Instantiates a new color radio button.
    *
    * @param text the text
    * @param icon the icon
    * @param selected the selected
    */
   public ColorRadioButton(String text, Icon icon, boolean selected) 
   {
	    super(text, icon, selected);
   }
    
   /**
    * Gets the id.
    *
    * @return Returns the id.
    */
   public String getId() 
   {
   		// Returns null until setId is called; no constructor sets the id.
   		return this.id;
   }
    
   /**
    * Sets the id.
    *
    * @param id The id to set.
    */
   public void setId(String id) 
   {
   		// ColorSelect stores the PropertyColor id here and later matches it against the color list
   		// to find which entry to update.
   		this.id = id;
   }
}
