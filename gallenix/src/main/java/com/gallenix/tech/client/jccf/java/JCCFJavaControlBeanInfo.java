/*
 * Publishes JavaBeans metadata for the control: the eleven JCCFControl methods a bean host may
 * call, and one event set built from the two listener callbacks plus the add and remove
 * registration methods. Each method is looked up by reflection from its name and exact parameter
 * types, so a renamed or re-typed method throws during the lookup and turns that whole result into
 * null.
 */
package com.gallenix.tech.client.jccf.java;

import com.gallenix.tech.client.jccf.JCCFControl;
import com.gallenix.tech.client.jccf.JCCFControlBeanInfo;
import com.gallenix.tech.client.jccf.JCCFControlListenerI;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.lang.reflect.Method;

public class JCCFJavaControlBeanInfo extends JCCFControlBeanInfo {

	public MethodDescriptor[] getMethodDescriptors() {
		try {
			// The array holds exactly the eleven entries filled below, at indexes 0 to 10; adding
			// a method means enlarging it.
			MethodDescriptor[] mds = new MethodDescriptor[11];
			mds[0] = new MethodDescriptor(JCCFControl.class.getMethod(
					"setUsedControl",
					new Class[] { String.class, String.class }));
			mds[1] = new MethodDescriptor(JCCFControl.class.getMethod(
					"setProperty",
					new Class[] { String.class, String.class }));
			mds[2] = new MethodDescriptor(JCCFControl.class.getMethod(
					"getProperty",
					new Class[] { String.class }));
			mds[3] = new MethodDescriptor(JCCFControl.class.getMethod(
					"callMethod",
					new Class[] { String.class, String.class }));
			// Integer.TYPE stands for the primitive int parameter; Integer.class would not match
			// the signature and getMethod would throw.
			mds[4] = new MethodDescriptor(
					JCCFControl.class.getMethod("callMethodCompressed",
							new Class[] {
									String.class,
									Integer.TYPE,
									String.class }));
			mds[5] = new MethodDescriptor(JCCFControl.class.getMethod(
					"updateVersion",
					new Class[] { String.class }));
			mds[6] = new MethodDescriptor(JCCFControl.class.getMethod(
					"getVersionInfo",
					new Class[] { String.class }));
			mds[7] = new MethodDescriptor(JCCFControl.class.getMethod(
					"getBasisControlVersionInfo", new Class[] {}));
			mds[8] = new MethodDescriptor(JCCFControl.class.getMethod(
					"setLogLevel", new Class[] { Integer.TYPE }));
			mds[9] = new MethodDescriptor(JCCFControl.class.getMethod(
					"displayDebugConsole", new Class[] {}));
			mds[10] = new MethodDescriptor(JCCFControl.class.getMethod(
					"free", new Class[] {}));
			return mds;
		} catch (Exception e) {
			e.printStackTrace(System.out);
			// For java.beans introspection, a null array tells the Introspector to find the
			// methods by automatic analysis instead.
			return null;
		}
	}

	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			// Both listener methods take a single String; these descriptors make up the event set
			// exposed under the name GALLENIXControlEventSet.
			MethodDescriptor[] eds = new MethodDescriptor[2];
			eds[0] = new MethodDescriptor(JCCFControlListenerI.class.getMethod(
					"controlReady",
					new Class[] { String.class }));
			eds[1] = new MethodDescriptor(JCCFControlListenerI.class.getMethod(
					"customEvent",
					new Class[] { String.class }));
			Method addMethod = JCCFControl.class.getMethod(
					"addGALLENIXControlListener",
					new Class[] { JCCFControlListenerI.class });
			// The listener type, both callbacks and both registration methods go into a single
			// descriptor.
			return new EventSetDescriptor[] { new EventSetDescriptor(
					"GALLENIXControlEventSet", JCCFControlListenerI.class, eds, addMethod,
					JCCFControl.class.getMethod(
							"removeGALLENIXControlListener",
							new Class[] { JCCFControlListenerI.class })) };
		} catch (Exception e) {
			e.printStackTrace(System.out);
			// As with the methods, null makes introspection fall back to automatic analysis of the
			// event sets.
			return null;
		}
	}

}
