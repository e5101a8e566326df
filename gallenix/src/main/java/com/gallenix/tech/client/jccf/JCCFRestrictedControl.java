/*
 * Narrows the inherited control to a fixed set of components and classes. getPluginPath looks up
 * an install path in the system preferences tree for three known component names and falls back to
 * the inherited lookup. setUsedControl lets only five component and class pairs through to the
 * inherited setup and answers anything else with an error string instead of an exception. Both
 * rely on the inherited log, javagui flag and component name.
 */
package com.gallenix.tech.client.jccf;

import java.util.prefs.Preferences;

/**
 * Control that only loads the registered kurve, Scheduler and GALLENIXUtilities components.
 */

public abstract class JCCFRestrictedControl extends JCCFControl {
    
    /**
      * Try to get the installpath from the Registry.
      * @return plugin path
      */
    protected String getPluginPath() {

        if (log.isTrace()) log.trace("JCCFRestrictedControl","getPluginPath","START ");

        // The preferences lookup is skipped entirely when javagui is set, and the method goes
        // straight to the inherited path.
        if (!javagui) {
            try {
                // At most one of the three name checks can match. A match that finds no usable
                // path falls through to the inherited lookup.
                if (getCompname().equals("kurve")) {
                    Preferences prefs=Preferences.systemRoot().node("com/gallenix/jccf/kurve");
                    // A node with no keys is treated as not configured. keys() may throw
                    // BackingStoreException, which the catch below turns into a warning.
                    if (prefs.keys().length == 0) {
                        if (log.isWarn()) log.warn("JCCFRestrictedControl","getPluginPath","JCCF018 - Registry warning.  com/gallenix/jccf/kurve contains nothing.");
                    } else {
                        String path;
                        // XXX is a sentinel default, so a stored value of exactly XXX cannot be
                        // told apart from a missing key and is rejected as well.
                        path = prefs.get("installpath","XXX");
                        if (!path.equals("XXX")) {
                            if (log.isDebug()) log.debug("JCCFRestrictedControl","getPluginPath","END " + path);
                            return path;
                        } else {
                            if (log.isWarn()) log.warn("JCCFRestrictedControl","getPluginPath","JCCF018 - Registry warning.  com/gallenix/jccf/kurve/installpath not found.");
                        }
                    }
                }
                if (getCompname().equals("GALLENIXUtilities")) {
                    // The GALLENIXUtilities component reads the ishmedutilities node, not a node
                    // named after the component.
                    Preferences prefs=Preferences.systemRoot().node("com/gallenix/jccf/ishmedutilities");
                    if (prefs.keys().length == 0) {
                        if (log.isWarn()) log.warn("JCCFRestrictedControl","getPluginPath","JCCF018 - Registry warning.  com/gallenix/jccf/ishmedutilities contains nothing.");
                    } else {
                        String path;
                        path = prefs.get("installpath","XXX");
                        if (!path.equals("XXX")) {
                            if (log.isDebug()) log.debug("JCCFRestrictedControl","getPluginPath","END " + path);
                            return path;
                        } else {
                            if (log.isWarn()) log.warn("JCCFRestrictedControl","getPluginPath","JCCF018 - Registry warning.  com/gallenix/jccf/ishmedutilities/installpath not found.");
                        }
                    }
                }
                if (getCompname().equals("Scheduler")) {
                    Preferences prefs=Preferences.systemRoot().node("com/gallenix/jccf/scheduler");
                    if (prefs.keys().length == 0) {
                        if (log.isWarn()) log.warn("JCCFRestrictedControl","getPluginPath","JCCF018 - Registry warning.  com/gallenix/jccf/scheduler contains nothing.");
                    } else {
                        String path;
                        path = prefs.get("installpath","XXX");
                        if (!path.equals("XXX")) {
                            if (log.isDebug()) log.debug("JCCFRestrictedControl","getPluginPath","END " + path);
                            return path;
                        } else {
                            if (log.isWarn()) log.warn("JCCFRestrictedControl","getPluginPath","JCCF018 - Registry warning.  com/gallenix/jccf/scheduler/installpath not found.");
                        }
                    }
                }
            } catch (Throwable e) {
                // Any Throwable, including a NullPointerException from a null component name, is
                // only logged as a warning, and the method then continues to the inherited path.
                new JCCFException(2,1,"JCCF001 - Unspecified error. " + getCompname(),e);
                if (log.isWarn()) log.warn("JCCFRestrictedControl","getPluginPath","JCCF001 - Unspecified error. " + getCompname(),e);
            }
        }
        if (log.isDebug()) log.debug("JCCFRestrictedControl","getPluginPath","END " + super.getPluginPath());
        // Reached whenever no value was returned from the preferences.
        return super.getPluginPath();
    }


    /**
     * Only accepts the registered component and class combinations.
     * @param compname name of the registered Component
     * @param classname name of the registered class
     * @return String with setup usage code.
     */
   public synchronized String setUsedControl(String compname, String classname) {
       if (log.isTrace()) log.trace("JCCFRestrictedControl","setUsedControl","START " + compname + " " + classname);
        // Matching is exact and case-sensitive on both names. For example, Scheduler with the
        // scheduler605 class passes, while kurve with a Scheduler class does not. A null compname
        // throws NullPointerException.
        if ((compname.equals("kurve") && classname.equals("com.gallenix.kurve.core.JCCFKurveAXBridge"))
        || (compname.equals("Scheduler") && classname.equals("at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerControlImpl"))
        || (compname.equals("Scheduler") && classname.equals("at.tsa.gallenix.appmntmgmnt.scheduler605.Scheduler605"))
        || (compname.equals("GALLENIXUtilities") && classname.equals("com.gallenix.gui.client.utl.ColorSelector"))
        || (compname.equals("GALLENIXUtilities") && classname.equals("com.gallenix.gui.client.utl.FontSelector"))) {
           String res =  super.setUsedControl(compname, classname);
           if (log.isDebug()) log.debug("JCCFRestrictedControl","setUsedControl","END " + res);
           return res;
       } else {
           // The exception is never thrown here; callers tell rejection from success only by the
           // returned string.
           JCCFException ex = new JCCFException(2,17,"JCCF017 - Custom control not registered."
                   + "  component = " + compname + " class = " + classname);
           if (log.isWarn()) log.warn("JCCFRestrictedControl","setUsedControl","JCCF017 - Custom control not registered."
                   + "  component = " + compname + " class = " + classname);
           if (log.isDebug()) log.debug("JCCFRestrictedControl","setUsedControl","END " + generateErrorString(ex,"setUsedControl"));
           return generateErrorString(ex,"setUsedControl");
       }
   }
}
