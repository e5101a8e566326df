/*
 * A scheduler panel for one resource allocation over a time span, built on SpecialTime. Each
 * constructor records the movable flag, the day-based flag and the background, orders the sort
 * properties by the scheduler's sort sequence, and then calls initComponent. initComponent shows
 * the description either in a read-only HTML pane or, for plain text, as the default tooltip. For
 * plain text, paintComponent draws the description offset so it stays visible after scrolling.
 * Allocations can be linked into a shared list, are ordered by start time and then longest
 * duration first, and free drops the held references.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorder;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.SortSequence;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

public class ResourceAllocation extends SpecialTime {
	
	private static final long serialVersionUID = -3999651011302034579L;
	protected boolean movable;	
	protected boolean isAvailable = false;
	protected int availableTimeFrom;
	protected int availableTimeTo;	
	/**
	 * Null until the first addCorrespondingResAll call; after that this allocation is always its
	 * first element.
	 */
	protected ArrayList<ResourceAllocation> correspondigAllocation;
	protected boolean reallyOrVirtualAdded = false;
	protected Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR);
	protected Cursor cursorSResize = new Cursor(Cursor.S_RESIZE_CURSOR); 
	protected String movableString;
	/**
	 * Set to true when the allocation is selected; deselecting leaves it unchanged.
	 */
	protected boolean hasBorder = false;	
	protected ResourceAllocationBorder resAllBorder;
	protected boolean isDayBased = false;
	/**
	 * When the scheduler has a sort sequence, this holds only the properties whose field appears
	 * in that sequence, in sequence order.
	 */
	protected ArrayList<ResourceAllocationSortProperty> appSortProp;
	protected Scheduler scheduler;

	public ResourceAllocation(String theColID, String theResID, String theKey, String theTimeFrom,
			int theDuration, String theMovable, String theDescription, int thePrio,
			String theBackGroundColor,String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, boolean theDayBased, String theMenuID,
			SchedulerProperty theSchedulerProperty, Helper theHelper, ArrayList<ResourceAllocationSortProperty> appSortProp, Scheduler theScheduler
	, String theTooltip ) throws Exception {

			// Delegates with no description or tooltip type and the tooltip enabled.
			this(theColID, theResID, theKey, theTimeFrom, theDuration, theMovable, theDescription, thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor, theDayBased, theMenuID, theTooltip , null , null, theSchedulerProperty, theHelper,  appSortProp,false,  theScheduler);
	}

	public ResourceAllocation(String theColID, String theResID, String theKey, String theTimeFrom,
			int theDuration, String theMovable, String theDescription, int thePrio,
			String theBackGroundColor,String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, boolean theDayBased, String theMenuID, String theTooltip
			, String theDescriptioType, String theToolTipType
			, SchedulerProperty theSchedulerProperty, Helper theHelper, ArrayList<ResourceAllocationSortProperty> appSortProp, boolean theToolTipDisabled, Scheduler theScheduler
	) throws Exception {

		// The background goes to super as an empty string; the real colour is applied below
		// through helper.getColor.
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription,
				thePrio, "", theFontName, theFontSize, theFontBold, theFontItalic,theFontColor, theMenuID
				, theDescriptioType, theTooltip, theToolTipType, theToolTipDisabled, theSchedulerProperty, theHelper);
		// The raw movable text is kept for toString, while the parsed boolean drives behaviour.
		this.setMovableString(theMovable);
		this.setMovable(helper.getBooleanValue(theMovable));
		this.setDayBased(theDayBased);
		this.scheduler = theScheduler;
		
		super.setBackground(helper.getColor(theBackGroundColor));		
		// setAppSortProp reads getSchedulerProperty().appSortSequence, so the super call must
		// already have set the scheduler property.
		setAppSortProp(appSortProp);		
		
		// Runs last because it reads the day-based flag and the background set above.
		initComponent();
	}	
	
	public ResourceAllocation(String theColID, String theResID, String theKey, String theTimeFrom,
			String theTimeTo, String theMovable, String theDescription, int thePrio,
			String theBackGroundColor,String theFontName, int theFontSize, String theFontBold,
			String theFontItalic, String theFontColor, String theMenuID, 
			SchedulerProperty theSchedulerProperty, Helper theHelper, Scheduler theScheduler) throws Exception {

		super(theColID, theResID, theKey, theTimeFrom, theTimeTo, theDescription, thePrio, "",
				theFontName, theFontSize, theFontBold, theFontItalic,
				theFontColor, theMenuID, theSchedulerProperty, theHelper);		
		this.setMovableString(theMovable);
		this.setMovable(helper.getBooleanValue(theMovable));
		this.setDayBased(false);
		this.scheduler = theScheduler;
		
		super.setBackground(helper.getColor(theBackGroundColor));
		// This constructor takes no sort list, so the field itself, still null, is passed. The
		// result is null when the scheduler has no sort sequence and an empty list otherwise.
		setAppSortProp(appSortProp);
		
		initComponent();
	}
		
	protected void initComponent() 
	{
		// A day-based allocation has no end time, so both the text and the numeric end are
		// cleared.
		if(this.isDayBased())
		{
			this.setTimeTo("");
			this.setTimeToInt(0);
		}
		// Copies the Swing background into the SpecialTime background value so both agree.
		this.setBackGround(super.getBackground());
		
		// Starts unselected, which gives the normal 1-pixel border.
		this.setSelected(false);
		// HTML descriptions are rendered by an editor pane filling the panel. It is transparent so
		// the allocation colour shows through, and paintComponent returns early in this case.
		if(isDescritpionAsHtml()) {
			JEditorPane jEP = new JEditorPane();
			jEP.setEditable(false);
			jEP.setMinimumSize(new Dimension(0, 0));

			jEP.setEditorKit(new HTMLEditorKit());
			jEP.setContentType("text/html");
			setLayout(new BorderLayout(0, 0));

			this.add(jEP, BorderLayout.CENTER);		

			jEP.setText(this.getDescription());
			jEP.setBackground(getBackground());
			jEP.setOpaque(false);

			jEP.setFocusable(Flag.focus);
			jEP.setRequestFocusEnabled(Flag.reFou);

			// Removing the action map and keymap leaves the pane with no key bindings of its own.
			jEP.setActionMap(null);
			jEP.setKeymap(null);
		}
		else {
			// For plain text, an empty or missing tooltip falls back to the description, unless
			// tooltips are disabled.
			if(!isToolTipDisabled()) {
				if( this.getToolTip() == null ||  this.getToolTip().equalsIgnoreCase("")) {				
					this.setToolTip(this.getDescription());
				}
			}
		}
	}
	
	public void setSelected( boolean selected ) {
		
		// isSelectable returns true here, so any selected call takes this branch. Inside it
		// selected is true, so the border is 2 pixels wide.
		if ( selected && isSelectable() ) {
			this.setBorder( BorderFactory.createLineBorder( schedulerProperty.selectedBorder, selected ? 2 : 1 ) );
			this.setHasBorder(selected);
		}
		else {
			this.setBorder( BorderFactory.createLineBorder( schedulerProperty.border, 1 ) );
		}
		
	}
	
	public boolean isSelectable() {
		return true;
	}
	
	@Override
	public String toString() {
		return "\nAppointment:" + super.toString() + 
				"\nmovable: " + this.movableString +
				"\nbackGroundColor: " + this.getBackGroundColorString() +
				"\nDayBased: " + this.isDayBased;
	}
		
	public void setResourceAllocationBorder(ResourceAllocationBorder theResAllBorder)
	{
		this.resAllBorder = theResAllBorder;
	}	
	
	public ResourceAllocationBorder getResourceAllocationBorder()
	{
		return this.resAllBorder;
	}
		
	public void setHasBorder(boolean theHasBorder)
	{
		this.hasBorder = theHasBorder;
	}
	
	public boolean getHasBorder()
	{
		return this.hasBorder;
	}
	
	public boolean isDayBased() {
		return isDayBased;
	}

	public void setDayBased(boolean isDayBased) {
		this.isDayBased = isDayBased;
	}

	public int getAvailableTimeFrom() {		
		return availableTimeFrom;		
	}

	public void setAvailableTimeFrom(int availableTimeFrom) {
		this.availableTimeFrom = availableTimeFrom;
	}

	public int getAvailableTimeTo() {		
		return availableTimeTo;		
	}

	public void setAvailableTimeTo(int availableTimeTo) {
		this.availableTimeTo = availableTimeTo;		
	}

	public ArrayList<ResourceAllocation> getCorrespondigAllocations() {
		return correspondigAllocation;
	}

	public void setCorrespondigAllocations(
			ArrayList<ResourceAllocation> correspondigAllocation) {
		this.correspondigAllocation = correspondigAllocation;
	}

	public Cursor getCursorDefault() {
		return cursorDefault;
	}

	public void setCursorDefault(Cursor cursorDefault) {
		this.cursorDefault = cursorDefault;
	}

	public Cursor getCursorSResize() {
		return cursorSResize;
	}

	public void setCursorSResize(Cursor cursorSResize) {
		this.cursorSResize = cursorSResize;
	}

	public boolean isAvailable() {
		return isAvailable;
	}

	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public boolean isMovable() {
		return movable;
	}

	public void setMovable(boolean movable) {
		this.movable = movable;
	}

	public String getMovableString() {
		return movableString;
	}

	public void setMovableString(String movableString) {
		this.movableString = movableString;
	}

	public boolean isReallyOrVirtualAdded() {
		return reallyOrVirtualAdded;
	}

	public void setReallyOrVirtualAdded(boolean reallyOrVirtualAdded) {
		this.reallyOrVirtualAdded = reallyOrVirtualAdded;
	}
	
	@Override
	public void paintComponent(Graphics g) {		
		super.paintComponent(g);		
		if(isDescritpionAsHtml()) {
			return;
		}
		
		int y = 0;
		
		ArrayList<String> lines = new ArrayList<String>();

		g.setColor( getForeground() );
		g.setFont ( getFont() 		);
		
		if(this.isDayBased()) {
			if(this.getSchedulerProperty().dayBasedMode.equalsIgnoreCase("2")) {
				
				// In day-based mode "2" the text follows the day-based scroll pane. For example, a
				// viewport top of 300 and a panel top of 250 give y = 50, so drawing starts at the
				// visible edge.
				int yS = scheduler.getJScrollPaneDayBased().getViewport().getViewRect().y;
				if(yS > this.getBounds().y) {
					y = yS - this.getBounds().y;
				}
			}
			else {
				y = 0;
			}
		}
		else
		{			
			// Other allocations use the scheduler's current top Y in the same way, but not while
			// printing, so printed output starts at the panel top.
			if(this.getSchedulerProperty().currentTopY > this.getBounds().y && !schedulerProperty.print) {
				y = this.getSchedulerProperty().currentTopY - this.getBounds().y;
			}
		}
		// The description is split at line feeds again only when the width changed or no cached
		// list exists. Each drawString call returns a running counter that is fed into the next
		// call.
		if(currentWidth != oldWidth || descriptionList == null) {
			StringTokenizer stLineFeed = new StringTokenizer(description, "\n");		

			while(stLineFeed.hasMoreTokens()) {
				lines.add(stLineFeed.nextToken());				
			}
			
			int count = lines.size();
				int count3 = 0;
				int size = g.getFont().getSize();
				size = size / 2;
				for(int j = 0; j < count; j++) {
					count3 = drawString(g, lines.get(j), count3, y);
				}
		}
		else {
			// Otherwise the cached description lines are drawn at the same vertical offset.
			drawStringS(g, descriptionList, y);
		}
	}
	
	/**
	 * On the first call the list is created and this allocation adds itself first. The recursive
	 * call finds the list already present, so it does not recurse again. For example,
	 * a.addCorrespondingResAll(b) on a fresh a gives [a, b]. The contains check, based on equals,
	 * skips duplicates.
	 */
	public void addCorrespondingResAll(ResourceAllocation al) {
		if(correspondigAllocation == null) {
			correspondigAllocation = new ArrayList<ResourceAllocation>();
			//add original Object
			this.addCorrespondingResAll(this);
		}
		
		if(!correspondigAllocation.contains(al)) {
			correspondigAllocation.add(al);			
		}	
	}

	public ArrayList<ResourceAllocationSortProperty> getAppSortProp() {
		return appSortProp;
	}

	public void setAppSortProp(ArrayList<ResourceAllocationSortProperty> appSortProp) {
		
		// Without a sort sequence the given list is kept as is, including null.
		if(this.getSchedulerProperty().appSortSequence == null)
		{
			this.appSortProp = appSortProp;	
			return;
		}
		
		this.appSortProp = new ArrayList<ResourceAllocationSortProperty>();		
		if(appSortProp == null) {
			return;
		}
		
		Iterator<SortSequence> itAl = this.getSchedulerProperty().appSortSequence.iterator(); 
		SortSequence sS;
		Iterator<ResourceAllocationSortProperty> itApps;
		ResourceAllocationSortProperty aSP;
		
		this.appSortProp = new ArrayList<ResourceAllocationSortProperty>();
		
		// For each sequence entry, the first property with an equal field takes that entry's mode
		// and is appended, and the labelled continue moves on to the next entry. For example,
		// sequence [B, A] and properties [A, C, B] give [B, A] with C dropped. The mode is set on
		// the passed-in objects themselves.
		label:
		while(itAl.hasNext())
		{
			sS = itAl.next();
			
			itApps = appSortProp.iterator();
						
			while(itApps.hasNext())
			{
				aSP = itApps.next();
				if(sS.getField().equals(aSP.getField()))
				{
					aSP.setSortMode(sS.getMode());
					this.appSortProp.add(aSP);					
					continue label;
				}				
			}	
		}
	}	
	
	/**
	 * @param arg0 The allocation we want to compare with.
	 * @return TimeFrom is done first's appointments are first then 
	 * 		1 if duration is smaller than of arg0 else -1.
	 * 		0 if duration is same as of arg0
	 */
	@Override
	public int compareTo(Object arg0)
	{
		// Any argument that is not a ResourceAllocation fails here with a ClassCastException.
		ResourceAllocation app = (ResourceAllocation) arg0;
		
		int ret = this.timeFrom.compareTo(app.timeFrom);
		if (ret != 0)
		{
			return ret;
		}
		else
		{
			// With equal start times the longer allocation sorts first. For example, durations 60
			// and 30 return -1 for the 60 one.
			if(getDuration() > app.getDuration())
			{
				return -1;
			}
			else if(getDuration() < app.getDuration())
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
	}
	
	@Override
	public void free() {
		// The list is cleared before the reference is dropped, so any other holder of the same
		// list sees it empty.
		if(this.correspondigAllocation != null) {
			correspondigAllocation.clear();
		}
		correspondigAllocation = null;
		cursorDefault = null;
		cursorSResize = null;
		movableString = null;
		if(resAllBorder != null) {
			resAllBorder.free();
		}
		// When no sort sequence applied, this list may be the caller's own list, and clearing it
		// empties it for the caller too.
		if(appSortProp != null) {
			appSortProp.clear();
		}
		appSortProp = null;
		
		scheduler = null;
	}

}
