package com.sap.components.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Stand-in for the host GUI's icon lookup: every name gives a blank 16x16 icon.
 */
public class IconUtil
{
	public static Icon getIcon(String name)
	{
		return new Icon()
		{
			public void paintIcon(Component c, Graphics g, int x, int y)
			{
			}

			public int getIconWidth()
			{
				return 16;
			}

			public int getIconHeight()
			{
				return 16;
			}
		};
	}
}
