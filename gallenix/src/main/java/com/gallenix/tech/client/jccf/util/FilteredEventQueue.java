/*
 * AWT event queue that rewrites one kind of event before dispatch. An event with ID 202 whose
 * source class name ends with AxBridgeEmbeddedFrame is replaced by a new WindowEvent with ID 201
 * on the same frame. All other events pass through unchanged.
 */
package com.gallenix.tech.client.jccf.util;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

import sun.plugin.viewer.frame.AxBridgeEmbeddedFrame;

public class FilteredEventQueue extends EventQueue 
{
	/**
	 * May be null; every use checks for null first, so a null logger just turns logging off.
	 */
	protected Logger log;
	
	public FilteredEventQueue(Logger log)
	{
		this.log = log;
	}	
	
	public void dispatchEvent(AWTEvent e)
	{
		try
		{
			if( e.getID() == 202 )
			{
				if( e.getSource().getClass().toString().endsWith( "AxBridgeEmbeddedFrame" ) )
				{
					if(log!=null)
						log.info( "Captured AxBridgeEmbeddedFrame's WINDOW_CLOSED event to avoid null pointer exception." );
					WindowEvent w = new WindowEvent( (AxBridgeEmbeddedFrame) e.getSource(), 201 );
					super.dispatchEvent( w );
				}
				else
					super.dispatchEvent( e );
			}
			else
				super.dispatchEvent( e );		
		}
		catch( Exception ex )
		{
			// Any Exception from dispatch ends here and is only logged at fine level, never
			// rethrown.
			if(log!=null)
				log.fine( "Exception caught: " + ex.getMessage() + "; " + e.getSource().getClass() + " sent event with ID " + e.getID() );
		}
	}
}
