package at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps resources grouped by column identifier in a TreeMap, so columns come out in key order.
 * Each column holds a list of Resource entries, and a zoom mode can show one column or a single
 * resource while the full set is kept in saveTm.
 */
public abstract class ResourceController {
  protected TreeMap<String, ArrayList<Resource>> tm = null;
  protected TreeMap<String, ArrayList<Resource>> saveTm = null;
  protected SchedulerProperty schedulerProperty;
  protected Helper helper;
  protected Scheduler scheduler;
  protected String className;

  /**
   * Builds one resource from each child of pNode, reading its fields from the child elements with
   * two-letter tags. If reading fails partway, the resources added so far are kept, and the error
   * is logged and printed rather than thrown.
   */
  public ResourceController( Node pNode, Scheduler scheduler ) {
    this.scheduler = scheduler;
    schedulerProperty = this.scheduler.getSchedulerProperty();
    helper = this.scheduler.getHelper();
    tm = new TreeMap<String, ArrayList<Resource>>();
    className = "ResourceController";
    try {
      NodeList nodeList = pNode.getChildNodes();
      for (int i = 0; i < nodeList.getLength(); i++) { // each resource
        NodeList nodeList2 = nodeList.item( i ).getChildNodes();
        addResource( helper.getNodeValueS( nodeList2, "ci" ), // columnIdentifier
                    helper.getNodeValueS( nodeList2, "ri" ), // resource identifier
                    helper.getNodeValueS( nodeList2, "oi" ), // organisation identifier
                    helper.getNodeValueS( nodeList2, "dc" ), // description
                    helper.getNodeValueI( nodeList2, "ts" ), // timescale
                    helper.getNodeValueS( nodeList2, "bg" ), // backgroundColor
                    helper.getNodeValueS( nodeList2, "fn" ), // fontName
                    helper.getNodeValueI( nodeList2, "fs" ), // fontSize
                    helper.getNodeValueS( nodeList2, "fb" ), // fontBold
                    helper.getNodeValueS( nodeList2, "fi" ), // fontItalic
                    helper.getNodeValueS( nodeList2, "fc" ), // fontColor
                    helper.getNodeValueS( nodeList2, "tp" ) // toolTip
                    );
      }
    }
    catch( Exception ex ) {
      helper.logThrowing(className, "Constructor", ex);
      ex.printStackTrace(System.err);
      System.err.println(ex);
    }
  }

  /**
   * Leaves className unset, so it stays null for instances built this way.
   */
  public ResourceController( Scheduler scheduler ) {
    this.scheduler = scheduler;
    schedulerProperty = this.scheduler.getSchedulerProperty();
    helper = this.scheduler.getHelper();
    tm = new TreeMap<String, ArrayList<Resource>>();
  }

  /**
   * Appends to the column's list even if a resource with the same identifier is already there.
   * Duplicates are never checked.
   */
  public void putResource( String colID, Resource res ) {
    // put an existing Resource into the tree
    // Get the children of the specified ColumnIdent.
    StringBuffer sb = new StringBuffer();
    sb.append( colID );
    ArrayList<Resource> vectorResources = tm.get(new String(sb));
    if( vectorResources == null ) {
      // If none, create a new list.
      vectorResources = new ArrayList<Resource>();
      tm.put( colID, vectorResources);
    }
    // Add the node to the Vector.
    vectorResources.add(res);
  }

  /**
   * Resource identifiers are matched ignoring case. Null entries in the list are skipped, and the
   * first match wins.
   */
  public Resource getResource( String colID, String resID ) {
    //
    // Search for the resource specified by the colID(column Ident)
    // and the resourceID
    //
    ArrayList<Resource> vector = tm.get( colID );
    if( vector == null ) {
      return null;
    }
    else {
      Iterator<Resource> it = vector.iterator();
      Resource resource = null;
      boolean found = false;
      while( ( it.hasNext() ) && ( !found ) ) {
        resource = it.next();
        if( resource != null ) {
          if( resource.getResID().equalsIgnoreCase( resID ) ) {
            return resource;
          }
        }
      }
      return null;
    }
  }

  /**
   * Returns the live map, not a copy, so changes made by callers affect this controller.
   */
  public TreeMap<String, ArrayList<Resource>> getAll() {
    return tm;
  }

  /**
   * Scans from the end and removes only the last entry whose identifier matches, ignoring case. An
   * emptied column list stays in the map.
   */
  public boolean removeResource(String colID, String resID) {
    ArrayList<Resource> vector = tm.get(colID);
    boolean found = false;
    if(  (vector != null) && (!vector.isEmpty()) ){
      int sizeOfArrayList = vector.size();

      for(int i = sizeOfArrayList -1; i >= 0; i--) {
        // Get the element at that index.
        Resource resource = vector.get(i);
        if (resource.getResID().equalsIgnoreCase(resID) ){
          vector.remove(resource);
          return true;
        }
      } // end of for ()
      return found;
    }
    else{
      return found;
    }
  }

  public String toString() {
    StringBuffer stringbuffer = new StringBuffer( 26 );
    stringbuffer.append( "output for class:\t" );
    stringbuffer.append(getClass().getName());
    stringbuffer.append(tm);
    stringbuffer.append("TreeMap");
    return new String( stringbuffer );
  }

  public void removeAll() {
    tm = null;
    tm = new TreeMap<String, ArrayList<Resource>>();
  }

  public ArrayList<Resource> getAllResource( String colID ) {
    return tm.get( colID );
  }


  public void addResources( String theColID, String theResID, String theOrgID, String theDescription,
                           int theTimeScale, String theBackGroundColor, String theFontName,
                           int theFontSize, String theFontBold, String theFontItalic,
                           String theFontColor, String toolTip ) {
    addResource( theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName,
                 theFontSize, theFontBold, theFontItalic, theFontColor, toolTip );
  }

  private void addResource( String theColID, String theResID, String theOrgID, String theDescription,
                           int theTimeScale, String theBackGroundColor, String theFontName,
                           int theFontSize, String theFontBold, String theFontItalic,
                           String theFontColor, String toolTip ) {
  	// Get the children of the specified ColumnIdent.
    ArrayList<Resource> vectorResources = tm.get( theColID );
    if( vectorResources == null ) {
      // If none, create a new list.
      vectorResources = new ArrayList<Resource>();
      tm.put( theColID, vectorResources);
    }
    // Add the node to the Vector.
    add( vectorResources, theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor,
    	theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, toolTip );
  }

  public void setResInZoomMode( String colID, String resID ) {
    //
    // Show the specified resource in zoomed mode
    // the other resources are saved away and can be retrieved
    // with setColseZoomMode
    //
    if( (colID != null) && (resID != null) ) {
      // get resource from normal mode which is in treemap
      Resource res = getResource( colID, resID );
	    if( res != null ) {
        // set the column in zoom mode
        saveColumnsSave();
        // After saveColumnsSave, saveTm is null only if tm was null before the call.
        if( saveTm == null ) {
          return;
        }
        // now put the resource to zoom mode
        this.putResource( colID, res );
      }
    }
  }

 public void setResInZoomMode( String colID ) {
   //
   // Show the resources of the specified column in zoomed mode
   // the other resources are saved away and can be retrieved
   // with setColseZoomMode
   //
   if( (tm != null) && (!tm.containsKey( colID )) ) {
     return;
   }
   // save the columns
   saveColumnsSave();
   if( saveTm == null ) {
     return;
   }
   // Now set the selected Column to zoom mode
   ArrayList<Resource> aVec = saveTm.get( colID );
   if( aVec == null ) {
     return;
   }
   for(Resource r: aVec) {
     this.putResource( colID, r );
   }
 }


 /**
  * Moves the visible columns aside before zooming. The copy into saveTm is made only when saveTm
  * is null, so zooming again while already zoomed keeps the first full set of columns rather than
  * the zoomed subset. tm is then left empty for the zoomed entries.
  */
 private void saveColumnsSave() {
 //
 // Save the columns ---- for internal use only
 //
   //save the columns
   if( (this.saveTm == null) && (this.tm != null) ) {
     // The copy is shallow: saveTm gets its own map, but it holds the same ArrayList objects as tm
     // did.
     this.saveTm = new TreeMap<String, ArrayList<Resource>>(this.tm);
   }
   //remove columns
   this.tm.clear();
   // The clear empties the old map, which saveTm no longer shares, and tm then gets a fresh empty
   // map. If tm was null at this point, the clear throws a NullPointerException.
   tm = new TreeMap<String, ArrayList<Resource>>();
 }

 /**
  * Restores the columns saved by the first zoom and ends zoom mode. Anything put into tm while
  * zoomed is thrown away. If no zoom is active, tm is left unchanged.
  */
 public void setColseZoomMode() {
   //
   // leave the zoom mode and return to the columns
   //
   if( saveTm != null ) {
     tm = new TreeMap<String, ArrayList<Resource>>(this.saveTm);
   }
   saveTm = null;
 }

  protected void add( ArrayList<Resource> array, String theColID, String theResID, String theOrgID,
                      String theDescription, int theTimeScale, String theBackGroundColor,
                      String theFontName, int theFontSize, String theFontBold, String theFontItalic,
                      String theFontColor, String tooltip ) {
    array.add( new Resource( theColID, theResID, theOrgID, theDescription, theTimeScale,
               theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic,
               theFontColor, tooltip, scheduler) );
  }

  /**
   * Unlike the column lookup, this match is case sensitive, and it returns the first hit across
   * columns in key order.
   */
  public Resource getResource( String theResID ) {
  //
  // Search for the resource specified by the resourceID
  // without considering the column
  //
	Iterator<ArrayList<Resource>> it = tm.values().iterator();
  Resource resource = null;
	while (it.hasNext() ) {
	  ArrayList<Resource> arrayListResources = it.next();
	  if( (arrayListResources != null) && (!arrayListResources.isEmpty()) ) {
      int sizeOfArrayList = arrayListResources.size();

      for(int i = 0; i < sizeOfArrayList; i++) {
        // Get the element at that index.
        resource = arrayListResources.get(i);
	  	  if (resource.getResID().equals(theResID)) {
		      return resource;
		    }
      }
    }
  }
  return null;
  }

  /**
   * After free, tm is null, so any later call that uses tm throws a NullPointerException.
   */
  public void free() {
    if( tm != null ) {
      tm.clear();
    }
    tm = null;
    if( saveTm != null ) {
      saveTm.clear();
    }
    saveTm = null;
    schedulerProperty = null;
    helper = null;
    scheduler = null;
  }

  public boolean isEmpty() {
    return tm.isEmpty();
  }

  public Iterator<ArrayList<Resource>> getAsIterator() {
    return tm.values().iterator();
  }

} //ResourceController
