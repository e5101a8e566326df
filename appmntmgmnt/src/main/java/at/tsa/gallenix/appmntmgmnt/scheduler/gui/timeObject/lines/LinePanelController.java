package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.lines;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Util class to handle Line-Objects
 * 
 * It keeps track of the lines for one column. Creates and removes Line-Objects for each column.
 * 
 */
public class LinePanelController
{

	/**
	 * Key is Helper.getResKey of colID and resID, as in AvailabilityController.
	 */
	protected HashMap<String, ArrayList<LinePanel>>						tm						= null;

	protected SchedulerProperty												schedulerProperty;

	protected Helper																	helper;

	/**
	 * Constructor of LinePanelController
	 * 
	 * @param pNode
	 *          contains the XML
	 * @param schedulerProperty
	 *          some global Scheduler parameters
	 */

	public LinePanelController(Node pNode, SchedulerProperty schedulerProperty, Helper helper)
	{
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		tm = new HashMap<String, ArrayList<LinePanel>>();

		try
		{

			NodeList nodeList = pNode.getChildNodes();
			// Each child node is one line record. Any exception ends the loop, keeping entries
			// added so far.
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node recCol = nodeList.item(i);

				NodeList nodeList2 = recCol.getChildNodes();

				addLinePanel(helper.getNodeValueS(nodeList2, "ci"), helper.getNodeValueS(nodeList2, "ri"), helper
						.getNodeValueS(nodeList2, "sk"), helper.getNodeValueS(nodeList2, "tf"), helper
						.getNodeValueI(nodeList2, "du"), helper.getNodeValueS(nodeList2, "bg"));
			}
		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("LinePanelController", "Constructor", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	/**
	 * Constructor of LinePanelController
	 * 
	 * @param schedulerProperty
	 *          some global Scheduler parameters
	 */

	public LinePanelController(SchedulerProperty schedulerProperty, Helper helper)
	{
		this.schedulerProperty = schedulerProperty;
		this.helper = helper;

		tm = new HashMap<String, ArrayList<LinePanel>>();

	}

	/**
	 * Returns the HashMap holding all LinePanel-Objects
	 * 
	 */
	public HashMap<String, ArrayList<LinePanel>> getAll()
	{
		return tm;
	}

	/**
	 * Removes one LinePanel-Object from the list stored for the given room and column
	 * 
	 * @param lP
	 *          the LinePanel to remove
	 */
	public void removeLinePanel(LinePanel lP, String resID, String colID)
	{
		ArrayList<LinePanel> arrayListLine = tm.get(Helper.getResKey(colID, resID));
		if (arrayListLine == null)
			return;
		// Removes by equals and only from the list for this key. An empty list stays in the map.
		arrayListLine.remove(lP);
	}

	/**
	 * Outputs a HashMap
	 * 
	 * @return String
	 */
	@Override
	public String toString()
	{
		StringBuffer stringbuffer = new StringBuffer(27);
		stringbuffer.append("output for class:\t");
		stringbuffer.append(getClass().getName());
		stringbuffer.append(tm);
		stringbuffer.append("TreeMap");
		return new String(stringbuffer);
	}

	/**
	 * Removes all LinePanel-Objects of the HashMap
	 * 
	 */
	public void removeAll()
	{
		// Replaces rather than clears the map, so earlier getAll results keep old entries. The
		// panels are not freed.
		tm = null;
		tm = new HashMap<String, ArrayList<LinePanel>>();
	}

	/**
	 * Converts the String containing the LineDetails to a LinePanel-Object and adds it to the HashMap
	 * 
	 * @param theColID
	 *          ID of the column
	 * @param theResID
	 *          ID of the room
	 * @param theKey
	 *          Primary key of a line
	 * @param theTimeFrom
	 *          Begin-Date of a line
	 * @param theDuration
	 *          Duration of a line
	 * @param theLineColor
	 *          Color of a line
	 * 
	 */

	public void addLinePanel(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
			String theLineColor)
	{

		try
		{
			// Unlike addLinePanel2, this overload does not replace an existing panel with the same
			// key, so duplicates can accumulate.
			ArrayList<LinePanel> arrayListLine = tm.get(Helper.getResKey(theColID, theResID));

			if (arrayListLine == null)
			{
				arrayListLine = new ArrayList<LinePanel>();
				tm.put(Helper.getResKey(theColID, theResID), arrayListLine);
			}

			arrayListLine.add(new LinePanel(theColID, theResID, theKey, theTimeFrom, theDuration, theLineColor,
					schedulerProperty, helper));
		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("LinePanelController", "addLinePanel", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

	}

	public void addLinePanel(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
			String theLineColorString, Color theLineColor)
	{

		try
		{
			ArrayList<LinePanel> arrayListLine = tm.get(Helper.getResKey(theColID, theResID));

			if (arrayListLine == null)
			{
				arrayListLine = new ArrayList<LinePanel>();
				tm.put(Helper.getResKey(theColID, theResID), arrayListLine);
			}

			Iterator<LinePanel> it = arrayListLine.iterator();

			boolean exit = false;
			// Replaces at most one panel with matching col, res and key, ignoring case. The loop
			// exits right after remove, so the iterator is never advanced past a modification.
			// Removing directly inside an ongoing iteration would throw
			// ConcurrentModificationException.
			while (it.hasNext() && !exit)
			{
				LinePanel lp = it.next();

				if (theColID.equalsIgnoreCase(lp.getColID()))
					if (theResID.equalsIgnoreCase(lp.getResID()))
						if (theKey.equalsIgnoreCase(lp.getKey()))
						{
							// The old panel is freed before removal; it must not be used
							// afterwards.
							lp.free();
							arrayListLine.remove(lp);
							exit = true;
						}
			}

			arrayListLine.add(new LinePanel(theColID, theResID, theKey, theTimeFrom, theDuration, theLineColorString,
					theLineColor, schedulerProperty, helper));

		}
		// command for debugging exceptions != alertures
		catch (Exception ex)
		{
			helper.logThrowing("LinePanelController", "addLinePanel2", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

	}

	/**
	 * Reads the list from the HashMap
	 * 
	 * @param resID
	 *          ID of the room
	 * @param colID
	 *          ID of the column
	 * @return list of LinePanels, or null if none are stored
	 */

	public ArrayList<LinePanel> getAllLinePanel(String resID, String colID)
	{
		ArrayList<LinePanel> aVec = new ArrayList<LinePanel>();
		// Returns null when no panel was stored for this key.
		aVec = tm.get(Helper.getResKey(colID, resID));
		return aVec;
	}

	/**
	 * Returns the size of HashMap
	 * 
	 * @return integer
	 */

	public int getSize()
	{
		return tm.size();
	}

	public boolean isEmpty()
	{
		return tm.isEmpty();
	}

	public void free()
	{
		// After free every method here throws NullPointerException. The stored panels are not
		// freed.
		if (tm != null)
			tm.clear();
		tm = null;
		
		schedulerProperty = null;
		helper = null;
	}

}
