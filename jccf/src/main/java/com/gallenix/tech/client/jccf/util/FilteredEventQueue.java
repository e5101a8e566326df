package com.gallenix.tech.client.jccf.util;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

/**
 * <p>
 * Replaces the WINDOW_CLOSED event of an AxBridgeEmbeddedFrame with a WINDOW_CLOSING event.
 * This stops a null pointer exception.
 * </p>
 */

public class FilteredEventQueue extends EventQueue {
	
	protected Logger log = null;
	
	public FilteredEventQueue(Logger log) {
		this.log = log;
	}
	
	public void dispatchEvent(AWTEvent event) {
	    try {
			if (event.getID() == WindowEvent.WINDOW_CLOSED) {
				// The class is matched by name suffix, so this file needs no compile-time
				// reference to the plugin class.
				if (event.getSource().getClass().toString().endsWith("AxBridgeEmbeddedFrame")) {
					// Found it.  Slip in a new event and kill the current event
					if (log!= null) {
						log.info("Captured AxBridgeEmbeddedFrame's WINDOW_CLOSED event to avoid null pointer exception.");
					}
					
					// The replacement event has the same source frame but is WINDOW_CLOSING, so
					// the original WINDOW_CLOSED event is never dispatched for that frame.
					super.dispatchEvent(new WindowEvent((Frame)event.getSource(), WindowEvent.WINDOW_CLOSING));
				} else {
					super.dispatchEvent(event);    
				}
			} else {		  
		    	super.dispatchEvent(event);
			}
	    } catch (Exception e) {
	    	// Any exception from dispatch is swallowed here, so the event queue keeps running.
	    	if (log!= null) {
	    		log.fine("Exception caught: " + e.getMessage() + "; " + event.getSource().getClass() + " sent event with ID " + event.getID());
	    	}
	    }
	  }
	}
