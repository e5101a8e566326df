package com.gallenix.base.java;

import com.gallenix.tech.client.jccf.JCCFEvent;
import com.gallenix.tech.client.jccf.JCCFException;
import com.gallenix.tech.client.jccf.java.JCCFJavaControl;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.lang.reflect.Method;

/**
 *	Central class of the Java-Control component.
 *	Its public methods can be called through scripting and are
 *	forwarded to the custom control.
 *	
 *	Using <i>log</i> defined in the superclass is recommended.
 */
public class JavaControl extends JCCFJavaControl {

	private static final long serialVersionUID = 8908488510445361859L;

	/**
	 * Returns version information
	 */
	public synchronized String getVersionInfo() {
		if (log.isTrace())
			log.trace("JavaControl","getVersionInfo","START "+getCompname());		

		try {
			String version = getBasisControlVersionInfo() + " / " + callMethodWithData("getVersionInfo","");
			if (log.isDebug())
				log.debug("JavaControl","getVersionInfo","END "+version);
			return version;
		} catch (Throwable e) { // if exception then process of exception else return version
			if (log.isError())
				log.error("JavaControl","getVersionInfo","JCCF001 - Unspecified error. "+getCompname()+" "+e);
			return "";
		}
	}

	/**
	 * Sets the log level from its name; unknown names switch logging off
	 * @param level
	 */
	public synchronized void setLogLevel(String level) {
		if (log.isTrace())
			log.trace("JavaControl","setLogLevel","START "+level+" "+getCompname());
		
		// Names are case sensitive and matched exactly; "severe" or an unknown name falls through
		// to level 0, which switches logging off. A null level throws a NullPointerException here.
		if (level.equals("SEVERE"  )) setLogLevel(1 ); else
		if (level.equals("WARNING"  )) setLogLevel(2 ); else
		if (level.equals("INFO"  )) setLogLevel(3 ); else
		if (level.equals("FINE"  )) setLogLevel(4 ); else
		if (level.equals("ALL"  )) setLogLevel(5 ); 
		else setLogLevel(0);
		
		if (log.isDebug())
			log.debug("JavaControl","setLogLevel","END ");
	}

	public synchronized void setUsedControl(String compname,String classname,String temp) {
		if (log.isTrace())
			log.trace("JavaControl","setUsedControl(String,String,String)","START "+getCompname()+" "+compname+" "+classname+" "+temp);
		
		// Marks the control as set up through the three-argument form before delegating; the third
		// argument is only logged.
		oldcontrol = true;
		setUsedControl(compname,classname);
		
		if (log.isDebug())
			log.debug("JavaControl","setUsedControl(String,String,String)","END ");
	}		

	/**
	 * Call a method in the custom control
	 * @param methodName
	 * @param methodxml
	 */
	public synchronized String callMethod(String methodName,String methodxml) {
		if (log.isTrace())
			log.trace("WinControl","callMethod(String,String)","START "+getCompname()+" "+methodName+" "+methodxml);

		try {
			String result = callMethodWithData(methodName,methodxml);
			if (log.isDebug())
				log.debug("JavaControl","callMethod(String,String)","END "+result);
			// The custom control method runs once; the same result is logged and returned.
			return result;
		} catch (Exception e) {
			if (log.isError())
				log.error("WinControl","callMethod(String,String)","JCCF001 - Unspecified error. "+getCompname(),e);
		}
		// Any failure is logged and turns into an empty string, so callers cannot tell an error
		// from an empty result.
		return "";
	}
	
	/**
	 * Sets a custom property in the active control class
	 * @param propertyName
	 * @param value
	 */
	public synchronized void setProperty(String propertyName, String value) {
		if (log.isTrace())
			log.trace("JavaControl","setProperty","START "+getCompname()+" "+propertyName+" "+value);		
			
		// The custom control class must declare a public setProperty(String, String); getMethod
		// finds public methods only.
		Class[] classes =  { String.class, String.class };
		Object[] arguments = { propertyName,value };
	
		try {
			Class targetClass = getCustomControlClass();
			if (targetClass != null) {
				Method customMethod = targetClass.getMethod("setProperty",classes);
				if (log.isDebug())
					log.debug("JavaControl","setProperty","Invoking setProperty "+getCustomControlClassName());
				customMethod.invoke(customcontrol, arguments);
				if (log.isDebug())
					log.debug("JavaControl","setProperty","Invoking of setProperty done "+getCustomControlClassName());
			} else {
				if (log.isError())
					log.error("JavaControl","setProperty","JCCF002 - Custom control not found. "+getCompname()+" "+propertyName+" "+value);
				// This exception is caught by the handler below in the same method, so a missing
				// custom control is logged twice and never reaches the caller.
				throw new JCCFException(1,2,"JCCF002 - Custom control not found. "+getCompname()+" "+propertyName+" "+value);
			}
		} catch (Exception e1) {
			if (log.isError())
				log.error("JavaControl","setProperty","JCCF001 - Unspecified error. "+getCompname()+" "+propertyName+" "+value,e1);
			// The exception is created but not thrown, so setProperty always returns normally.
			new JCCFException(1,1,"JCCF001 - Unspecified error. "+getCompname()+" "+propertyName+" "+value,e1);
		}
		
		if (log.isDebug())
			log.debug("JavaControl","setProperty","END ");		
	}

	/**
	 * Gets a custom property from the custom control
	 * @param propertyName
	 */
	public synchronized String getProperty(String propertyName) {
		if (log.isTrace())
			log.trace("JavaControl","getProperty","START "+getCompname()+" "+propertyName);		
			
		try {
			String propval = callMethodWithData("getProperty",propertyName);
			if (log.isDebug())
				log.debug("JavaControl","getProperty","END "+propval);
			// Returns null on failure, unlike callMethod and getVersionInfo, which return an empty
			// string.
			return propval;
		} catch (Exception e) {
			if (log.isError())
				log.error("JavaControl","getProperty","JCCF001 - Unspecified error. "+getCompname(),e);
		}
		return null;
	}
	
	/**
	 * Fires a custom event
	 * @param event Event to fire
	 */
	public void fireCustomEvent(JCCFEvent event) {
		if (log.isTrace())
			log.trace("JavaControl","fireCustomEvent","START "+event);
			
		try {
			// A null event fails here and is only logged.
			String xmlevent = XMLUtil.createStringFromDoc(event.getXMLDoc());
			doFireCustomEvent(xmlevent);
		} catch (Exception e2) {
			if (log.isError())
				log.error("JavaControl","fireCustomEvent","JCCF001 - Unspecified error. "+getCompname(),e2);
		}
		
		if (log.isDebug())
			log.debug("JavaControl","fireCustomEvent","END ");
	}	
	
	/**
	 * Make a return string
	 * @param value value to return
	 * @return value unchanged
	 */
	protected String makeReturnString(String method, String value) {
		if (log.isTrace())
			log.trace("JavaControl","makeReturnString String String","START "+method+" "+value);
		
		if (log.isDebug())
			log.debug("JavaControl","makeReturnString String String","END "+value);
		return value;
	}	
	
}
