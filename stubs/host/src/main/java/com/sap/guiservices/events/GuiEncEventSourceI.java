package com.sap.guiservices.events;

import java.lang.reflect.Method;

/**
 * Stand-in for the host GUI's event source interface: the host asks which listener method fired.
 */
public interface GuiEncEventSourceI
{
	int getListenerMethodID(Method listenerMethod);
}
