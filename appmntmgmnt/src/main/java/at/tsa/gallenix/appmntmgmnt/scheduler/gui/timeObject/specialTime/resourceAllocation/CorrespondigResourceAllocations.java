/*
 * Packs resource allocations into side-by-side lanes. Each instance is one lane holding
 * allocations in time order that do not overlap, and it links through corrResAll to a next lane
 * for allocations that fit nowhere in it. addResourceAllocation appends, inserts at the front or
 * into a gap, or hands the allocation down the chain, stopping at maxDeepness. After filling,
 * calculateXAndWidth shares out the horizontal space along the chain.
 * addResourceAllocationToResource then converts each allocation's times to pixels, positions it,
 * passes it to the Resource and recurses into the next lane. getNextWidth lets an allocation widen
 * into later lanes that are free at its time.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;

public class CorrespondigResourceAllocations {

	private ArrayList<ResourceAllocation> resAllList;
	private CorrespondigResourceAllocations corrResAll;
	private int x = 0;
	private int width = 0;
	/**
	 * -1 means the chain may grow without limit; otherwise an allocation needing a lane beyond
	 * this depth is dropped.
	 */
	private int maxDeepness = -1;
	/**
	 * 1-based position of this lane in the chain, set to the parent's value plus one when the next
	 * lane is created. getDeepness does not read it.
	 */
	private int deepness = 1;
	private Scheduler scheduler;
	
	public int getMaxDeepness() {
		return maxDeepness;
	}

	public void setMaxDeepness(int maxDeepness) {
		this.maxDeepness = maxDeepness;
	}

	public CorrespondigResourceAllocations(Scheduler scheduler){
		resAllList = new ArrayList<ResourceAllocation>();
		this.scheduler = scheduler;
	}
	
	public ArrayList<ResourceAllocation> getResAllList() {
		return resAllList;
	}

	public void addResourceAllocation(ResourceAllocation theResourceAllocation){
		// Duplicates are found through contains, so re-adding the same allocation does nothing in
		// this lane.
		if(!resAllList.contains(theResourceAllocation)){
			ResourceAllocation resAll = getLastResAll();
			int newAppFrom = theResourceAllocation.getTimeFromInt();
			int newAppTo = theResourceAllocation.getTimeToInt();

			// Appends when the new allocation starts at or after the last one's end. With the last
			// ending at 600, an allocation from 600 to 660 is appended, while one from 570 to 630
			// goes on to the placement steps below.
			if(resAll != null && resAll.getTimeToInt() > newAppFrom){
				resAll = resAllList.get(0);
				// With the first lane entry from 540 to 600, a new one from 480 to 540 ends in
				// time and goes to index 0.
				if( resAll!= null && newAppTo <=  resAll.getTimeFromInt()){
					resAllList.add(0, theResourceAllocation);
					return;
				}
				// Stops one short of the end so get(j) stays in range; a single-entry list skips
				// the loop.
				int size = resAllList.size()-1;
				for(int i=0; i<size; i++){
					ResourceAllocation resAll1 = resAllList.get(i); 
					int j=i+1;
					// Looks for a gap between neighbours i and i+1, including the last pair.
					ResourceAllocation resAll2 = resAllList.get(j);
					int resAll1To = resAll1.getTimeToInt();
					int resAll2From = resAll2.getTimeFromInt();
					// Neighbours 480–540 and 600–660 leave room for 540–600, which is inserted
					// between them.
					if(resAll1To <= newAppFrom && resAll2From >= newAppTo){
						resAllList.add(j, theResourceAllocation);
						return;
					}
				}
				// No gap found: hand the allocation over to the next level
				if(maxDeepness!=-1 && deepness >= maxDeepness){
					theResourceAllocation.setReallyOrVirtualAdded(true);
					return;
				}
				// The next lane is created on first need and inherits the limit.
				if(corrResAll == null){
					corrResAll = new CorrespondigResourceAllocations(scheduler);
					corrResAll.setMaxDeepness(maxDeepness);
					corrResAll.deepness = deepness + 1;
				}
				corrResAll.addResourceAllocation(theResourceAllocation);
				return;
			}
			resAllList.add(theResourceAllocation);
		}
	}
	
	public void removeResAll(ResourceAllocation theResAll){
		if(resAllList.contains(theResAll)){
			resAllList.remove(theResAll);
		}
	}
	
	/**
	 * Calculates the width.
	 * @param theResourceAllocation
	 * @return
	 */
	public int getNextWidth(ResourceAllocation theResourceAllocation){
		// Returns the extra width an allocation may borrow from this lane and the ones after it,
		// counting width minus one per free lane for the one-pixel overlap calculateXAndWidth
		// gives neighbours. A free last lane of width 30 returns 29. An empty lane returns 0.
		ResourceAllocation resAll;
		for(int i=0, size = resAllList.size(); i<size; i++){
			resAll = resAllList.get(i);
			if(i + 1 < size){
				ResourceAllocation resAll1 = resAllList.get(i+1);
				// The allocation fits between entry i and entry i+1 when entry i lies wholly
				// before or after it and entry i+1 starts at or after its end.
				if(((resAll.getTimeFromInt() < theResourceAllocation.getTimeFromInt() && resAll.getTimeToInt() <= theResourceAllocation.getTimeFromInt() && resAll.getTimeFromInt() != theResourceAllocation.getTimeFromInt()) || resAll.getTimeFromInt() > theResourceAllocation.getTimeToInt()) 
						&& resAll1.getTimeFromInt() > theResourceAllocation.getTimeFromInt() && resAll1.getTimeFromInt() >= theResourceAllocation.getTimeToInt()
						){
					if(corrResAll != null)
						return width + corrResAll.getNextWidth(theResourceAllocation) - 1;
					return width - 1;
				}
				else if(resAll1.getTimeToInt() > theResourceAllocation.getTimeFromInt()){
					// The next entry reaches past the allocation's start, so this lane is taken
					// and deeper lanes are not asked.
					return 0;
				}
				else
					continue;
			}
			// Only the last entry gets here. It frees the lane if it lies wholly after the
			// allocation or ends by the allocation's start, unless both start at the same time.
			if(((resAll.getTimeToInt() >= theResourceAllocation.getTimeFromInt() && resAll.getTimeFromInt() > theResourceAllocation.getTimeFromInt() && resAll.getTimeFromInt() > theResourceAllocation.getTimeToInt()) || (resAll.getTimeFromInt() < theResourceAllocation.getTimeToInt() && resAll.getTimeToInt() <= theResourceAllocation.getTimeFromInt())) 
					&& resAll.getTimeFromInt() != theResourceAllocation.getTimeFromInt()){
				if(corrResAll != null)
					return width + corrResAll.getNextWidth(theResourceAllocation) - 1;
				return width - 1;
			}
		}
		
		return 0;
	}
	
	public void setX(int x, int width){
		this.x = x;
		this.width = width;
	}
	
	public CorrespondigResourceAllocations getCorrApp(){
		return corrResAll;
	}
	
	public void setCorrResAll(CorrespondigResourceAllocations corrApp){
		this.corrResAll = corrApp;
	}
	
	public int getSize(){
		return resAllList.size();
	}
	
	public ResourceAllocation getLastResAll(){
		if(!resAllList.isEmpty())
			return resAllList.get(resAllList.size() - 1);
		
		return null;
	}
	
	/**
	 * Counts lanes from this one to the end of the chain, so a lane with two further lanes returns
	 * 3.
	 */
	public int getDeepness(){
		if(corrResAll != null){
			return corrResAll.getDeepness() + 1;
		}
		return 1;
	}
	
	/**
	 * For x 0, width 100, deepness 3 and restWidth 200, the next lane gets width 200/3 = 66. It is
	 * called with x 99, width 67, deepness 2 and restWidth 134, overlapping its neighbour by one
	 * pixel.
	 */
	public void calculateXAndWidth(int x, int width, int deepness, int restWidth){
		this.x = x;
		this.width = width;
		if(this.corrResAll != null){
			x+=width;
			width = restWidth / deepness;
			deepness--;
			restWidth-=width;
		
			this.corrResAll.calculateXAndWidth(x-1, width+1, deepness, restWidth);
		}
	}
	
	public void addResourceAllocationToResource(Resource resource){
		Iterator<String> apps;
		ResourceAllocation resAll;
		for (Iterator<ResourceAllocation> it = resAllList.iterator(); it.hasNext();)
		{
			resAll = it.next();
			// Skips allocations already positioned and those dropped at the depth limit.
			if(!resAll.isReallyOrVirtualAdded()){
				int newWidth = this.width;
				if(this.corrResAll != null){
					// Widens the allocation across later lanes that are free for its whole time.
					newWidth += this.corrResAll.getNextWidth(resAll);
				}
				resource.addResAll(resAll);

				// Clamp the times to the visible limits and convert them to pixels
				SchedulerProperty schedulerProperty = resource.getSchedulerProperty();
				float timeFromFloat1 = 0, timeToFloat1 = 0;
				int timeFromTemp1 = resAll.getMinTimeFromInt();
				int timeToTemp1 = resAll.getMinTimeToInt(); 

				// Both ends outside the visible range give the full range, both before give a
				// zero-height start, both after give a zero-height end, and anything else clamps
				// each end separately.
				if(timeFromTemp1 < schedulerProperty.limitStartTime 
						&& timeToTemp1 > schedulerProperty.limitEndTime){
					timeFromFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
					timeToFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
				}
				else if(timeFromTemp1 < schedulerProperty.limitStartTime 
						&& timeToTemp1 < schedulerProperty.limitStartTime){
					timeFromFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
					timeToFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
				}
				else if(timeFromTemp1 > schedulerProperty.limitEndTime 
						&& timeToTemp1 > schedulerProperty.limitEndTime){
					timeFromFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
					timeToFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
				}
				else{
					if(timeFromTemp1 < schedulerProperty.limitStartTime){
						timeFromFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
					}
					else{
						timeFromFloat1 = schedulerProperty.minuteToPixel.get(timeFromTemp1).floatValue();
					}
					if(timeToTemp1 > schedulerProperty.limitEndTime){
						timeToFloat1 = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime).floatValue();
					}
					else{
						timeToFloat1 = schedulerProperty.minuteToPixel.get(timeToTemp1).floatValue();
					}
				}
				// Round to the nearest pixel
				int timeFromRemainder1 = (int)((timeFromFloat1 - (int)timeFromFloat1) * 100);
				int timeToRemainder1 = (int)((timeToFloat1 - (int)timeToFloat1) *100);
				
				int yy1 = 0, yy2 = 0;
				
				if(timeFromRemainder1 > 50)
					yy1 = (int)timeFromFloat1 + 1;
				else
					yy1 = (int)timeFromFloat1;
				if(timeToRemainder1 > 50)
					yy2 = (int)timeToFloat1 + 1;
				else
					yy2 = (int)timeToFloat1;
				
				resAll.setTimeScale(resource.getTimeScale());
				
				resAll.setTimeFromPix(yy1);
				resAll.setTimeToPix(yy2);
				resAll.setVisible(true);
				resAll.setDuration(resAll.getMinTimeToInt() - resAll.getMinTimeFromInt());
				// The height counts both end pixels, so pixels 120 to 180 give 61.
				resAll.setBounds(x-1, yy1, newWidth, yy2 - yy1 + 1);
				resAll.setBackground(resAll.getBackGround());
				resAll.setReallyOrVirtualAdded(true);
			}
			// Runs for every entry, including skipped ones, and marks it selected when its key
			// matches a selected key regardless of case.
			apps = scheduler.getFoResAllKCon().getAllResAll().iterator();
			while(apps.hasNext())
			{
				String key = apps.next();
				if(key.equalsIgnoreCase(resAll.getKey()))
				{
					resAll.setSelected(true);
					if(scheduler.getSchedulerTimePanel() != null)
					{
						scheduler.getSchedulerTimePanel().setResourceAllocationBorder(resAll);
					}
				}
			}
		}
		// Deeper lanes are laid out after this lane's entries.
		if(corrResAll != null){
			corrResAll.addResourceAllocationToResource(resource);
		}
		
	}
	
	public void free(){
		if(resAllList != null)
			resAllList.clear();
		// The next lane is only unlinked here, not cleared.
		resAllList = null;
		corrResAll = null;
		scheduler = null;
	}
}
