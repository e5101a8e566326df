package at.tsa.gallenix.appmntmgmnt.scheduler604;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Die Klasse PrintThreadCollection. Von dieser Klasse können wir abfragen, ob ein Drucken noch andauert.
 * Diese Klasse besitzt nur statische Methoden.
 */
public class PrintThreadCollection {

  /** Threads */
  private static ArrayList<SchedulerPrint> threads = new ArrayList<SchedulerPrint>();
  
  /**
   * Ist eine statische Methode um zu fragen, ob einer von den Drucker noch druckt weil der Thread noch den Status isAlive 
   * hat.
   * 
   * @param printID ID des Druckers, den wir fragen, ob er druckt.
   * @param theHelper Helper
   * @return boolean. True wenn noch gedruckt wird, false wenn nicht.
   */
  public static boolean isPrinting(String printID, Helper theHelper){
    
    theHelper.logEntering("PrintThreadCollection", "isPrinting");
    
    // An empty collection means nothing is printing.
    if(threads == null || threads.isEmpty()){
      return false;
    }
    
    // Entries are gathered in a list and removed after the loop, because removing while iterating
    // would throw ConcurrentModificationException.
    ArrayList<SchedulerPrint> off = new ArrayList<SchedulerPrint>();
    
    SchedulerPrint sp = null;
    boolean isAlive = false;
    Thread thread = null;
    
    /*
     * setzt in sp die Threads die fertig sind***
     */
    int count = 0;
    Iterator<SchedulerPrint> it = threads.iterator();
    while (it.hasNext()) {
      Object o = it.next();
      if(o == null){
        continue;
      }
      
      sp = (SchedulerPrint) o;

      //Thread gefunden
      if(sp.getPrintID().equals(printID)){
        thread = sp.printThread;
        if(thread!= null){
          //wenn der Thread laeuft
          if(thread.isAlive()) {
            isAlive = true;
          }else{
            // A finished or threadless entry with this ID is dropped as a side effect of the
            // query.
            off.add(sp);
          }
        }else{
          off.add(sp);
        }
      }
      count++;
      theHelper.logInfo("run in while" + count);
    }

    // removeAll removes by equals, so every matching entry is taken out.
    threads.removeAll(off);

    return isAlive;    
  }
  
  
  /**
   * Ist eine statische Methode, um zu fragen, ob der Drucker noch druckt
   * und um wenn es noch druck das Drucken abzusetzen. 
   * 
   * @param printID ID des Druckers, den wir stoppen wollen.
   * @param theHelper Helper
   */
  public static void cancelPrinting(String printID, Helper theHelper){
    
    theHelper.logEntering("PrintThreadCollection", "cancelPrinting");
    
    if(threads == null || threads.isEmpty()){
      theHelper.logExiting("PrintThreadCollection", "cancelPrinting");
      return;
    }
    
    ArrayList<SchedulerPrint> off = new ArrayList<SchedulerPrint>();
    
    SchedulerPrint sp = null;
    Thread thread = null;
    
    /*
     * setzt in sp die Threads die fertig sind***
     */
    Iterator<SchedulerPrint> it = threads.iterator();
    int count = 0;
    while (it.hasNext()) {
      Object o = it.next();
      if(o == null){
        continue;
      }
      
      sp = (SchedulerPrint) o;

      //Thread gefunden
      if(sp.getPrintID().equals(printID)){
        thread = sp.printThread;
        if(thread!= null){
          //wenn der Thread laeuft
          if(thread.isAlive()) {
            // A running job is cancelled and also removed from the list right away, without
            // waiting for its thread to end.
            sp.printerJ.cancel();
          }
          off.add(sp);
        }else{
          off.add(sp);
        }
      }
      count++;
      theHelper.logInfo("run in while" + count);
    }

    threads.removeAll(off);

    theHelper.logExiting("PrintThreadCollection", "cancelPrinting");
    
  }

  
  /**
   * ist eine statische Methode zum Hinzufügen eines Drucker Objekts (SchedulerPrint)
   * zur List.
   * 
   * @param theSP - Schedulerprint
   * @param theHelper - Helper
   */
  public static void add(SchedulerPrint theSP, Helper theHelper){
    theHelper.logEntering("PrintThreadCollection", "add");
    
    if(theSP ==  null )
      return; 
    
    if(threads == null )
      threads = new ArrayList<SchedulerPrint>();

    ArrayList<SchedulerPrint> off = new ArrayList<SchedulerPrint>();
    
    SchedulerPrint sp = null;
    Thread thread = null;
    
    /*
     * setzt in sp die Threads die fertig sind***
     */
    Iterator<SchedulerPrint> it = threads.iterator();
    int count = 0;
    while (it.hasNext()) {
      Object o = it.next();
      if(o == null){
        continue;
      }

      sp = (SchedulerPrint) o;
      
      // Here every finished entry is purged, whatever its ID, before the new one is added. This
      // keeps the list from growing with dead jobs.
      thread = sp.printThread;
      if(thread!= null){
        if(!thread.isAlive())
          off.add(sp);
      }else{
        off.add(sp);
      } 
      
      count++;
      theHelper.logInfo("run in while" + count);
    }
    threads.removeAll(off);

    // Duplicates are not checked. The same print ID can appear more than once.
    threads.add(theSP);
    
    theHelper.logExiting("PrintThreadCollection", "add");
  }

  
  /**
   * Ist eine statische Methode zum Löschen eines Drucker Objekts (SchedulerPrint)
   * 
   * @param printID - printID
   * @param theHelper - Helper
   */
  public static void remove(String printID, Helper theHelper){
    theHelper.logEntering("PrintThreadCollection", "remove");
    
    if(threads == null || threads.isEmpty()) {
      theHelper.logExiting("PrintThreadCollection", "remove");
      return;
    }  
    
    ArrayList<SchedulerPrint> off = new ArrayList<SchedulerPrint>();
    
    SchedulerPrint sp = null;
    
    /*
     * setzt in sp die Threads die fertig sind***
     */
    int count = 0;
    Iterator<SchedulerPrint> it = threads.iterator();
    while (it.hasNext()) {
      Object o = it.next();
      if(o == null){
        count++;
        theHelper.logInfo("run in while" + count);
        continue;
      }

      sp = (SchedulerPrint) o;

      if(sp.getPrintID().equals(printID)){
        off.add(sp);
      }
      count++;
      theHelper.logInfo("run in while" + count);
    }
    
    threads.removeAll(off);
    
    theHelper.logExiting("PrintThreadCollection", "remove");
  }


  /**
   * Ist eine statische Methode, um ein Drucker Objekt zu vernichten (SchedulerPrint).
   * 
   * @param printID ID des zu löschende Druckerobjekts. 
   * @param theHelper - Helper
   */
  public static void destroy(String printID, Helper theHelper){
    theHelper.logEntering("PrintThreadCollection", "destroy");
    
    if(threads == null || threads.isEmpty()){
      theHelper.logExiting("PrintThreadCollection", "destroy");
      return;
    }
    
    SchedulerPrint sp = null;
    Thread thread = null;

    int count;
    int doCount = 0;

    boolean waitTo;
    boolean isBreak = false;

    /*
     * d.h ob überhaupt ein Element gefunden worden ist***
     */
    boolean founded = false;

    /*
     * NICHT loeschen!!! wenn on weil dann endlosschleife!!!
     */
    Iterator<SchedulerPrint> it;

    /*
     * alle elemente durchlaufen und wenn gleiche eliminieren***
     */
    do{
      waitTo = false;
      count = 0;

      // A fresh iterator is created on each pass, so every pass visits the entries again.
      it = threads.iterator();
      while(it.hasNext()) {
        Object o = it.next();
        if(o != null){
          sp = (SchedulerPrint) o;

          //Thread gefunden
          if(sp.getPrintID().equals(printID)){
            founded = true;
            thread = sp.printThread;
            if(thread != null){
              /*
               * wenn der Thread nicht mehr laeuft***
               */
              if(!thread.isAlive()) {
                sp.destroyMe();
                isBreak = true;
              }else{
                // A still running thread is not destroyed here. The loop waits for it instead.
                waitTo = true;
              }
            }else{
              sp.destroyMe();
              isBreak = true;
            }
          }
        }
        count++;
        theHelper.logInfo("run in while" + count);
      }

      /*
       * sollte etwas noch drucken, warten***
       */
      if(waitTo){
        theHelper.logInfo("Vor waitTo");
        // Waits about one second before the next pass.
        waitTo();
        theHelper.logInfo("Nach waitTo");
      }
      
      doCount++;
      theHelper.logInfo("run in do" + doCount);

      // This caps the loop at 10 passes, so destroy always returns even if a thread never ends.
      if(doCount == 10){
        isBreak = true;
      }
    } while(!isBreak);

    /*
     * aus der Arry list entfernen wenn was gefunden worden ist***
     */
    if(founded)
      remove(printID, theHelper);
    
    theHelper.logExiting("PrintThreadCollection", "destroy");
  }

  
  /** 
   * ist eine statische Methode zum Warten
   */
  private static void waitTo(){
    long l = 1000;

    try {
      Object obj = new Object();
      
      synchronized(obj){
        // Nothing ever notifies this local monitor, so the call is a plain timed pause of 1000 ms.
        // An interrupt is only printed and ends the pause early.
        obj.wait(l);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
