package com.sap.guiservices.events;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.EventObject;

/**
 * Stand-in for the host GUI's event adaptor base (the host's bean event system is not available
 * here). It holds the event source and reports every event it is handed on standard output.
 */
public class GuiEncEventAdaptorBase
{
	protected Object source;

	public GuiEncEventAdaptorBase()
	{
	}

	protected void fire(EventObject event, Method method, Object[] args) throws Exception
	{
		System.out.println("GuiEncEventAdaptorBase.fire " + method.getName() + " " + Arrays.asList(args));
	}
}
