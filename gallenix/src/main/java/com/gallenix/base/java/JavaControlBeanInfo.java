/*
 * Tells the JavaBeans introspector which control methods scripting may call and which listener
 * event set the control exposes. getMethodDescriptors resolves eight methods by reflection, some
 * on JavaControl and the rest on JCCFControl. getEventSetDescriptors ties the two
 * JCCFControlListenerI callbacks to JCCFControl's add and remove listener methods. Each returns
 * null if any lookup fails.
 */
package com.gallenix.base.java;

import com.gallenix.tech.client.jccf.JCCFControlBeanInfo;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;

/**
 *	Bean information for the Java-Control: describes the methods
 *	that can be called through scripting and the GALLENIX control event set.
 */
public class JavaControlBeanInfo extends JCCFControlBeanInfo {

	public MethodDescriptor[] getMethodDescriptors() {
		
		try {
			// The size must match the eight assignments below: a larger array leaves null entries,
			// and a smaller one throws out of bounds.
			final MethodDescriptor[] ms = new MethodDescriptor[8];

			Class javaControlClass = com.gallenix.base.java.JavaControl.class;

			// The three-String overload is chosen, so scripting reaches the variant that sets
			// oldcontrol before delegating to the two-argument setUsedControl.
			ms[0] =
				new MethodDescriptor(
					javaControlClass.getMethod("setUsedControl", 
						new Class[] { String.class, 
													String.class, 
													String.class }));
			
			// These lookups go to JCCFControl, so getMethod throws NoSuchMethodException unless
			// the exact signature is public there.
			Class jccfControlClass = com.gallenix.tech.client.jccf.JCCFControl.class;
			ms[1] =
				new MethodDescriptor(
					jccfControlClass.getMethod("setProperty", 
						new Class[] { String.class, 
													String.class }));
			ms[2] =
				new MethodDescriptor(
					jccfControlClass.getMethod("getProperty", 
						new Class[] { String.class }));
			ms[3] =
				new MethodDescriptor(
					jccfControlClass.getMethod("callMethod", 
							new Class[] { String.class, 
							String.class }));
			ms[4] =
				new MethodDescriptor(
					javaControlClass.getMethod("getVersionInfo", 
						new Class[] {  }));
			
			ms[5] =
				new MethodDescriptor(
					jccfControlClass.getMethod("displayDebugConsole", 
						new Class[] {  }));

			ms[6] =
				new MethodDescriptor(
					javaControlClass.getMethod("setLogLevel", 
						new Class[] { String.class }));
			
			ms[7] =
				new MethodDescriptor(
					jccfControlClass.getMethod("free", 
						new Class[] {  }));
			return ms;
		} catch (Exception e) {
			// One failed lookup discards the whole array. The null below makes the standard
			// Introspector fall back to plain reflection for methods.
			e.printStackTrace(System.out);
		}
		return null;
	}

	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// Each entry names one JCCFControlListenerI callback, matched by its single String
			// parameter.
			final MethodDescriptor[] mds = new MethodDescriptor[2];

			Class jccfControlListenerClass = com.gallenix.tech.client.jccf.JCCFControlListenerI.class;
			
			mds[0] =
				new MethodDescriptor(
					jccfControlListenerClass.getMethod("controlReady", 
						new Class[] { String.class }));
			
			mds[1] =
				new MethodDescriptor(
					jccfControlListenerClass.getMethod("customEvent", 
						new Class[] { String.class }));

			return new EventSetDescriptor[] { new EventSetDescriptor("GALLENIXControlEventSet",
					
					com.gallenix.tech.client.jccf.JCCFControlListenerI.class,
					mds,
						com.gallenix.tech.client.jccf.JCCFControl.class.getMethod(
							"addGALLENIXControlListener",
							new Class[] { com.gallenix.tech.client.jccf.JCCFControlListenerI.class }),
						com.gallenix.tech.client.jccf.JCCFControl.class.getMethod(
							"removeGALLENIXControlListener",
							new Class[] { com.gallenix.tech.client.jccf.JCCFControlListenerI.class }))}; 
		} catch (Exception e) {
			// As with the methods, any failed lookup yields null, and no event set is described.
			e.printStackTrace(System.out);
		}
		return null;
	}
	
}
