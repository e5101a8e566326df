/*
 * Extends the 604 scheduler control with progress entries, time lines and selection by key, all
 * driven by XML strings. Each public entry point parses its string with getRootNode, reads child
 * elements by tag through the helper, and hands the values to the resource-allocation controller.
 * The controller and helper are created lazily by getResAllCon and getHelper, and the casts to
 * ResAllController605 depend on that getter creating the controller. Parsed time lines are kept in
 * schedulerProperty, and prepareResource copies them onto each resource. Exceptions in the entry
 * points are logged and printed but not rethrown, so callers get no error signal.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler605;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerControlImpl;
import at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeLine.TimeLines;
import at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeObject.specialTime.appointment.ResAllController605;
import at.tsa.gallenix.appmntmgmnt.scheduler605.system.Helper605;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Scheduler605 extends SchedulerControlImpl {

  private static final long serialVersionUID = -7106624340119821582L;

  /**
   * Create a new instance of Scheduler 605
   */
  public Scheduler605() {
    super();
    // Same literal as getVersion returns, so both must be changed together.
    schedulerProperty.schedVersion = "7.6.17";
    newRootNode = true;
  }

  /**
   * Package-private constructor: runs the normal construction first, then switches the helper into
   * test mode.
   */
  Scheduler605(boolean theTest) {
    this();
    helper.setTest(theTest);
    newRootNode =true;
  } /* Scheduler 605 */
  
  @Override
  public String getVersion() {
    helper.logEntering(name, "getVersion");
    String ret = "7.6.17";
    
    helper.logExiting(name, "getVersion", ret);
    return ret;
  }

  @Override
  public String getFunctions() {
    helper.logEntering(name,"getFunctions");
    
    String ret = ""; /* no entry points */
    
    helper.logExiting("Scheduler605", "getFuntions", "null");
    return ret;
  }
  
  /**
   * Get the time line
   */
  public String getTimeLine() {
    String ret = null;
    
    return ret;
  }

  /**
   * Set the Time Line
   * @param theData
   */
  public void setTimeLine(String theData) {
    helper.logEntering(name,"setTimeLine", theData);
    
    try {
      // Cleared before parsing, so unparsable or empty input leaves no time lines instead of the
      // previous ones.
      schedulerProperty.timeLines=null;
      Node node = getRootNode(theData);

      if ( node == null ) {
        return;
      }
      setTimeLines(node);

    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "setTimeLine",ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
      
    }
  
    helper.logExiting(name,"setRegLabels");
  
  }

  protected void setTimeLines(Node theTimeLines) {
    
    if ( theTimeLines == null ) {
      return;
    }
    
    try {
      NodeList nodeList = theTimeLines.getChildNodes();

      // The TimeLines are built from the root's children: tm and co as strings, th as an int, and
      // the res elements as a node list; the helper is passed on for its own lookups.
      schedulerProperty.timeLines =  new TimeLines(helper.getNodeValueS(nodeList, "tm") 
              , helper.getNodeValueI(nodeList, "th"),helper.getNodeValueS(nodeList, "co") 
              ,helper.getNodeList(nodeList, "res")
              ,helper);

      
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "setRegLabel",ex);
      ex.printStackTrace(System.err);
    
    }
    
  }
  

  
  /**
   * Main Entry-Point to create, change or delete appointments
   */
  @Override
  public void changeAppointments(String pData) {
    helper.logEntering("Scheduler605", "changeAppointments",pData);
    try {
      // A null root means the input could not be used; nothing is changed.
      Node node = getRootNode(pData);
      if ( node == null ) return;
      
      NodeList nodeList = node.getChildNodes();
 
      // Each child of the root is one appointment, and its fields are looked up by tag name in
      // that child's own children.
      for (int x=0; x<nodeList.getLength(); x++){//for each appiontment
         NodeList nodeList2 = nodeList.item(x).getChildNodes();
  
         // dc and tt are each read twice, once for the text and once for their type attribute; ttd
         // is turned into the show-tooltip boolean. Existing appointments are not cleared here,
         // unlike in setAppointments(Node).
         setAppointments(helper.getNodeValueS(nodeList2, "ci"),helper.getNodeValueS(nodeList2, "ri") 
                 ,helper.getNodeValueS(nodeList2, "ti"),helper.getNodeValueS(nodeList2, "tk") 
                 ,helper.getNodeValueS(nodeList2, "tf"),helper.getNodeValueI(nodeList2, "du") 
                 ,helper.getNodeValueS(nodeList2, "mv"),helper.getNodeValueS(nodeList2, "dc") 
                 ,helper.getNodeValueI(nodeList2, "pr"),helper.getNodeValueS(nodeList2, "bg") 
                 ,helper.getNodeValueS(nodeList2, "fn"),helper.getNodeValueI(nodeList2, "fs") 
                 ,helper.getNodeValueS(nodeList2, "fb"),helper.getNodeValueS(nodeList2, "fi") 
                 ,helper.getNodeValueS(nodeList2, "fc"),helper.getNodeValueS(nodeList2, "tm") 
                 ,helper.getNodeValueArrayList(nodeList2, "so")
                 ,helper.getNodeValueS(nodeList2, "mi"),helper.getNodeValueS(nodeList2, "tt")
                 ,helper.getNodeAttributeS(nodeList2,"dc","type"),helper.getNodeAttributeS(nodeList2,"tt","type")
                 ,helper.getBooleanValue(helper.getNodeValueS(nodeList2, "ttd")));
      }
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "changeAppointments",ex);
      ex.printStackTrace(System.err);
    }
    helper.logExiting("Scheduler605", "changeAppointments");
  }

  protected void setAppointments (String theColID, String theResID, String theAppmentID,String theKey
          ,String theTimeFrom,int theDuration,String theMovable,String theDescription,int thePrio,String theBackGroundColor
          ,String theFontName,int theFontSize,String theFontBold,String theFontItalic,String theFontColor,String theDayBased
          ,ArrayList<ResourceAllocationSortProperty> appSortProp,String theMenuID,String theTooltip,String theDescriptionType
          ,String theTooltipType,boolean theShowTooltip) {
    
    // The cast depends on the getResAllCon override below, which creates a ResAllController605.
    ResAllController605 appCon605 = (ResAllController605)getResAllCon();
    appCon605.addAppointment(theColID, theResID, theAppmentID, theKey, theTimeFrom, theDuration, theMovable
                      ,theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic,theFontColor
                      ,theDayBased,appSortProp,theMenuID,theTooltip,theDescriptionType,theTooltipType,theShowTooltip);
  }
  
  /**
   * Field-by-field counterpart of setAppointments for progress entries; it has no movable,
   * day-based or sort-property arguments.
   */
  protected void setProgresss(String colID, String resID,String key
          ,String theTimeFrom,int theDuration,String theDescription
          ,int thePrio,String theBackGroundColor,String theFontName
          ,int theFontSize,String theFontBold,String theFontItalic
          ,String theFontColor,String theMenuID,String theTooltip
          ,String theDescriptionType,String theTooltipType,boolean theShowTooltip) {
    
    ResAllController605 appCon605 = (ResAllController605)getResAllCon();
  appCon605.addProgress(colID, resID, key, theTimeFrom, theDuration
          , theDescription, thePrio, theBackGroundColor, theFontName
          , theFontSize, theFontBold, theFontItalic, theFontColor
          , theMenuID, theTooltip, theDescriptionType, theTooltipType, theShowTooltip);
  }
  
  @Override
  protected void setAppointments(Node pData) {
    helper.logEntering ("Scheduler605", "setAppointments","protected");
    
    try {
      // The null check avoids creating a controller only to empty it; getResAllCon below creates
      // one if needed. Clearing first makes this a full replacement of all appointments.
      if ( resAllCon != null ) {
        resAllCon.removeAllAppointments();
      } /* if */
      ResAllController605 resAllCon605 = (ResAllController605)getResAllCon();
      resAllCon605.setAppointments(pData);
      
      
      
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "setAppointments Node", ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
    
    }
    helper.logExiting("Scheduler605", "setAppointmetns", "protected");
  }
  
  /**
   * Parses the string and replaces all progress entries via setProgresss(Node).
   */
  public void setProgress(String pData) {
    helper.logEntering ("Scheduler605", "setAppointments",pData);
    
    try {
      Node node = getRootNode(pData);
      if ( node == null ) return;
      
      setProgresss(node);
      
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "setProgress String", ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
      
    }
    helper.logExiting("Scheduler605", "setAppointments");
  }
  
  protected void setProgresss(Node pData) {
    helper.logEntering("Scheduler605", "setProgresss protected");
    
    try {
      
      if ( resAllCon != null ) {
        // As with appointments, existing progress entries are removed before the new set is
        // loaded.
        resAllCon.removeAllProgresss();
      } /* if */
      ResAllController605 resAllCon605 = (ResAllController605)getResAllCon();
      resAllCon605.setProgresss(pData);
      
      
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605","setProgress Node",ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
    
    }
    
    helper.logExiting("Scheduler605", "setProgresss protected");
    
    
  }
 
  /**
   * Builds an empty DOM document, lets the helper add the selected-progress element, and returns
   * it as a string. On any failure an empty string is returned, not null.
   */
  public String getSelProgresses(String s) {
    helper.logEntering("Scheduler605","getSelProgresses",s);
    try {

      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

      Document doc = docBuilder.newDocument();

      helper.appendSelProgressesElement(doc);
      
      return helper.createStringFromDoc(doc);
      
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605","setProgresss",ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
      helper.logExiting("Scheduler605", "getSelProgresses");
      return "";
    }
  }
  
  public void removeProgresss(String pData) {
    helper.logEntering("Scheduler605", "removeProgresess",pData);
    
    try {
      Node node = getRootNode(pData);
      if ( node == null ) {
        return;
      }
      NodeList nodeList = node.getChildNodes();
      for (int x=0; x<nodeList.getLength(); x++){

        NodeList nodeList2 = nodeList.item(x).getChildNodes();
        // The value at index 0 of each entry's children is used as the key of the allocation to
        // remove.
        removeResourceAllocation(helper.getNodeValue(nodeList2, 0));
        
      }
      
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605", "removeProgresss", ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
      
    }
    
    helper.logExiting("Scheduler605", "removeProgresess");
    
    
  }
  
  public void setSelResourceAllocation(String pData) {
    helper.logEntering("Scheduler605", "setSelResourceAllocation", pData);

    
    // Any earlier selection is cleared first, even if pData turns out to be unparsable.
    unselectAllResourceAllocation(null);
    
    try {
      
      int count = 0;
      
      if ( resAllBorderCon != null) {
        resAllBorderCon.removeAll();
      }/* if */
      
      // Each focus controller field is cleared and then fetched again through its getter, so the
      // field no longer holds the earlier focus list.
      foResAllKCon = null;
      foResAllKCon = getFoResAllKCon();

      foResAllCon = null;
      foResAllCon = getFoResAllCon();
            
      Node node = getRootNode(pData);
      if ( node == null ) {
        return;
      }
      NodeList nodeList = node.getChildNodes();
      
      for (int x=0; x<nodeList.getLength(); x++){

        NodeList nodeList2 = nodeList.item(x).getChildNodes();
        String resAllKey = helper.getNodeValueS(nodeList2, "tk");
        // Counts every entry, including keys that match no allocation, so two entries with one
        // unknown key still turn on multiselect.
        count++;
        
        
        ResourceAllocation resAll = resAllCon.getResourceAllocation(resAllKey);
        
        if (resAll != null ) {
          
          foResAllCon.addfocusedResAll(resAll);
          // Appointments and progress entries go to different selection helpers; other allocation
          // types are only added to the focus list.
          if (resAll instanceof Appointment) {
            setSelAppmntsInt(resAllKey);
          } else if (resAll instanceof Progress) {
            setSelPrgogressInt(resAllKey);
          } /* if/else */
          
        } /* if */
 
      }
      
      // For example, three entries give count 3, so multi-allocation mode is set and shift is
      // treated as pressed, as if the user had shift-clicked; a single entry leaves both
      // unchanged.
      if ( count>1 ) { // multiselect
        // setzeMultiModus
        schedulerProperty.inMulitResAllMode = true;
        setShiftPressed(true);
      } /*if */
      
      
    } catch (Exception ex) {
      helper.logThrowing("Scheduler605","setSelResourceAllocation",ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
    
    }
    
    helper.logExiting("Scheduler605","setSelResourceAllocation");
  }
  
  protected void setSelPrgogressInt( String theProgressID) {
    helper.logEntering("Scheduler605","setSelPrgogressInt","protected"+theProgressID);

    // Trimmed so keys with surrounding whitespace still match the focus entries.
    String key = theProgressID.trim();

   
    foResAllKCon.addfocusedProgID(key);
    
    helper.logExiting("Scheduler605", "setSelPrgogressInt protected");
  }

  @Override
  public ResourceAllocationController getResAllCon() {
    // Created on first use, with this scheduler as owner, and reused afterwards.
    if ( resAllCon == null ) {
      resAllCon = new ResAllController605(schedulerProperty,helper,this);
    }
    return resAllCon;
  }

  @Override
  public Helper getHelper() { 
    if (helper==null) {
      // Created on first use as a Helper605, so the 605 helper methods used above are available.
      helper = new Helper605(getSchedulerProperty(),this);
    }
    return helper;
  }
  
  @Override
  protected void test(boolean showDBA,boolean DBAVertikla,boolean showComment) {
    // Test setup: sets a default font from inline XML, runs the base test, then loads demo
    // progress and time-line data from Main.
    setDefaultFont("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><font><fn>SansSerif</fn><fs>11</fs><fb></fb><fi></fi><fc></fc><uni><fn>Arial Black</fn><fs>11</fs><fb></fb><fi></fi><fc></fc></uni></font>");
    super.test(showDBA,DBAVertikla, showComment);
    
    Main main = (Main)getMain();
    
    // Progress is loaded before the time lines, so progress setup sees the time lines as they
    // stood before this call.
    setProgress(main.getProgressData(false));
    setTimeLine(main.getTimeLindeData(false));
    
    
  }

  @Override
  protected void prepareResource(TimeResource theResource, int theCount) {
    super.prepareResource(theResource, theCount);
    // Each resource gets whatever timeLines holds at preparation time, so setTimeLine must run
    // before the resources are prepared for them to show the lines.
    theResource.setTimeLines(schedulerProperty.timeLines);
    
  }

  @Override
  protected at.tsa.gallenix.appmntmgmnt.scheduler604.Main getMain(){
    // A new Main is returned on every call; no instance is cached.
    return new Main();
  }
  
  /**
   * The string argument is ignored; deselection is delegated with true.
   */
  public void unselectAllResourceAllocation(String s) {

    helper.logEntering("Scheduler605", "unselectAllResourceAllocation");
    unselectAllAppmntsprotected(true);
    helper.logExiting("Scheduler605", "unselectAllResourceAllocation");
  }

  
  
  
} /* Class */
