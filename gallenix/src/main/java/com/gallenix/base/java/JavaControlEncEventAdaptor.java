package com.gallenix.base.java;

import com.gallenix.tech.client.jccf.JCCFControlListenerI;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

public class JavaControlEncEventAdaptor
	extends GuiEncEventAdaptorBase
	implements GuiEncEventSourceI, JCCFControlListenerI {
	public void addAdaptorToSource() {
		((JavaControl) super.source).addGALLENIXControlListener(this);
	}

	public void removeAdaptorFromSource() {
		((JavaControl) super.source).removeGALLENIXControlListener(this);
	}

	// ID of the listener method that fired last
	private int currentMethodID = -1;

	/**
	 * Forwards the control-ready notification as an event
	 * @param param
	 */
	public void controlReady(String param) {
		// Fixed IDs tell the two listener methods apart: 16384 for controlReady, 16385 for
		// customEvent. The ID is set before firing so getListenerMethodID reports it during fire.
		currentMethodID = 16384;
		try {
			// A placeholder event with an empty source; the payload travels in the argument array.
			ActionEvent e = new ActionEvent("",0,"");
			fire(e,this.getClass().getMethod("controlReady",new Class[] { String.class }),new Object[] { param });
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Forwards a custom event
	 * @param params
	 */
	public void customEvent(String params) {
		currentMethodID = 16385;
		try {
			ActionEvent e = new ActionEvent("",0,"");
			fire(e,this.getClass().getMethod("customEvent",new Class[] { String.class }),new Object[] { params });
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Returns the ID of the listener method that fired last
	 */
	public int getListenerMethodID(Method listenerMethod) {
		return this.currentMethodID;
	}

}
