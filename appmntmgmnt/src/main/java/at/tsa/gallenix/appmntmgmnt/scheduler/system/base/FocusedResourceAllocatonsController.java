/*
 * Keeps the selected ResourceAllocation objects in one list, together with counts of how many are
 * day-based and how many are time-based. Adding increments one count and removing decrements one,
 * chosen by isDayBased. clear and removeall reset both counts to zero. isADayBasedAppIn and
 * isATimeBasedAppIn answer from the counts alone, without scanning the list.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.base;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;

import java.util.ArrayList;
import java.util.Iterator;

public class FocusedResourceAllocatonsController {

	/**
	 * Public and also returned by getAll, so changes made directly to this list bypass the day and
	 * time counts.
	 */
	public ArrayList<ResourceAllocation> focusedResAlls;
	private int day = 0;
	private int time = 0;
	
	/**
	 * Konstruktor
	 */
	public FocusedResourceAllocatonsController() {
		this.focusedResAlls = new ArrayList<ResourceAllocation>();
	}

	public FocusedResourceAllocatonsController(
			ArrayList<ResourceAllocation> focusedAppointments) {
		// The given list becomes the backing list itself; null entries are skipped when counting,
		// and a null argument leaves the list null.
		this.focusedResAlls = focusedAppointments;
		if (focusedAppointments != null) {
			for (ResourceAllocation resAll : focusedAppointments) {
				if (resAll != null) {
					if (resAll.isDayBased()) {
						day++;
					}
					else {
						time++;
					}
				}
			}
		}
	}
	
	public void removeall() {
		this.focusedResAlls = new ArrayList<ResourceAllocation>();
		this.day = 0;
		this.time = 0;
	}

	public boolean isEmpty() {
		boolean ret = false;
		
		if (this.focusedResAlls.isEmpty()) {
			ret = true;
		}
		
		return ret;
	}
	
	public int getSize() {
		return this.focusedResAlls.size();
	}
	
	public ArrayList<ResourceAllocation> getAll() {
		return this.focusedResAlls;
	}
	
	public void addfocusedResAll(ResourceAllocation resAll) {
		// Duplicates are detected with equals; a null argument throws NullPointerException at
		// isDayBased.
		if (!this.focusedResAlls.contains(resAll)) {
			
			if (resAll.isDayBased()) {
				day++;
			}
			else {
				time++;
			}
			this.focusedResAlls.add(resAll);
		}
	}

	public void remove(ResourceAllocation resourceAllocation) {
		
		Iterator<ResourceAllocation> it = this.focusedResAlls.iterator();
		while (it.hasNext()) {
			ResourceAllocation resAll = it.next();
			
			// Matches by equality or by an equal key, and only the first match is removed. The
			// count that is decremented follows the argument's isDayBased, not the removed
			// element's.
			if (resAll != null && (resAll.equals(resourceAllocation) || resAll.getKey().equals(resourceAllocation.getKey()))) {
				it.remove();
				
				if (resourceAllocation.isDayBased()) {
					this.day--;
				}
				else {
					this.time--;
				}
				
				break;
			}
		}
	}
	
	public void clear() {
		this.focusedResAlls.clear();
		this.day = 0;
		this.time = 0;
	}
	
	public boolean contains(ResourceAllocation resAll) {
		return this.focusedResAlls.contains(resAll);
	}
	
	public ResourceAllocation get(int index) {
		return this.focusedResAlls.get(index);
	}
	
	public boolean isADayBasedAppIn() {
		boolean ret = false;
		
		// True as soon as at least one day-based entry is counted; time works the same way.
		if (day > 0) {
			ret = true;
		}
		
		return ret;
	}
	
	public boolean isATimeBasedAppIn() {
		boolean ret = false;
		
		if (time > 0) {
			ret = true;
		}
		
		return ret;
	}
	
	public void free() {
		this.focusedResAlls = null;
	}
}
