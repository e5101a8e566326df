package com.gallenix.tech.client.jccf.win;

import com.gallenix.tech.client.jccf.JCCFControlI;
import com.gallenix.tech.client.jccf.JCCFControlListenerI;
import com.gallenix.tech.client.jccf.JCCFException;
import com.gallenix.tech.client.jccf.JCCFRestrictedControl;
import com.gallenix.tech.client.jccf.util.FilteredEventQueue;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <p>JCCFControl Override for Windows.</p>
 */

public class JCCFWinControl extends JCCFRestrictedControl {

    private static final long serialVersionUID = -6307832842366851128L;

    /**
     * Defines the query utility
     * used to retrieve reg keys
     */
    private static final String REGQUERY_UTIL = "reg query ";

    /**
     * Defines the registry query command for the key we're looking for.
     * The value name is appended to it.
     */
    private static final String[] REG_CMD =
        {"reg", "query", "HKLM\\SOFTWARE\\Cerner\\Prefs\\com\\gallenix\\jccf", "/v"};

    private boolean controlReady = false;

	/**
	 * Adds a filter for AxBridgeEmbeddedFrame close events so as to not get 
	 * a null pointer exception at shut down in java 1.5 versions other than 1.5.0_11.
	 */
    public JCCFWinControl() {
        super(false);
		javagui = false;

		// check java version
    	if (System.getProperty("java.version").startsWith("1.5")) {
    		
    		try {
    			// Test that the java plugin is available.  If it is, add the event filter unless running java 1.5.0_11
    			if (!System.getProperty("java.version").startsWith("1.5.0_11") && Class.forName("sun.plugin.viewer.frame.AxBridgeEmbeddedFrame", false, null) != null) {
			    	// Pushing puts this queue in front of the system queue for all later events in
			    	// the application.
			    	Toolkit.getDefaultToolkit().getSystemEventQueue().push(new FilteredEventQueue(log.getLogger()));
    			}    			
    		} catch (ClassNotFoundException e) {
    			// Java plugin not available
    		}
    	}

    	// Sets the Look and Feel to the OS's native value
        try {
            // Look-and-feel failures are ignored and the default stays in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(this);
        } catch(Exception e) {
        }
        
        // Use heavyweight popup menus
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    }

    /**
     * <p>
     * getUsedControl checks the jar filename for the new class and
     * then attempts to dynamically add it to the classpath.  If this
     * succeeds, the class is loaded and returned.  The external
     * config JCCFControl value is disregarded.
     * </p>
     *
     * @param  jarFilename  String
     * @param  className  String
     * @return  JCCFControlI,  to be used with this JCCFControl instance
     * NOTE:  The package name needs to be part of the className because in class loader environments where two or more JAR files are loaded, the class lookup causes a collision that will cause a throw cast exception during run time.
     */
    protected JCCFControlI getUsedControl(String jarFilename, String className) {
    	if (log.isTrace()) {
    		log.trace("JCCFWinControl", "getUsedControl", "START " + jarFilename + " " + className);
    	}

        // just get the name from the provided URL.  Don't pay attention to external config.  This control performs
        // the function of the external config's JCCFControl
        jarFilename = getJarFilename(jarFilename);

	    try {
	        ClassLoader cl;
	        try {
	        	// NoClassDefFoundError means the helper's plugin classes are missing, so the
	        	// control's own loader is used instead.
	        	cl = new JCCFWinPluginClassLoaderHelper().addJarToClassPath(jarFilename);
	        } catch (NoClassDefFoundError e) {
	            if (log.isInfo()) {
	                log.info("JCCFWinControl", "getUsedControl", "JCCF022 - Java Plugin is not available. Could not dynamically add jar file " + jarFilename);
	            }
	            cl = this.getClass().getClassLoader();
	        }
	        // Class name must be fully qualified; any load, construct or cast failure returns
	        // null.
	        JCCFControlI theControl = (JCCFControlI) cl.loadClass(className).getDeclaredConstructor().newInstance();

	        if (log.isDebug()) {
	        	log.debug("JCCFWinControl", "getUsedControl", "END " + theControl);
	        }
	        return theControl;

	    } catch (Exception ex) {
	        if (log.isDebug()) {
	        	log.debug("JCCFWinControl", "getUsedControl", "END " + ex);
	        }
	        return null;
	    }

    }

    protected File getFile(URL url) {
        if (url == null) {
            return null;
        }
        return new File(url.getFile());
    }

    /**
     * After the first paint, the controlReady event is fired to each external listener.
     * Later paints do not fire it again.
     *
     * @param g Graphics
     */
    public void paint(Graphics g) {
        super.paint(g);

        // controlReady is set only after every listener has been told, so a listener that throws
        // causes a retry on the next paint.
        if (!controlReady) {

            Iterator listeners = extEventListeners.iterator();
            while (listeners.hasNext()) {
                JCCFControlListenerI listener = (JCCFControlListenerI) listeners.next();
                listener.controlReady("");
            }

            controlReady = true;
        }
    }

    protected void getLogSettings(Properties props) {
        String logOldFileAge = "";
        String logSplitFileSize = "";
        logOldFileAge = System.getProperty("com.gallenix.jccf.oldlogfileage", "");

        if (logOldFileAge != null && !logOldFileAge.equalsIgnoreCase("")) {
            // The value is in seconds, converted to milliseconds; for example, 86400 becomes
            // 86400000.
            log.setLogOldFileAge(Long.parseLong(logOldFileAge) * 1000);
        } else {
            logOldFileAge = getRegistriyValue("oldlogfileage", true);
            if (logOldFileAge != null && !logOldFileAge.equalsIgnoreCase("")) {
                // The lookup order is system property, then registry, then built-in default.
                log.setLogOldFileAge(Long.parseLong(logOldFileAge) * 1000);
            } else {
                // 28 days in milliseconds: 28 * 86400 * 1000.
                log.setLogOldFileAge(2419200000L); // 28 days
            }
        }
        logSplitFileSize = System.getProperty("com.gallenix.jccf.splitlogfilesize", "");

        // A non-numeric property or registry value throws NumberFormatException out of this
        // method.
        if (logSplitFileSize != null && !logSplitFileSize.equalsIgnoreCase("")) {
            log.setLogFileSize(Integer.parseInt(logSplitFileSize));
        } else {
            logSplitFileSize = getRegistriyValue("logfilesize", true);
            if (logSplitFileSize != null && !logSplitFileSize.equalsIgnoreCase("")) {
                log.setLogFileSize(Integer.parseInt(logSplitFileSize));
            } else {
                log.setLogFileSize(10);
            }
        }
    }

    /**
     * Queries the registry to find where the plugins are located.
     * If unable to determine the plugin location, the default
     * plugin path of the superclass is returned.
     *
     * @return String
     */
    protected String getPluginPath() {
        String pluginpath = "";

        if (log.isTrace()) {
        	log.trace("JCCFWinControl", "getPluginPath", "START ");
        }

        try {

            // Only these three component names read a registry install path; any other name uses
            // the superclass path.
            if (this.getCompname().equals("kurve")) {
                // Get the "kurve" node from the root of the "com/gallenix/jccf" tree
                Preferences kurve = Preferences.systemRoot().node("com/gallenix/jccf/kurve");

                // Check if kurve has any keys
                if (kurve.keys().length == 0) {
    			    if (log.isWarn()) {
    			    	log.warn("JCCFWinControl", "getPluginPath", "JCCF018 - Registry warning.  com/gallenix/jccf/kurve contains nothing.");
    			    }

                    // no keys, fall back to the default path
                } else {
                    // We have keys.  Find out the path to the plugins
                    pluginpath = kurve.get("installpath", "XXX");
                    if (!(pluginpath.equals("XXX"))) {
        			    if (log.isDebug()) {
        			    	log.debug("JCCFWinControl", "getPluginPath", "END " + pluginpath);
        			    }
                        return pluginpath;
                    }
    			    if (log.isWarn()) {
    			    	log.warn("JCCFWinControl", "getPluginPath", "JCCF018 - Registry warning.  com/gallenix/jccf/kurve/installpath not found.");
    			    }
                }
            }

            if (this.getCompname().equals("GALLENIXUtilities")) {
                // Get the "ishmedutilities" node from the root of the "com/gallenix/jccf" tree
                Preferences kurve = Preferences.systemRoot().node("com/gallenix/jccf/ishmedutilities");

                // Check if the node has any keys
                if (kurve.keys().length == 0) {
                    // no keys, fall back to the default path
        			    if (log.isWarn()) {
        			    	log.warn("JCCFWinControl", "getPluginPath", "JCCF018 - Registry warning.  com/gallenix/jccf/ishmedutilities contains nothing.");
        			    }
                } else {
                    // We have keys.  Find out the path to the plugins
                    pluginpath = kurve.get("installpath", "XXX");
                    if (!(pluginpath.equals("XXX"))) {
        			    if (log.isDebug()) {
        			    	log.debug("JCCFWinControl", "getPluginPath", "END " + pluginpath);
        			    }
                        return pluginpath;
                    }
    			    if (log.isWarn()) {
    			    	log.warn("JCCFWinControl", "getPluginPath", "JCCF018 - Registry warning.  com/gallenix/jccf/ishmedutilities/installpath not found.");
    			    }
                }
            }

            if (this.getCompname().equals("Scheduler")) {
                // Get the "scheduler" node from the root of the "com/gallenix/jccf" tree
                Preferences kurve = Preferences.systemRoot().node("com/gallenix/jccf/scheduler");

                // Check if the node has any keys
                if (kurve.keys().length == 0) {
                    // no keys, fall back to the default path
        			    if (log.isWarn()) {
        			    	log.warn("JCCFWinControl", "getPluginPath", "JCCF018 - Registry warning.  com/gallenix/jccf/scheduler contains nothing.");
        			    }
                } else {
                    // We have keys.  Find out the path to the plugins
                    pluginpath = kurve.get("installpath", "XXX");
                    if (!(pluginpath.equals("XXX"))) {
        			    if (log.isDebug()) {
        			    	log.debug("JCCFWinControl", "getPluginPath", "END " + pluginpath);
        			    }
                        return pluginpath;
                    }
    			    if (log.isWarn()) {
    			    	log.warn("JCCFWinControl", "getPluginPath", "JCCF018 - Registry warning.  com/gallenix/jccf/scheduler/installpath not found.");
    			    }
                }
            }

        } catch (Throwable t) {
			// The exception object is built but never thrown; control falls through to the default
			// path.
			new JCCFException(2, 1, "JCCF001 - Unspecified error. " + getCompname(), t);    		
		    if (log.isWarn()) {
		    	log.warn("JCCFWinControl", "getPluginPath", "JCCF001 - Unspecified error. " + getCompname(), t);
		    }
        }

	    if (log.isDebug()) {
	    	log.debug("JCCFWinControl", "getPluginPath", "END " + super.getPluginPath());
	    }
        return super.getPluginPath();
    }

    protected String getLoggingPath(Properties props) {
    	if (log.isTrace()) {
    		log.trace("JCCFWinControl", "getLoggingPath", "START " + props);
    	}

        String filePath = "";
        filePath = System.getProperty("com.gallenix.jccf.logpath", "");

        if (filePath != null && !filePath.equalsIgnoreCase("")) {
		    if (log.isDebug()) {
		    	log.debug("JCCFWinControl", "getLoggingPath", "Filelogging System property: " + " " + filePath);
		    }
        } else {
            // "logpath" is not a DWORD, so the registry branch always yields "" and the result is
            // null unless the system property is set.
            filePath = getRegistriyValue("logpath", false);
            if (filePath != null && !filePath.equalsIgnoreCase("")) {
    		    if (log.isDebug()) {
    		    	log.debug("JCCFWinControl", "getLoggingPath", "Filelogging Registriy: " + " " + filePath);
    		    }
            } else {
                // null, not "", tells the caller that no logging path was configured.
                filePath = null;
    		    if (log.isDebug()) {
    		    	log.debug("JCCFWinControl", "getLoggingPath", "null ");
    		    }
            }
        }
        return filePath;
    }

    protected boolean isFileLoggingActive(Properties props) {

    	if (log.isTrace()) {
    		log.trace("JCCFWinControl", "isFileLoggingActive", "START " + props);
    	}
		return true;
    }

    protected boolean createNewLoggingFile(Properties props) {
        return false;
    }

    /**
     * Returns the file logging level from the system property, else from
     * the registry, else the default "2".
     * @return String
     */
    protected String getFileLoggingLevel(Properties props) {
    	if (log.isTrace()) {
    		log.trace("JCCFWinControl", "getFileLoggingLevel", "START " + props);
    	}

        String logFileLevel = "";

        logFileLevel = System.getProperty("com.gallenix.jccf.loglevel", "");

        if (logFileLevel != null && !logFileLevel.equalsIgnoreCase("")) {
    	    if (log.isInfo()) {
    	    	log.info("JCCFWinControl", "getFileLoggingLevel", "Filelogging Level System Propertys: " + logFileLevel);
    	    }
            return logFileLevel;
        }

        logFileLevel = getRegistriyValue("loglevel", true);
        if (logFileLevel != null && !logFileLevel.equalsIgnoreCase("")) {
    	    if (log.isInfo()) {
    	    	log.info("JCCFWinControl", "getFileLoggingLevel", "Filelogging Level registry: " + logFileLevel);
    	    }
            return logFileLevel;
        }
	    if (log.isInfo()) {
	    	log.info("JCCFWinControl", "getFileLoggingLevel", "Filelogging Level default: 2");
	    }
        // Default level used when neither the system property nor the registry gives one.
        return "2";
    }

    /**
     * This method retrieves values from the registry; only DWORD
     * values are supported, otherwise "" is returned
     * @param keyName String
     * @param dword boolean
     * @return String
     */
    private String getRegistriyValue(String keyName, boolean dword) {

        // this is asking for a DWORD value
        if (dword) {
            // Non-DWORD lookups, such as "logpath", always give "".
            return getRegistriyDWORD(keyName);
        }
        return "";
    }

    /**
     * Retrieves a REG_DWORD key from the registry.  Execute
     * the following command to retrieve the reg value:
     *
     * "reg query <key> /v attr"
     *
     * Check the return value.  If there is no REG_DWORD
     * associated with the attr queried for, null is returned.
     * If there is a REG_DWORD associated with this attr, it's
     * immediately after it in the textual output.
     *
     * This method parses the REG_DWORD's hexadecimal value from
     * that output and returns it in decimal.
     *
     * @param attr  String
     */
    private String getRegistriyDWORD(String attr) {
        try {

            int i1;

            List<String> query  = new ArrayList<String>(Arrays.asList(JCCFWinControl.REG_CMD));
            String dword_query = "REG_DWORD";
            String dword_flag  = "0x";

            // REG_CMD gives the program and its arguments; the attribute is added as the last one.
            query.add(attr);
            Process proc = (new ProcessBuilder(query)).start();
            StreamReader sr_in  = new StreamReader(proc.getInputStream());


            // get output
            sr_in.start();

            // shutdown process
            proc.waitFor();

            // wait for reader threads to die
            sr_in.join();

            // retrieve the output text.  Parsing this is risky
            // but relatively painless.
            String txt = sr_in.getResult();

            // Only the first REG_DWORD in the output is parsed; any other value type gives null.
            i1 = txt.indexOf(dword_query);

            if (i1==-1){
               return null;
            }

            // take the text after the type name
            txt = txt.substring(i1+dword_query.length()).trim();

            // strip the hex prefix
            txt = (txt.substring(dword_flag.length()));

            // translate from hex back to decimal
            return Integer.toString(Integer.parseInt(txt, 16));

        }catch(Exception e) {
            return null;
        }
    }

    class StreamReader extends Thread {
        private InputStream is;
        private StringWriter sw;

        StreamReader(InputStream is) {
            this.is = is;
            sw = new StringWriter();
        }

        public void run() {
            try {
                int c;
                while ((c = is.read()) != -1)
                    sw.write(c);
            }
            catch (IOException e) { ; }
        }

        String getResult() {
            return sw.toString();
        }


    }

}
