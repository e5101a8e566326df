package at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.BaseJComponent;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;

public class Resource
  extends BaseJComponent
{
  private static final long serialVersionUID = -8817259199349318738L;
  protected String resID;
  protected String orgID;
  protected int timeScale;
  protected String backGroundColorString;
  protected Color backGroundColor;
  protected Color originalBackColor;
  /**
   * This stays null until an allocation is added or a list is assigned. Every reader checks for
   * null before iterating.
   */
  protected ArrayList<ResourceAllocation> resAlls;
  /** Array aller im Resource verhandenen Resourceallokations (alle Prioritten, auch die der Kinder). */
  protected ArrayList<ResourceAllocation> allResAlls = new ArrayList<ResourceAllocation>();
  protected SchedulerProperty schedulerProperty;
  protected Scheduler scheduler;
  protected String toolTipFontName = null;

  /** Panel in welches wie z.B. Appointments, Progresslines in die Ressource gesetzt werden. */
  protected DefaultPanel resAllPane;
  /** Panel zum seltecion der ganzen Ressource. */
  protected DefaultPanel selectPane;

  /**
   * These are the type codes passed to setObjects. Only RESOURCEALLOCATION is used in this class.
   */
  protected static final int AVALIBILITY = 1;
  protected static final int SPEZIALTIME = 2;
  protected static final int APPOINTMENTOFFER = 3;
  protected static final int RESOURCEALLOCATION = 4;
  protected static final int MARKS = 5;
  protected static final int LINES = 6;
  public static final int TIMEMARK = 7;
  public static final int TIMELINE = 8;
  protected static final int APPOINTMENT = 9;
  protected static final int PROGRESS = 10;

  ////// Layers ///////////////
  protected static final Integer GROUND_LAYER = new Integer(10);
  protected static final Integer AVALIBILITY_LAYER = new Integer(20);
  protected static final Integer SPEZIALTIME_LAYER = new Integer(30);
  protected static final Integer MARKS_LAYER = new Integer(40);
  protected static final Integer SCALETIME_LAYER = new Integer(60);
  /**
   * Layers are ordered by their number, not by their place in this list. Appointment offers (50)
   * lie below the scale time layer (60).
   */
  protected static final Integer APPOINTMENTOFFER_LAYER = new Integer(50);
  protected static final Integer RESOURCEALLOCATION_LAYER = new Integer(70);
  protected static final Integer SELECTPANE_LAYER = new Integer(80);
  protected static final Integer LINEPANE_LAYER = new Integer(90);
  protected static final Integer TIMELINEPANE_LAYER = new Integer(91);
  protected static final Integer SING_LAYER = new Integer(100);

  /**
   * Allokiert ein Objekt vom Typ Resource.
   */
  public Resource(String theColID, String theResID, String theOrgID, String theDescription, int theTimeScale,
      String theBackGroundColor, String theFontName, int theFontSize, String theFontBold, String theFontItalic,
      String theFontColor, String toolTipText, Scheduler scheduler)
  {
    // The superclass gets the helper from the scheduler, so the scheduler argument must not be
    // null; getHelper() is called before any field of this class is set.
    super(theColID, theDescription, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor,
        scheduler.getHelper());
    // schedulerProperty must be set first. The null-colour fallback in setBackGroundColor and
    // setBackground reads it, and so does initComponents.
    schedulerProperty = scheduler.getSchedulerProperty();
    resID = theResID;
    orgID = theOrgID;
    timeScale = theTimeScale;
    backGroundColorString = theBackGroundColor;
    // If the helper yields no colour for the string, setBackGroundColor falls back to
    // colorBackgrClose, so backGroundColor is never null after this line.
    setBackGroundColor(getHelper().getColor(theBackGroundColor));
    // The starting colour is kept separately so the resource can return to it after temporary
    // recolouring.
    setOriginalBackColor(backGroundColor);
    this.scheduler = scheduler;
    // This creates resAllPane and selectPane. The setBounds overrides and setSelected dereference
    // both panes, so they must exist before any layout call.
    initComponents();
    setBackground(backGroundColor);
    setToolTipText(toolTipText);
    setDoubleBuffered(true);
    className = "Resource";
    setFocusable(Flag.focus);
    setRequestFocusEnabled(Flag.reFou);

    /////////// Ressourcentitel in eigener Schriftart anzeigen..//////////////
    if (getDescription() != null && !getDescription().equalsIgnoreCase("")) setFont(helper.getFontForString(getFont(),
        getDescription()));
    ////////// Testen, ob die ToolTipText Schriftart vorhanden ist....//////////
    if (toolTipText != null && !toolTipText.equalsIgnoreCase("")) {
      // The tooltip font is chosen the same way as the title font. When the helper finds no font,
      // the configured default name is used instead.
      Font font = helper.getFontForString(getFont(), toolTipText);
      if (font != null) toolTipFontName = font.getName();
      else toolTipFontName = schedulerProperty.fontDefault;
    }
  }

  public String toString()
  {
    return "\nResource:" + super.toString() + "\n" + "resID: " + resID + "\n" + "orgID: " + orgID + "\n" + "timeScale: "
        + timeScale + "\n" + "backGroundColor: " + backGroundColorString + getBounds();
  }

  /**
   * Setzt den Bereichvom Gesamten Resource in dem Rosource liegt...
   */
  public void setWidth(int theWidth)
  {
    helper.logEntering(className, "setWidth");
    setSize(theWidth, getHeight());
    helper.logExiting(className, "setWidth");
  }

  /**
   * Fügt eine Resourceallocation für diese Resource hinzu. In dieser müssen alle angaben stehen um später ein Objekt zu
   * generieren.
   */
  public void addResourceAllocation(ResourceAllocation theResAll)
  {
    helper.logEntering(className, "addResourceAllocation");
    if (resAlls == null) resAlls = new ArrayList<ResourceAllocation>();
    resAlls.add(theResAll);
    helper.logExiting(className, "addResourceAllocation");
  }

  /**
   * Löscht aus dem ID nach ein Resourceallocation von diesem Resource. Gibt true zurück, wenn die Resourceallocation
   * <br> erfolgreich gelöscht wurde, sonst false.
   */
  public boolean removeResourceAllocation(String theResourceAllocationKey)
  {
    helper.logEntering(className, "removeResourceAllocation", theResourceAllocationKey);
    if (resAlls == null || resAlls.isEmpty()) {
      helper.logInfo("Resource: end removeResourceAllocation(key), appointments is null or empty");
      return false;
    }
    // The method returns right after the first match, so removing from the list inside the loop
    // never skips an element or overruns the cached size.
    int size = resAlls.size();
    for (int i = 0; i < size; i++) {
      ResourceAllocation resAll = resAlls.get(i);
      // Keys are compared case-insensitively. An allocation with a null key throws a
      // NullPointerException here.
      if (resAll.getKey().equalsIgnoreCase(theResourceAllocationKey)) {
        resAlls.remove(resAll);
        // The allocation is detached both from the list and from the pane holding it, so it no
        // longer paints.
        resAllPane.remove(resAll);
        helper.logInfo("Resource: end removeResourceAllocation(key), leaving loop");
        return true;
      }
    }
    helper.logExiting(className, "removeResourceAllocation", "no ResourceAllocation removed");
    return false;
  }

  /**
   * Löscht das eigentliche Resourceallocation aus der ArrayList. Es muss also dasselbe Objekt übergeben werden; verglichen
   * wird mit equals.
   */
  public void removeResourceAllocation(ResourceAllocation theResAll)
  {
    helper.logEntering(className, "removeResourceAllocation", "by object");
    if (resAlls == null || resAlls.isEmpty()) {
      helper.logInfo("Resource: end removeResourceAllocation(ResourceAllocation), ResourceAllocation is null or empty");
      return;
    }
    int size = resAlls.size();
    for (int i = 0; i < size; i++) {
      ResourceAllocation resAll = resAlls.get(i);
      // Matching uses equals, but the removal below passes the argument itself. Only the first
      // matching entry is removed.
      if (resAll.equals(theResAll)) {
        resAlls.remove(theResAll);
        resAllPane.remove(theResAll);
        helper.logInfo("Resource: end removeResourceAllocation(Appointment), leaving loop");
        return;
      }
    }
    helper.logExiting(className, "removeResourceAllocation", "no ResourceAllocation removed");
  }

  /**
   * Löscht alle Resourceallocation aus diesem Resource.
   */
  public void removeResourceAllocations()
  {
    helper.logEntering(className, "removeResourceAllocations");
    if (resAlls == null || resAlls.isEmpty()) {
      helper.logExiting(className, "removeResourceAllocations", "ArrayList RessourceAllocation is null or empty");
      return;
    }
    int size = resAlls.size();
    for (int i = 0; i < size; i++) {
      ResourceAllocation resAll = resAlls.get(i);
      // The resAlls list itself is kept, so setResourceAllocations can place the same objects
      // again. Each one is taken off the component, moved to zero bounds and hidden.
      remove(resAll);
      resAll.setBounds(0, 0, 0, 0);
      resAll.setReallyOrVirtualAdded(false);
      resAll.setVisible(false);
    }

    // Without a pane, appointments and progress lines are assumed to sit directly on this
    // component and are removed one by one. Other children, such as the select pane, stay.
    if (resAllPane == null) {
      Component[] components = getComponents();
      int countComp = components.length;
      for (int i = 0; i < countComp; i++) {
        if (components[i] instanceof Appointment || components[i] instanceof Progress) remove(components[i]);
      }
    }

    else {
      resAllPane.removeAll();
    }
    helper.logExiting(className, "removeResourceAllocations");
  }

  /**
   * Setzt die Resourceallocation in das Resource dazu fragt er mittels der Supermethoide. Vorher werden alle
   * bestehenden Resourceallocations entfernt.
   */
  public void setResourceAllocations()
  {
    helper.logEntering(className, "setResourceAllocations");
    // Existing children are cleared before placing, so repeated calls never show an allocation
    // twice.
    removeResourceAllocations();
    setObjects(resAlls, RESOURCEALLOCATION);
    helper.logExiting(className, "setResourceAllocations");
  }

  /**
   * Setzt die Objekte des angegebenen Typs in das Resource. Wird von Unterklassen überschrieben.
   */
  protected void setObjects(ArrayList theArrayList, int theType)
  {
  }

  /**
   * Zeigt die Verfügbarkeiten zu einer Resourceallocation an. Wird von Unterklassen überschrieben.
   */
  protected void setObjectAvailability(ResourceAllocation resAll)
  {
  }

  /**
   * Die getAllCorrespondingArrayLists Methode dient dem Anzeigen von Terminen (Appointments) mit Correspondings.
   * Sammelt rekursiv alle korrespondierenden Allokationen in allResAlls.
   */
  protected void getAllCorrespondingArrayLists(ArrayList<ResourceAllocation> theAppointments)
  {

    Iterator<ResourceAllocation> it = theAppointments.iterator();
    while (it.hasNext()) {

      ResourceAllocation resAll = it.next();
      // Nulls and allocations already collected are skipped. This prevents endless recursion when
      // allocations refer to each other. allResAlls is not cleared here, so repeated calls only
      // add allocations not yet present.
      if (resAll == null || allResAlls.contains(resAll)) continue;

      allResAlls.add(resAll);
      ArrayList<ResourceAllocation> corrApps = resAll.getCorrespondigAllocations();
      if (corrApps != null && !corrApps.isEmpty()) getAllCorrespondingArrayLists(corrApps);
    }
  }

  /**
   * Sorts Integers in descending order. Any non-Integer argument throws a ClassCastException.
   */
  protected class ReverseIntegerComparator
    implements Comparator<Object>
  {
    public int compare(Object o1, Object o2)
    {
      return ((Integer) o2).compareTo((Integer) o1);
    }
  }

  /**
   * Sortiert alle Resourceallokationen nach Priorität und innerhalb einer Priorität aufsteigend nach dem Schlüssel.
   * Gibt null zurück, wenn keine Resourceallokationen vorhanden sind.
   */
  protected ArrayList<ResourceAllocation> sortAllCorrespondingArrayLists()
  {
    ArrayList<ResourceAllocation> sortedArrayList = new ArrayList<ResourceAllocation>();
    // With nothing collected this returns null, not an empty list, so callers must check for null.
    if (allResAlls == null || allResAlls.isEmpty()) return null;

    // When use472 is set, keys are compared through helper.getIntValue instead of as doubles.
    if (schedulerProperty.use472) return sortAllCorresponding472();

    int size = allResAlls.size();

    // The TreeMap orders priorities ascending, so lower priority values come first in the result.
    TreeMap<Integer, ArrayList<ResourceAllocation>> prioMap = new TreeMap<Integer, ArrayList<ResourceAllocation>>();
    for (int i = 0; i < size; i++) {

      ResourceAllocation resAll1 = allResAlls.get(i);
      ArrayList<ResourceAllocation> appIDArrayList = prioMap.get(resAll1.getPrio());
      if (appIDArrayList == null) {
        appIDArrayList = new ArrayList<ResourceAllocation>();
        prioMap.put(resAll1.getPrio(), appIDArrayList);
      }
      int sizeArrayList = appIDArrayList.size();
      if (sizeArrayList != 0) {
        // Keys must be numeric text. A non-numeric key throws a NumberFormatException, and a null
        // key throws a NullPointerException.
        double appID1Dou = Double.parseDouble(resAll1.getKey());
        int j = 0;
        // This is an insertion sort on the numeric key. The strict "<" places equal keys after the
        // ones already present, so they keep their collection order. Keys 5, 2, 5 become [2, 5,
        // 5], with the first 5 ahead of the second.
        for (; j < sizeArrayList; j++) {
          ResourceAllocation resAll2 = appIDArrayList.get(j);
          double appID2Dou = Double.parseDouble(resAll2.getKey());

          if (appID1Dou < appID2Dou) break;
        }
        appIDArrayList.add(j, resAll1);

      }
      else appIDArrayList.add(resAll1);
    }

    // The buckets are joined in ascending priority. Priority 1 with keys 3 and 7, plus priority 2
    // with key 1, gives [3, 7, 1].
    Iterator<Map.Entry<Integer, ArrayList<ResourceAllocation>>> iteratorPrioMap = prioMap.entrySet().iterator();
    while (iteratorPrioMap.hasNext()) {

      Map.Entry<Integer, ArrayList<ResourceAllocation>> entry = iteratorPrioMap.next();
      ArrayList<ResourceAllocation> theArrayList = entry.getValue();
      if (theArrayList != null) {
        int len = theArrayList.size();
        for (int i = 0; i < len; i++)
          sortedArrayList.add(theArrayList.get(i));
      }
    }
    return sortedArrayList;
  }

  /**
   * Gibt die ArrayList ResourceAllocation dieses Resources zur´rück.
   * @return  Returns the resAlls.
   */
  public ArrayList<ResourceAllocation> getResourceAllocations()
  {
    return resAlls;
  }

  /**
   * Setzt die ArrayList ResourceAllocation dieses Resources.
   * @param  resAlls  The resAlls to set.
   */
  public void setResourceAllocations(ArrayList<ResourceAllocation> resAlls)
  {
    this.resAlls = resAlls;
  }

  /**
   * Holt sich die Resourceallocations dieses Resources und setzt sie in das ArrayList ResourceAllocation.
   */
  public void setResourceAllocations(ResourceAllocationController appCon)
  {
    resAlls = appCon.getTimeBasedResourceAllocation(getResID(), getColID());
  }

  /**
   * Returns the backGroundColor.
   * @return  the backGroundColor
   */
  public Color getBackGroundColor()
  {
    return backGroundColor;
  }

  /**
   * Sets the backGroundColor.
   * @param backGroundColor  The backGroundColor to set
   */
  public void setBackGroundColor(Color backGroundColor)
  {
    if (backGroundColor == null) backGroundColor = schedulerProperty.colorBackgrClose;
    this.backGroundColor = backGroundColor;
  }

  /**
   * Gibt die ganze RGB bzw. absolut verwendete Color des Resources holen.
   * @return  Returns the backGroundColorString.
   */
  public String getBackGroundColorString()
  {
    return backGroundColorString;
  }

  /**
   * Setzt die ganze RGB bzw. absolut verwedente Color des Resources.
   * @param  backGroundColorString  The backGroundColorString to set.
   */
  public void setBackGroundColorString(String backGroundColorString)
  {
    this.backGroundColorString = backGroundColorString;
  }

  /**
   * Gibt die OrgID dieses Resources zurück.
   * @return  the ORGID
   */
  public String getOrgID()
  {
    return orgID;
  }

  /**
   * Gibt die Resourceallocation an der angegebenen Position zurück.
   * @param x	
   * @param y	
   * @return	Returns the ResourceAllocation if exists
   */
  public ResourceAllocation getResourceAllocationAt(int x, int y)
  {
    // The coordinates are in resAllPane space, which sits at 0,0 after setBounds(int...). This
    // throws a NullPointerException after free(). Only a direct child hit counts; anything else
    // yields null.
    Component comp = resAllPane.getComponentAt(x, y);
    if (comp != null && comp instanceof ResourceAllocation) return ((ResourceAllocation) comp);
    else return null;
  }

  /**
   * Setzt die OrgID dieses Resource.
   * @param orgID  the orgID to set
   */
  public void setOrgID(String orgID)
  {
    this.orgID = orgID;
  }

  /**
   * Gibt die ursprüngliche Backgroundcolor dieses Resources zurück.
   * @return  Returns the originalBackColor.
   */
  public Color getOriginalBackColor()
  {
    return originalBackColor;
  }

  /**
   * Setzt die ursprünliche Backgroundcolor dieses Resources.
   * @param  originalBackColor  The originalBackColor to set.
   */
  public void setOriginalBackColor(Color originalBackColor)
  {
    this.originalBackColor = originalBackColor;
  }

  /**
   * Gibt die ID dieses Resources zurück.
   * @return  the resID
   */
  public String getResID()
  {
    return resID;
  }

  /**
   * Setzt die ID dieses Resources.
   * @param resID  the resID to set
   */
  public void setResID(String resID)
  {
    this.resID = resID;
  }

  /**
   * Gibt die Eigenschaft dieses Objektes zurück.
   * @return  SchedulerProperty
   */
  public SchedulerProperty getSchedulerProperty()
  {
    return schedulerProperty;
  }

  /**
   * Setzt die Eigenschaft dieses Objektes.
   * @param  schedulerProperty  SchedulerProperty to set
   */
  public void setSchedulerProperty(SchedulerProperty schedulerProperty)
  {
    this.schedulerProperty = schedulerProperty;
  }

  /**
   * Gibt den Zeitmaßstab zurück.
   * @return  the timeScale
   */
  public int getTimeScale()
  {
    return timeScale;
  }

  /**
   * Setzt den Zeitmaßstab.
   * @param timeScale  the timeScale to set
   */
  public void setTimeScale(int timeScale)
  {
    this.timeScale = timeScale;
  }

  /**
   * Gibt die Verfügbarkeiten dieses Resources zurück; hier immer null, Unterklassen überschreiben dies.
   */
  public ArrayList<Availability> getAvailability()
  {
    return null;
  }

  /**
   * Gibt die einzelnen Appointments dieses Resource zurück. Dies wird aus den unterschiedlichsten
   * 
   * Tabellen zusammengefügt.
   * @return  Returns the appointments.
   */
  public ArrayList<ResourceAllocation> getAllResAlls()
  {
    return allResAlls;
  }

  /**
   * Setzt die einzelnen Appointments dieses Resource. Diese werden aus den unterschiedlichsten Tabellen zusammengefügt.
   * @param  resAll  The allocations to set.
   */
  public void setAllResAlls(ArrayList<ResourceAllocation> resAll)
  {
    this.allResAlls = resAll;
  }

  /**
   * Fügt das Resourceallocation in das ResourceallocationsPanel dieses Resource.
   */
  public void addResAll(ResourceAllocation resAll)
  {
    resAllPane.add(resAll);
  }

  /**
   * Überschreibt das Setzen der Hintergrundfarbe. Wenn die hintergrundcolor null ist, wird die Farbe für geschlossene
   * <br> Bereiche gesetzt und als ursprüngliche Hintergrundcolor gemerkt.
   */
  public void setBackground(Color c)
  {
    // A null colour falls back to the "closed" colour, and that colour also becomes the original
    // colour.
    if (c == null) {
      c = schedulerProperty.colorBackgrClose;
      setOriginalBackColor(c);
    }
    super.setBackground(c);
  }

  /**
   * Wir müssen das Bounds dieser klasse setzen.
   * @param rec
   */
  public void setBounds(Rectangle rec)
  {
    super.setBounds(rec);
    resAllPane.setBounds(0, 0, rec.width, rec.height);
  }

  /**
   * Setzt das Positionen und größe dieses Objektes. <br>
   * 
   * @param x
   * @param y
   * @param widht
   * @param height
   */
  public void setBounds(int x, int y, int widht, int height)
  {
    super.setBounds(x, y, widht, height);
    // The select pane is one pixel narrower, so the overlay leaves the right-most column
    // uncovered, where the matte border is drawn.
    selectPane.setBounds(0, 0, widht - 1, height);
    resAllPane.setBounds(0, 0, widht, height);
  }

  /**
   * Bei einem Selektiern wird diese Methode aufgerufen um das ganze Resource darauf hinzuweisen das es selektiert wird.
   * Dazu machen wir das selektPanel, welches übers ganze Resource liegt, einfach Opake und so daß man den Hintergrund
   * dieses Panels sehen kann.
   * @param selected
   */
  public void setSelected(boolean selected)
  {
    // The pane's colour is translucent (alpha 50 of 255), so an opaque select pane tints the
    // resource without hiding the allocations.
    selectPane.setOpaque(selected);
    repaint();
  }

  /**
   * Setzt das ganze wieder neu auf.
   */
  public void removeAll()
  {
    // super.removeAll also drops the two panes, so they are rebuilt. Any reference kept to the old
    // resAllPane or selectPane is stale afterwards.
    super.removeAll();
    initComponents();

  }

  //////////////////////////////
  //// helper methodes
  //////////////////////////////
  private void initComponents()
  {
    // In print preview the right border is 2 pixels wide, otherwise 1.
    setBackground(backGroundColor);
    //////// first the border line on the right side of the resource...
    if (schedulerProperty.printPreview) setBorder(BorderFactory.createMatteBorder(0, 0, 0, 2,
        schedulerProperty.colorLine));
    else setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
    ////// second the pane in which appointments etc. will be set...
    resAllPane = new DefaultPanel();
    // A null layout means allocations are placed only through their own setBounds.
    resAllPane.setLayout(null);
    // Layer 70 lies below the select pane's layer 80, so the selection tint is drawn over the
    // allocations.
    add(resAllPane, RESOURCEALLOCATION_LAYER);
    ////// third the translucent select pane covering the whole resource...
    selectPane = new DefaultPanel();
    Color c = schedulerProperty.colorOfResourceAtAppmntMovement;
    // The movement colour is reused with alpha 50, about 20 percent opacity.
    selectPane.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue(), 50));
    add(selectPane, SELECTPANE_LAYER);
    selectPane.setOpaque(false);
    resAllPane.setOpaque(false);
    // None of the three is opaque, so Swing fills no background for them and the parent shows
    // through until setSelected(true).
    setOpaque(false);
    setFocusable(Flag.focus);
    setRequestFocusEnabled(Flag.reFou);
  }

  /**
   * This works like sortAllCorrespondingArrayLists, including the null result when nothing is
   * collected and the ordering of equal keys. The only difference is that keys are compared as
   * integers from helper.getIntValue.
   */
  private ArrayList<ResourceAllocation> sortAllCorresponding472()
  {
    ArrayList<ResourceAllocation> sortedVector = new ArrayList<ResourceAllocation>();
    if (allResAlls == null || allResAlls.isEmpty()) return null;

    int size = allResAlls.size();

    TreeMap<Integer, ArrayList<ResourceAllocation>> prioMap = new TreeMap<Integer, ArrayList<ResourceAllocation>>();
    for (int i = 0; i < size; i++) {

      ResourceAllocation resAll1 = allResAlls.get(i);
      ArrayList<ResourceAllocation> appIDVector = prioMap.get(resAll1.getPrio());
      if (appIDVector == null) {
        appIDVector = new ArrayList<ResourceAllocation>();
        prioMap.put(resAll1.getPrio(), appIDVector);
      }
      int sizeVector = appIDVector.size();
      if (sizeVector != 0) {
        // The key is converted by the helper rather than parsed here, so non-numeric keys follow
        // whatever getIntValue returns.
        int appID1Int = helper.getIntValue(resAll1.getKey());
        int j = 0;
        for (; j < sizeVector; j++) {
          ResourceAllocation resAll2 = appIDVector.get(j);
          int appID2Int = helper.getIntValue(resAll2.getKey());

          if (appID1Int < appID2Int) break;
        }
        appIDVector.add(j, resAll1);

      }
      else appIDVector.add(resAll1);
    }

    Iterator<Map.Entry<Integer, ArrayList<ResourceAllocation>>> iteratorPrioMap = prioMap.entrySet().iterator();
    while (iteratorPrioMap.hasNext()) {

      Map.Entry<Integer, ArrayList<ResourceAllocation>> entry = iteratorPrioMap.next();
      ArrayList<ResourceAllocation> theVector = entry.getValue();
      if (theVector != null) {
        int len = theVector.size();
        for (int i = 0; i < len; i++)
          sortedVector.add(theVector.get(i));
      }
    }
    return sortedVector;
  }

  public void free()
  {
    // After free, almost every method throws a NullPointerException, including setBounds,
    // setSelected, getResourceAllocationAt and the background fallbacks. Call it only when the
    // resource is discarded.
    resID = null;
    orgID = null;
    backGroundColorString = null;
    backGroundColor = null;
    originalBackColor = null;
    resAlls = null;
    allResAlls = null;
    schedulerProperty = null;
    scheduler = null;

    // Both panes are freed before their references are dropped. Null checks guard against a second
    // call.
    if (resAllPane != null) resAllPane.free();
    resAllPane = null;
    if (selectPane != null) selectPane.free();
    selectPane = null;
  }
}
