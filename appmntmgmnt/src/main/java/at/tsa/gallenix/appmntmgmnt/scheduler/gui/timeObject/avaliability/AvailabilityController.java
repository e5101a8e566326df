package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Util class to handle Availability-Details-Objects.
 * 
 * It keeps track of the availabilities for one column. Creates and removes Availability-Objects for each column.
 * 
 */
public class AvailabilityController
{

	/**
	 * Key is Helper.getResKey of colID and resID, so different pairs get different lists.
	 */
	private HashMap<String, ArrayList<Availability>>		tm							= null;

	private SchedulerProperty							schedulerProperty;

	private Helper										helper;

	/**
	 * Constructor of AvailabilityController
	 * 
	 * @param pNode
	 *          contains the XML
	 * @param schedulerProperty
	 *          some global Scheduler parameters
	 */

	public AvailabilityController(Node pNode, SchedulerProperty schedulerProperty, Helper helper)
	{
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		tm = new HashMap<String, ArrayList<Availability>>();

		// A failure on any child node stops the loop, so entries read before it stay in the map
		// and later ones are skipped. The exception is logged, not rethrown.
		try
		{

			// all Availabilities
			NodeList nodeList = pNode.getChildNodes();
			// Every child node is treated as one availability record, including text nodes between
			// elements. Each child's own children are looked up by the short tags for its fields.
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node recCol = nodeList.item(i);

				NodeList nodeList2 = recCol.getChildNodes();

				addAvailabilitie(new Availability(helper.getNodeValueS(nodeList2, "ci"), helper.getNodeValueS(nodeList2,
						"ri"), helper.getNodeValueS(nodeList2, "sk"), helper.getNodeValueS(nodeList2, "tf"), helper
						.getNodeValueI(nodeList2, "du"), helper.getNodeValueS(nodeList2, "dc"), helper.getNodeValueI(
						nodeList2, "pr"), helper.getNodeValueS(nodeList2, "bg"), helper.getNodeValueS(nodeList2, "fn"),
						helper.getNodeValueI(nodeList2, "fs"), helper.getNodeValueS(nodeList2, "fb"), helper
								.getNodeValueS(nodeList2, "fi"), helper.getNodeValueS(nodeList2, "fc"), helper
								.getNodeValueS(nodeList2, "mi"), helper, schedulerProperty));
			}

		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("AvailabilityController", "Constructor", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	/**
	 * Constructor of AvailabilityController
	 * 
	 * @param schedulerProperty
	 *          some global Scheduler parameters
	 */

	public AvailabilityController(SchedulerProperty schedulerProperty, Helper helper)
	{
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		tm = new HashMap<String, ArrayList<Availability>>();

	}

	/**
	 * Puts a Availability-Object to the HashMap
	 * 
	 * @param ava
	 *          Availability-Object and its place in HashMap
	 */
	public void putAvailability(String resID, String colID, Availability ava)
	{
		// Same colID+resID key as addAvailabilitie, so lists filled here and there are shared.
		// Duplicates are kept; the same object can be added twice.
		ArrayList<Availability> vectorAvailability = tm.get(Helper.getResKey(colID, resID));
		if (vectorAvailability == null)
		{
			vectorAvailability = new ArrayList<Availability>();
			tm.put(Helper.getResKey(colID, resID), vectorAvailability);
		}
		vectorAvailability.add(ava);
	}

	/**
	 * Returns the HashMap holding all Availability-Objects
	 * 
	 */

	public HashMap<String, ArrayList<Availability>> getAll()
	{
		// Returns the live map. Callers mutating it change this controller's state, and the
		// reference goes stale after removeAll or free.
		return tm;
	}

	/**
	 * Removes the first matching Availability-Object from the HashMap
	 * 
	 * @param resID
	 *          key of the availability which will be deleted
	 * @param colID
	 *          ID of the column of the availability which will be deleted
	 * @return true if an availability was removed
	 */
	public boolean removeAvailability(String resID, String colID)
	{
		// Searches every list in the map, not only the colID+resID list. It stops at the first
		// match found, so which duplicate goes depends on HashMap iteration order.
		Iterator<ArrayList<Availability>> it = tm.values().iterator();
		while (it.hasNext())
		{
			ArrayList<Availability> arrayAvailabilitys = it.next();
			if (arrayAvailabilitys != null && !arrayAvailabilitys.isEmpty())
			{
				int sizeOfArrayList = arrayAvailabilitys.size();
				// Walks each list from the end, so within one list the last matching entry is the
				// one removed.
				for (int i = sizeOfArrayList - 1; i >= 0; i--)
				{

					Availability ava = arrayAvailabilitys.get(i);
					// Only resID is trimmed, and it is compared with getKey(), not getResID().
					// colID is not trimmed; both comparisons ignore case. A null resID throws
					// NullPointerException here.
					resID = resID.trim();
					if (ava.getKey().equalsIgnoreCase(resID) && ava.getColID().equalsIgnoreCase(colID))
					{
						// remove(Object) drops the first element equal to ava, which may differ
						// from index i if equals matches an earlier entry. The emptied list stays
						// in the map, so getSize still counts its key.
						arrayAvailabilitys.remove(ava);
						return true;
					}
				}
			}
		}

		return false;

	}

	/**
	 * Removes an Availability-Object from the HashMap
	 * 
	 */

	public void removeAppointment(Availability availability, String resID, String colID)
	{

		// Only the list under colID+resID is searched, unlike removeAvailability.
		ArrayList<Availability> arrayAvailabilitys = tm.get(Helper.getResKey(colID, resID));

		if (arrayAvailabilitys == null)
			return;

		int size = arrayAvailabilitys.size();

		for (int i = 0; i < size; ++i)
		{
			Availability avai = arrayAvailabilitys.get(i);

			// Stops after the first equal element. remove(Object) deletes one occurrence, so later
			// duplicates stay.
			if (availability.equals(avai))
			{
				arrayAvailabilitys.remove(availability);
				return;
			}
		}
	}

	/**
	 * Outputs a HashMap
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		StringBuffer stringbuffer = new StringBuffer(26);
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(tm);
		stringbuffer.append("TreeMap");
		return new String(stringbuffer);
	}

	/**
	 * Removes all Availability-Objects of the HashMap
	 * 
	 */
	public void removeAll()
	{
		// Replaces the map instead of clearing it, so a map handed out earlier by getAll keeps its
		// old contents.
		tm = null;
		tm = new HashMap<String, ArrayList<Availability>>();
	}

	/**
	 * Converts the String containing the Availability-Details to an Availability-Object
	 * 
	 * @param theColID
	 *          ID of the column
	 * @param theResID
	 *          ID of the room
	 * @param theKey
	 *          Primary key of an availability
	 * @param theTimeFrom
	 *          Begin-Date of the availability
	 * @param theDuration
	 *          Duration time of the availability
	 * @param theDescription
	 *          Text within the availability
	 * @param thePrio
	 *          Priority of the availability
	 * @param theBackGroundColor
	 *          Background-color of the availability
	 * @param theFontName
	 *          Font-name of the availability-text
	 * @param theFontSize
	 *          Font-size of the availability-text
	 * @param theFontBold
	 *          Bold-status of the availability-text
	 * @param theFontItalic
	 *          Italic-status of the availability-text
	 * @param theFontColor
	 *          Font-color of the availability-text
	 * @param theMenuID
	 *          List-ID for right-mouse-button of the availability
	 * 
	 */

	public void addAvailabilities(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
			String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor, String theMenuID)
	{
		try
		{
			addAvailabilitie(new Availability(theColID, theResID, theKey, theTimeFrom, theDuration, theDescription,
					thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor,
					theMenuID, helper, schedulerProperty));

		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("AvailabilityController", "addAvailabilities", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	/**
	 * Adds an existing Availability-Object to the HashMap
	 * 
	 * @param availa
	 *          the availability to add
	 * 
	 */

	public void addAvailabilities(Availability availa)
	{
		addAvailabilitie(availa);
	}

	private void addAvailabilitie(Availability availa)
	{
		try
		{
			String resID = availa.getResID();
			String colID = availa.getColID();

			// Lists are created lazily on first add for a key, so a key exists only once something
			// was added under it.
			ArrayList<Availability> vectorAvailabilities = tm.get(Helper.getResKey(colID, resID));
			if (vectorAvailabilities == null)
			{
				vectorAvailabilities = new ArrayList<Availability>();
				tm.put(Helper.getResKey(colID, resID), vectorAvailabilities);
			}

			vectorAvailabilities.add(availa);

		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("AvailabilityController", "addAvailabilities2", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	public ArrayList<Availability> getAvailabilityForRes(String resID, String colID)
	{
		// Returns null, not an empty list, when nothing was stored for the key.
		return tm.get(Helper.getResKey(colID, resID));
	}

	public int getSize()
	{

		return tm.size();
	}

	public boolean isEmpty()
	{
		return tm.isEmpty();
	}

	/**
	 * Converts the String containing the Availability-Details to an Availability-Object
	 * 
	 * @param theColID
	 *          ID of the column
	 * @param theResID
	 *          ID of the room
	 * @param theKey
	 *          Primary key of an availability
	 * @param theTimeFrom
	 *          Begin-Date of the availability
	 * @param theTimeTo
	 *          End-Date of the availability
	 * @param theBackGroundColor
	 *          Background-color of the availability
	 * 
	 */

	public void addAvailabilities(String theColID, String theResID, String theKey, String theTimeFrom, String theTimeTo,
			String theBackGroundColor)
	{
		try
		{

			// Uses a fixed priority of 700 and font size 10 with the default font. Description and
			// font flags are empty strings and there is no menu ID.
			addAvailabilitie(new Availability(theColID, theResID, theKey, theTimeFrom, theTimeTo, "", 700,
					theBackGroundColor, schedulerProperty.fontDefault, 10, "", "", "", null, helper,
					schedulerProperty));

		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("AvailabilityController", "addAvailabilities472", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	public void addAvailabilities(String theColID, String theResID, String theKey, String theTimeFrom, String theTimeTo,
			String theDescription, int thePrio, String theBackGroundColor, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor, String theMenuID)
	{
		try
		{

			addAvailabilitie(new Availability(theColID, theResID, theKey, theTimeFrom, theTimeTo, theDescription,
					thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold, theFontItalic, theFontColor,
					theMenuID, helper, schedulerProperty));
		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("AvailabilityController", "addAvailabilities600", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	public void free()
	{
		// After free every other method throws NullPointerException, because tm, helper and
		// schedulerProperty are null.
		if (tm != null)
			tm.clear();
		tm = null;
		schedulerProperty = null;
		helper = null;
	}
}
