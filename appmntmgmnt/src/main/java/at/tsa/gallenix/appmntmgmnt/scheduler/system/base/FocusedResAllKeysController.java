/*
 * Keeps the keys of selected appointments and progress entries as strings in three lists. One list
 * holds appointment keys, one holds progress keys, and a combined list gets every key that is
 * added to either of them. Adding a key to a typed list also appends it to the combined list.
 * Removing a key from a typed list also drops one matching entry from the combined list. isEmpty
 * and getSize read only the combined list, while getFirstSelApp and get read only the appointment
 * list.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.base;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Enthält die Schlüssel aller markierten Appointments und Progress-Einträge.
 */

public class FocusedResAllKeysController {

	public ArrayList<String> focusedAppointmentIDs = new ArrayList<String>();
	public ArrayList<String> focusedResAllIDs = new ArrayList<String>();
	public ArrayList<String> focusedProgressIDs = new ArrayList<String>();

	/**
	 * Konstruktor
	 */
	public FocusedResAllKeysController() {

	}

	/**
	 * Replaces all three lists with new instances, so lists obtained earlier from the getters keep
	 * their old contents; clear empties the existing lists in place instead.
	 */
	public void removeAll() {
		this.focusedAppointmentIDs = new ArrayList<String>();
		this.focusedResAllIDs = new ArrayList<String>();
		this.focusedProgressIDs = new ArrayList<String>();
	}

	public boolean isEmpty() {
		boolean ret = false;

		if (this.focusedResAllIDs.isEmpty()) {
			ret = true;
		}

		return ret;
	}

	public int getSize() {
		return this.focusedResAllIDs.size();
	}

	public ArrayList<String> getAllApp() {
		return this.focusedAppointmentIDs;
	}

	public ArrayList<String> getAllResAll() {
		return this.focusedResAllIDs;
	}

	public ArrayList<String> getAllProgress() {
		return this.focusedProgressIDs;
	}

	public String getFirstSelApp() {
		String s = "";

		// Returns an empty string when no appointment is selected.
		if (focusedAppointmentIDs.size() > 0) {
			s = focusedAppointmentIDs.get(0);
		}

		return s;
	}

	public void addfocusedAppID(String fcAppID) {
		// The duplicate check looks only at the appointment list, so an ID already selected as a
		// progress entry gets a second copy in the combined list.
		if (!this.focusedAppointmentIDs.contains(fcAppID)) {
			this.focusedAppointmentIDs.add(fcAppID);
			this.focusedResAllIDs.add(fcAppID);
		}
	}

	public void addfocusedProgID(String fcProID) {
		if (!this.focusedProgressIDs.contains(fcProID)) {
			this.focusedProgressIDs.add(fcProID);
			this.focusedResAllIDs.add(fcProID);
		}
	}

	/**
	 * Entfernt den ersten Eintrag, der null ist oder der ID entspricht.
	 * 
	 * @param fcAppID
	 *            String
	 */
	public void removeApp(String fcAppID) {

		Iterator<String> it = this.focusedAppointmentIDs.iterator();
		while (it.hasNext()) {
			String id = it.next();

			// A null element also counts as a match, but the combined list is then searched for
			// the passed ID, not for the element that was removed; the break limits each call to
			// one removal per list.
			if (id == null || id.equals(fcAppID)) {
				it.remove();
				removeResAll(fcAppID);
				break;
			}
		}
	}

	public void removeProgress(String fcProID) {

		Iterator<String> it = this.focusedProgressIDs.iterator();

		while (it.hasNext()) {
			String id = it.next();

			if (id == null || id.equals(fcProID)) {
				it.remove();
				removeResAll(fcProID);
				break;
			}
		}
	}

	/**
	 * Es wird eine ResourceAllocation aus dem Array der markierten entfernt.
	 * 
	 * @param fcResAllID
	 *            String
	 */
	protected void removeResAll(String fcResAllID) {

		Iterator<String> it = this.focusedResAllIDs.iterator();

		while (it.hasNext()) {
			String id = it.next();

			if (id == null || id.equals(fcResAllID)) {
				it.remove();
				break;
			}
		}
	}

	/**
	 * Tries both typed lists, so an ID held in both is removed from each and twice from the
	 * combined list.
	 */
	public void remove(String fcResAllID) {
		this.removeApp(fcResAllID);
		this.removeProgress(fcResAllID);
	}

	public void clear() {
		this.focusedAppointmentIDs.clear();
		this.focusedResAllIDs.clear();
		this.focusedProgressIDs.clear();
	}

	/**
	 * Indexes the appointment list, not the combined one: one appointment plus two progress
	 * entries gives getSize 3, but get(1) throws IndexOutOfBoundsException.
	 */
	public String get(int index) {
		return this.focusedAppointmentIDs.get(index);
	}

	/**
	 * Only the appointment list is set to null; after this, any method that touches it throws
	 * NullPointerException.
	 */
	public void free() {
		this.focusedAppointmentIDs = null;
	}
}
