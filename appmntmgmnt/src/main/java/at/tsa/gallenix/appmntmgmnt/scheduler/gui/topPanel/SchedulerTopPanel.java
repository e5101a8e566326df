package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.BaseJArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;
import javax.swing.Timer;

public class SchedulerTopPanel extends BaseJArea {

	private static final long serialVersionUID = 3247328960986498283L;

	protected TimeObject currentTimeBaseObject;

	/**
	 * Default Cursor
	 */
	protected Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * Move Cursor
	 */
	protected Cursor cursorMove = new Cursor(Cursor.MOVE_CURSOR);

	/**
	 * South resize Cursor
	 */
	protected Cursor cursorSResize = new Cursor(Cursor.S_RESIZE_CURSOR);

	/**
	 * WaitCursor Cursor
	 */
	protected Cursor cursorWait = new Cursor(Cursor.WAIT_CURSOR);

	protected Cursor currCursor = null;

	/**
	 * true wenn Appointment mouse gedrueckt wurde
	 */
	protected boolean mousePressedOnResAllFlag;

	/**
	 * true wenn die Maus gezogen wird
	 */
	private boolean mouseDragged;

	private boolean resourceMarked = false;

	/**
	 * true wenn eine Linke Maustaste geklickt wurde
	 */
	private boolean mouseClicked = false;

	/**
	 * x Coordinate for the MouseRelease
	 */
	protected int xSave;

	/**
	 * y Coordinate for the MouseRelease
	 */
	protected int ySave;

	/**
	 * Counts the clickcount from the MouseListener for distinguish the firing
	 * events
	 */
	protected int clickCount = 0;

	/**
	 * MyTimerclass for distinguish between single and double mouseclick
	 */
	protected MyTimer myTimer = null;

	/**
	 * firing a SchedulerEvent
	 */
	protected boolean doFireEvent = false;

	/**
	 * true wenn Appointment aus FocusedList entfernt werden soll
	 */
	protected boolean removeEntryFrom = true;

	protected boolean area = false;

	/**
	 * Custom "not allowed" cursor
	 */
	protected Cursor cursorNot = null;

	// to rember device coordinate from mouse when relocating the appointment
	protected int xOld;

	// to rember device coordinate from mouse when relocating the appointment
	protected int yOld;

	/**
	 * how long the Tooltip stand allive in Secound
	 */
	public static int toolTipInterval = 5;

	protected boolean newSelected = false;

	protected boolean stopt = false;

	/**
	 * Components should shown?
	 */
	protected boolean compShow = true;

	protected TopArea sArea;

	protected ArrayList<TopArea> areas = new ArrayList<TopArea>();

	/**
	 * true if move AreaMode
	 */
	protected boolean moveAreaMode = false;

	/**
	 * true if resize AreaMode
	 */
	protected boolean resizeAreaMode = false;

	/**
	 * saves the marked Resource
	 */
	protected Resource currentMarkedResource = null;

	protected int oldDragX = 0;
	protected int oldDragY = 0;

	protected boolean tipShowing = false;

	protected ResourceAllocation appointmentSign;
	protected Resource resourceSign;

	public JLabel toolTipLable = null;

	String oldToolTip = null;

	/**
	 * If the Scheduler is in Mode. Dont show the popup menu
	 */
	protected boolean timeAreaMenuMode = false;

	/**
	 * If the Scheduler is in Mode. Dont show the false Popup Menu
	 */
	protected boolean moreAppMenuMode = false;

	/**
	 * Saves the time when the for example droByTime or resizeByTime event fires
	 */
	protected long timeofFire = 0;

	protected boolean ownCursor = false;

	/**
	 * Standard Constructor Scheduler Panel
	 */
	public SchedulerTopPanel(Scheduler theScheduler,
			SchedulerProperty theSchedulerProperty, Helper theHelper) {
		super(theSchedulerProperty, theHelper, theScheduler);

		setName("SchedulerTopPanel");

		URL icon = getClass().getResource(
				"/at/tsa/gallenix/appmntmgmnt/scheduler/images/not.gif");
		System.err.println("SchedulerTopPanel constructor icon = " + icon);

		if (icon != null) {
			// The hotspot at (10, 10) is the point of the image that counts as the pointer
			// position.
			cursorNot = getToolkit().createCustomCursor(
					new ImageIcon(icon).getImage(), new Point(10, 10),
					"CursorNot");
		}

		// define the Interval of the MultiClick
		int multiClickInterval = 400;
		Toolkit defaltToolkit = Toolkit.getDefaultToolkit();
		Integer tempMultiClickInterval = (Integer) defaltToolkit
				.getDesktopProperty("awt.multiClickInterval");

		if (tempMultiClickInterval != null)
			multiClickInterval = tempMultiClickInterval.intValue();

		helper.logInfo("awt.multiClickInterval: " + multiClickInterval);
		myTimer = new MyTimer(multiClickInterval);

		setOpaque(false);

		toolTipLable = new JLabel();
		// The tooltip is a plain label on the popup layer so it is drawn above appointment borders
		// and areas.
		add(toolTipLable, JLayeredPane.POPUP_LAYER);
		toolTipLable.setBorder(BorderFactory
				.createLineBorder(schedulerProperty.border));
		toolTipLable.setOpaque(true);
		toolTipLable.setBackground(schedulerProperty.tooltipBackGround);
		toolTipLable.setEnabled(true);

		addKeyListener(theScheduler);
	}

	/**
	 * @return Returns the currentTimeBaseObject.
	 */
	public TimeObject getCurrentTimeBaseObject() {
		return currentTimeBaseObject;
	}

	/**
	 * @param currentTimeBaseObject
	 *            The currentTimeBaseObject to set.
	 */
	public void setCurrentTimeBaseObject(TimeObject currentTimeBaseObject) {
		this.currentTimeBaseObject = currentTimeBaseObject;
	}

	/**
	 * @return true wenn Maus geklickt wurde
	 */
	public boolean isMouseClicked() {
		return mouseClicked;
	}

	/**
	 * @param mouseClicked
	 *            true wenn Maus geklickt wurde
	 */
	public void setMouseClicked(boolean mouseClicked) {
		this.mouseClicked = mouseClicked;
	}

	public boolean isMouseDragged() {
		return mouseDragged;
	}

	public void setMouseDragged(boolean mouseDragged) {
		this.mouseDragged = mouseDragged;
	}

	public boolean isMousePressedOnAppointmentFlag() {
		return mousePressedOnResAllFlag;
	}

	public void setMousePressedOnAppointmentFlag(
			boolean mousePressedOnAppointmentFlag) {
		this.mousePressedOnResAllFlag = mousePressedOnAppointmentFlag;
	}

	public boolean isResourceMarked() {
		return resourceMarked;
	}

	public void setResourceMarked(boolean resourceMarked) {
		this.resourceMarked = resourceMarked;
	}

	/**
	 * if SelArea is present, this method is overided
	 */
	@Override
	public void mouseMoved(MouseEvent me) {
		try {
			super.mouseMoved(me);
			setMouseDragged(false);
			resizeAreaMode = false;
			moveAreaMode = false;

			if (!schedulerProperty.popupOn)
				return;
		} catch (Exception ex) {
			helper.logThrowing("SchedulerTopPanel", "mouseMoved", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	protected void clearFocusedResAlls() {
		FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
		int size = fAC.getSize();
		for (int i = 0; i < size; i++)
			fAC.get(i).setSelected(false);

		fAC.clear();
		scheduler.getFoResAllKCon().clear();
	}

	/**
	 * checks if a specific appointment is focussed
	 *
	 * @return true if the appointment is among the focussed appointments
	 */
	protected boolean isResAllFocused(ResourceAllocation resAll) {
		FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
		if (fAC.getSize() == 0)
			return false;

		ResourceAllocation appointment;
		int size = fAC.getSize();

		for (int i = 0; i < size; i++) {
			appointment = fAC.get(i);
			// Keys are compared ignoring case; a null key on the argument yields false for every
			// entry while a null key on a focused entry throws.
			if (appointment.getKey().equalsIgnoreCase(resAll.getKey()))
				return true;
		}

		return false;
	}

	/**
	 * Removes the at the moment selected Appointments Coloring
	 */
	protected void removeResAllSelection() {

		FocusedResourceAllocatonsController fAC = scheduler.getFoResAllCon();
		if (fAC.isEmpty())
			return;

		int size = fAC.getSize();
		// Iterates backwards because each pass removes the element from the controller; going
		// forwards would shift indices and skip entries.
		for (int i = size - 1; i >= 0; i--) {

			ResourceAllocation appointment = fAC.get(i);

			appointment.setSelected(false);
			appointment.setHasBorder(false);

			fAC.remove(appointment);
		}
	}

	public void removeResAllBorder() {
		ResourceAllocationBorderController aBC = scheduler
				.getResAllBorderCon();

		ArrayList<ResourceAllocationBorder> appBorderList = aBC.getResAllBorders();
		if (appBorderList == null) {
			return;
		}

		int size = appBorderList.size();

		setInMulitAppMode(false);

		// Backwards for the same reason: removeAppBorder shrinks the list being walked.
		for (int i = size - 1; i >= 0; i--) {
			ResourceAllocationBorder appBorder = appBorderList.get(i);

			appBorder.getResourceAllocation().setHasBorder(false);
			appBorder.getResourceAllocation().setSelected(false);

			remove(appBorder);
			aBC.removeAppBorder(appBorder);

			if(!appBorder.getResourceAllocation().isDayBased()) {
				scheduler.getSchedulerTimePanel().remove(appBorder);
			}
			// When removeEntryFrom is false the focused keys are kept; that flag is a one-shot and
			// is set back to true at the end of this method.
			if (removeEntryFrom)
				removeEntryFromFocusedResAllIDs(appBorder.getResourceAllocation().getKey());
			appBorder = null;
		}

		removeAllApps();
		aBC.setAppBorder(null);
		scheduler.getHeaderScheduler().showAppointmentInfo(false);

		scheduler.getTimeScale().repaint();

		// Clears the focused key string only when entries were removed; otherwise the key stays
		// and only the flag is restored.
		if (removeEntryFrom)
			schedulerProperty.focusedResouceAllocationKey = "";
		else
			removeEntryFrom = true;
	}

	public void removeResAllBorderForResAll(ResourceAllocation theResAll) {
		// Requires the allocation to have a border; a null border throws here.
		ResourceAllocationBorder appBorder = theResAll.getResourceAllocationBorder();
		appBorder.getResourceAllocation().setHasBorder(false);
		appBorder.getResourceAllocation().setSelected(false);

		remove(appBorder);
		scheduler.getResAllBorderCon().removeAppBorder(appBorder);
		removeEntryFromFocusedResAllIDs(appBorder.getResourceAllocation().getKey());
		invalidate();
		repaint();
		if(!appBorder.getResourceAllocation().isDayBased()) {
			scheduler.getSchedulerTimePanel().remove(appBorder);
		}
		appBorder = null;
		// Unlike removeResAllBorder, this ends by clearing every border in the controller, not
		// only the given one.
		scheduler.getResAllBorderCon().removeAll();
	}

	/**
	 * Tells the ResAllIDFocus List which appointment to focuse.
	 *
	 * @param resAll
	 *            - appointment to focus
	 */
	protected void addEntryToFocusedResAllIDs(ResourceAllocation resAll) {
		// if resAll is null return
		if (resAll == null)
			return;
		// Key is trimmed before adding; only Appointment and Progress are recorded, other
		// allocation types are ignored.
		String resAllID = resAll.getKey().trim();
		if (resAll instanceof Appointment) {
			scheduler.getFoResAllKCon().addfocusedAppID(resAllID);
		} else if (resAll instanceof Progress) {
			scheduler.getFoResAllKCon().addfocusedProgID(resAllID);
		}
	}

	/**
	 * Removes given theAppointmentID from removeEntry list.
	 *
	 * @param theAppointmentID
	 *            - ID to remove
	 */
	protected void removeEntryFromFocusedResAllIDs(String theAppointmentID) {
		// remove theAppointmentID from the list
		if (!scheduler.getFoResAllKCon().isEmpty())
			scheduler.getFoResAllKCon().remove(theAppointmentID);
	}

	protected void fireTimeChangeEvent(Resource theResource, MouseEvent me, int xToTake,
			int yToTake) {
		int x = xToTake;
		int y = yToTake;

		if (me != null) {
			x = me.getX();
			y = me.getY();

			// if the for x and y coordinate is set, use this to calc the exact
			// position
			if (xToTake > -1)
				x = xToTake;
			if (yToTake > -1)
				y = yToTake;
		}

		schedulerProperty.selectedSpecialTimeKey = getSpTKeyAt(x, y, theResource);

		// copy the selected Appointment to focused, then fire the SchedulerEvent
		schedulerProperty.selectedAppointmentKey = schedulerProperty.resourceAllocationForManipulation.getKey();

		addEntryToFocusedResAllIDs(schedulerProperty.resourceAllocationForManipulation);

		schedulerProperty.xxTime = schedulerProperty.resourceAllocationForManipulation.getTimeFrom();
		schedulerProperty.endTime = schedulerProperty.resourceAllocationForManipulation.getTimeTo();

		// sets the resource, column and time for the selected relocation
		// target
		setTargetArea();

		helper.fireEvent(SchedulerProperty.TIMECHANGE);
	}

	/**
	 * Called when the mouse is over an appointment object
	 *
	 * @param theResourceAllocation
	 *            - appointment over the event occured
	 * @param me
	 *            - MouseEvent
	 */
	protected void mouseMovedOnResAll(
			ResourceAllocation theResourceAllocation, MouseEvent me) {

		// sets the standard cursor
		setCursor(cursorDefault);

		String dayDate = helper.getDayDate(theResourceAllocation.getColID(),
				theResourceAllocation.getResID());

		showFollowingToolTipForResAll(dayDate, theResourceAllocation);
	}

	/**
	 * Called when the appointment is clicked to
	 *
	 * @param theResAll
	 *            - appointment that is clicked
	 * @param theResource
	 *            - resource where the appointment is located
	 * @param me
	 *            - MouseEvent to create the context menu at current
	 */
	protected void mouseClickedRightOnResAll(
			ResourceAllocation theResAll, Resource theResource, MouseEvent me) {
		// remove old appointment border if present
		if (scheduler.getResAllBorderCon().getAppBorder() != null)
			removeResAllBorder();

		setResourceAllocationBorder(
				theResAll,
				theResource, false, me.getX(), me.getY());

		// add to the focused resource allocations
		scheduler.getFoResAllCon().addfocusedResAll(theResAll);
		schedulerProperty.selectedAppointmentKey = theResAll.getKey();

		if (schedulerProperty.newMenu)
			mouseClickedRight(me);
		else {
			createPopupMenu(theResAll, me);
			currentTimeBaseObject = theResAll;
		}
	}

	protected void mouseClickedRightOnAppOffer(
			AppointmentOffer theAppOffer, SpecialTime theSpecialTime, MouseEvent me) {

		if (scheduler.getResAllBorderCon().getAppBorder() != null)
			removeResAllBorder();

		if (theSpecialTime != null)
			schedulerProperty.selectedSpecialTimeKey = theSpecialTime.getKey();

		schedulerProperty.xxTime = theAppOffer.getTimeFrom();
		schedulerProperty.endTime = theAppOffer.getTimeTo();

		if (schedulerProperty.newMenu)
			mouseClickedRight(me);
		else {
			createPopupMenu(theAppOffer, me);
			currentTimeBaseObject = theAppOffer;
		}
	}

	/**
	 * Called when the AvailabilityObject is clicked to
	 *
	 * @param availability
	 *            - the AvailabityObject
	 * @param me
	 *            - MouseEvent to create the menu on current position
	 */
	protected void mouseClickedRightOnAvailability(
			Availability availability, MouseEvent me) {
		schedulerProperty.selectedSpecialTimeKey = availability.getKey();
		if (schedulerProperty.newMenu)
			mouseClickedRight(me);
		else {
			createPopupMenu(availability, me);
			currentTimeBaseObject = availability;
		}
	}

	/**
	 * Called when the mouse clicked right on special Timeobject
	 *
	 * @param specialTime
	 *            - specialTime on wich an rightClick occured
	 */
	protected void mouseClickedRightOnSpecialTime(SpecialTime specialTime,
	                                              MouseEvent me) {
		schedulerProperty.selectedSpecialTimeKey = specialTime.getKey();
		if (schedulerProperty.newMenu)
			mouseClickedRight(me);
		else {
			createPopupMenu(specialTime, me);
			currentTimeBaseObject = specialTime;
		}
	}

	/**
	 * Called when the mouse clicked right on AppointmentOffer.
	 *
	 * @param appointmentOffer
	 *            - the AppointmentOffer
	 */
	protected void mouseClickedRightOnAppointmentOffer(
			AppointmentOffer appointmentOffer, MouseEvent me) {
		schedulerProperty.selectedSpecialTimeKey = appointmentOffer.getKey();
		if (schedulerProperty.newMenu)
			mouseClickedRight(me);
		else {
			createPopupMenu(appointmentOffer,
					me);
			currentTimeBaseObject = appointmentOffer;
		}
	}

	/**
	 * Sets the appointment border if an appointment is chosen and removes its
	 * color
	 *
	 * @param theResourceAllocation
	 *            - appointment for which the border is set
	 * @param theResource
	 *            - resource of the appointment
	 * @param showInfo
	 *            - weather info should show in header or not
	 */
	protected void setResourceAllocationBorder(
			ResourceAllocation theResourceAllocation, Resource theResource,
			boolean showInfo, int x, int y) {
		int xOfResource = theResource.getBounds().x;

		ResourceAllocationBorder appointmentBorder = new ResourceAllocationBorder(
				schedulerProperty,theResourceAllocation);
		// Allocation bounds are relative to its resource, so the resource's x is added to place
		// the border in panel coordinates.
		appointmentBorder.setBounds(
				theResourceAllocation.getBounds().x + xOfResource,
				theResourceAllocation.getBounds().y,
				theResourceAllocation.getBounds().width,
				theResourceAllocation.getBounds().height);

		add(appointmentBorder);

		xOld = x;
		yOld = y;

		ResourceAllocationBorderController aBC = scheduler.getResAllBorderCon();
		// The press point is stored before registering the border so the controller can compute
		// drag offsets from it.
		aBC.setOldXOldyFromDay(xOld, yOld);
		addEntryToFocusedResAllIDs(theResourceAllocation);
		aBC.addResAllBorderFromDay(appointmentBorder,
				appointmentBorder.getBounds(), x, y);
		theResourceAllocation.setHasBorder(true);
		theResourceAllocation.setSelected(true);
		theResourceAllocation.setResourceAllocationBorder(appointmentBorder);

		schedulerProperty.resourceAllocationForManipulation = theResourceAllocation;

		repaint();

		if (showInfo)
			setAppointmentInfo(theResourceAllocation.getBounds().x + xOfResource,
					theResourceAllocation.getBounds().y);
	}

	/**
	 * Gets the corresponding column for the x-Coordinate
	 *
	 * @param x - the x
	 * @return - the ColumnID
	 */
	protected String getColumnID(int x) {
		if (scheduler.getColCon() == null || scheduler.getColCon().isEmpty())
			return "";

		Iterator<Column> iterator = scheduler.getColCon().getAllAsIterator();
		Column column;
		// x below 1 is clamped to 1 so a click on the left edge still hits the first column;
		// column bounds are inclusive at both ends.
		if (x < 1)
			x = 1;

		while (iterator.hasNext()) {
			column = iterator.next();
			if (x >= column.getBounds().x
					&& x <= column.getBounds().x + column.getBounds().width) {
				return column.getColID();
			}
		}
		return "";
	}

	/**
	 * Deselects the resource and repaints the scales
	 *
	 * @param theResource
	 */
	protected void resetResourceBackGround(Resource theResource) {
		if (theResource != null)
			theResource.setSelected(false);

		if (schedulerProperty.showDayBasedApp)
			scheduler.getDayScale().repaint();

		scheduler.getTimeScale().repaint();
	}

	/**
	 * Checks by a mouseclick weather an selected time is present & returns this
	 *
	 * @param me                 - MouseEvent on which the user has clicked
	 * @param theTimeBaseObjects - time objects in which the time to find is
	 *                           located
	 * @param theResource        - resource of the time objects
	 * @return - TimeObject with properties set
	 */
	protected TimeObject getTimeBaseObject(MouseEvent me,
			ArrayList<TimeObject> theTimeBaseObjects, Resource theResource) {
		int x = me.getX();
		int y = me.getY();

		return getTimeBaseObject(x, y, theTimeBaseObjects, theResource);
	}

	protected TimeObject getTimeBaseObject(MouseEvent me,
										 TreeMap<String, ArrayList<TimeObject>> theTimeBaseObjects, Resource theResource) {

		int x = me.getX();
		int y = me.getY();

		if (theTimeBaseObjects == null)
			return null;

		ArrayList<TimeObject> timeObject = theTimeBaseObjects.get(theResource.getResID());

		return getTimeBaseObject(x, y, timeObject, theResource);
	}

	protected TimeObject getTimeBaseObject(int x, int y,
										   TreeMap<String, ArrayList<TimeObject>> theTimeBaseObjects, Resource theResource) {

		if (theTimeBaseObjects == null)
			return null;

		ArrayList<TimeObject> timeObject = theTimeBaseObjects.get(theResource.getResID());

		return getTimeBaseObject(x, y, timeObject, theResource);
	}

	protected TimeObject getTimeBaseObject(int x, int y,
			ArrayList theTimeBaseObjects, Resource theResource)  {

		helper.logEntering(getName(), "getTimeBaseObject");

		if (theResource == null) {
			helper.logExiting(getName(), "getTimeBaseObject1");
			return null;
		}

		int xOfResource = theResource.getBounds().x;

		// checks if the clicked time is some fixed time or nonworktime
		if (theTimeBaseObjects != null && !theTimeBaseObjects.isEmpty()) {
			TimeObject timeBaseObject;
			int timeY;
			int xInTimeScale;
			int y2;
			int x2;
			int size = theTimeBaseObjects.size();

			// Choose last time to exclude duplication
			size--;

			// Walks from the last element to the first, so where objects overlap the one added
			// last wins. Edges are inclusive on both sides.
			for (int i = size; i >= 0; i--) {
				timeBaseObject = (TimeObject) theTimeBaseObjects.get(i);

				timeY = timeBaseObject.getBounds().y;
				xInTimeScale = timeBaseObject.getBounds().x + xOfResource;
				y2 = timeY + timeBaseObject.getBounds().height;
				x2 = xInTimeScale + timeBaseObject.getBounds().width;

				if (y >= timeY && y <= y2 && x >= xInTimeScale && x <= x2) {
					helper.logExiting(getName(), "getTimeBaseObject3");
					return timeBaseObject;
				}
			}

			helper.logExiting(getName(), "getTimeBaseObject");
			return null;
		} else {
			helper.logExiting(getName(), "getTimeBaseObject2");
			return null;
		}
	}

	/**
	 * Checks if a resource allocation is set for manipulation and the resource
	 * has availabilities
	 *
	 * @return - true if both are present, otherwise false
	 */
	protected boolean isAvailable(Resource theResource) {

		if (schedulerProperty.resourceAllocationForManipulation == null)
			return false;

		ArrayList<Availability> availi =
				theResource.getAvailability();

		if(availi != null && !availi.isEmpty()) {
			return true;
		}

		return false;
	}

	/**
	 * Shows a tootip at the current mouse position.
	 *
	 * @param text
	 *            - text to be shown as label
	 * @param textIsHtml
	 *            - weather the text is already html
	 * @param theFontName
	 *            - font of the tooltip
	 */
	protected void showFollowingToolTip(String text, boolean textIsHtml, String theFontName) {
		showTipWindow(helper.buildTooltipText(text, textIsHtml, theFontName));
	}

	protected void showFollowingToolTipForResAll(String time,
			ResourceAllocation theResAll) {
		if (theResAll == null)
			return;

		if (theResAll.isToolTipDisabled()) {
			if (time == null)
				hideTipWindow();
			else
				showFollowingToolTip(time, false, theResAll.getToolTipFontName());

			return;
		}

		if (time != null)
			showFollowingToolTipForSpecialTime(time, theResAll);
		else {
			String htmlText = theResAll.getToolTip();
			boolean asHtml = theResAll.isToolTipAsHtmnl();

			showFollowingToolTip(htmlText, asHtml, theResAll.getToolTipFontName());
		}
	}

	protected void showFollowingToolTipForResAllDsyBased(String dayDate,
			ResourceAllocation theResAll) {
		StringBuffer descBuffer = new StringBuffer();

		Iterator<ResourceAllocation> it = scheduler.getResAllCon()
				.getDayBasedResourceAllocation(
						theResAll.getResID(), theResAll.getColID()).iterator();
		ResourceAllocation resAll;
		boolean first = true;
		String htmlText;

		while (it.hasNext()) {
			resAll = it.next();
			if (!resAll.isToolTipDisabled()) {
				if (!first)
					descBuffer.append("<br>");
				else
					first = false;
				descBuffer.append(resAll.getToolTip());
			}
		}

		htmlText = dayDate + "<hr>" + descBuffer.toString();

		showFollowingToolTip(htmlText, true, theResAll.getToolTipFontName());
	}

	/**
	 * Show the follwoing tool tip for special time
	 *
	 * @param time
	 *            - time to show in the first line
	 * @param theSpecialTime
	 *            - specialTime to show
	 */
	protected void showFollowingToolTipForSpecialTime(String time,
			SpecialTime theSpecialTime) {
		String htmlText = theSpecialTime.getToolTip();

		if (!theSpecialTime.isToolTipAsHtmnl() && htmlText != null) {
			StringTokenizer stLineFeed = new StringTokenizer(htmlText, "\n");
			StringBuffer descBuffer = new StringBuffer();
			int count = stLineFeed.countTokens();
			int i = 0;

			while (stLineFeed.hasMoreTokens()) {
				if (i + 1 == count)
					descBuffer.append(stLineFeed.nextToken());
				else
					descBuffer.append(stLineFeed.nextToken() + "<br>");
				i++;
			}

			htmlText = descBuffer.toString();
		}

		if (htmlText == null)
			htmlText = time;
		else
			htmlText = time + "<hr>" + htmlText;

		showFollowingToolTip(htmlText, true, theSpecialTime.getToolTipFontName());
	}

	/**
	 * Removes the border, selection and focus of all resource allocations if
	 * no resource allocation is given
	 *
	 * @param resAllTemp
	 */
	protected void removeResAllSelectionFocus(ResourceAllocation resAllTemp) {
		// removes appointment border to delete appointment selection
		if (scheduler.getResAllBorderCon().getAppBorder() != null && resAllTemp == null)
			removeResAllBorder();

		// removes focused appointment if no resource allocation is given
		if (resAllTemp == null) {
			removeResAllSelection();
			scheduler.getFoResAllCon().clear();
			scheduler.getFoResAllKCon().clear();
		}
	}

	/**
	 * Fires the select event if focused resource allocations exist and at
	 * least 500 ms have passed since timeofFire
	 */
	public void prepareFireEvent() {

		if (scheduler.getFoResAllKCon().getSize() > 0) {
			long currTime = System.currentTimeMillis();
			// Elapsed milliseconds since timeofFire; the select event (GOTFOCUS) fires only after at
			// least 500 ms and not while the right mouse button is reported.
			currTime = currTime - timeofFire;

			if (currTime >= 500 && !scheduler.isMouseRight())
				helper.fireEvent(SchedulerProperty.GOTFOCUS);
		}
	}

	/**
	 * Removes all resource allocation borders and optionally clears the focus
	 * lists.
	 */
	public void unselectAllResAlls(boolean clear) {

		removeResAllBorder();

		// if clear is enabled , clear focus list
		if (clear) {
			if (!scheduler.getFoResAllCon().isEmpty())
				scheduler.getFoResAllCon().clear();

			scheduler.getFoResAllKCon().clear();

			schedulerProperty.focusedResouceAllocationKey = null;
		}
	}

	public void setAppointmentInfo(int x, int y) {
	}

	public void resetResourceBackGround() {
	}

	protected void setSelectedAppBorder(ResourceAllocationBorder appointmentBorder,
			MouseEvent me) {
		mousePressedOnResAllFlag = true;
		scheduler.getResAllBorderCon().setAppBorder(appointmentBorder);
		xOld = me.getX();
		yOld = me.getY();

		scheduler.getResAllBorderCon().setOldXOldyFromTime(xOld, yOld);
		appointmentBorder.setRelativ(me.getX(), me.getY());
	}

	public void addBorder(ResourceAllocationBorder appBorder, Rectangle rec) {
	}

	public void changeLocalistion(int x, int y, int difX, int difY) {

		ArrayList<ResourceAllocationBorder> comp = getAppComponent();
		int count = comp.size();
		// relativ is a local constant false, so the relative-move branch never runs.
		boolean relativ = false;

		// if the relativ option is set
		if (relativ) {
			for (Iterator<ResourceAllocationBorder> it = comp.iterator(); it.hasNext();) {
				ResourceAllocationBorder appBorder = it.next();
				appBorder.setBorderRed();
				Rectangle rec = appBorder.getBounds();
				rec.y += difY;
				rec.x += difX;
				appBorder.setLocation(rec.x, rec.y);
			}
			return;
		}

		if (count == 1) {
			Object o = (Object) comp.get(0);
			if (o instanceof ResourceAllocationBorder) {
				ResourceAllocationBorder appBorder = (ResourceAllocationBorder) o;
				appBorder.setBorderRed();
				changeLocalistionOfAppointmentBorder(appBorder, x, y, difX, difY);
			}
		} else if (count > 1) {
			int newX = x - 15;
			int newY = y - 15;
			int decrement = 5;
			int height = 10;

			if (schedulerProperty.dayBasedMode.equals("2")) {
				height = schedulerProperty.heightOfAppDayBased;
			} else {
				height = schedulerProperty.heightOfDayBased;
			}

			// The count cap has no effect on the loop below, which still stacks every border, each
			// 5 px further right and down from a start 15 px above-left of the pointer.
			if (count > 2)
				count = 2;

			for (Iterator<ResourceAllocationBorder> it = comp.iterator(); it.hasNext();) {
				ResourceAllocationBorder appBorder = it.next();
				appBorder.setBorderRed();
				Rectangle rec = appBorder.getBounds();
				appBorder.setRelativ(rec.x, rec.y);
				appBorder.setBounds(newX, newY, rec.width, height);
				newX += decrement;
				newY += decrement;
			}
			return;
		}
	}

	protected void changeLocalistionOfAppointmentBorder(
			ResourceAllocationBorder appBorder, int x, int y, int difX, int difY) {

	}

	protected String getSpTKeyAt(int x, int y, Resource resource) {
		ArrayList timeObject = scheduler.getAvaCon().getAvailabilityForRes(resource.getResID(), resource.getColID());

		Availability ava = (Availability) getTimeBaseObject(x, y, timeObject, resource);

		// Returns an empty string when no availability covers the point.
		return ava != null ? ava.getKey() : "";

	}

	public boolean isRemoveEntryFrom() {
		return removeEntryFrom;
	}

	public void setRemoveEntryFrom(boolean removeEntryFrom) {
		this.removeEntryFrom = removeEntryFrom;
	}

	protected boolean isCtrlPressed() {
		return scheduler.isCtrlPressed();
	}

	protected void setCtrlPressed(boolean isCtrlPressed) {
		scheduler.setCtrlPressed(isCtrlPressed);
	}

	protected boolean isShiftPressed() {
		return scheduler.isShiftPressed();
	}

	protected void setShiftPressed(boolean isShiftPressed) {
		scheduler.setShiftPressed(isShiftPressed);
	}

	public void setSelAreas() {
		// Requires sArea to be set. The first result is overwritten in the loop and not otherwise
		// used.
		SelArea selArea = getSelArea(sArea.getResource(), sArea, true);
		ArrayList<SelArea> selAreas = getSelAreas(sArea, true);

		if (selAreas != null) {
			if (schedulerProperty.startAreas == null)
				schedulerProperty.startAreas = new TreeMap<String, ArrayList<SelArea>>();

			if (schedulerProperty.focusedAreas == null)
				schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();

			if (!schedulerProperty.startAreas.isEmpty())
				schedulerProperty.startAreas.clear();

			if (!schedulerProperty.focusedAreas.isEmpty())
				schedulerProperty.focusedAreas.clear();

			int size = selAreas.size();

			// The area keeps a direct reference only when exactly one selection area exists.
			sArea.setSelArea(size == 1 ? selAreas.get(0) : null);

			for (int i = 0; i < size; i++) {
				selArea = selAreas.get(i);
				// Each area is added to both maps under its resource ID; both maps were cleared
				// first so they hold only this selection.
				addSelArea(schedulerProperty.startAreas, selArea, selArea
						.getResID());
				addSelArea(schedulerProperty.focusedAreas, selArea, selArea
						.getResID());
			}
		}
	}

	protected SelArea getSelArea(Resource theResource, TopArea theArea,
			boolean decrement) {
		return null;
	}

	protected ArrayList<SelArea> getSelAreas(TopArea theArea,
			boolean decrement) {
		return null;
	}


	protected void addSelArea(
			TreeMap<String, ArrayList<SelArea>> theTreeMap,
			SelArea theSelArea, String theResID) {
		ArrayList<SelArea> arrayList = theTreeMap.get(theResID);

		if (arrayList == null) {
			arrayList = new ArrayList<SelArea>();
			theTreeMap.put(theResID, arrayList);
		}

		arrayList.add(theSelArea);
	}

	protected void mousePressedOnTimeArea(Resource theResource, TopArea theArea, MouseEvent me) {
		SelArea selArea = getSelArea(theResource, theArea, false);

		sArea.setRelativ(me.getX(), me.getY());

		if (selArea != null && schedulerProperty.startAreas == null)
			schedulerProperty.startAreas = new TreeMap<String, ArrayList<SelArea>>();
	}

	protected boolean isMouseOverTimeArea(int x, int y, ArrayList<TopArea> areas) {

		if (areas == null || areas.isEmpty())
			return false;

		int size = areas.size();
		int xOfTimeArea = 0;
		int yOfTimeArea = 0;

		for (int i = 0; i < size; i++) {
			// Leaves sArea pointing at the area that was hit, or at the last one tested when none
			// is hit.
			sArea = areas.get(i);

			xOfTimeArea = sArea.getBounds().x;

			yOfTimeArea = sArea.getBounds().y;

			if (x >= xOfTimeArea && x <= xOfTimeArea + sArea.getBounds().width
					&& y >= yOfTimeArea
					&& y <= yOfTimeArea + sArea.getBounds().height) {
				return true;
			}
		}

		return false;
	}

	protected void removeAppBorderMouseRight() {
		removeEntryFrom = true;
		removeResAllBorder();
		clearFocusedResAlls();
	}

	protected void removeAreas(ArrayList<TopArea> areas) {

		if (areas == null || areas.isEmpty()) {
			Component[] comp = getComponents();
			int count = getComponentCount();

			for (int i = 0; i < count; i++)
				if (comp[i] instanceof TopArea)
					remove(comp[i]);

			// Only the parameter is cleared here; the field areas keeps its value in this branch.
			areas = null;
			this.sArea = null;

		} else {
			int size = areas.size();

			for (int i = size - 1; i >= 0; i--) {
				sArea = areas.get(i);
				remove(sArea);
				areas.remove(sArea);
			}

			sArea = null;
			areas = new ArrayList<TopArea>();

			Component[] comp = getComponents();
			int count = getComponentCount();

			for (int i = 0; i < count; i++)
				if (comp[i] instanceof TopArea)
					remove(comp[i]);

			// This calls the overridden removeAll, which also sets sArea and the field areas to
			// null and re-adds the tooltip label; the local "areas" reassignment above does not
			// touch the field.
			this.removeAll();

			// removed Areas from focusedAreas
			if (schedulerProperty.focusedAreas != null && !schedulerProperty.focusedAreas.isEmpty())
				schedulerProperty.focusedAreas.clear();

			if (schedulerProperty.startAreas != null && !schedulerProperty.startAreas.isEmpty())
				schedulerProperty.startAreas.clear();

			repaint();
		}
	}

	public TopArea getSArea() {
		return sArea;
	}

	public void setSArea(TopArea area) {
		sArea = area;
	}

	@Override
	public void removeAll() {
		super.removeAll();

		if (sArea != null)
			sArea = null;

		areas = null;

		// super.removeAll also drops the tooltip label, so it is added back on the popup layer to
		// keep tooltips working after any clear.
		if (toolTipLable != null)
			add(toolTipLable, JLayeredPane.POPUP_LAYER);
	}

	public void removeAllApps() {
		Component[] comp = getComponents();
		int count = getComponentCount();
		for (int i = 0; i < count; i++) {
			if (comp[i] instanceof ResourceAllocationBorder) {
				ResourceAllocationBorder appBorder = (ResourceAllocationBorder) comp[i];
				appBorder.setVisible(false);
				remove(appBorder);
			}
		}
		repaint();
	}

	public boolean isInMulitAppMode() {
		return schedulerProperty.inMulitResAllMode;
	}

	public void setInMulitAppMode(boolean inMulitAppMode) {
		this.schedulerProperty.inMulitResAllMode = inMulitAppMode;
	}

	protected Resource getResourceForAppointmetnSelected() {
		helper.logEntering(getName(), "getResourceForAppointmetnSelected");
		Resource sourceRes = null;

		if (schedulerProperty.resourceAllocationForManipulation == null) {
			helper.logExiting(getName(),
					"getResourceForAppointmetnSelected resourceAllocationForManipulation == null");
			return null;
		}

		// Day-based allocations are looked up in the day resource controller, time-based ones in
		// the time resource controller.
		if (schedulerProperty.resourceAllocationForManipulation.isDayBased()) {
			helper.logInfo("is Day Based Resource Alloaction For Manipulation "
					+ "ColID: "
					+ schedulerProperty.resourceAllocationForManipulation
							.getColID() + " ResID: "
					+ schedulerProperty.resourceAllocationForManipulation.getResID());
			sourceRes = scheduler.getResDayCon().getResource(
					schedulerProperty.resourceAllocationForManipulation.getColID(), schedulerProperty.resourceAllocationForManipulation.getResID());
		} else {
			helper.logInfo("is time Based Resource Alloaction For Manipulation "
					+ "ColID"
					+ schedulerProperty.resourceAllocationForManipulation
							.getColID() + " ResID: "
					+ schedulerProperty.resourceAllocationForManipulation
							.getResID());

			sourceRes = scheduler.getResCon()
					.getResource(schedulerProperty.resourceAllocationForManipulation.getColID(), schedulerProperty.resourceAllocationForManipulation.getResID());
		}

		helper.logExiting(getName(),
				"getResourceForAppointmetnSelected sorceRes: " + sourceRes);

		return sourceRes;
	}

	protected ArrayList<TopArea> getAreas() {
		return areas;
	}

	/**
	 * @param areas
	 *            The areas to set.
	 */
	public void setAreas(ArrayList<TopArea> areas) {
		this.areas = areas;
	}

	public void addAraeas(TopArea area) {
		if (areas == null)
			areas = new ArrayList<TopArea>();
		areas.add(area);
	}

	@Override
	protected void showTipWindow(String text) {

		Rectangle sBounds = getBounds();

		Rectangle view = getVisibleRect();

		if (text == null || text.equals("")) {
			hideTipWindow();
			return;
		}

		int x = mouseEvent.getX() + 10;
		int y = mouseEvent.getY();

		// The same text as last time only repositions the existing label with its current size;
		// the label text is not updated, so this branch relies on the label having been filled by
		// an earlier call.
		if (oldToolTip != null && oldToolTip.equals(text)) {
			Dimension size = toolTipLable.getSize();

			if (x + size.width > sBounds.width) {
				x = x - size.width - 10;
				if (x < 0)
					x = mouseEvent.getX() + 10;
			}

			if (y < sBounds.y)
				y = sBounds.y;
			else if (y + size.height > view.y + view.height)
				y = y - size.height;

			toolTipLable.setBounds(x, y, size.width, size.height);
			return;
		}

		toolTipLable.setText(text);

		JToolTip tip = createToolTip();
		tip.setTipText(text);
		Dimension size = tip.getPreferredSize();

		// Flips the tip to the left of the pointer when it would run past the right edge; if that
		// goes below zero it falls back to 10 px right of the pointer. Example: pointer x 590, tip
		// width 200, panel width 700 gives x = 600 - 200 - 11 = 389.
		if (x + size.width > sBounds.width) {
			x = x - size.width - 11;
			if (x < 0)
				x = mouseEvent.getX() + 10;
		}
		if (y < sBounds.y)
			y = sBounds.y;
		else if (y + size.height > view.y + view.height) {
			// Shifts the tip up by exactly the overflow past the visible bottom. Example: y 480,
			// height 40, visible bottom 500 gives overflow 20 and y 460.
			int viewHeight = y + size.height - (view.y + view.height);
			y -= viewHeight;
		}

		toolTipLable.setVisible(true);
		toolTipLable.setFont(tip.getFont());
		toolTipLable.setBounds(x, y, size.width, size.height);
		tipShowing = true;
	}

	@Override
	public void hideTipWindow() {

		if (tipShowing)
			toolTipLable.setVisible(false);
		tipShowing = false;
	}

	/**
	 * Create Popup menu for the actual mouse position and the timeObject
	 *
	 * @param timeObject
	 *            - timeobject for which the menu should show
	 * @param me
	 *            - mouseEvent to create the menu at actual position
	 */
	protected void createPopupMenu(TimeObject timeObject, MouseEvent me) {
		String menuID1 = timeObject.getMenuID();
		String menuID2 = timeObject.getMenuID2();
		String menuID3 = timeObject.getMenuID3();

		createPopupMenu(menuID1, menuID2, menuID3, me);
	}

	protected void createPopupMenu(String menuID1, String menuID2, String menuID3, MouseEvent me) {
		// No menus configured means no popup at all.
		if (schedulerProperty.menus == null
				|| schedulerProperty.menus.isEmpty())
			return;

		boolean menuAdded = false;

		popup = new JDefaultPopupMenu(schedulerProperty, this);

		// Menu IDs are added in order; each later call gets whether anything was added so far,
		// which the helper uses when adding the next group.
		if (menuID1 != null && menuID1.length() > 0)
			menuAdded = helper.addMenuItem(this, popup, menuID1, false);

		if (menuID2 != null && menuID2.length() > 0)
			menuAdded = helper.addMenuItem(this, popup, menuID2, menuAdded);

		if (menuID3 != null && menuID3.length() > 0)
			menuAdded = helper.addMenuItem(this, popup, menuID3, menuAdded);

		popupX = me.getX();
		popupY = me.getY();

		showPopupMenu(true);
	}

	protected ArrayList<ResourceAllocationBorder> getAppComponent() {
		ArrayList<ResourceAllocationBorder> al = new ArrayList<ResourceAllocationBorder>();
		Component[] comp = getComponents();

		int count = getComponentCount();

		for (int i = 0; i < count; i++)
			if (comp[i] instanceof ResourceAllocationBorder)
				al.add((ResourceAllocationBorder) comp[i]);

		return al;
	}

	@Override
	public Cursor getCursor() {
		// the own cursor takes precedence while it is active
		if (ownCursor && currCursor != null)
			return currCursor;

		return super.getCursor();
	}

	@Override
	public void setBackground(Color bg) {
		// The argument is discarded: the current background is read instead, and if it is non-null
		// white (255, 255, 255) is used; a null background stays null, so callers cannot set any
		// other colour through this method.
		bg = this.getBackground();
		if (bg != null)
			bg = new Color(255, 255, 255);

		super.setBackground(bg);
	}

	/**
	 * Timer class used when a double click or click and show information options.
	 *
	 */
	protected class MyTimer implements ActionListener {

		/**
		 * Timer instance
		 */
		private Timer t;

		public MyTimer(int delayTime) {
			t = new Timer(delayTime, this);
			// One-shot timer: it fires once per start, after the multi-click interval, which lets
			// single and double clicks be told apart.
			t.setRepeats(false);

		}

		public void start() {
			t.start();

		}

		public boolean isRunning() {
			return t.isRunning();

		}

		@Override
		public void actionPerformed(ActionEvent _ae) {
			// sets mouse cursor to default if no event has to be fired
			if (!doFireEvent) {

				clickCount = 0;

				currCursor = null;
				ownCursor = false;
				setCursor(cursorDefault);
				return;
			}

			// fires the event
			setTargetArea();

			// More than one click inside the multi-click interval fires TIMESELECT; a single click
			// fires GOTFOCUS. Both reset the counter and the fire flag so the next click starts
			// fresh.
			if (clickCount > 1)
				helper.fireEvent(SchedulerProperty.TIMESELECT);
			else
				helper.fireEvent(SchedulerProperty.GOTFOCUS);

			clickCount = 0;
			doFireEvent = false;

			currCursor = null;
			ownCursor = false;
		}
	}// MyTimer

	@Override
	public void free() {
		// Removes children first; removeAll re-adds the tooltip label.
		removeAll();

		if (currentTimeBaseObject != null)
			currentTimeBaseObject.free();

		currentTimeBaseObject = null;

		cursorDefault = null;
		cursorMove = null;
		cursorSResize = null;
		cursorNot = null;

		if (sArea != null)
			sArea.free();

		sArea = null;

		if (areas != null)
			areas.clear();

		areas = null;

		currentMarkedResource = null;
	}
}// SchedulerTopPanel
