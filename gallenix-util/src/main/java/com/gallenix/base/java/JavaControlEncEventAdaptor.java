/*
 * Forwards control callbacks to the event firing inherited from GuiEncEventAdaptorBase. Once
 * added, the adaptor registers itself as a control listener on its source. Each controlReady or
 * customEvent callback records a method ID, finds its own matching public method by reflection,
 * and passes that method to fire with a placeholder ActionEvent and the string argument.
 * getListenerMethodID then reports whichever ID was recorded last.
 */
package com.gallenix.base.java;

import com.gallenix.base.ControlListenerI;
import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventSourceI;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

public class JavaControlEncEventAdaptor extends GuiEncEventAdaptorBase
                                        implements GuiEncEventSourceI, ControlListenerI
{
  /**
   * -1 before any event, 16384 after controlReady and 16385 after customEvent.
   */
  private int currentMethodID = -1;

  /**
   * constructor
   */
  public JavaControlEncEventAdaptor()
  {
  }

  /**
   * source is inherited and must be a JavaControl, otherwise the cast throws ClassCastException.
   */
  public void addAdaptorToSource() {
    System.out.println("addAdaptorToSource");
    ((JavaControl)source).addGALLENIXControlListener(this);
  }

  public void removeAdaptorFromSource() {
    ((JavaControl)source).removeGALLENIXControlListener(this);
  }

  // implement the listener interface


   /** method to fire the event */
  public void controlReady(String par0)
  {
    // Set before fire so the ID already matches this event while it is being fired.
    currentMethodID = 16384;
    try {
      System.out.println("controlReady");
      ActionEvent eventObject = new ActionEvent("",0,"");
      Method eventMethod = getClass().getMethod("controlReady",new Class[] {String.class});
      fire(eventObject,eventMethod, new Object[]{par0});
    }
    catch (Exception ex) {
          // Lookup or firing failures are printed and the event is dropped; nothing is thrown back
          // to the control.
          ex.printStackTrace(System.out);
    }
  }

   /** method to fire the event */
  public void customEvent(String par0)
  {
    currentMethodID = 16385;
    try {
      System.out.println("customEvent");
      ActionEvent eventObject = new ActionEvent("",0,"");
      Method eventMethod = getClass().getMethod("customEvent",new Class[] {String.class});
      fire(eventObject,eventMethod, new Object[]{par0});
    }
    catch (Exception ex) {
          ex.printStackTrace(System.out);
    }
  }

  // the ID of the event method that was fired last
  public int getListenerMethodID(java.lang.reflect.Method javaListenerMethod){
      // The method argument is ignored; the result depends only on which callback ran last.
      return currentMethodID;
  }

}
