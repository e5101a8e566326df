/*
 * Control that looks icons up through IconUtil first and uses the inherited Control lookup only
 * when IconUtil returns null.
 */
package com.gallenix.base.java;

import com.gallenix.base.Control;
import com.sap.components.util.IconUtil;

import javax.swing.Icon;

public class JavaControl extends Control
{
    private static final long serialVersionUID = -5205889304100162053L;

  /**
   * JavaControl constructor
   */
  public JavaControl(){}


    public Icon getIcon(String iconName) {
      
      Icon icon = IconUtil.getIcon(iconName);
      // The fallback result may itself be null, and is returned as it is.
      if (icon == null) {
        icon = super.getIcon(iconName);
      }
    
      return icon;

    }

}
