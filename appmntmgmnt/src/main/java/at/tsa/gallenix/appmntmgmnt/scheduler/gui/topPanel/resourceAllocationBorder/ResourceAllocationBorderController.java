/*
 * Keeps the borders that mark resource allocations in step across the time panel and the day-based
 * panel. Every border goes into one master list and also into either the day list or the time
 * list. When day-based appointments are shown, adding a border on one panel builds a twin through
 * the copy constructor for the other panel, converting y between the panels while allowing for
 * both scroll positions. During a drag, the setOldXOldy methods record the start point, and each
 * newBorderFrom call passes the delta on to the other panel's changeLocalistion so the twins move
 * together. free nulls every list, and the controller cannot be used afterwards.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

public class ResourceAllocationBorderController{

	/**
	 * Every registered border; addResAllBorder lets at most one border per allocation key in.
	 */
	private ArrayList<ResourceAllocationBorder> resAllBorders;
	
	/**
	 * Borders placed on the day-based panel, and next, borders placed on the time panel; the
	 * visibility methods always set the two lists opposite to each other.
	 */
	private ArrayList<ResourceAllocationBorder> resAllBorderDays;
	private ArrayList<ResourceAllocationBorder> resAllBorderTimers;
	private Scheduler scheduler;
	/**
	 * Last pointer position. setOldXOldyFromTime, setOldXOldyFromDay and both newBorderFrom
	 * methods keep it in day-panel coordinates, so the deltas compare like with like.
	 */
	private int oldX;
	private int oldY;
	/**
	 * The border added most recently through either add method, or null after a reset.
	 */
	private ResourceAllocationBorder resAllBorder;
	
	public ResourceAllocationBorderController(Scheduler scheduler){
		
		this.scheduler = scheduler;
		resAllBorders = new ArrayList<ResourceAllocationBorder>();
		resAllBorderDays = new ArrayList<ResourceAllocationBorder>();
		resAllBorderTimers = new ArrayList<ResourceAllocationBorder>();
	}

	/**
	 * @return the resAllBorders
	 */
	public ArrayList<ResourceAllocationBorder> getResAllBorders() {
		if(resAllBorders == null){
			resAllBorders = new ArrayList<ResourceAllocationBorder>();
		}
		return resAllBorders;
	}

	/**
	 * @param appointmentBorders
	 *            the appointmentBorders to set
	 */
	public void setAppointmentBorders(ArrayList<ResourceAllocationBorder> appointmentBorders) {
		resAllBorders = appointmentBorders;
	}
	
	public ResourceAllocationBorder getAppBorder() {
		return resAllBorder;
	}

	public void setAppBorder(ResourceAllocationBorder appBorder) {
		resAllBorder = appBorder;
	}
	
	/**
	 * @return the size of the list
	 */
	public int getSize() {
		// Reads the field directly, so unlike getResAllBorders it throws after free.
		return resAllBorders.size();
	}
	
	/**
	 * 
	 * @return the appBorderDays
	 */
	public ArrayList<ResourceAllocationBorder> getAppBorderDays() {
		return resAllBorderDays;
	}

	public void setAppBorderDays(ArrayList<ResourceAllocationBorder> appBorderDays) {
		resAllBorderDays = appBorderDays;
	}
	/**
	 * 
	 * @return the appBorderTimers
	 */
	public ArrayList<ResourceAllocationBorder> getAppBorderTimers() {
		return resAllBorderTimers;
	}

	public void setAppBorderTimers(ArrayList<ResourceAllocationBorder> appBorderTimers){
		resAllBorderTimers = appBorderTimers;
	}
	
	public void setOldXOldy(int x, int y) {
		oldX = x;
		oldY = y;
	}

  public void setOldXOldyFromTime(int x, int y) {
	oldX = x;
	// A time-panel y is converted at once so that oldY stays in day-panel coordinates.
	oldY = calculateYfromTimePanleToDayPanle(y);
  }

  public void setOldXOldyFromDay(int x, int y) {
	oldX = x;
	oldY = y;
  }

  public void newBorderFromTime(int newX, int newY) {
	
	//Only DayAppointment allowed
	if (scheduler.getSchedulerProperty().showDayBasedApp) {
		 int xDif = 0;
		 int yDif = 0;

		 // The conversion must come before the difference because oldY is already in day-panel
		 // coordinates.
		 newY = calculateYfromTimePanleToDayPanle(newY);

		 xDif = newX - oldX;
		 yDif = newY - oldY;
		 
		 // The day panel receives the absolute position and the delta, for example old (50,30) and
		 // new (60,45) give xDif 10 and yDif 15.
		 scheduler.getSchedulerDayPanel().changeLocalistion(newX, newY, xDif, yDif);

		 oldX = newX;
		 oldY = newY;
		 
		}
	 }

  public void newBorderFromDay(int newX, int newY) {
	int xDif = 0;
	int yDif = 0;

	// The delta is taken in day-panel coordinates; only the absolute y is then converted for the
	// time panel.
	xDif = newX - oldX;
	yDif = newY - oldY;

	int y = calculateYfromDayPanleToTimePanle(newY);
	 
	scheduler.getSchedulerTimePanel().changeLocalistion(newX, y, xDif, yDif);

	oldX = newX;
	// The unconverted day-panel values are stored for the next delta.
	oldY = newY;

  }

 public void addResAllBorderFromTime(ResourceAllocationBorder appBorder, Rectangle bounds) {

	addResAllBorder(appBorder, bounds);
	resAllBorder = appBorder;
	resAllBorderTimers.add(appBorder);
	// The time border and its day twin both start hidden; setDayVisible or setTimeVisible decides
	// which one shows.
	appBorder.setVisible(false);

	if (scheduler.getSchedulerProperty().showDayBasedApp) {
	// The copy only works because addResAllBorder has already set recBound on the source.
	ResourceAllocationBorder appBorderDay = new ResourceAllocationBorder(appBorder);
	Rectangle rec = new Rectangle(bounds);
	
	resAllBorderDays.add(appBorderDay);
	rec.y = calculateYfromTimePanleToDayPanle(bounds.y);
	rec.x = bounds.x;
	appBorderDay.setVisible(false);
	scheduler.getSchedulerDayPanel().addBorder(appBorderDay, rec);
	}
 }
 
 public void addResAllBorderFromDay(ResourceAllocationBorder appBorder, Rectangle bounds, int mouseX, int mouseY) {
	
	 // This changes the caller's own rectangle, which addResAllBorder then keeps as recBound.
	 bounds.y = bounds.y + 1;
	 addResAllBorder(appBorder, bounds);
	 resAllBorder = appBorder;

	 // The allocation's column and resource IDs find the resource whose x position moves the
	 // border right by that amount.
	 Resource res = scheduler.getResDayCon().getResource(appBorder.getResourceAllocation().getColID(), appBorder.getResourceAllocation().getResID());
	 Rectangle rec1 = new Rectangle(res.getX() + bounds.x, bounds.y, bounds.width, bounds.height);
	 appBorder.setBounds(rec1);

	 resAllBorderDays.add(appBorder);
	 appBorder.setVisible(false);

	 if (scheduler.getSchedulerProperty().showDayBasedApp) {
		
		scheduler.getSchedulerDayPanel().addBorder(appBorder, bounds);

		ResourceAllocationBorder appBorderTime = new ResourceAllocationBorder(appBorder);
		resAllBorderTimers.add(appBorderTime);

		Rectangle rec = new Rectangle();

		 // This reduces to bounds.x; for example mouseX 120 and bounds.x 100 give 100, and
		 // xRelativ becomes 20.
		 rec.x = mouseX + (bounds.x - mouseX);
		 // The time twin's top sits 15 pixels above the converted pointer y, matching yRelativ 15,
		 // so a drag keeps the pointer 15 pixels below its top edge.
		 rec.y = calculateYfromDayPanleToTimePanle(mouseY) - 15;
		 rec.width = bounds.width;
		
		 appBorderTime.xRelativ = mouseX - bounds.x;
		 appBorderTime.yRelativ = 15;

		 appBorderTime.setVisible(false);
		 
		 scheduler.getSchedulerTimePanel().addBorder(appBorderTime, rec);
		}
	 }
  
  /**
   * recBound is set even when a border with the same key is already listed, in which case the list
   * is left unchanged.
   */
  private void addResAllBorder(ResourceAllocationBorder appBorder, Rectangle bounds) {

	appBorder.setRecBound(bounds);
	if (!contains(resAllBorders, appBorder)) {
	  resAllBorders.add(appBorder);
	}
  }
  
  /**
   * Converts a y coordinate of the time panel into the day panel,
   * taking both scroll positions into account.
   */
  private int calculateYfromTimePanleToDayPanle(int y){
	  
	// Scroll offset of the main scheduler view.
	int i = scheduler.getJScrollPaneScheduler().getViewport().getViewPosition().y;

	if (scheduler.getSchedulerProperty().showDayBasedApp) {

		int iDay = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
		// Example: y 100, heightOfDayBased 40, main scroll 20 and day scroll 0 give 127.
		return y + scheduler.getSchedulerProperty().heightOfDayBased + 7 - i + iDay;
	}else{
		// Without the day-based panel, for example y 100 and scroll 20 give 83.
		return y + 3 - i;
	 }
	
  }
  
  /**
   * Converts a y coordinate of the day panel into the time panel,
   * taking both scroll positions into account.
   */
  private int calculateYfromDayPanleToTimePanle(int y){
	  
	int i = scheduler.getJScrollPaneScheduler().getViewport().getViewPosition().y;

	if (scheduler.getSchedulerProperty().showDayBasedApp) {

		int iDay = scheduler.getJScrollPaneDayBased().getViewport().getViewPosition().y;
		 // Example: y 127, heightOfDayBased 40, main scroll 20 and day scroll 0 give 107.
		 return y - scheduler.getSchedulerProperty().heightOfDayBased + i - iDay;
	}else{
		 // Without the day-based panel, for example y 100 and scroll 20 give 123.
		 return y + 3 + i;
	}
	
  }
  
  public void removeAppBorder(ResourceAllocationBorder appointmentBorder) {

	// Each of the three passes matches by allocation key and stops at its first hit, so at most
	// one border per list is removed.
	Iterator<ResourceAllocationBorder> it = resAllBorderDays.iterator();
	while (it.hasNext()) {
	  ResourceAllocationBorder appBorder = it.next();
	  if (appointmentBorder.getAppKey().equals(appBorder.getAppKey())) {

		if (scheduler.getSchedulerProperty().showDayBasedApp) {
		  // Day borders are detached from the panel only while it is shown, but they leave the
		  // list in every case.
		  scheduler.getSchedulerDayPanel().remove(appBorder);
		  appBorder.getResourceAllocation().setSelected(false);
		}
		it.remove();
		resAllBorders.remove(appointmentBorder);
		break;
	  }
	}

	it = resAllBorderTimers.iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder appBorder = it.next();
	  if (appointmentBorder.getAppKey().equals(appBorder.getAppKey())) {
		scheduler.getSchedulerTimePanel().remove(appBorder);
		appBorder.getResourceAllocation().setSelected(false);
		it.remove();
		resAllBorders.remove(appointmentBorder);
		break;
	  }
	}

	// This last pass covers a border that sits in the master list only.
	it = resAllBorders.iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder appBorder = it.next();
	  if (appointmentBorder.getAppKey().equals(appBorder.getAppKey())) {
		appBorder.getResourceAllocation().setSelected(false);
		it.remove();
		resAllBorders.remove(appointmentBorder);
		break;
	  }
	}
  }
 
  public void removeAll() {
    // Resets the drag origin so that a new drag starts from a fresh setOldXOldy call.
    oldX = 0;
    oldY = 0;

	if (scheduler.getSchedulerTimePanel() != null) {
	  scheduler.getSchedulerTimePanel().removeResAllBorder();
	}

	if (scheduler.getSchedulerProperty().showDayBasedApp) {
	  if (scheduler.getSchedulerDayPanel() != null) {
		scheduler.getSchedulerDayPanel().removeResAllBorder();
	  }
	}

	// New lists replace the old ones, so a list obtained earlier from a getter keeps its contents.
	resAllBorders = new ArrayList<ResourceAllocationBorder>();
	resAllBorderDays = new ArrayList<ResourceAllocationBorder>();
	resAllBorderTimers = new ArrayList<ResourceAllocationBorder>();
	resAllBorder = null;
  }
  
	/**
	 * Resets all borders without touching the time panel
	 */
	 public void removeAllTime() {

	    // The time panel's borders stay attached, while all three lists are still replaced.
	    oldX = 0;
	    oldY = 0;

		if (scheduler.getSchedulerProperty().showDayBasedApp) {
		  if (scheduler.getSchedulerDayPanel() != null) {
			scheduler.getSchedulerDayPanel().removeResAllBorder();
			}
		}
		resAllBorders = new ArrayList<ResourceAllocationBorder>();
		resAllBorderDays = new ArrayList<ResourceAllocationBorder>();
		resAllBorderTimers = new ArrayList<ResourceAllocationBorder>();
		resAllBorder = null;
	 } 

  /**
   * Linear search that compares allocation keys, not object identity.
   */
  private boolean contains(ArrayList<ResourceAllocationBorder> vector, ResourceAllocationBorder appBorder) {

	Iterator<ResourceAllocationBorder> it = vector.iterator();
	while (it.hasNext()) {
	  ResourceAllocationBorder appB = it.next();
	  if (appB.getAppKey().equals(appBorder.getAppKey())) {
		return true;
		}
	  }
	return false;
  }

  public void setNewHeightToDayBorder(int height) {

	// The list is null only after free.
	if (resAllBorderDays == null) {
	  return;
	  }

	Iterator<ResourceAllocationBorder> it = resAllBorderDays.iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder appBorder = it.next();
		// getBounds returns a copy, so the changed rectangle must be written back with setBounds.
		// x, y and width are kept and only the height follows the allocation.
		Rectangle rec = appBorder.getBounds();
		rec.height = appBorder.getResourceAllocation().getBounds().height;
		appBorder.setBounds(rec);
	  }
	}

  /**
   * Shows the DayAppointment if visible==true
   * Otherwise TimeAppointment
   * @param visible true: shows DayAppointment
   */
  public void setDayVisible(boolean visible) {
	// Day borders take the given flag and time borders take its opposite.
	Iterator<ResourceAllocationBorder> it = getAppBorderDays().iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder appB = it.next();
	  appB.setVisible(visible);
		}

	it = getAppBorderTimers().iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder appB = it.next();
	  appB.setVisible(!visible);
	  }
	}

  public void setTimeVisible(boolean visible) {
	// Mirror of setDayVisible: time borders take the flag and day borders the opposite.
	Iterator<ResourceAllocationBorder> it = getAppBorderTimers().iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder appB = it.next();
	  appB.setVisible(visible);
	}

	it = getAppBorderDays().iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder appB = it.next();
	  appB.setVisible(!visible);
	}  
  }

  /**
   * @return true if at least one resource allocation is not movable
   */
  public boolean hasNoMovableResAll(){
	  
	// Returns true at the first allocation that is not movable; an empty list gives false.
	Iterator<ResourceAllocationBorder> it = getResAllBorders().iterator();
	while (it.hasNext()) {
		ResourceAllocationBorder resAllBorder = it.next();
	  if(!resAllBorder.getResourceAllocation().isMovable()){
		  return true;
	  }

	}
	  return false;
  }
  
  public void free(){
	if(resAllBorders != null){
	  resAllBorders.clear();
	}
	resAllBorders = null;
		
	if(resAllBorderDays != null){
      resAllBorderDays.clear();
	}
	resAllBorderDays = null;
		
	if(resAllBorderTimers != null){
	  resAllBorderTimers.clear();
	}
	resAllBorderTimers = null;

	scheduler = null;
		
	if(resAllBorder != null){
	  // Only the current border has its references dropped; the other borders are just removed
	  // from the cleared lists.
	  resAllBorder.free();
	}
	resAllBorder = null;
  }
}
