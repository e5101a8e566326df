/*
 * By JavaBeans naming, this is the bean info for JavaControl; it adds nothing to ControlBeanInfo.
 */
package com.gallenix.base.java;

import com.gallenix.base.ControlBeanInfo;

public class JavaControlBeanInfo extends ControlBeanInfo
{
  public JavaControlBeanInfo() {}

}
