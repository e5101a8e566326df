package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;

/**
 * The Class MarkSlot. A white, opaque panel without layout
 * that stands for the slot of one resource, identified by
 * its resource id.
 */

public class MarkSlot extends DefaultPanel{

	private static final long serialVersionUID = -3163239461111725776L;
		
	/**
	 * Holds the resource id, this mark slot stands for.
	 */
	protected String resID;
	
	/**
	 * Constructor a <code>MarkSlot</code>. Initializing this
	 * mark slot with an resource id. Call this constructor 
	 * to create a mark slot for a giving resource.
	 */
	public MarkSlot(String theResID) {
		this.resID=theResID;
		setBackground(Color.WHITE);
		setOpaque(true);
		// With no layout manager, any child added here must be given explicit bounds, or it stays
		// at zero size and is never seen.
		setLayout(null);
	}

	/**
	 * Gets the res id.
	 * 
	 * @return the res id
	 */
	public String getResID() {
		return resID;
	}

	/**
	 * Sets the res id.
	 * 
	 * @param resID the new res id
	 */
	public void setResID(String resID) {
		this.resID = resID;
	}

	@Override
	public String toString() {
		return "\nTime MarkSlot: ResID:"+getResID();
	}

	@Override
    public void free(){
    	super.free();
    	// After free() the id is null, so getResID() returns null and toString() prints
    	// "ResID:null".
    	this.resID=null;
    }

}
