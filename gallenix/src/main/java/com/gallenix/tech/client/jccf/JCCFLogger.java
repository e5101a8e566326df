/*
 * Wraps a java.util.logging Logger and sends its records to two handlers of its own: one prints
 * formatted lines to standard output, the other writes them to a FileOutputStream once one is set.
 * The constructor takes over the Logger by setting it to ALL, detaching parent handlers and
 * removing existing ones, so all filtering happens in the handlers against per-handler levels held
 * here. The level setters recompute maxLevel, which drives only the isError to isTrace checks; the
 * logging calls always pass the record on. Each overload ends in produceLog with a fixed level.
 */
package com.gallenix.tech.client.jccf;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.logging.ErrorManager;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Delegates to a java.util.logging.Logger.
 */
public class JCCFLogger implements JCCFLoggerI {

    public static final String START	= "START ";
    public static final String END	= "END ";

    private java.util.logging.Logger logger = null;

    private java.lang.String controlname = null;

    private JCCFFileTextAreaHandler filehandler = null;

    private JCCFConsoleTextAreaHandler consolehandler = null;

    // The most detailed level enabled in any of the handlers
    private Level maxLevel = Level.WARNING;

    /**
     * Handler thresholds are read by the handlers on every publish, so a change applies to the
     * next record; OFF silences a handler because no record level reaches it.
     */
    private java.util.logging.Level filehandlerlevel = Level.OFF;

    private java.util.logging.Level consolehandlerlevel = Level.WARNING;

    /**
     * Neither handler defined here checks this level; it only takes part in the maxLevel
     * calculation.
     */
    private java.util.logging.Level debugconsolehandlerlevel = Level.OFF;

    public static JCCFLogger create(Logger logger, String controlname) 
    {
        return new JCCFLogger(logger, controlname);
    }
	
    public JCCFLogger(Logger logger, String controlname) 
    {
        this.controlname = controlname;

        this.logger = logger;

        // With a null logger, the Logger is left untouched and neither handler is created.
        if (this.logger == null) 
            return;

        // The handlers filter by level themselves, so the logger passes everything.
        this.logger.setLevel(Level.ALL);

        // Remove Parent Handlers Should There Be Any
        this.logger.setUseParentHandlers(false);

        // Remove Any Handlers Remaining On The Logger
        Handler[] h = this.logger.getHandlers();
        // Every handler present is removed, including any added by other code that shares this
        // named Logger.
        int hl = h.length;
        for (int i = 0; i < hl; i++) 
        {
            this.logger.removeHandler(h[i]);
        }

        // Both handlers receive every record, console first, and each applies its own threshold.
        this.consolehandler = new JCCFConsoleTextAreaHandler(this);

        // Add The Handler To The Logger again
        this.logger.addHandler(consolehandler);

        // The file handler starts without a stream, so file output stays off until setFileOS is
        // called, whatever filehandlerlevel is.
        this.filehandler = new JCCFFileTextAreaHandler(this, null);

        // Add The Handler To The Logger again
        this.logger.addHandler(filehandler);
    }

    /**
     * Sets maxLevel to the most detailed of the handler levels.
     */
    protected void calcmaxlevel() 
    {
        // Picks the lowest intValue, which is the most detailed level. Example: debug console OFF,
        // file FINE (500) and console WARNING (900) give FINE; the defaults give WARNING, which
        // matches the initial maxLevel.
        this.maxLevel = this.debugconsolehandlerlevel;
        if (this.filehandlerlevel.intValue() < this.maxLevel.intValue())
            this.maxLevel = this.filehandlerlevel;

        if (this.consolehandlerlevel.intValue() < this.maxLevel.intValue())
            this.maxLevel = this.consolehandlerlevel;
    }

    public java.util.logging.Level getDebugconsolehandlerlevel() 
    {
        return this.debugconsolehandlerlevel;
    }

    public void setDebugconsolehandlerlevel(java.util.logging.Level level) 
    {
        this.debugconsolehandlerlevel = level;
        this.calcmaxlevel();
    }

    public java.util.logging.Level getConsolehandlerlevel() 
    {
        return this.consolehandlerlevel;
    }

    public void setConsolehandlerlevel(java.util.logging.Level consolehandlerlevel) 
    {
        this.consolehandlerlevel = consolehandlerlevel;
        this.calcmaxlevel();
    }

    public java.util.logging.Level getFilehandlerlevel() 
    {
        return filehandlerlevel;
    }

    public void setFilehandlerlevel(java.util.logging.Level filehandlerlevel) 
    {
        this.filehandlerlevel = filehandlerlevel;
        this.calcmaxlevel();
    }

    public java.lang.String getControlname() 
    {
        return this.controlname;
    }

    public void setControlname(java.lang.String controlname)
    {
        this.controlname = controlname;
    }

    public FileOutputStream getFileOS()
    {
        return this.filehandler.getFileOS();
    }


    public void setFileOS(FileOutputStream fileOS)
    {
        this.filehandler.setFileOS(fileOS);
    }


    public java.util.logging.Logger getLogger() 
    {
        return logger;
    }

    /**
     * Only replaces the reference that produceLog uses; the new Logger is not reconfigured and
     * gets none of this object's handlers.
     */
    public void setLogger(java.util.logging.Logger logger) 
    {
        this.logger = logger;
    }

    /**
     * Indicates whether error is enabled.
     * 
     * @return True in case of enabled.
     */
    public boolean isError() 
    {
        // True when some handler accepts SEVERE; with standard levels, this is false only when all
        // three handler levels are OFF.
        if (this.maxLevel.intValue() <= Level.SEVERE.intValue())
            return true;

        return false;
    }

    /**
     * Log the message as an `error` event.
     * 
     * @param message
     *            - logging message
     */
    public void error(String message) 
    {
        this.error(message, (Throwable)null);
    }

    public void error(String message, Throwable throwable) 
    {
        this.error(null, null, message, throwable);
    }

    /**
     * Log the message as an `error` event.
     * 
     * @param classname
     *            - The class which calls the log-call
     * @param methodname
     *            - The method of the class which calls the log-call
     * @param message
     *            - logging message
     */
    public void error(String classname, String methodname, String message) 
    {
        this.error(classname, methodname, message, (Throwable)null);
    }
	
    public void error(String classname, String methodname, String message, Throwable throwable) 
    {
        produceLog(Level.SEVERE, classname, methodname, message, throwable);
    }

    public boolean isWarn() 
    {
        // Example: with the console at WARNING (900) and the others OFF this is true, while isInfo
        // is false because 900 exceeds INFO's 800.
        if (this.maxLevel.intValue() <= Level.WARNING.intValue())
            return true;

        return false;
    }

    public void warn(String message) 
    {
        this.warn(message, (Throwable)null);
    }
	
    public void warn(String message, java.lang.Throwable throwable)
    {
        this.warn(null, null, message, throwable);
    }
	
    public void warn(String classname, String methodname, String message) 
    {
        this.warn(classname, methodname, message, (Throwable)null);
    }
	
    public void warn(String classname, String methodname, String message, java.lang.Throwable throwable)
    {
        produceLog(Level.WARNING, classname, methodname, message, throwable);
    }

	
    public boolean isInfo()
    {
        if (this.maxLevel.intValue() <= Level.INFO.intValue())
            return true;

        return false;
    }

    public void info(String message) 
    {
        this.info(message, (Throwable)null);
    }
	
    public void info(String message, Throwable throwable) 
    {
        this.info(null, null, message, throwable);
    }
	
    public void info(String classname, String methodname, String message) 
    {
        this.info(classname, methodname, message, (Throwable)null);
    }
	
    public void info(String classname, String methodname, String message, Throwable throwable) 
    {
        produceLog(Level.INFO, classname, methodname, message, throwable);
    }

    public boolean isDebug() 
    {
        // FINE is 500, so a handler at FINE, FINER, FINEST or ALL makes this true.
        if (this.maxLevel.intValue() <= Level.FINE.intValue())
            return true;

        return false;
    }

    public void debug(String message) 
    {
        this.debug(message, (Throwable)null);
    }

    public void debug(String message, Throwable throwable) 
    {
        this.debug(null, null, message, throwable);
    }
	
    public void debug(String classname, String methodname, String message) 
    {
        this.debug(classname, methodname, message, (Throwable)null);
    }
	
    public void debug(String classname, String methodname, String message, Throwable throwable) 
    {
        produceLog(Level.FINE, classname, methodname, message, throwable);
    }
	
    public boolean isTrace() 
    {
        // ALL has the lowest possible intValue, so this is true only when some handler level is
        // ALL; FINEST is not enough.
        if (this.maxLevel.intValue() <= Level.ALL.intValue())
            return true;

        return false;
    }

    public void trace(String message)
    {
        this.trace(message, (Throwable)null);
    }

    public void trace(String message, java.lang.Throwable throwable)
    {
        this.trace(null, null, message, throwable);
    }
	
    public void trace(String classname, String methodname, String message) 
    {
        this.trace(classname, methodname, message, (Throwable)null);
    }

    public void trace(String classname, String methodname, String message, java.lang.Throwable throwable) 
    {
        // Trace records are logged at ALL, so only a handler whose threshold is ALL publishes
        // them, since ALL lies below every other level.
        produceLog(Level.ALL, classname, methodname, message, throwable);
    }

    /**
     * logp records exactly the class and method passed, possibly null, and does not infer them
     * from the stack; the Logger is at ALL, so every record reaches the handlers.
     */
    protected void produceLog(Level level, String classname, String methodname, String message, Throwable throwable)
    {
        logger.logp(level, classname, methodname, message, throwable);
    }
	
	
    /**
     * Builds one line per record from the current time, level, control name, class.method, message
     * and thrown, skipping each empty part except the dot. Example: "<date> WARNING Grid - Foo.bar
     * - load failed"; with no class or method, a bare "." appears.
     */
    static class JCCFTextAreaFormatter extends Formatter 
    {
	
        final JCCFLogger owner;
		
        JCCFTextAreaFormatter(JCCFLogger logger) 
        {
            owner = logger;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
         */
        public String format(LogRecord record) 
        {
            StringBuffer sb = new StringBuffer();
            // Uses the time of formatting, not the record's own timestamp.
            sb.append(new Date(System.currentTimeMillis()));
            sb.append(" ");
            if (null != record.getLevel() && 0 < record.getLevel().toString().length()) 
            {
                sb.append(record.getLevel().toString());
                sb.append(" ");
            }
            // Reads the owner's control name at format time, so setControlname changes the lines
            // that follow.
            if (null != owner.controlname && 0 < owner.controlname.length()) 
            {
                sb.append(owner.controlname);
                sb.append(" - ");
            }
            if (null != record.getSourceClassName() && 0 < record.getSourceClassName().length()) 
                sb.append(record.getSourceClassName());

            sb.append(".");
			
            if (null != record.getSourceMethodName() && 0 < record.getSourceMethodName().length()) 
                sb.append(record.getSourceMethodName());
			
            // Appends the raw message, with no parameter substitution or localisation.
            if (null != record.getMessage() && 0 < record.getMessage().length())
            {
                sb.append(" - ");
                sb.append(record.getMessage());
            }

            // The throwable appears through its toString, with no stack trace.
            if (null != record.getThrown())
            {
                sb.append(" - ");
                sb.append(record.getThrown());
            }

            String result = sb.toString();

            return result;
        }
	}
	
    /**
     * Handler that writes formatted records to the owner's file stream, one per line, flushing
     * after each.
     */
    static class JCCFFileTextAreaHandler extends Handler 
    {

	final JCCFLogger owner;
	
	private FileOutputStream fileOS = null;

	public JCCFFileTextAreaHandler(JCCFLogger logger, FileOutputStream fileOS)
	{
		super();
		owner = logger;
		this.fileOS = null;
		this.fileOS = fileOS;
		setFormatter(new JCCFTextAreaFormatter(logger));
	}

	public FileOutputStream getFileOS()
	{
		return fileOS;
	}

	public void setFileOS(FileOutputStream fileOS)
	{
		this.fileOS = fileOS;
	}

	public void publish(LogRecord record)
	{
		// Drops records below the owner's file level by intValue; for example, INFO (800) is
		// dropped when the level is WARNING (900).
		if (record.getLevel().intValue() < owner.filehandlerlevel.intValue()) return;
		
		// Check if the fileOS is already set
		if(fileOS == null)
		    return;

		String msg;
		try
		{
			// Messages shorter than 3 characters are written as empty lines
			if (record.getMessage() == null)
			{
				msg = "";
			}
			else if (record.getMessage().length() < 3)
			{
				msg = "";
			}
			else
			{
				msg = getFormatter().format(record);
			}
		}
		catch (Exception ex)
		{
		    // A formatting failure goes to the handler's ErrorManager, and the record is skipped
		    // entirely.
		    reportError(null, ex, ErrorManager.FORMAT_FAILURE);
		    return;
		}

		msg += "\n";
		try 
		{
			// getBytes uses the platform default charset.
			this.fileOS.write(msg.getBytes());
			this.fileOS.flush();
		}
		catch (IOException e) 
		{
			// write errors are ignored
		}
	}

	/**
	 * The stream is not closed here; the code that set it remains responsible for it.
	 */
	public void close() throws SecurityException
	{}

	public void flush()
	{}
	}

    /**
     * Handler that prints formatted records to standard output, filtered by the owner's console
     * level.
     */
    static class JCCFConsoleTextAreaHandler extends Handler 
    {

	final JCCFLogger owner;
	
	public JCCFConsoleTextAreaHandler(JCCFLogger logger)
	{
		super();
		
		owner = logger;

		setFormatter(new JCCFTextAreaFormatter(logger));
	}

	public void publish(LogRecord record)
	{
		if (record.getLevel().intValue() < owner.consolehandlerlevel.intValue()) return;
		
		final String msg;
		try
		{
			// Messages shorter than 3 characters are printed as empty lines
			if (record.getMessage() == null)
			{
				msg = "";
			}
			else if (record.getMessage().length() < 3)
			{
				msg = "";
			}
			else
			{
				msg = getFormatter().format(record);
			}
		}
		catch (Exception ex)
		{
		    reportError(null, ex, ErrorManager.FORMAT_FAILURE);
		    return;
		}

		// println adds the line terminator itself, whereas the file handler appends "\n".
		System.out.println(msg);
	}

	public void close() throws SecurityException
	{}

	public void flush()
	{}
	}	
	
}
