package com.gallenix.tech.client.jccf.java;

import com.gallenix.tech.client.jccf.JCCFControlI;
import com.gallenix.tech.client.jccf.JCCFControlListenerI;
import com.gallenix.tech.client.jccf.JCCFRestrictedControl;
import com.sap.components.util.IconUtil;

import java.awt.Toolkit;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Iterator;

import javax.swing.Icon;

/**
 * JCCFRestrictedControl variant used as a JavaBean in the Java GUI.
 */
public class JCCFJavaControl extends JCCFRestrictedControl {

	private static final long serialVersionUID = -6307832842366851558L;

	private boolean controlReady = false;

	/**
	 * Marks the control as running in the Java GUI and binds it to the default toolkit's system
	 * event queue at construction time.
	 */
	public JCCFJavaControl(){
		super();
		javagui = true;
		appEventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		// Once the control is shown, all listeners are notified that it is ready
		addHierarchyListener(new HierarchyListener() {
			public void hierarchyChanged(HierarchyEvent e) {
				if (!controlReady && (e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
					controlReady = true;
					Iterator iter = extEventListeners.iterator();
					while (iter.hasNext())
						((JCCFControlListenerI) iter.next()).controlReady("");
				}
			}
		});
	}
	
  /**
   * Instantiates the used control by its class name via reflection.
   * Returns null if the class cannot be loaded or instantiated.
   * 
   * @see com.gallenix.tech.client.jccf.JCCFRestrictedControl#getUsedControl(java.lang.String,
   *      java.lang.String)
   */
	protected JCCFControlI getUsedControl(String controlID, String controlClass) {
		if (log.isTrace()) {
			log.trace("JCCFJavaControl", "getUsedControl", "START " + controlID
					+ " " + controlClass);
		}
        // Any failure (class not found, no public no-arg constructor, or a class that does not
        // implement JCCFControlI) falls through to the catch and yields null, so callers must
        // check the result.
        try { 
        	Class ctrlClass = Class.forName(controlClass);
            // Needs a public no-argument constructor; the cast throws ClassCastException if the
            // class does not implement JCCFControlI.
            JCCFControlI usedControl = (JCCFControlI)ctrlClass.newInstance();
			if (log.isDebug()) {
				log.debug("JCCFJavaControl", "getUsedControl", "END "
						+ usedControl);
			}
			return usedControl;

		} catch (Exception e) {
			if (log.isDebug()) {
				log.debug("JCCFJavaControl", "getUsedControl", "END " + e);
			}
			return null;
		}
	}

	/**
	 * Returns the icon for the given name, looked up via IconUtil.
	 * 
	 * @param iconPath
	 * 				name of the icon 
	 * @return Icon
	 *              Icon for iconPath
	 */
	public Icon getIcon(String iconPath) {
		Icon ret = IconUtil.getIcon(iconPath);
		return ret;
	}

}
