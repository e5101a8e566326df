package com.gallenix.tech.client.jccf.win;

import com.gallenix.tech.client.jccf.JCCFControl;
import com.gallenix.tech.client.jccf.JCCFControlBeanInfo;
import com.gallenix.tech.client.jccf.JCCFControlListenerI;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;

/**
 * This is the extended JavaBeanInfo class for the
 * Windows client control.
 *
 */
public class WinControlBeanInfo extends JCCFControlBeanInfo {

    /**
	 * This returns the descriptions of the methods that are
	 * exposed by the control as a Bean.
	 *
	 * @return An array of the MethodDescriptor objects of the exposed
	 *         methods of the control, or null if a method could not be found.
	 */
	public MethodDescriptor [] getMethodDescriptors() {

		try {
			// Fixed size of eight, one slot per method exposed to bean tools; adding a method
			// means raising this size and filling the new index, or the array returns with a null
			// entry.
			MethodDescriptor [] methods = new MethodDescriptor[8];

			// Methods declared on WinControl are looked up there; the shared ones are looked up on
			// JCCFControl, and getMethod needs the exact parameter types.
			methods[0] = new MethodDescriptor(WinControl.class.getMethod("setUsedControl", new Class[] {String.class , String.class , String.class}));

			methods[1] = new MethodDescriptor(JCCFControl.class.getMethod("setProperty", new Class[] {String.class , String.class}));

			methods[2] = new MethodDescriptor(JCCFControl.class.getMethod("getProperty", new Class[] {String.class}));

			methods[3] = new MethodDescriptor(JCCFControl.class.getMethod("callMethod", new Class[] {String.class , String.class}));

			methods[4] = new MethodDescriptor(WinControl.class.getMethod("getVersionInfo", new Class[] {}));

			methods[5] = new MethodDescriptor(JCCFControl.class.getMethod("displayDebugConsole", new Class[] {}));

			methods[6] = new MethodDescriptor(WinControl.class.getMethod("setLogLevel", new Class[] {String.class}));

			methods[7] = new MethodDescriptor(JCCFControl.class.getMethod("free", new Class[] {}));

			return methods;
		} catch (Exception e) {
			e.printStackTrace(System.out);
			// A null return lets the Introspector fall back to reflection, so a failed lookup
			// exposes every public method instead of this list.
			return null;
		}
	}

    /**
	 * This returns the description of the events
     * that the bean generates.
	 *
	 * @return An array holding the single EventSetDescriptor of the
	 *         control's listener events, or null if it could not be built.
	 */
	public EventSetDescriptor [] getEventSetDescriptors() {

        try {
			EventSetDescriptor [] listeners = new EventSetDescriptor[1];

			MethodDescriptor [] methods = new MethodDescriptor[2];
			methods[0] = new MethodDescriptor(JCCFControlListenerI.class.getMethod("controlReady", new Class[] { String.class }));
			methods[1] = new MethodDescriptor(JCCFControlListenerI.class.getMethod("customEvent", new Class[] { String.class }));
            
            // The add and remove methods given here must take exactly JCCFControlListenerI, or the
            // descriptor cannot be built and null is returned.
            listeners[0] = new EventSetDescriptor("GALLENIXControlEventSet",
                                                  JCCFControlListenerI.class,
                                                  methods,
                                                  JCCFControl.class.getMethod("addGALLENIXControlListener", new Class[] { JCCFControlListenerI.class }),
                                                  JCCFControl.class.getMethod("removeGALLENIXControlListener", new Class[] { JCCFControlListenerI.class }) );
            return listeners;

		} catch (Exception e) {
			e.printStackTrace(System.out);
			return null;
		}
	}

}
