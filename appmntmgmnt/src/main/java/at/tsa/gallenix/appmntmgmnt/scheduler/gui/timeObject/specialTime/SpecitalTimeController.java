/*
 * Keeps the special times of a scheduler grouped per column and resource, in a map from the key
 * Helper.getResKey builds out of the column and resource IDs to the list of SpecialTime blocks for
 * that pair. Entries come either from a DOM node, whose child elements each describe one block by
 * short tag names, or from the add methods, which create the list for a key on first use and
 * append to it. Removal works by equality with a given block, by priority across all lists, or by
 * replacing the whole map. free clears the map and drops it.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SpecitalTimeController {

	/**
	 * Key from Helper.getResKey(colID, resID); each value lists the blocks in the order they were
	 * added.
	 */
	protected HashMap<String, ArrayList<SpecialTime>> hm = null;
	protected SchedulerProperty schedulerProperty;
	protected Helper helper;


	public SpecitalTimeController(Node pNode, SchedulerProperty schedulerProperty, Helper helper) { //-----> TimeName = ColID+ResID
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		hm = new HashMap<String, ArrayList<SpecialTime>>();
		try {
			NodeList nodeList = pNode.getChildNodes();
			// Each child node is one block; an exception thrown while reading a child stops the
			// loop, and blocks added before it stay in the map.
			for (int i = 0; i<nodeList.getLength(); i++) {
				NodeList nodeList2 = nodeList.item(i).getChildNodes();
				addSpecialTimes(helper.getNodeValueS(nodeList2, "ci"),
						helper.getNodeValueS(nodeList2, "ri"),
						helper.getNodeValueS(nodeList2, "sk"),
						helper.getNodeValueS(nodeList2, "tf"),
						helper.getNodeValueI(nodeList2, "du"),
						helper.getNodeValueS(nodeList2, "dc"),
						helper.getNodeValueI(nodeList2, "pr"),
						helper.getNodeValueS(nodeList2, "bg"),
						helper.getNodeValueS(nodeList2, "fn"),
						helper.getNodeValueI(nodeList2, "fs"),
						helper.getNodeValueS(nodeList2, "fb"),
						helper.getNodeValueS(nodeList2, "fi"),
						helper.getNodeValueS(nodeList2, "fc"),
						helper.getNodeValueS(nodeList2, "mi"));

			}
		} catch(Exception ex) {
			helper.logThrowing("SpecitalTimeController", "Constructor", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}


	/**
	 * Starts with an empty map for blocks added later through the add methods.
	 */
	public SpecitalTimeController(SchedulerProperty schedulerProperty, Helper helper){
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;
		hm = new HashMap<String, ArrayList<SpecialTime>>();
	}

	public HashMap<String, ArrayList<SpecialTime>> getAll(){
		return hm;
	}

	/**
	 * Parameters come in resource-then-column order, but the key is built column first, as in the
	 * other methods; an unknown key does nothing.
	 */
	public void removeSpecialTime(SpecialTime spT, String resID, String colID){
		SpecialTime specialTime = null;
		ArrayList<SpecialTime> vectorSpecialTimes = hm.get(Helper.getResKey(colID, resID));
		if (vectorSpecialTimes == null) {
			return;
		}
		int size = vectorSpecialTimes.size();
		for (int i = 0; i<size; i++) {
			specialTime = vectorSpecialTimes.get(i);
			// Only the first equal block is removed; breaking out at once keeps the loop from
			// reading past the shortened list.
			if (specialTime.equals(spT)) {
				vectorSpecialTimes.remove(specialTime);
				break;
			}
		}
	}

	public String toString() {
		StringBuffer stringbuffer = new StringBuffer(26);
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(hm);
		stringbuffer.append("TreeMap");
		return new String(stringbuffer);
	}

	/**
	 * Replaces the map, so lists handed out earlier by getAll or getAllSpecialTimes are no longer
	 * reached through the controller.
	 */
	public void removeAll(){
		hm = null;
		hm = new HashMap<String, ArrayList<SpecialTime>>();
	}

	public void addSpecialTimes(String theColID, String theResID, String theKey,
			String theTimeFrom, int theDuration, String theDescription,
			int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic,
			String theFontColor, String theMenuID) {
		try{
			// Any exception, including one from the SpecialTime constructor, is logged and
			// swallowed, so a failed block is simply not added; the exit is logged in every case.
			ArrayList<SpecialTime> vectorSpecialTimes = hm.get(Helper.getResKey(theColID, theResID));
			if (vectorSpecialTimes == null) {
				vectorSpecialTimes = new ArrayList<SpecialTime>();
				hm.put(Helper.getResKey(theColID, theResID), vectorSpecialTimes);
			}
			vectorSpecialTimes.add(new SpecialTime(theColID, theResID, theKey,
					theTimeFrom, theDuration, theDescription, thePrio,
					theBackGroundColor, theFontName, theFontSize, theFontBold,
					theFontItalic, theFontColor, theMenuID,
					schedulerProperty, helper));
		}
		catch(Exception ex) {
			helper.logThrowing("SpecitalTimeController", "addSpecialTimes", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		} finally {
			helper.logExiting("SpecialTimeControl",
			"addSpecialTimes");
		}
	}

	public void addSpecialTimes(String theColID, String theResID, String theKey,
			String theTimeFrom, String theTimeTo, String theDescription,
			int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic,
			String theFontColor, String theMenuID) {
		try{
			helper.logEntering("SpecialTimeControl",
			"addSpecialTimes-2");
			// The list for a new key is put into the map before the block is built, so it stays
			// there, empty, if building fails.
			ArrayList<SpecialTime> vectorSpecialTimes = hm.get(Helper.getResKey(theColID, theResID));
			if (vectorSpecialTimes == null) {
				vectorSpecialTimes = new ArrayList<SpecialTime>();
				hm.put(Helper.getResKey(theColID, theResID), vectorSpecialTimes);
			}
			vectorSpecialTimes.add(new SpecialTime(theColID, theResID, theKey,
					theTimeFrom, theTimeTo, theDescription, thePrio,
					theBackGroundColor, theFontName, theFontSize, theFontBold,
					theFontItalic, theFontColor, theMenuID,
					schedulerProperty, helper));
		}
		catch(Exception ex) {
			helper.logThrowing("SpecitalTimeController", "addSpecialTimes2", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	/**
	 * Returns the live list for the pair, or null when none was added; note the
	 * resource-then-column parameter order.
	 */
	public ArrayList<SpecialTime> getAllSpecialTimes(String resID, String colID) {
		ArrayList<SpecialTime> aVec = new ArrayList<SpecialTime>();
		aVec = hm.get(Helper.getResKey(colID, resID));
		return aVec;
	}

	/**
	 * Counts column and resource keys, not blocks.
	 */
	public int getSize(){
		return hm.size();
	}

	public boolean isEmpty(){
		return hm.isEmpty();
	}


	public void removeSpecialTimes(int thePrio) {
		if (hm == null || hm.isEmpty()) {
			return;
		}
		for (ArrayList<SpecialTime> vectorSpecialTimes : hm.values()) {
			if (vectorSpecialTimes == null || vectorSpecialTimes.isEmpty()) {
				continue;
			}
			int sizeOfArrayList = vectorSpecialTimes.size();
			// Walking from the end keeps the indexes of unvisited entries stable as matches are
			// removed; lists that become empty stay in the map.
			for (int i = sizeOfArrayList - 1; i >= 0; i--) {
				if (vectorSpecialTimes.get(i).getPrio() == thePrio) {
					vectorSpecialTimes.remove(i);
				}
			}
		}
	}


	/**
	 * Builds the block from the pattern's styling; failures are logged as in the other add
	 * methods.
	 */
	public void addSpecialTimes(String theColID, String theResID, String theKey,
			String theTimeFrom, int theDuration, Pattern pattern) {
		try{
			ArrayList<SpecialTime> vectorSpecialTimes = hm.get(Helper.getResKey(theColID, theResID));
			if (vectorSpecialTimes == null) {
				vectorSpecialTimes = new ArrayList<SpecialTime>();
				hm.put(Helper.getResKey(theColID, theResID), vectorSpecialTimes);			}
			vectorSpecialTimes.add(new SpecialTime(theColID, theResID, theKey,
					theTimeFrom, theDuration, pattern, schedulerProperty, helper));

		}
		catch(Exception ex) {
			helper.logThrowing("SpecitalTimeController", "addSpecialTimes3", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	/** Bound free.
	 */
	public void free() {
		// Afterwards the map is null: getSize, isEmpty, removeSpecialTime and getAllSpecialTimes
		// throw, and the add methods only log the failure, so removeAll is the way to empty the
		// controller for reuse.
		if (hm != null) {
			hm.clear();
		}
		hm = null;
		schedulerProperty = null;
	}
}
