package com.gallenix.tech.client.jccf;

/**
 * Listener for the custom events a custom control fires through its JCCFControlEventSupport.
 */
public interface JCCFControlEventlListenerI
{
	/**
	 * Receives the event object itself, while JCCFControlListenerI receives events as XML text.
	 */
	public void customEvent(JCCFEvent event);
}
