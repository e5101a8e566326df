package com.gallenix.selector.color;

import java.awt.Color;

/** The class PropertyColor for support of the Java bean concept **/
public class PropertyColor 
{
    /** Name. */
    private String name;
    
    /** Value. */
    private String value;
    
    /** ID. */
    private String id;

    /**
     * Instantiates a new property color.
     *
     * @param theId the id
     * @param theName the name
     * @param theValue the value
     */
    public PropertyColor(String theId, String theName, String theValue) 
    {
    	id					= theId;
        name 				= theName;
        value 				= theValue;
    }

    /**
     * Gets the name.
     *
     * @return Returns the name.
     */
    public String getName() 
    {
        return name;
    }

    /**
     * Sets the name.
     *
     * @param name The name to set.
     */
    public void setName(String name) 
    {
        this.name = name;
    }

    /**
     * Gets the value.
     *
     * @return Returns the value.
     */
    public String getValue() 
    {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param value The value to set.
     */
    public void setValue(String value) 
    {
        this.value = value;
    }

    /**
     * Gets the color of the value.
     *
     * @return the color
     */
    public Color getColor() 
    {
    	// Keys aufsetzen
        String key 								= "";

        // A null or blank value is shown as gray.
        if(value == null || value.trim().equals("")) 
        {
            return Color.GRAY;
        }
                
        int len 								= value.length();

        // Two hex digits per channel, e.g. "FF8000" gives 255, 128, 0. Eight digits add alpha,
        // e.g. "FF800080".
        int cLen 								= len / 2;        
        int[] color 							= new int[cLen];
        
        int pos 								= 0;

        while(pos < len) 
        {
            key 								= value.substring(pos, pos + 2);
            color[pos / 2] 						= hex2Int(key);
            
            pos 								= pos + 2;   
        }

        // Six digits give an opaque color; any other length is read as four channels.
        return len == 6 ? new Color(color[0], color[1], color[2]) : new Color(color[0], color[1], color[2], color[3]);
    }

    /**
     * Hex2 int.
     *
     * @param theHexString the hex string
     * @return the int
     */
    private int hex2Int(String theHexString) 
    {
    	String s							= "";
    	int i 								= 0;
        
    	s 									= new StringBuffer("0x").append(theHexString).toString();
        // Prefixes "0x" for Integer.decode, e.g. "FF" becomes "0xFF", which is 255; both letter
        // cases are accepted.
        i 									= Integer.decode(s).intValue();

        return i;
    }

    /**
     * Sets the color.
     *
     * @param color the new color
     */
    public void setColor(Color color) 
    {
        String red 							= "";
        String green 						= "";
        String blue 						= "";

        // A null color leaves an empty value, which getColor reads as gray.
        value 								= new String("");
        
        if(color == null)
        {
            return;
        }

        // Each channel is padded to two digits, e.g. 8 becomes "08"; alpha is never written, so an
        // eight-digit value is saved back as six.
        red 								= Integer.toHexString(color.getRed());
        
        if(red.length() == 1)
        {
            red 							= new StringBuffer("0").append(red).toString();
        }

        green 								= Integer.toHexString(color.getGreen());
        
        if(green.length() == 1)
        {
            green 							= new StringBuffer("0").append(green).toString();
        }

        blue 								= Integer.toHexString(color.getBlue());
        
        if(blue.length() == 1)
        {
            blue 								= new StringBuffer("0").append(blue).toString();
        }

        // Lowercase hex, e.g. (255, 8, 0) gives "ff0800".
        value 								= new StringBuffer(String.valueOf(red)).append(green).append(blue).toString();
    }

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() 
	{
		return this.id;
	}   
}
