/*
 * Because both methods return null, the java.beans Introspector falls back to reflection for
 * methods and event sets.
 */
package com.gallenix.tech.client.jccf;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;

public class JCCFControlBeanInfo extends SimpleBeanInfo
{

	public MethodDescriptor[] getMethodDescriptors()
	{
		return null;
	}

	/**
	 * BeanInfo of EventSets
	 */
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		return null;
	}

}
