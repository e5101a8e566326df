package at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Container fuer Column Objekte mit Control Funktionen.
 *
 */
public class ColumnController 
{
	/**
	 * Liste mit Columns.
	 */
	private ArrayList<Column> tm = null;
	
	/**
	 * Liste mit gespeicherten Columns.
	 */
	private ArrayList<Column> saveTm = null;
	
	/**
	 * Data Objekt.
	 */
	private SchedulerProperty schedulerProperty = null;
	
	/**
	 * Link zur Scheduler.
	 */
	private Scheduler scheduler;

	/**
	 * Helper Element.
	 */
	private Helper helper = null;

	/**
	 * Konstruktor:<br>
	 * Default Konstruktor fuer ColumnController Objekt.
	 * 
	 * @param pNode Knoten mit Info(Coulum, Res).
	 * @param scheduler Link auf den UIController.
	 * @param p Data Element.
	 * @param theHelper Helper Element.
	 */
	public ColumnController(
			Node pNode,
			Scheduler scheduler,
			SchedulerProperty p,
			Helper theHelper)
	{
		this.scheduler = scheduler;
		schedulerProperty = p;
		helper = theHelper;
		helper.logEntering("ColumnController", "Construktor");
		
		// Starts empty so a parse failure below still leaves a usable, possibly partial, list.
		tm = getNew(null);
		try
		{
			NodeList nodeList = pNode.getChildNodes();
			// Each child node is one column; its children hold the values under short tags read by
			// the helper.
			for (int i = 0; i < nodeList.getLength(); i++) 
			{
				Node node = nodeList.item(i);
				NodeList cN = node.getChildNodes();

				addColumn(
						helper.getNodeValueS(cN, "ci"),
						helper.getNodeValueS(cN, "dc"),
						helper.getNodeValueS(cN, "fn"),
						helper.getNodeValueI(cN, "fs"),
						helper.getNodeValueS(cN, "fb"),
						helper.getNodeValueS(cN, "fi"),
						helper.getNodeValueS(cN, "fc"));
			}
			
		}catch(Exception ex){
			helper.logThrowing("ColumnController", "Constructor", ex);
			ex.printStackTrace(System.err);
			System.err.println( ex );
		}finally{
			helper.logExiting("ColumnController", "Construktor");
		}
	}

	/**
	 * Konstruktor:<br>
	 * Default Konstruktor.<br>
	 * @param scheduler Link auf den UIController.
	 * @param p Data Element.
	 * @param theHelper Helper Element.
	 */
	public ColumnController(
			Scheduler scheduler,
			SchedulerProperty p,
			Helper theHelper)
	{
		this.scheduler = scheduler;
		schedulerProperty = p;
		helper = theHelper;
		tm = getNew(null);
	}

	/**
	 * Hilfsmethode, liefert eine Kopie von al oder eine leere Liste.
	 * @param al ArrayList of Column Objekt.
	 * @return ArrayList of Column Objekt.
	 */	
	private ArrayList<Column> getNew(ArrayList<Column> al){
		if (al != null) {
			return new ArrayList<Column>(al);
		}else{
			return new ArrayList<Column>();
		}
	}

	/**
	 * Befuellt diese Liste.
	 * @param colID ID eines Column.
	 * @param col Column Objekt.
	 */	
	public void putColumn(String colID, Column col)
	{
		// colID is ignored; duplicates are not checked, so getColumn returns the first match.
		tm.add(col);
	}


	/**
	 * Liefert ein Iterator mit ennthaltende aller Elemente.
	 * 
	 * @return Iterator von Collection.
	 */	
	public Iterator<Column> getAllAsIterator(){
		return (tm.iterator());
	}


	/**
	 * Zeig Daten von Objekten
	 * 
	 * @return String Beinhaltet eine Information von dieser Objekten.
	 */
	public String toString()
	{
		StringBuffer stringbuffer = new StringBuffer(26);
		stringbuffer.append("output for class:\t");
        stringbuffer.append(getClass().getName());
        stringbuffer.append("TreeMap");
        stringbuffer.append(tm);

        return new String(stringbuffer);
	}

	/**
	 * Loescht alle Container inhalt
	 * 
	 * 
	 */
	public void removeAll(){
		tm = null;
		tm = getNew(null);
	}

	/**
	 * Fuegt ein neu Column Objekt in die Container.<br>
	 * An dieser Stelle wird ein neu Objekt mit den "user properties" erzeugt.
	 * 
	 * @param theColID Id als unique Identifier in eignem GUI ("Scheduler").
	 * @param theDescription Beschreibung von der Column.
	 * @param theFontName Name von Font.
	 * @param theFontSize Fontsize fuer Titel.
	 * @param theFontBold Bold(String).
	 * @param theFontItalic Italic(String).
	 * @param theFontColor Color fuer FontColor.
	 */
	public void addColumn(
			String theColID,
			String theDescription,
			String theFontName, 
			int theFontSize, 
			String theFontBold, 
			String theFontItalic, 
			String theFontColor)
	{
		putColumn(
				theColID,
				new Column(
						theColID,
						theDescription,
						theFontName,
						theFontSize,
						theFontBold,
						theFontItalic,
						theFontColor,
						scheduler,
						schedulerProperty,
						helper));
	}
	/**
	 * Liefert ein Column Objekt mit einer ID.
	 * @param colID Column ID als String.
	 * @return Column Objekt welches durch Parameter definiert wurde,
	 * oder <b>NULL</b> wenn keine Column gefunden wurde.
	 */
	public Column getColumn(String colID)
	{
		Column c = null;
		
		// A column with a null ID in the list would throw NullPointerException in the comparison
		// below.
		if(colID == null) return null;

		for (Iterator<Column> it = tm.iterator(); it.hasNext(); )
		{
			c = it.next();
			if(c.getColID().equals(colID))
				return c;
		}
		return null;
	}
	
	/**
	 * Liefert die Groeße von dieser Collection.
	 * @return int Groeße von Collection.
	 */
	public int getSize(){
		return tm.size();
	}


	/* *******************************************************
	 * Isempty Methoda
	 * ******************************************************* */
	/**
	 * 
	 * Test ob die Liste leer ist.
	 * @return boolean 
	 *<ul> 
	 *	<li> true wenn die Liste leer ist
	 *	<li> false wenn nicht.
	 *</ul> 
	 */
	public boolean isEmpty()
	{
		return tm.isEmpty();
	}

	/**
	 * Befuellt eine Liste mit Column welche durch eine User
	 * ermittelt wurde. 
	 * @param colID ID eines Column.
	 */	
	public void setColInZoomMode(String colID)
	{
		// Looked up before the list is emptied; if colID is unknown, null is added as the only
		// element and later lookups throw.
		setColseZoomMode();
		Column col = getColumn(colID);
		saveColumnsSave();
		putColumn(colID, col);
	}
	
	/**
	 * Speichert die urspruenglichen Columns (falls noch nicht gespeichert) und leert danach die Liste.
	 */	
	public void saveColumnsSave()
	{
		// Only the first save is kept, so repeated zooms never overwrite the full original list
		// with a zoomed one.
		if(saveTm == null){
			saveTm = getNew(tm);
		}
		// clear() is applied to tm, which may be the list still referenced elsewhere; a fresh list
		// then replaces it.
		tm.clear();
		tm = getNew(null);
	}
	
	/**
	 * Stellt die Liste mit allen urspruenglichen Columns wieder her.
	 */	
	public void setColseZoomMode()
	{
		if(saveTm != null){
			// Restores a copy, so later edits to tm do not affect a later save.
			tm = getNew(saveTm);
		}
		saveTm = null;
	}
	
	public void free()
	{
		if(tm != null)
			tm.clear();
		tm = null;
		saveTm = null;

		schedulerProperty = null;
		scheduler = null;
		helper = null;
	}
}
