package com.gallenix.tech.client.jccf.java;

import com.gallenix.tech.client.jccf.JCCFControlListenerI;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

public class JCCFJavaControlEncEventAdaptor extends GuiEncEventAdaptorBase
		implements GuiEncEventSourceI, JCCFControlListenerI {

	/**
	 * Stays -1 until the first event, then holds the ID of the most recent event.
	 */
	private int currentMethodID = -1;

	public JCCFJavaControlEncEventAdaptor() {
		super();
	} 

	/**
	 * The source must be a JCCFJavaControl; any other source type throws ClassCastException.
	 */
	public void addAdaptorToSource() {

		((JCCFJavaControl) source).addGALLENIXControlListener(this);
	}

	public void removeAdaptorFromSource() {

		((JCCFJavaControl) source).removeGALLENIXControlListener(this);
	}

	public void controlReady(String componentName) {
		// method ID reported for controlReady events
		currentMethodID = 16384;
		try {
			// A placeholder event with an empty source and command; only the method and its
			// arguments carry data.
			ActionEvent action = new ActionEvent("", 0, "");	
			Class cls = this.getClass();
			Method currenteMethod = cls
			.getMethod(
					"controlReady",
					new Class[] { String.class });
			fire(action, currenteMethod, new Object[]{componentName});			

		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Forwards the "customEvent" notification of the control to the
	 * registered GUI listeners.
	 * 
	 * @see com.gallenix.tech.client.jccf.JCCFControlListenerI#customEvent(String)
	 */
	public void customEvent (String controlName){	
		// method ID reported for customEvent events
		currentMethodID = 16385;
		try {
			ActionEvent action = new ActionEvent("", 0, "");	
			Class cls = this.getClass();
			Method currenteMethod = cls
			.getMethod(
					"customEvent",
					new Class[] { String.class });
			fire(action, currenteMethod, new Object[]{controlName});			

		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * returns the ID of the listener method that was invoked last
	 * 
	 * @param listenerMethod
	 *            ignored
	 * @return ID of the last invoked listener method, -1 before any event
	 */
	public int getListenerMethodID(Method listenerMethod) {
		// The argument is ignored, so the result depends only on which event fired last, not on
		// the method passed in.
		return currentMethodID;
	}

}
