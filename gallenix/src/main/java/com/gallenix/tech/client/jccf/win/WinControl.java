/*
 * Windows bean that exposes the custom control's operations as synchronized wrappers, each with
 * trace and debug logging. Version info, callMethod and getProperty all go through the inherited
 * callMethodWithData by method name. setProperty instead finds setProperty(String, String) on the
 * custom control class by reflection and invokes it on customcontrol. Errors are logged and turned
 * into fallback values: an empty string for version info and callMethod, and null for getProperty.
 * fireCustomEvent serializes a JCCFEvent's XML document to a string and passes it to
 * doFireCustomEvent.
 */
package com.gallenix.tech.client.jccf.win;

import com.gallenix.tech.client.jccf.JCCFEvent;
import com.gallenix.tech.client.jccf.JCCFException;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.lang.reflect.Method;

/**
 * GALLENIX JCCF Windows control
 */
public class WinControl extends JCCFWinControl {
	
    private static final long serialVersionUID = -6307832842366851128L;

	/**
     * Constructor
     */
	public WinControl() {
	    
        super();

	}
	
	//Methods
	/**
	 * Custom control version info lekérdezés
	 * @return String 
	 */
    public synchronized String getVersionInfo () {

        if (log.isTrace()) {
            log.trace("WinControl", "getVersionInfo"
                    , new StringBuffer("START ")
                            .append(getCompname()).toString());
        }
        try {
            // Combines the basis version and the custom control's answer; for example, basis 2.1
            // and custom 1.0 give "2.1 / 1.0".
            String version = new StringBuffer(String.valueOf(getBasisControlVersionInfo()))
            					.append(" / ")
						        .append(callMethodWithData
						        			("getVersionInfo", "")).toString();
        	if (log.isDebug()) {
	            log.debug("WinControl", "getVersionInfo"
                        , new StringBuffer("END ")
                                .append(version).toString());
        	}
            return version;
        }
        catch (Throwable ex) {
            if (log.isError()) {
                log.error("WinControl", "getVersionInfo"
                        , new StringBuffer
                                ("JCCF001 - Unspecified error. ")
                                 .append(getCompname()).append(" ")
                                 .append(ex).toString());
            }
        }
        return "";
    } // end of getVersionInfo

	/**
	 * Loglevel beallításra használandó metódus
	 * @param str String
	 */
    public synchronized void setLogLevel(String str) {

        if (log.isTrace()) {
            log.trace("WinControl", "setLogLevel"
                    , new StringBuffer("START ")
                            .append(str).append(" ")
                            .append(getCompname()).toString());
        }

        // Matching is case-sensitive: SEVERE gives 1, WARNING 2, INFO 3, FINE 4 and ALL 5, while
        // "info" or any unknown name gives 0. A null str throws NullPointerException at the first
        // equals, before any level is set.
        if (str.equals("SEVERE")) {
            setLogLevel(1);
        } else if (str.equals("WARNING")) {
            setLogLevel(2);
        } else if (str.equals("INFO")) {
            setLogLevel(3);
        } else if (str.equals("FINE")) {
            setLogLevel(4);
        } else if (str.equals("ALL")) {
            setLogLevel(5);
        } else {
            setLogLevel(0);
        }
        if (log.isDebug()) {
            log.debug("WinControl", "setLogLevel", "END ");
        }
   }

	/**
	 * Régi típusú control beállítása (oldcontrol)
	 * @param compname String
	 * @param classname String
	 * @param temp String
	 * 
	 * super setUsedControl
	 */
    public synchronized void setUsedControl(String compname
    										, String classname
    										, String temp) {

        if (log.isTrace()) {
            log.trace("WinControl", "setUsedControl(String,String,String)",
                    new StringBuffer("START ")
                            .append(getCompname())
                            .append(" ").append(compname)
                            .append(" ").append(classname).append(" ")
                            .append(temp)
                            .toString());
        }
        // oldcontrol is already true during the two-argument setUsedControl call; temp only
        // appears in the trace log.
        oldcontrol = true;
        setUsedControl(compname, classname);
        if (log.isDebug()) {
            log.debug("WinControl", "setUsedControl(String,String,String)", "END ");
        }
   }
   
	/**
	 * Custom control metódushívó metódus
	 * @param methodname String
	 * @param methodxml String
	 * 
	 * super callMethod
	 */
    public synchronized String callMethod(String methodname, String methodxml) {

        if (log.isTrace()) {
            log.trace("WinControl", "callMethod(String,String)",
                    new StringBuffer("START ")
                            .append(getCompname()).append(" ")
                            .append(methodname).append(" ")
                            .append(methodxml).toString());
        }
        
        try {
            // The custom control's reply is returned unchanged, so makeReturnString's handling
            // decides its form.
            String result = callMethodWithData(methodname, methodxml);
            if (log.isDebug()) {
                // Debug logging writes the result of the single call to the custom method.
                log.debug("WinControl", "callMethod(String,String)",
                        new StringBuffer("END ")
                                .append (result)
                                .toString());
            }
            return result;
        }
        catch (Exception ex) {
            if (log.isError()) {
                log.error("WinControl", "callMethod(String,String)",
                        new StringBuffer("JCCF001 - Unspecified error. ")
                                .append (getCompname())
                                .toString(), ex);
            }
        }

        return "";
    }

	/**
	 * Tulajdonság beallítás
	 * @param name String
	 * @param value String
	 * 
	 * super setProperty
	 */
	public synchronized void setProperty(String name, String value) {

        if (log.isTrace()) {
            log.trace("WinControl", "setProperty",
            		new StringBuffer("START ")
                            .append(getCompname()).append(" ")
                            .append(name).append(" ")
                            .append(value).toString());
        }

        // getMethod needs these exact types, so the custom control must declare a public
        // setProperty(String, String).
        Class []classes = new Class[] {String.class, String.class};
		Object []objects = new Object [] {name, value};


        try {
            Method cmethod;

            // The result is used as a Class below; null means no custom control class is
            // available.
            Object obj = getCustomControlClass();

            if (obj == null) {
                if (log.isError()) {
                    log.error("WinControl", "setProperty",
                    		new StringBuffer("JCCF002 - Custom control not found. ")
                                    .append(getCompname()).append(" ")
                                    .append(name).append(" ")
                                    .append(value).toString());
                }
                // Thrown inside the try, so the catch below logs it a second time, as JCCF001.
                throw new JCCFException(1
							                  , 2
							                  , new StringBuffer("JCCF002 - Custom control not found. ")
							                 				   .append(getCompname()).append(" ")
							                                   .append(name).append(" ")
							                                   .append(value)
							                                   .toString());
            }

            // The method comes from the custom control class but is invoked on the customcontrol
            // instance; a missing method or a failing invocation goes to the catch.
            cmethod = ((Class) obj).getMethod("setProperty", classes);

            if (log.isDebug()) {
	            log.debug("WinControl", "setProperty",
                        new StringBuffer("Invoking setProperty ")
	                   				.append(getCustomControlClassName())
	                   				.toString());
            }

            cmethod.invoke(customcontrol, objects);

            if (log.isDebug()) {
	            log.debug("WinControl", "setProperty",
                        new StringBuffer("Invoking of setProperty done ")
	                   				.append(getCustomControlClassName())
	                   				.toString());
            }
        }
        catch (Exception ex) {
            if (log.isError()) {
                log.error("WinControl", "setProperty",
                        new StringBuffer("JCCF001 - Unspecified error. ")
                                .append (getCompname()).append(" ")
                                .append(name).append(" ")
                                .append(value).toString(), ex);
            }
            new JCCFException(1
							  , 1
							  , new StringBuffer("JCCF001 - Unspecified error. ")
							  				.append(getCompname()).append(" ")
							  				.append(name).append(" ")
							  				.append(value)
							  				.toString()
							  , ex);
        }

        // Logged on both the success and the failure path, because the catch does not return.
        if (log.isDebug()) {
            log.debug("WinControl", "setProperty", "END ");
        }
	} 

	/**
	 * Tulajdonság lekérdezés metodus
	 * @param name String
	 * @return String tulajdonság értéke
	 */
	public synchronized String getProperty(String name) { 
        // Stays null when callMethodWithData throws, so a failed read gives callers null rather
        // than an empty string.
        String propval = null;

        if (log.isTrace()) {
            log.trace("WinControl", "getProperty",
                    new StringBuffer("START ")
                            .append(getCompname()).append(" ")
                            .append(name).toString());
        }

        try {
            // The property name is sent as the data of a getProperty call to the custom control.
            propval = callMethodWithData("getProperty", name);
            if (log.isDebug()) {
	            log.debug("WinControl", "getProperty",
                        new StringBuffer("END ")
	                                .append(propval)
                                .toString());
            }
            
       }
        catch (Exception ex) {
            if (log.isError()) {
                log.error("WinControl", "getProperty",
                        new StringBuffer("JCCF001 - Unspecified error. ")
                                .append (getCompname())
                                .toString(), ex);
            }
        }

        return propval;
	} 
	
	/**
	 * Esemény visszadobó metodus 
	 * @param event JCCFEvent
	 */
    public void fireCustomEvent(JCCFEvent event) {

        // Not synchronized, unlike the other public methods here, so it can run while another
        // thread is inside a custom-control call.
        if (log.isTrace()) {
            log.trace("WinControl", "fireCustomEvent",
                    new StringBuffer("START ")
                            .append(event).toString());
        }


        try {
            // The event is serialized before dispatch; a failure in either step is logged and the
            // event is not delivered.
            String xmlevent = XMLUtil.createStringFromDoc(event.getXMLDoc());

            doFireCustomEvent(xmlevent);
       }
       catch (Exception e) {
           if (log.isError()) {
                   log.error("WinControl"
	                       , "fireCustomEvent"
	                       , new StringBuffer
	                       			("JCCF001 - Unspecified error. ")
	                       			.append(getCompname())
	                       			.toString()
	                       , e);
            }
       }
       if (log.isDebug()) {
           log.debug("WinControl", "fireCustomEvent", "END ");
       }
   } 

	/**
	 * Visszateresi sztring kezelese; az erteket valtozatlanul adja vissza
	 * @param methodname String
	 * @param value String 
	 * @return String a visszateresi sztring
	 */
    protected String makeReturnString(String methodname, String value) {
        if (log.isTrace()) {
            log.trace("WinControl", "makeReturnString String String",
                    new StringBuffer("START ")
                            .append(methodname).append(" ")
                            .append(value).toString());
        }
        if (log.isDebug()) {
            log.debug("WinControl", "makeReturnString String String",
                    new StringBuffer("END ").append(value).toString());
        }
    	// value is returned unchanged; methodname only appears in the trace log.
    	return value; 
    }

}
