/*
 * Windows-side control that prepares the AWT environment when built and loads a component's custom
 * control class on request. On Java 1.5 releases other than 1.5.0_11, the constructor pushes a
 * FilteredEventQueue onto the system queue before storing appEventQueue, then switches to the
 * system look and feel. getUsedControl adds the component's jar to the plugin class loader when
 * there is one, falls back to its own class loader otherwise, and instantiates the named class.
 * paint tells the registered listeners, once, that the control is ready.
 */
package com.gallenix.tech.client.jccf.win;

import com.gallenix.tech.client.jccf.JCCFControlI;
import com.gallenix.tech.client.jccf.JCCFControlListenerI;
import com.gallenix.tech.client.jccf.JCCFRestrictedControl;
import com.gallenix.tech.client.jccf.util.FilteredEventQueue;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import sun.plugin.security.PluginClassLoader;

public class JCCFWinControl extends JCCFRestrictedControl {

    private static final long serialVersionUID = -6307832842366851128L;
    /**
     * Set after the first paint, so the listeners get controlReady only once per instance.
     */
    private boolean controlReady = false;

    /**
     * Constructor
     */
	public JCCFWinControl() {
        javagui = false;
        
        // Java 1.5 (except 1.5.0_11) gets a filtered event queue
        if (System.getProperty("java.version").startsWith("1.5")
        	&& !System.getProperty("java.version").startsWith
        		("1.5.0_11")) {

        	Toolkit.getDefaultToolkit().getSystemEventQueue()
        		.push(new FilteredEventQueue(log.getLogger()));
        }
        
        appEventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        
        // Any look-and-feel failure is swallowed, which leaves the current look and feel in place.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SwingUtilities.updateComponentTreeUI(this);
        }
        catch (Exception e) {
        }
	}

    protected JCCFControlI getUsedControl(String compname, String classname) {
        if (log.isTrace()) {
            log.trace("JCCFWinControl", "getUsedControl"
                    , new StringBuffer("START ")
                            .append(compname).append(" ")
                            .append(classname).toString());
        }
        JCCFControlI control = null;

        try {
            File jarFile = new File(getJarFilename(compname));
            
            ClassLoader plgClassloader;
            
            try {
                // A ClassCastException means this class was not loaded by a PluginClassLoader; the
                // catch then uses the class's own loader, and the jar is not added to it.
                plgClassloader = (PluginClassLoader) this.getClass()
                                .getClassLoader();
            
                ((PluginClassLoader)plgClassloader).addLocalJar(jarFile.toURL());
            } catch (ClassCastException e) {
                // not running in the plugin: use the own class loader
                plgClassloader = this.getClass().getClassLoader();
            }

            plgClassloader.loadClass(classname).newInstance();

            control = (JCCFControlI)plgClassloader.loadClass(classname)
                                    .newInstance();

            if (log.isDebug()) {
                log.debug("JCCFWinControl"
                        , "getUsedControl"
                        , new StringBuffer("END ").append(control).toString());
            }
            return control;
        }
        catch (Exception e) {
            if (log.isDebug()) {
                log.debug("JCCFWinControl", "getUsedControl",
                          new StringBuffer("END ").append(e).toString());
            }
            return null;
        }
    }
    
    /**
     * On the first paint all listeners are notified that the control is ready
     * @param g Graphics
     */
    public void paint (Graphics g) {

        super.paint(g);
        // Only the first paint reaches the listeners, each called with an empty string; later
        // paints only draw.
        if (!controlReady) {
            Iterator iter = extEventListeners.iterator();
            while (iter.hasNext()) {
                JCCFControlListenerI listener = (JCCFControlListenerI)iter.next();
                listener.controlReady("");
            }
            controlReady = true;
            return;
        }
    }
}
