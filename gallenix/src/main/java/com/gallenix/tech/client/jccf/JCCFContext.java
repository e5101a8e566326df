/*
 * Bundles what a custom control needs at run time: its event support for firing custom events, the
 * control itself, and a JCCFLogger that wraps a java.util.logging Logger. Each constructor builds
 * a fresh JCCFLogger, which takes over the handlers of the Logger it is given. The controlName,
 * when given, prefixes each formatted log line. free releases the listeners and drops the event
 * support and the logger, so getLogger returns null afterwards.
 */
package com.gallenix.tech.client.jccf;

import com.gallenix.tech.client.jccf.debug.JCCFDebugConsole;

import java.util.logging.Logger;

public class JCCFContext
{

	protected JCCFControlEventSupport eventsupport = null;

	protected JCCFControl control = null;

	protected JCCFLogger logger = null;

	public JCCFContext(Logger logger)
	{
		super();
		this.logger = JCCFLogger.create(logger, null);
	}

	public JCCFContext(JCCFControl control, Logger logger)
	{
		super();
		this.control = control;
		this.logger = JCCFLogger.create(logger, null);
	}

	public JCCFContext(String controlName, JCCFControlEventSupport eventsupport, Logger logger)
	{
		super();
		this.eventsupport = eventsupport;
		this.logger = JCCFLogger.create(logger, controlName);
	}

	public JCCFContext(String controlName, JCCFControlEventSupport eventsupport, JCCFControl control, Logger logger)
	{
		super();
		this.eventsupport = eventsupport;
		this.control = control;
		this.logger = JCCFLogger.create(logger, controlName);
	}

	public JCCFControlEventSupport getEventsupport()
	{
		return eventsupport;
	}

	public void setEventsupport(JCCFControlEventSupport eventsupport)
	{
		this.eventsupport = eventsupport;
	}

	public JCCFControl getControl()
	{
		return control;
	}

	public void setControl(JCCFControl control)
	{
		this.control = control;
	}

	/**
	 * Returns the same object as getEventsupport.
	 */
	public JCCFControlEventSupport getControlEventSupport()
	{
		return eventsupport;
	}

	/**
	 * @param logger
	 *            the logger to set
	 */
	public void setLogger(JCCFLogger logger)
	{
		this.logger = logger;
	}

	/**
	 * @return the logger
	 */
	public JCCFLogger getLogger()
	{
		return logger;
	}

	/**
	 * Opens the debug console, a non-modal dialog bound to this context; each call creates a new
	 * one.
	 */
	public JCCFDebugConsole showDebugConsole()
	{
		JCCFDebugConsole con = new JCCFDebugConsole(this);
		con.pack();
		con.setModal(false);
		con.setVisible(true);
		return con;
	}

	/**
	 * Empties the listener list before dropping the reference, so code still holding the event
	 * support object also stops dispatching; control is kept.
	 */
	public void free()
	{
		if (eventsupport != null)
			eventsupport.clear();
		eventsupport = null;
		logger = null;
	}

}
