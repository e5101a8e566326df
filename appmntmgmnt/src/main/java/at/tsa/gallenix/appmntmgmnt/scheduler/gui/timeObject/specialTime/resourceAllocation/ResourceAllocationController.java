/*
 * Keeps every resource allocation and appointment of the scheduler in a map of lists, with one
 * list per column and resource pair, keyed by Helper.getResKey(colID, resID). Entries arrive from
 * XML nodes through setAppointments and setResourceAllocation, or from the add methods. Each of
 * these builds an object and passes it to addResAll or addAppiontents, which first take an older
 * entry with the same key out of whatever list holds it and then append the new one through
 * putResourceAllocation. Lookups by key scan all lists and compare keys ignoring case, while the
 * filtered getters read a single list. The map, properties, helper and scheduler are shared by all
 * methods until free nulls them.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds all ResourceAllocations, also allows access to the underlying data structure.
 * @see ResourceAllocation
 */

public class ResourceAllocationController {

	/**
	 * Bucket map keyed by Helper.getResKey of colID and resID, so each pair has its own list.
	 */
	protected HashMap<String, ArrayList<ResourceAllocation>> hm = null;
	/**
	 * Passed, together with helper and scheduler, into every ResourceAllocation and Appointment
	 * built here.
	 */
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;
	protected Scheduler scheduler;
	
	/**
	 * Only stores its arguments and creates the empty map through the overridable getHashMap;
	 * nothing is loaded until setAppointments, setResourceAllocation or an add method is called.
	 */
	public ResourceAllocationController(SchedulerProperty schedulerProperty, Helper helper, Scheduler scheduler){
		this.schedulerProperty = schedulerProperty;
		this.scheduler = scheduler;
		this.helper = helper;
		hm = getHashMap();
	}
	
	/**
	 * Reads each child of pNode as one appointment. Its fields are looked up among the
	 * grandchildren by tag name, in the same order as the arguments of addAppointment, and the new
	 * Appointment goes to addResAll, so a later node with the same key replaces an earlier one.
	 * The try encloses the whole loop, so the first exception is logged and the remaining nodes
	 * are skipped.
	 */
	public void setAppointments(Node pNode){
		try {
			NodeList nodeList = pNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				NodeList nodeList2 = nodeList.item(i).getChildNodes();
				addResAll(new Appointment(helper.getNodeValueS(nodeList2,"ci"),helper.getNodeValueS(nodeList2,"ri"),helper.getNodeValueS(nodeList2,"tk"),helper.getNodeValueS(nodeList2,"tf"),helper.getNodeValueI(nodeList2,"du"),helper.getNodeValueS(nodeList2,"mv"),helper.getNodeValueS(nodeList2,"dc"),helper.getNodeValueI(nodeList2,"pr"),helper.getNodeValueS(nodeList2,"bg"),helper.getNodeValueS(nodeList2,"fn"),helper.getNodeValueI(nodeList2,"fs"),helper.getNodeValueS(nodeList2,"fb"),helper.getNodeValueS(nodeList2,"fi"),helper.getNodeValueS(nodeList2,"fc"),helper.getBooleanValue(helper.getNodeValueS(nodeList2,"tm")),helper.getNodeValueS(nodeList2,"mi"),schedulerProperty,helper, helper.getNodeValueArrayList(nodeList2, "so"), scheduler, helper.getNodeValueS(nodeList2, "tt")));
			}
		}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","setAppointments", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
    }
	
	/**
	 * Same parsing as setAppointments, but each child becomes a plain ResourceAllocation; an
	 * exception again ends the loop for every node that follows.
	 */
	public void setResourceAllocation(Node pNode){
		try {
			NodeList nodeList = pNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				NodeList nodeList2 = nodeList.item(i).getChildNodes();
				addResAll(new ResourceAllocation(helper.getNodeValueS(nodeList2,"ci"),helper.getNodeValueS(nodeList2,"ri"),helper.getNodeValueS(nodeList2,"tk"),helper.getNodeValueS(nodeList2,"tf"),helper.getNodeValueI(nodeList2,"du"),helper.getNodeValueS(nodeList2,"mv"),helper.getNodeValueS(nodeList2,"dc"),helper.getNodeValueI(nodeList2,"pr"),helper.getNodeValueS(nodeList2,"bg"),helper.getNodeValueS(nodeList2,"fn"),helper.getNodeValueI(nodeList2,"fs"),helper.getNodeValueS(nodeList2,"fb"),helper.getNodeValueS(nodeList2,"fi"),helper.getNodeValueS(nodeList2,"fc"),helper.getBooleanValue(helper.getNodeValueS(nodeList2,"tm")),helper.getNodeValueS(nodeList2,"mi"),schedulerProperty,helper,helper.getNodeValueArrayList(nodeList2, "so"), scheduler, helper.getNodeValueS(nodeList2, "tt")));
			}
		}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","setResourceAllocation", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
    }
	
	/**
	 * Creates the bucket for the colID and resID pair on first use, so later getters for that pair
	 * find a list, possibly empty, instead of null.
	 */
	public void putResourceAllocation(ResourceAllocation app, String resID, String colID) {
		ArrayList <ResourceAllocation> arrayAppointments = hm.get(Helper.getResKey(colID, resID));

		if ( arrayAppointments == null ) {
			arrayAppointments = new ArrayList <ResourceAllocation> ();
			hm.put(Helper.getResKey(colID, resID), arrayAppointments);
		}
	
		// With remove set, the first entry whose key matches app's key ignoring case makes the
		// helper call remove with app itself. The result is ignored, and app is appended on the
		// next line in every case.
		containsResourceAllocation(arrayAppointments, app, true);
		
		arrayAppointments.add(app);
	}
	
	/**
	 * Scans every bucket in the map's unspecified order, and each bucket from its last element
	 * back. Returns the first entry whose key equals the trimmed key ignoring case, or null when
	 * nothing matches or the map is empty. A null key throws NullPointerException at trim once a
	 * non-empty bucket is reached.
	 */
	public ResourceAllocation getResourceAllocation (String key) {
			
		Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
		ResourceAllocation appointment = null;
		boolean found = false;
		
		while ( it.hasNext() && !found) {
			ArrayList<ResourceAllocation> vectorAppointments = it.next();
			if ( vectorAppointments != null && !vectorAppointments.isEmpty()){
				int sizeOfArrayList = vectorAppointments.size();
				for (int i = sizeOfArrayList-1; i >= 0; i--) {
					appointment = vectorAppointments.get(i);
					key = key.trim();
					
					if ( appointment.getKey().equalsIgnoreCase(key)){
						return appointment;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns an Appointment.
	 * @param key - the key of the ResourceAllocation
	 * @return <code>Appointment </code>Returns an Appintment when one is found, 
	 * 									otherwise a <code>null</code> is returned
	*/
	public Appointment getAppointments (String key) {
		// Delegates to the key scan, so the result is null both when no entry has the key and when
		// the entry found is a plain ResourceAllocation rather than an Appointment.
		ResourceAllocation resAll = getResourceAllocation(key);
		if ( resAll instanceof Appointment){
			return ((Appointment)resAll );
		}
		return null;
	}

	/**
	 * @return <code>HashMap<Key, ArrayList[ResourceAllocations]></code> - HashMap 
	*/
	public HashMap<String, ArrayList<ResourceAllocation>> getAll() {
		// Returns the live map, not a copy. Changes made through it change this controller, and
		// after removeAll the caller still holds the old map.
		return hm;
	}

	/**
	 * Removes at most one entry. The inner loop breaks on the first match of the trimmed key,
	 * compared ignoring case, and found then stops the outer loop. Returns false when no bucket
	 * holds the key.
	 */
	public boolean removeResourceAllocation(String resAllID) {
		Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();
		boolean found = false;
		
		while ( it.hasNext() && !found) {
			ArrayList<ResourceAllocation> vectorAppointments = it.next();
			if ( vectorAppointments != null && !vectorAppointments.isEmpty()){
				int sizeOfArrayList = vectorAppointments.size();
				for (int i = sizeOfArrayList-1; i >= 0; i--) {
					ResourceAllocation appointment = vectorAppointments.get(i);
					resAllID = resAllID.trim();
					
					if ( appointment.getKey().equalsIgnoreCase(resAllID)){
						vectorAppointments.remove(appointment);
						found = true;
						break;
					}
				}
			}
		}
		return found;
	} 
	
	/**
	 * Looks only in the bucket of the given colID and resID, so app stays if it is stored under
	 * another pair. Matching uses equals, not the key.
	 */
	public void removeResourceAllocation(ResourceAllocation app, String resID, String colID) {

		ArrayList <ResourceAllocation>vectorAppointments = hm.get(Helper.getResKey(colID, resID));
		if ( vectorAppointments == null ){
			return;
		}
		
		int size = vectorAppointments.size();
		for ( int i = 0; i < size ; i++) {
			ResourceAllocation appointment = vectorAppointments.get(i);
			if ( appointment.equals(app)) { 
				// Returning right after the removal keeps the loop, which is bounded by the size
				// read before it, from indexing past the shortened list.
				vectorAppointments.remove(appointment);
				return;
			}
		}
	} 
	
	/**
	 * Collects the day-based entries of all buckets into a new list and returns its iterator, so
	 * removing through the iterator leaves the map unchanged. Buckets are not null-checked here;
	 * buckets made by putResourceAllocation are never null.
	 */
	public Iterator<ResourceAllocation> getAllDayBasedResourceAllocationt() {
		ArrayList<ResourceAllocation> aList = new ArrayList<ResourceAllocation>();
		Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();

		while ( it.hasNext()){
			ArrayList<ResourceAllocation> al = it.next();
			Iterator<ResourceAllocation> it2 = al.iterator();
			while ( it2.hasNext()){
				ResourceAllocation app = it2.next();
				if ( app.isDayBased()){
					aList.add(app);
				}
			}
		}
		return aList.iterator();
	}
	
	/**
	 * Counterpart of the method above for entries that are not day-based, gathered the same way
	 * into a separate list.
	 */
	public Iterator<ResourceAllocation> getAllTimeBasedResourceAllocation() {
		ArrayList<ResourceAllocation> aList = new ArrayList<ResourceAllocation>();
		Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();

		while ( it.hasNext()){
			ArrayList<ResourceAllocation> al = it.next();
			Iterator<ResourceAllocation> it2 = al.iterator();
			while ( it2.hasNext()){
				ResourceAllocation app = it2.next();
				if ( !app.isDayBased()){
					aList.add(app);
				}
			}
		}
		return aList.iterator();
	}
	
	/**
	 * Returns null when the pair has no bucket yet, and an empty list when the bucket exists but
	 * holds no day-based entry. Besides the bucket key, each entry must have a resID equal to
	 * resID, compared case-sensitively.
	 */
	public ArrayList<ResourceAllocation> getDayBasedResourceAllocation(String resID, String colID){
		
		ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation> ();
		ArrayList <ResourceAllocation> vectorAppointments = hm.get(Helper.getResKey(colID, resID));
		if ( vectorAppointments == null ){
			return null;
		}
		
		Iterator<ResourceAllocation> it = vectorAppointments.iterator();
		while ( it.hasNext()){
			ResourceAllocation app = it.next();
			if ( app.isDayBased()) {
				if ( app.getResID().equals(resID)){
					aArrayList.add(app);
				}
			}
		}
		return aArrayList;
	}
	
	/**
	 * Like getDayBasedResourceAllocation, but only Appointment instances count, and the extra
	 * check compares colID instead of resID.
	 */
	public ArrayList<ResourceAllocation> getDayBasedAppointments(String resID, String colID){
		
		ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation> ();
		ArrayList <ResourceAllocation> vectorAppointments = hm.get(Helper.getResKey(colID, resID));
		if ( vectorAppointments == null ){
			return null;
		}
		
		Iterator<ResourceAllocation> it = vectorAppointments.iterator();
		while ( it.hasNext()){
			ResourceAllocation app = it.next();
			if ( app instanceof Appointment){
				if ( app.isDayBased()) {
					if ( app.getColID().equals(colID)){
						aArrayList.add(app);
					}
				}
			}
		}
		return aArrayList;
	}
	
	/**
	 * Keeps entries that are not day-based and whose colID equals colID exactly; returns null when
	 * the pair has no bucket.
	 */
	public ArrayList<ResourceAllocation> getTimeBasedResourceAllocation(String resID, String colID){
		
		ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation> ();
		ArrayList <ResourceAllocation> arrsyListResAlls = hm.get(Helper.getResKey(colID, resID));
		if ( arrsyListResAlls == null ){	
			return null;
		}
		
		Iterator<ResourceAllocation> it = arrsyListResAlls.iterator();
		while ( it.hasNext()){
			ResourceAllocation app = it.next();
			if ( !app.isDayBased()) {
				if ( app.getColID().equals(colID)){
					aArrayList.add(app);
				}
			}
		}
		return aArrayList;
	}
	
	/**
	 * Applies the filters of getTimeBasedResourceAllocation plus an Appointment check, so any
	 * entry in the bucket that is not an Appointment is skipped.
	 */
	public ArrayList<ResourceAllocation> getTimeBasedAppointments(String resID, String colID){
		
		ArrayList<ResourceAllocation> aArrayList = new ArrayList<ResourceAllocation> ();
		ArrayList <ResourceAllocation> vectorAppointments = hm.get(Helper.getResKey(colID, resID));
		if ( vectorAppointments == null ){
			return null;
		}
		
		Iterator<ResourceAllocation> it = vectorAppointments.iterator();
		while ( it.hasNext()){
			ResourceAllocation app = it.next();
			
			if ( app instanceof Appointment){  
				if ( !app.isDayBased()) {
					if ( app.getColID().equals(colID)){
						aArrayList.add(app);
					}
				}
			}
		}
		return aArrayList;
	}
	
	/**
	 * Installs a fresh map from getHashMap instead of clearing the old one, so maps and bucket
	 * lists handed out earlier keep their contents.
	 */
	public void removeAll() {
		hm = null;
		hm = getHashMap();
	}

	/**
	 * Returns a new HashMap:<br>
	 * <b>Key: </b><code> String </code> colID+resID<br>
	 * <b>Value: </b><code> ArrayList<ResourceAllocation> </code> ArrayList which contains the ResourceAllocations<br>
	 */
	
	protected HashMap<String, ArrayList<ResourceAllocation>> getHashMap() {
		// Factory for the bucket map, used by the constructor and removeAll; a subclass can
		// override it to supply another HashMap.
		return new HashMap<String, ArrayList<ResourceAllocation>>();
	}

	  /**
	   * Converts theDayBased with helper.getBooleanValue outside the try, so a failure there
	   * reaches the caller, while an exception from the constructor or from adding is only logged.
	   * The entry goes through addResAll and so replaces any entry with the same key, ignoring
	   * case, in any bucket.
	   */
	  public void addResourceAllocation(
		String theColID,
		String theResID,
		String theKey,
		String theTimeFrom,
		int theDuration,
		String theMovable,
		String theDescription,
		int thePrio,
		String theBackGroundColor,
		String theFontName,
		int theFontSize,
		String theFontBold,
		String theFontItalic,
		String theFontColor,
		String theDayBased,
		ArrayList<ResourceAllocationSortProperty> appSortProp,
		String theMenuID,
		String theTooltip) {

		boolean dayBased = false;
		dayBased = helper.getBooleanValue(theDayBased);
		try{
  	
			addResAll (new ResourceAllocation (
					theColID,
					theResID,
					theKey,
					theTimeFrom,
					theDuration,
					theMovable,
					theDescription,
					thePrio,
					theBackGroundColor,
					theFontName,
					theFontSize,
					theFontBold,
					theFontItalic,
					theFontColor,
					dayBased,
					theMenuID, 
					schedulerProperty,helper,appSortProp, scheduler, theTooltip));
		}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","addResourceAllocation", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
		
	}
	  	
	/**
	 * Same flow as addResourceAllocation, but builds an Appointment.
	 */
	public void addAppointment(
		String theColID,
		String theResID,
		String theKey,
		String theTimeFrom,
		int theDuration,
		String theMovable,
		String theDescription,
		int thePrio,
		String theBackGroundColor,
		String theFontName,
		int theFontSize,
		String theFontBold,
		String theFontItalic,
		String theFontColor,
		String theDayBased,
		ArrayList<ResourceAllocationSortProperty> appSortProp,
		String theMenuID,
		String theTooltip) {

		boolean dayBased = false;
		dayBased = helper.getBooleanValue(theDayBased);
		
		try{
  	
			addResAll (new Appointment (
					theColID,
					theResID,
					theKey,
					theTimeFrom,
					theDuration,
					theMovable,
					theDescription,
					thePrio,
					theBackGroundColor,
					theFontName,
					theFontSize,
					theFontBold,
					theFontItalic,
					theFontColor,
					dayBased,
					theMenuID, 
					schedulerProperty,helper,appSortProp, scheduler, theTooltip));
		}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","addAppointment", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
		
	}
	
	/**
	 * Builds the same Appointment as addAppointment but adds it through addAppiontents. That
	 * method's lookup removes an older holder of the key only if the holder is an Appointment.
	 * Errors are logged under addAppointment2.
	 */
	public void addAppiontent(
		String theColID,
		String theResID,
		String theKey,
		String theTimeFrom,
		int theDuration,
		String theMovable,
		String theDescription,
		int thePrio,
		String theBackGroundColor,
		String theFontName,
		int theFontSize,
		String theFontBold,
		String theFontItalic,
		String theFontColor,
		String theDayBased,
		ArrayList<ResourceAllocationSortProperty> appSortProp,
		String theMenuID,
		String theTooltip) {

		boolean dayBased = false;
		dayBased = helper.getBooleanValue(theDayBased);
		
		try{
  	
			addAppiontents (new Appointment (
					theColID,
					theResID,
					theKey,
					theTimeFrom,
					theDuration,
					theMovable,
					theDescription,
					thePrio,
					theBackGroundColor,
					theFontName,
					theFontSize,
					theFontBold,
					theFontItalic,
					theFontColor,
					dayBased,
					theMenuID, 
					schedulerProperty,helper,appSortProp, scheduler, theTooltip));
		}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","addAppointment2", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
		
	}

	/**
	 * Any Appointment already holding the key is removed first, from whichever bucket holds it.
	 */
	protected void addAppiontents(Appointment appointment) {
		
		try{
	  		
			String resID = appointment.getResID();
			String colID = appointment.getColID();
	  		
	  		// getAppointments returns null when the key belongs to a plain ResourceAllocation, so
	  		// such an entry is not removed by this step.
	  		Appointment app = getAppointments(appointment.getKey());
	  		if ( app != null){
	  			// The old appointment is removed from its own bucket, located by its own resID and
	  			// colID, which can differ from those of the new appointment.
	  			removeResourceAllocation(app, app.getResID(), app.getColID());
	  		}
	  	
	  		putResourceAllocation(appointment, resID, colID);
	  	}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","addAppointments", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
	 }
	
	
	  /**
	   * Second overload. It uses the Appointment constructor that takes theAppointmentID and
	   * theTimeTo and no duration, day-based flag, sort properties or tooltip. The result goes
	   * through addAppiontents, like the overload above.
	   */
	  public void addAppiontent(
		String theColID,
		String theResID,
		String theAppointmentID,
		String theKey,
		String theTimeFrom,
		String theTimeTo,
		String theMovable,
		String theDescription,
		int thePrio,
		String theBackGroundColor,
		String theFontName,
		int theFontSize,
		String theFontBold,
		String theFontItalic,
		String theFontColor,
		String theMenuID) {

		try{
			addAppiontents (new Appointment (
					theColID,
					theResID,
					theAppointmentID,
					theKey,
					theTimeFrom,
					theTimeTo,
					theMovable,
					theDescription,
					thePrio,
					theBackGroundColor,
					theFontName,
					theFontSize,
					theFontBold,
					theFontItalic,
					theFontColor,
					theMenuID, 
					schedulerProperty,helper, scheduler));
		}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","addAppointment472", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
		
	}
	  
	/**
	  * Gets all ResourceAllocations from the current resource.<br>
	  * @param resID The ID of the resource
	  * @param colID The ID of the column
	  * @return Returns a <code>ArrayList<ResourceAllocation></code> which contains the resource allocations, or <code>null</code> if there are none.
	*/

	public ArrayList<ResourceAllocation> getAllResourceAllocationForRes (String resID , String colID)  {		
		// Returns the live bucket, so changes to it change the controller. Buckets are never
		// removed when they empty, so an empty list is possible as well as null.
		return hm.get(Helper.getResKey(colID, resID));
	}

	/**
	 * Counts buckets, that is, colID and resID pairs, not entries. Two allocations under the same
	 * pair give 1, and a bucket emptied by removals still counts.
	 */
	public int getSize() {
		return hm.size();
	}
	
	/**
	 * True only when no bucket has been created since construction or the last removeAll; a map
	 * whose buckets are all empty does not count as empty here.
	 */
	public boolean isEmpty() {
		return hm.isEmpty();
	}
	
	@Override
	public String toString (){
	    // 26 is only the starting capacity; the buffer grows as the map text is appended.
	    StringBuffer stringbuffer = new StringBuffer(26);
   	    stringbuffer.append("output for class:\t");
	    stringbuffer.append(getClass().getName());
	    stringbuffer.append(hm);
		stringbuffer.append("TreeMap");
	    return new String(stringbuffer);
 	}

 	/**
 	 * Returns the largest number of day-based entries in any single bucket, or 0 when the map is
 	 * empty. For buckets holding 2 and 3 day-based entries, the result is 3.
 	 */
 	public int getMaxCountOfDayBasedResAllInRes (){
	 		
	 	int sizeOfArrayList = 0;
	 	int size = 0;
		
	 	Iterator<ArrayList<ResourceAllocation>> it = hm.values().iterator();

		while ( it.hasNext()){

			ArrayList<ResourceAllocation>  vectorAppointments = it.next();
			
			if ( vectorAppointments != null && !vectorAppointments.isEmpty()){
				
				Iterator<ResourceAllocation> itApp = vectorAppointments.iterator();
				// The count restarts for every bucket, so each bucket is measured on its own.
				sizeOfArrayList = 0;
	 		 	while ( itApp.hasNext()){
	 		 		ResourceAllocation app = itApp.next();
	 				if ( app.isDayBased() ){
	 					sizeOfArrayList++;
	 				}
	 			}

	 		 	if ( sizeOfArrayList > size ){
	 		 		size = sizeOfArrayList;
	 		 	}
	 		}
	 	}
		return size;	 	
	}
	 	
	/**
	 * Same maximum as getMaxCountOfDayBasedResAllInRes, but only day-based Appointment instances
	 * are counted.
	 */
	public int getMaxCountOfBasedAppInRes (){
	 	int sizeOfArrayList = 0;
	 	int size = 0;
	 	
	 	Iterator<ArrayList<ResourceAllocation> > it = hm.values().iterator();

	 	while ( it.hasNext()){
	 		
	 		ArrayList<ResourceAllocation> vectorAppointments = it.next();
	 		
	 		if ( vectorAppointments != null && !vectorAppointments.isEmpty()){		
	 			
	 			Iterator<ResourceAllocation> itApp = vectorAppointments.iterator();
	 			sizeOfArrayList = 0;
				while ( itApp.hasNext()){
					ResourceAllocation resAll = itApp.next();
					if ( resAll instanceof Appointment){
						Appointment app = (Appointment)resAll;
						
						if ( app.isDayBased()) {
							sizeOfArrayList++;
						}
					}
				}
				
				if ( sizeOfArrayList > size ){
					size = sizeOfArrayList;
				}
	 		}
	 	}
	 	return size;		
	}
	 	
	/**
	 * Compares keys ignoring case and returns true on the first match. Returning at once after a
	 * removal keeps the iterator from calling next on the changed list, which ArrayList's iterator
	 * rejects with ConcurrentModificationException.
	 */
	private boolean containsResourceAllocation(ArrayList<ResourceAllocation> apps, ResourceAllocation app, boolean remove){
	 		
    	Iterator<ResourceAllocation> it = apps.iterator();
    	while ( it.hasNext()){
    		ResourceAllocation app2 = it.next();
    		
    		if ( app2.getKey().equalsIgnoreCase(app.getKey())) {
    			if ( remove ){
    				apps.remove(app);
    			}
    			return true;
    		}
    	}
    	return false;
	}
	
	/**
	 * For entries added this way, this method keeps keys unique across the whole map. Any entry
	 * with the same key, ignoring case, is taken out of its own bucket before the new one is put
	 * into the bucket of its own colID and resID. Exceptions are logged and not rethrown.
	 */
	protected void addResAll(ResourceAllocation resourceAllocation) {
		
		try{

			String resID = resourceAllocation.getResID();
			String colID = resourceAllocation.getColID();
			
			// The global key lookup may find an entry in another bucket; the older entry is removed
			// from its own bucket, wherever that is.
			ResourceAllocation resAll = getResourceAllocation(resourceAllocation.getKey());
			
			if ( resAll != null){
				removeResourceAllocation(resAll, resAll.getResID(), resAll.getColID());
			}            
	
			putResourceAllocation(resourceAllocation, resID, colID);
	  	}
		catch (Exception ex) {
			helper.logThrowing("ResourceAllocationController","addResAll", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}	
  	}
	
	/**
	 * Removes every Appointment instance from every bucket, leaving other entries and the buckets
	 * themselves in place. Matches are gathered in remArrayList and removed after the scan,
	 * because removing from a list during its own iteration would throw
	 * ConcurrentModificationException.
	 */
	public void removeAllAppointments(){
			
		Iterator<ArrayList<ResourceAllocation> > it = hm.values().iterator();
		ArrayList<ResourceAllocation> arryList = null;
		ArrayList<ResourceAllocation> remArrayList = null;
	 		 		 		
	 	while ( it.hasNext()){
	 		arryList = it.next();
	 		if ( arryList != null && !arryList.isEmpty()){
	 			remArrayList = null;
				remArrayList = new ArrayList<ResourceAllocation> ();	
	 			Iterator<ResourceAllocation> itApp = arryList.iterator();
				while ( itApp.hasNext()){
					ResourceAllocation resAll = itApp.next();
					if ( resAll instanceof Appointment){
						remArrayList.add(resAll);
					}
				}
				if ( !remArrayList.isEmpty()) {
					arryList.removeAll(remArrayList);
				}
	 		}
	 	}
	}
	
	/**
	 * Same two-pass removal as removeAllAppointments, applied to Progress instances.
	 */
	public void removeAllProgresss(){
		
		Iterator<ArrayList<ResourceAllocation> > it = hm.values().iterator();
		ArrayList<ResourceAllocation> remArrayList = null;		
	 		 		
	 	while ( it.hasNext()){
	 		ArrayList<ResourceAllocation> arryList = it.next();
	 		if ( arryList != null && !arryList.isEmpty()){
	 			remArrayList = null;
	 			remArrayList = new ArrayList<ResourceAllocation> ();	
	 			Iterator<ResourceAllocation> itApp = arryList.iterator();
				while ( itApp.hasNext()){
					ResourceAllocation resAll = itApp.next();
					if ( resAll instanceof Progress){
						remArrayList.add(resAll);
					}
				}
				if ( !remArrayList.isEmpty()) {
					arryList.removeAll(remArrayList);
				}
	 		}
	 	}
	}
	
	/**
	 * The map is cleared before the field is dropped, so a caller still holding the map from
	 * getAll also sees it empty. The null check lets free run twice, but most other methods throw
	 * NullPointerException afterwards on hm or helper.
	 */
	public void free(){
		if ( hm != null){
			hm.clear();
		}
		hm = null;
		schedulerProperty = null;
		helper = null;
		scheduler = null;
	}
}
