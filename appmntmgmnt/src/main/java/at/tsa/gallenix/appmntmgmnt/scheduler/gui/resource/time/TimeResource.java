package at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.lines.LinePanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.CorrespondigResourceAllocations;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.MarkSlot;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeLine.TimeLine;
import at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeLine.TimeLines;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JLabel;

/**
 * Resource, which is showing time based objects like specialTime, Availability, appointmentOffer 
 */
public class TimeResource extends Resource {

	private static final long serialVersionUID = -726639721969087150L;

	protected ArrayList<Availability> availabilities;
	protected ArrayList<SpecialTime> specialTimes;
	protected ArrayList<SpecialTime> specialTimesForMark;
	protected ArrayList<AppointmentOffer> appointmentOffers;
	private ArrayList<JLabel> allTimeSlots = new ArrayList<JLabel>();
	protected MarkSlot markSlot;
	protected boolean markSlotSetted;

	// Mit diesen Panels wird die Möglichkeit gegeben, dass Objekte, wenn die
	// Koordinaten übereinstimmen,
	// sich nicht am selben Layer befinden.
	private DefaultPanel avalPanel = null;
	private DefaultPanel spezPanel = null;
	private DefaultPanel offerPanel = null;

	boolean ok = true;
	
	String url = "/at/tsa/gallenix/appmntmgmnt/scheduler/images/";

	/**
	 * Creates new form TimeResource
	 * 
	 * @param theColID
	 * @param theResID
	 * @param theOrgID
	 * @param theDescription
	 * @param theBackGroundColor
	 * @param theFontName
	 * @param theFontSize
	 * @param theFontColor
	 * @param scheduler
	 */
	public TimeResource(String theColID, String theResID, String theOrgID, String theDescription,
			int theTimeScale, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic, String theFontColor,
			String theToolTipText, Scheduler scheduler) {
		
		super(theColID, theResID, theOrgID, theDescription, theTimeScale, theBackGroundColor, theFontName, theFontSize, theFontBold,
				theFontItalic, theFontColor, theToolTipText, scheduler);
		
		initComponents();
	}
	
	/**
	 * Creates new form TimeResource
	 * 
	 * @param timeResource
	 */
	public TimeResource(TimeResource timeResource) {
		this(timeResource.getColID(), timeResource.getResID(),
				timeResource.getOrgID(),
				timeResource.getDescription(),
				timeResource.getTimeScale(),
				timeResource.getBackGroundColorString(),
				timeResource.getFontName(),
				timeResource.getFontSize(),
				timeResource.getFontBold(),
				timeResource.getFontItalic(),
				timeResource.getFontColorString(),
				timeResource.getToolTipText(),
				timeResource.scheduler);
	}

	/**
	 * removes the vertical time slot bar of the resource
	 *
	 */
	public void removeTimeSlots() {
		getHelper().logEntering("TimeResource", "removeTimeSolts");
		if(allTimeSlots == null || allTimeSlots.isEmpty()) {
			getHelper().logInfo("TimeResource: end removeTimeSlots, allTimeSlots is null or empty");
			return;
		}
		if(markSlot == null) {
			return;
		}
		int size = allTimeSlots.size();
		for(int i = 0; i < size; i++) {
			markSlot.remove(allTimeSlots.get(i));
		}
		getHelper().logExiting("TimeResource", "removeTimeSlots");	
	}
	
	/**
	 * sets the vertical time slot bar of the resource
	 *
	 */
	public void setTimeSlotBar() {
		helper.logEntering("TimeResource", "setTimeSlotBar");
		if(markSlot == null) {
			return;
		}
		allTimeSlots.clear();
		int size = appointmentOffers.size();
		for(int j=0; j < size; j++) {
			SpecialTime specialTime = appointmentOffers.get(j);
			JLabel timeSlot = new JLabel();
			timeSlot.setBackground(specialTime.getBackground());
			timeSlot.setOpaque(true);
			timeSlot.setFocusable(Flag.focus);
			timeSlot.setRequestFocusEnabled(Flag.reFou);		
			// Height is inclusive of both end pixels, so an offer from pixel 40 to 59 gets a 20
			// pixel high bar.
			timeSlot.setBounds(0, specialTime.getTimeFromPix(), markSlot.getBounds().width, specialTime.getTimeToPix()-specialTime.getTimeFromPix()+1);
			markSlot.add(timeSlot);
			allTimeSlots.add(timeSlot);
		}
		helper.logExiting("TimeResource", "setTimeSlotBar");
	}

	/**
	 * Fügt für jeden Eintrag in availabilities ein Availability-Objekt dem
	 * TimePanel hinzu.
	 */
	public void setAvailabilities() {
		// Fuegt alle verfuegbaren Zeiten dem TimePanel hinzu.
		getHelper().logEntering("TimeResource", "setAvailabilities");
		setObjects(availabilities, 1);
		getHelper().logExiting("TimeResource", "setAvailabilities");
	}

	/**
	 * Fügt für jeden Eintrag in specialTimes ein SpecialTime-Objekt dem
	 * TimePanel hinzu.
	 */
	public void setSpecialTimes() {
		// Fuegt alle nicht verfuegbaren Zeiten dem TimePanel hinzu.
		helper.logEntering("TimeResource", "setSpecialTimes");
		setObjects(specialTimes, 2);
		helper.logExiting("TimeResource", "setSpecialTimes");
	}

	/**
	 * Fügt für jeden Eintrag in appointmentOffers ein AppointmentOffer-Objekt
	 * dem TimePanel hinzu.
	 */
	public void setAppointmentOffers() {
		// Fuegt alle Terminvorschlaege dem TimePanel hinzu.
		helper.logEntering("TimeResource", "setAppointmentOffers");
		setObjects(appointmentOffers, 3);
		helper.logExiting("TimeResource", "setAppointmentOffers");
	}

	/**
	 * Fügt ein MarkSlot-Objekt dem TimePanel hinzu. Für jedes Objekt, das nun
	 * dem TimePanel hinzugefügt wird, muss für dessen zugehöriges View-Objekt
	 * die x- bzw. Breiten-Koordinate um die Breite des oberen MarkSlot-Bereichs
	 * erhöht bzw. verkleinert werden.
	 */
	public void setMarkSlot() {
		// Fuegt einen Slot fuer die Icons dem TimePanel hinzu.
		helper.logEntering("TimeResource", "setMarkSlot");
		markSlot = new MarkSlot(resID);
		// The mark slot takes a tenth of the resource width, capped at 200 twips converted to
		// pixels; with a 300 px wide resource and 15 twips per pixel the width is min(30, 13) =
		// 13.
		int widthOfMarkSlot = (int) (getBounds().width * 0.1);
		int maxWidth=200/schedulerProperty.twipsPerPixel;
		if ( widthOfMarkSlot > maxWidth) {
			widthOfMarkSlot=maxWidth;
		}
		markSlot.setBounds(0, 0, widthOfMarkSlot, getBounds().height);
		add(markSlot, MARKS_LAYER);
		markSlotSetted = true;
		// The selection pane starts right of the mark slot so the mark area stays free for icons.
		selectPane.setBounds(widthOfMarkSlot, 0, getBounds().width, getBounds().height);
		helper.logExiting("TimeResource", "setMarkSlot");
	}

	/**
	 * Fügt für jeden Eintrag in specialTimes ein SpecialTime-Objekt dem
	 * MarkSlot-Bereich des TimePanel hinzu.
	 */
	public void setSpecialTimesForMark() {
		helper.logEntering("TimeResource", "setSpecialTimesForMark");
		if(markSlot == null) {
			return;
		}
		setObjects(specialTimesForMark, 5);
		helper.logExiting("TimeResource", "setSpecialTimesForMark");
	}

	/**
	 * 
	 * @param theArrayList
	 *            e.g. vector which has all the appointments and appointments
	 *            which have overlapping
	 * @param theType
	 *            defines which objects should be build
	 */
	@Override
	protected void setObjects(ArrayList theArrayList, int theType) {
		try {
			helper.logEntering("TimeResource", "setObjects");
			// Fuegt beliebige verfuegbare oder nicht verfuegbare Zeiten dem
			// TimePanel hinzu.
			if(theArrayList == null) {
				helper.logInfo("TimeResource: setObjects, theArrayList is null");
				return;
			}
			int size = theArrayList.size();
			helper.logInfo("TimeResource: setObjects theArrayList has size="+size);
			for (int i = 0; i < size; i++) {
				TimeObject timeBaseObject = (TimeObject) theArrayList.get(i);

				int timeFromTemp = timeBaseObject.getMinTimeFromInt();
				int timeToTemp = timeBaseObject.getMinTimeToInt();
				boolean decrementOne = false;
				// Objects ending at or past the configured end limit are drawn without the extra
				// pixel of height the others get, since they have no following row to overlap.
				if(timeToTemp >= schedulerProperty.limitEndTime) {
					// objects reaching the end limit get no extra pixel in height
					decrementOne = true;
				}
				
				// The rectangle carries the start pixel in x, the end pixel in y and the height in
				// height, not a real position and size.
				Rectangle y1Y2 = helper.getRecPoint(timeFromTemp, timeToTemp);
				int y1 = y1Y2.x;
				int y2 = y1Y2.y;
				int timeHeight = y1Y2.height;
				
				timeBaseObject.setTimeScale(timeScale);
				timeBaseObject.setTimeFromPix(y1);
				timeBaseObject.setTimeToPix(y2);
				
				// Type 4 are resource allocations; day based ones are skipped here and get no
				// position.
				if(theType == 4) {
					if(!((ResourceAllocation)timeBaseObject).isDayBased()) {
						setObjectAvailability(((ResourceAllocation) timeBaseObject));
						if(!((ResourceAllocation)timeBaseObject).isReallyOrVirtualAdded()) {
							ArrayList correspondingAppointments = ((ResourceAllocation)timeBaseObject).getCorrespondigAllocations();
							if(correspondingAppointments != null && !correspondingAppointments.isEmpty()) {
								int sizeApp = correspondingAppointments.size();
								// With more than one corresponding allocation the whole connected
								// group is collected and sorted, and the allocation keeps a copy
								// of that group so later calls see the full set.
								if (sizeApp > 1) {
									allResAlls.clear();
									getAllCorrespondingArrayLists(correspondingAppointments);
									allResAlls = sortAllCorrespondingArrayLists();
									correspondingAppointments = allResAlls;
									((ResourceAllocation)timeBaseObject).setCorrespondigAllocations(new ArrayList<ResourceAllocation>(allResAlls));
								}
								
								// calculateCorrespApp lays out columns in this sorted order.
								Collections.sort(correspondingAppointments);
								int x = 0;
								// Allocations start one pixel right of the mark slot when it
								// exists.
								if(markSlotSetted && markSlot!=null) {
									x = markSlot.getBounds().width+1;
								}
								calculateCorrespApp(correspondingAppointments, x, getBounds().width - x + 1);
							}else{
								int x = 0;
								if(markSlotSetted && markSlot!=null) {
									x = markSlot.getBounds().width+1;
								}
								
								// An allocation without partners is laid out as a group of one so
								// it spans the full width.
								correspondingAppointments = new ArrayList<ResourceAllocation>();
								correspondingAppointments.add((ResourceAllocation)timeBaseObject);
								calculateCorrespApp(correspondingAppointments, x, getBounds().width - x + 1);
							}
						}
					}
				}else{
					int x = 0;
					int widhtToUse = getWidth()+1;
					
					// Type 5 objects go into the mark slot itself, drawn borderless without
					// description; markSlot must be set, which setSpecialTimesForMark checks.
					if(theType == 5) {
						timeBaseObject.setBorder(null);
						if(timeBaseObject instanceof SpecialTime) {
							((SpecialTime)timeBaseObject).setShowDescription(false);
							((SpecialTime)timeBaseObject).setPaintBorderLine(true);
						}
						// Shifting one pixel left and widening by two hides the object's outer
						// border lines at the edges.
						x--;
						if(decrementOne){
							timeBaseObject.setBounds(x, y1, markSlot.getBounds().width+2, timeHeight);
						}else{
							timeBaseObject.setBounds(x, y1, markSlot.getBounds().width+2, timeHeight+1);
						}
						
						markSlot.add(timeBaseObject);
					}else{
						x--;
					}
					// Offers span the full width including the mark slot area; their description
					// starts right of the mark slot instead.
					if(theType == 3) {
						if(timeBaseObject instanceof AppointmentOffer) {
							AppointmentOffer appOffer = (AppointmentOffer) timeBaseObject;
							if(markSlotSetted && markSlot!=null) {
								appOffer.setDescriptionStartAt(markSlot.getBounds().width);
							}
						}
						if(decrementOne) {
							offerPanel.add(timeBaseObject);
							timeBaseObject.setBounds(x, y1, widhtToUse, timeHeight);
						}else{
							offerPanel.add(timeBaseObject);
							timeBaseObject.setBounds(x, y1, widhtToUse, timeHeight+1);
						}
					}else{
						// Special times and availabilities start at the mark slot edge and shrink
						// by its width plus one.
						if(markSlotSetted && markSlot!=null) {
							// leave room for the mark slot
							x = markSlot.getBounds().width;
							widhtToUse = widhtToUse - x - 1;
						}
						x--;
						
						if(theType==2) {
							if(decrementOne) {
								spezPanel.add(timeBaseObject);
								timeBaseObject.setBounds(x, y1, widhtToUse+1, timeHeight);
							}else{
								spezPanel.add(timeBaseObject);
								timeBaseObject.setBounds(x, y1, widhtToUse+1, timeHeight+1);
							}
							
						}else if(theType == 1) {
							if(decrementOne) {
								avalPanel.add(timeBaseObject);
								timeBaseObject.setBounds(x, y1, widhtToUse, timeHeight);
							}else{
								avalPanel.add(timeBaseObject);
								timeBaseObject.setBounds(x, y1, widhtToUse, timeHeight+1);
							}
						}else if(theType == 6) {
							// Type 6 line panels and type 8 time lines are added directly on their
							// own layers, not to a sub panel.
							timeBaseObject.setBounds(x, y1, widhtToUse+1, timeHeight);
							((LinePanel) timeBaseObject).setLines();
							add(timeBaseObject, LINEPANE_LAYER);
						}else if(theType == 8) {
							TimeLine tl = ((TimeLine)timeBaseObject);
							// Time lines ignore the mark slot and span the whole width, with their
							// own thickness as height.
							tl.setBounds(0, y1, getWidth()+1, tl.getThickness());
							add(tl, TIMELINEPANE_LAYER);
						}
					}
				}
			}
		} catch (Exception ex) {
			helper.logThrowing("TimeResource", "setObjects", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}finally{
			helper.logExiting("TimeResource", "setObjects");
		}
	}

	@Override
	protected void setObjectAvailability(ResourceAllocation theResAll) {
		theResAll.setAvailable(false);
		if(availabilities == null || availabilities.isEmpty()) {
			//nothing todo
			return;
		}
		int size = availabilities.size();
		int appointmentStartTime = theResAll.getMinTimeFromInt();
		for(int i=0; i < size; i++) {
			Availability availability = availabilities.get(i);
			int availabilityStartTime = availability.getMinTimeFromInt();
			int availabilityEndTime = availability.getMinTimeToInt();

			if ((appointmentStartTime >= availabilityStartTime) && (appointmentStartTime <= availabilityEndTime)) {
				theResAll.setAvailable(true);
				theResAll.setAvailableTimeFrom(availabilityStartTime);
				
				//now set end of this timezone
				if ((i+1) < size) {
					for(int j=i+1; j < size; j++) {
						availability = availabilities.get(j);
						availabilityStartTime = availability.getMinTimeFromInt();
						// A gap after the current end ends the merged range; an availability
						// starting exactly at the end is joined, so 8:00-10:00 followed by
						// 10:00-12:00 gives 8:00-12:00.
						if ((availabilityStartTime != availabilityEndTime) && (availabilityStartTime >= availabilityEndTime)) {
							break;
						}
						availabilityEndTime = availability.getMinTimeToInt();
						availabilityStartTime = availability.getMinTimeFromInt();
					}
				}
				theResAll.setAvailableTimeTo(availabilityEndTime);
				
				break;
			}
		}
	}
	
	/**
	 * Liefert true, wenn eine Resourcenzuteilung teilweise oder ganz in einem der Terminvorschläge enthalten ist, false, wenn gar keiner Resourcenzuteilung
	 * in einem der Terminvorschläge liegt
	 * @return true oder false
	 */
	public boolean isResAllInOffer() {
		if(appointmentOffers == null){
			return false;
		}
		
		Iterator<AppointmentOffer> itoffer = appointmentOffers.iterator();
		while (itoffer.hasNext()){
			SpecialTime st = itoffer.next();
			if(resAlls != null) {
				Iterator<ResourceAllocation> itapp = resAlls.iterator();
				while(itapp.hasNext()) {
					ResourceAllocation resAll = itapp.next();
					// True when the allocation starts inside the offer, ends inside it, or the
					// offer lies inside the allocation; an allocation ending exactly at the offer
					// start does not count.
					if(
						(resAll.getTimeFromInt()>=st.getTimeFromInt() && resAll.getTimeFromInt()<st.getTimeToInt()) ||
						(resAll.getTimeToInt()>st.getTimeFromInt() && resAll.getTimeToInt()<st.getTimeToInt())	||
						(st.getTimeFromInt()>resAll.getTimeFromInt() && st.getTimeToInt()<=resAll.getTimeToInt())
					){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * @return the allTimeSlots
	 */
	public ArrayList<JLabel> getAllTimeSlots() {
		return allTimeSlots;
	}

	/**
	 * @param allTimeSlots
	 *            the allTimeSlots to set
	 */
	public void setAllTimeSlots(ArrayList<JLabel> allTimeSlots) {
		this.allTimeSlots = allTimeSlots;
	}

	/**
	 * @return the appointmentOffers
	 */
	public ArrayList<AppointmentOffer> getAppointmentOffers() {
		return appointmentOffers;
	}

	/**
	 * @param appointmentOffers the appointmentOffers to set
	 */
	public void setAppointmentOffers(ArrayList<AppointmentOffer> appointmentOffers) {
		this.appointmentOffers = appointmentOffers;
	}

	/**
	 * @return the availabilities
	 */
	@Override
	public ArrayList<Availability> getAvailability() {
		return availabilities;
	}

	public ArrayList<Availability> getAvailabilities() {
		return availabilities;
	}

	/**
	 * sets the availabilities and sorts them
	 * 
	 * @param pAvailabilities
	 */
	public void setAvailabilities(ArrayList<Availability> pAvailabilities) {
		availabilities = pAvailabilities;
		// Null and single-element lists are stored as they are without sorting.
		if(pAvailabilities == null || pAvailabilities.size() <= 1) {
			return;
		}
		Collections.sort(availabilities);
	}

	/**
	 * @return the markSlot
	 */
	public MarkSlot getMarkSlot() {
		return markSlot;
	}

	/**
	 * @param markSlot
	 *            the markSlot to set
	 */
	public void setMarkSlot(MarkSlot markSlot) {
		this.markSlot = markSlot;
	}

	/**
	 * @return the markSlotSetted
	 */
	public boolean isMarkSlotSetted() {
		return markSlotSetted;
	}

	/**
	 * @param markSlotSetted
	 *            the markSlotSetted to set
	 */
	public void setMarkSlotSetted(boolean markSlotSetted) {
		this.markSlotSetted = markSlotSetted;
	}

	/**
	 * @return the specialTimes
	 */
	public ArrayList<SpecialTime> getSpecialTimes() {
		return specialTimes;
	}

	/**
	 * @param specialTimes the specialTimes to set
	 */
	public void setSpecialTimes(ArrayList<SpecialTime> specialTimes) {
		this.specialTimes = specialTimes;
	}

	/**
	 * @return the specialTimesForMark
	 */
	public ArrayList<SpecialTime> getSpecialTimesForMark() {
		return specialTimesForMark;
	}

	/**
	 * @param specialTimesForMark
	 *            the specialTimesForMark to set
	 */
	public void setSpecialTimesForMark(ArrayList<SpecialTime> specialTimesForMark) {
		this.specialTimesForMark = specialTimesForMark;
	}

	/**
	 * Takes the time based resAlls of this resource from the controller
	 * @param appCon reference to the ResourceAllocationController
	 */
	@Override
	public void setResourceAllocations(ResourceAllocationController appCon) {
		resAlls = appCon.getTimeBasedAppointments(getResID(), getColID());
	}	
	
	@Override
	public String toString() {
		return "\nTime Resource:" + super.toString();
	}

	/**
	 * Width is split into equal columns by the group's depth; the first column gets width/depth
	 * and the rest share the remainder, e.g. width 301 and depth 3 gives 100 and 201 for the other
	 * 2 columns.
	 */
	private void calculateCorrespApp(ArrayList<ResourceAllocation> correspondigAppointments, int x, int width) {
		Iterator<ResourceAllocation> it = correspondigAppointments.iterator();
		CorrespondigResourceAllocations corrResAlls = new CorrespondigResourceAllocations(scheduler);
		while(it.hasNext()) {
			ResourceAllocation resAll = it.next();
			corrResAlls.addResourceAllocation(resAll);
		}
		int colums = corrResAlls.getDeepness();
		// Division by zero if the group reports a depth of 0.
		int newWidth = width/colums;
		width = width - newWidth;
		colums--;
		corrResAlls.calculateXAndWidth(x, newWidth, colums, width);
		corrResAlls.addResourceAllocationToResource(this);
	}

	public SpecialTime getSpezialTimeAt(int x, int y) {
		Component comp = spezPanel.getComponentAt(x, y);
		if(comp != null && comp instanceof SpecialTime ) {
			return (SpecialTime) comp;
		}
		return null;
	}
	public Availability getAvailabilityAt(int x, int y) {
		Component comp = avalPanel.getComponentAt(x, y);
		if(comp != null && comp instanceof Availability ) {
			return (Availability) comp;
		}
		return null;
	}
	
	public SpecialTime getMarkAt(int y) {
		// Only hits inside the mark slot at x 0 are searched; y is passed through unchanged
		// because the mark slot sits at the top left. The slot is asked directly, since the
		// panes of the higher layers cover x 0 as well.
		if(markSlot != null) {
			Component comp = markSlot.getComponentAt(0, y);
			if(comp != null && comp instanceof SpecialTime ) {
				return (SpecialTime) comp;
			}
		}
		return null;
	}
	public at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer getAppointmentOfferAt(int x, int y) {
		Component comp = offerPanel.getComponentAt(x, y);
		if(comp != null && comp instanceof AppointmentOffer ) {
			return (AppointmentOffer) comp;
		}
		return null;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		// The three layer panels always cover the whole resource so child coordinates match the
		// resource's own.
		avalPanel.setBounds(0, 0, width, height);
		spezPanel.setBounds(0, 0, width, height);
		offerPanel.setBounds(0, 0, width, height);
	}

	@Override
	public void add(Component comp, Object o) {
		super.add(comp, o);
	}
	
	@Override
	public void removeAll() {
		// Hiding during removal avoids repainting a half-emptied resource; the layer panels are
		// rebuilt afterwards because removeAll dropped them.
		setVisible(false);
		super.removeAll();
		setVisible(true);
		
		initComponents();
	}

	/*
		Erzeugt die Panels fuer Verfuegbarkeiten, Sonderzeiten und Terminvorschlaege.
	*/
	private void initComponents() {
		
		avalPanel = new DefaultPanel();
		avalPanel.setLayout(null);
		add(avalPanel, AVALIBILITY_LAYER);
		
		spezPanel = new DefaultPanel();
		spezPanel.setLayout(null);
		add(spezPanel, SPEZIALTIME_LAYER);
		
		offerPanel = new DefaultPanel();
		offerPanel.setLayout(null);
		add(offerPanel, APPOINTMENTOFFER_LAYER);
		
		// A freshly built resource has no mark slot until setMarkSlot is called again.
		setMarkSlotSetted(false);

		//transparent
		avalPanel.setOpaque(false);
		offerPanel.setOpaque(false);
		spezPanel.setOpaque(false);
	}
	
	/**
	 * @param timeLines
	 */
	public void setTimeLines(TimeLines timeLines) {
		if(timeLines == null) {
			return;
		}
		TimeLine tL = timeLines.getTimeLine(getColID(), resID);
		if(tL != null) {
			ArrayList<TimeLine> al = new ArrayList<TimeLine>();
			al.add(tL);
			setObjects(al, 8);
		}
	}

	public void setLinePanels(ArrayList<LinePanel> lines) {
		setObjects(lines, 6);
	}
	
	@Override
	public void free() {
		// After free all lists and panels are null, so setter and lookup methods must not be
		// called again on this instance.
		super.free();
		
		if(availabilities != null) {
			availabilities.clear();
		}
		availabilities = null;
		if(specialTimes != null) {
			specialTimes.clear();
		}
		specialTimes = null;
		if(specialTimesForMark != null) {
			specialTimesForMark.clear();
		}
		specialTimesForMark = null;
		if(appointmentOffers != null) {
			appointmentOffers.clear();
		}
		appointmentOffers = null;

		if(allTimeSlots != null) {
			allTimeSlots.clear();
		}
		allTimeSlots = null;
		
		if(markSlot != null) {
			markSlot.free();
		}
		markSlot = null;
		
		if(avalPanel != null) {
			avalPanel.free();
		}
		avalPanel = null;
		
		if(spezPanel != null) {
			spezPanel.free();
		}
		spezPanel = null;
		
		if(offerPanel != null) {
			offerPanel.free();
		}
		offerPanel = null;
	}
}
