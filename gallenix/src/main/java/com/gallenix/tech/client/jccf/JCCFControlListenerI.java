package com.gallenix.tech.client.jccf;

import java.util.EventListener;

/**
 * Listener of the host GUI: gets the ready notification and the custom events as XML.
 */
public interface JCCFControlListenerI extends EventListener
{
	public void controlReady(String param);

	/**
	 * Receives the event already written as XML, unlike JCCFControlEventlListenerI, which gets the
	 * JCCFEvent object.
	 */
	public void customEvent(String eventxml);
}
