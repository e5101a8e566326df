/*
 * By JavaBeans naming, this is the bean info for WinControl; it adds nothing to ControlBeanInfo.
 */
package com.gallenix.base.win;

import com.gallenix.base.ControlBeanInfo;

public class WinControlBeanInfo extends ControlBeanInfo
{
  public WinControlBeanInfo(){}

}
