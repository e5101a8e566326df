/*
 * Control run under the browser plugin's class loader: it switches Swing to the system look and
 * feel on construction and loads component implementations from jars found at the plugin's base
 * URL. getUsedControl first adds an icon jar to the plugin class loader and keeps that loader as
 * iconLoader. It then adds the component's own jar and instantiates the implementation class
 * through the same loader. The first paint tells every registered listener that the control is
 * ready.
 */
package com.gallenix.base.win;

import com.gallenix.base.Control;
import com.gallenix.base.ControlImpl;
import com.gallenix.base.ControlListenerI;

import java.awt.Graphics;
import java.io.File;
import java.net.URL;
import java.util.Iterator;

import javax.swing.UIManager;

import sun.plugin.security.PluginClassLoader;

public class WinControl extends Control
{
    private static final long serialVersionUID = -6307832842366851558L;

  /**
   * Guards the one-time controlReady notification in paint.
   */
  private boolean controlReady = false;

  /**
   * WinControl constructor
   */
  public WinControl() {
    super();
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      // A failed look-and-feel switch is only logged, and construction still succeeds with the
      // current look and feel.
      super.log.throwing("WinControl", "WinControl", e);
    }
  }


  protected ControlImpl getUsedControl(String thecomponentName, String impl)
  {
    // add the jar which contains the icons to the plugin
    try{
        // Requires the class to be loaded by the plugin loader; otherwise the cast throws, the
        // exception is caught, and the icon jar step is skipped.
        PluginClassLoader loader = (PluginClassLoader)this.getClass().getClassLoader();
        URL url = loader.getBaseURL();
        // No separator is added here, so the icon jar name is appended directly to the base URL's
        // path string.
        File jarFile = new File(url.getPath() + "GALLENIXIcons.jar");
        URL[] urlArray = new URL[]{jarFile.toURL()};
        loader.addLocalJar(urlArray[0]);
        iconLoader = loader;
    }
    catch (Exception ex){
        ex.printStackTrace(System.out);
    }

    try{
      super.log.fine("loading external jar for component: " + thecomponentName);
      PluginClassLoader loader = (PluginClassLoader)this.getClass().getClassLoader();
      URL url = loader.getBaseURL();
      // For component name chart, the jar looked for is the base path followed by /chart.jar.
      File jarFile = new File(url.getPath() + "/" + thecomponentName + ".jar");
      super.log.fine("found external jar in: " + jarFile.toURL().toString());
      loader.addLocalJar(jarFile.toURL());

      // The class is loaded through the widened loader so impl can come from the component jar;
      // newInstance needs a public no-argument constructor, and the result must be a ControlImpl.
      ControlImpl control = (ControlImpl) loader.loadClass(impl).newInstance();

      super.log.fine("loaded class: " + impl + " from external jar");
      return control;
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }

    // null means the jar or the class could not be loaded, and the cause has already been printed.
    return null;
  }

    public void paint(Graphics g) {
    super.paint(g);
    // notify the listeners once, on the first paint
    if ( controlReady == false ){
        Iterator iter = listeners.iterator();
        while (iter.hasNext()){
            ControlListenerI listener = (ControlListenerI)iter.next();
            listener.controlReady("");
        }
        controlReady = true;
    }
    else {
        return;
    }
  }

}
