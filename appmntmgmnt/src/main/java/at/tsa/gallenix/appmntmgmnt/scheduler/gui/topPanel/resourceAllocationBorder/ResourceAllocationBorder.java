/*
 * A JLabel with a one-pixel line border that stands for one resource allocation on a scheduler
 * panel and can be dragged. It holds the allocation, a bounding rectangle recorded when it is
 * registered, and the offset between the drag point and its own top-left corner. setRelativ stores
 * that offset when a drag starts, and changeLocalisation uses it on each move so the grabbed spot
 * stays under the pointer. The copy constructor builds the twin border shown on the other panel.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ResourceAllocationBorder extends JLabel {

	private static final long serialVersionUID = -3997871820324273843L;

	private SchedulerProperty schedulerProperty;
	private ResourceAllocation resourceAllocation;

	/**
	 * Rectangle handed in by the controller at registration; setRecBound keeps the given
	 * reference, not a copy.
	 */
	private Rectangle recBound;

	/**
	 * Pointer offset from the border's top-left corner; protected so the controller in the same
	 * package can set it directly on a twin border.
	 */
	protected int yRelativ;
	protected int xRelativ;

	/**
	 * 
	 * @param theSchedulerProperty SchedulerProperty
	 * @param theAppointment ResourceAllocation
	 */
	public ResourceAllocationBorder(SchedulerProperty theSchedulerProperty, ResourceAllocation theAppointment) {
		schedulerProperty = theSchedulerProperty;
		resourceAllocation = theAppointment;
		setBorderBlack();
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
	}

	/**
	 * From AppointmentBorder --> new Border
	 * 
	 * @param appBorder
	 *            AppointmentBorder
	 */
	public ResourceAllocationBorder(ResourceAllocationBorder appBorder) {
		// The twin shares the allocation and property but gets its own copy of recBound, which
		// must already be set or the Rectangle copy throws. Only yRelativ is taken over; xRelativ
		// starts at 0 for the caller to set.
		schedulerProperty = appBorder.schedulerProperty;
		resourceAllocation = appBorder.resourceAllocation;
		recBound = new Rectangle(appBorder.recBound);
		yRelativ = appBorder.yRelativ;
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
	}

	/**
	 * 
	 * @return ResourceAllocation
	 */
	public ResourceAllocation getResourceAllocation() {
		return resourceAllocation;
	}

	public void setBorderBlack() {
		// Draws the outline in the colour configured in the scheduler property.
		setBorder(BorderFactory.createLineBorder(schedulerProperty.border, 1));
	}

	public void setBorderRed() {
		setBorder(BorderFactory.createLineBorder(Color.RED, 1));
	}

	/**
	 * 
	 * @param appointment
	 *            ResourceAllocation
	 */
	public void setResourceAllocation(ResourceAllocation appointment) {
		resourceAllocation = appointment;
	}

	/**
	 * @return the recBound
	 */
	public Rectangle getRecBound() {
		return recBound;
	}

	/**
	 * @param recBound
	 *            the recBound to set
	 */
	public void setRecBound(Rectangle recBound) {
		this.recBound = recBound;
	}
	
	 public String getAppKey() {
		 return resourceAllocation.getKey();
	 }

	 public int getXRelativ() {
		 return xRelativ;
	 }

	 public void setXRelativ(int relativ) {
		 xRelativ = relativ;
	 }
	 
	/**
	* return String 
	*/
	@Override
	public String toString() {

	return "\nAppointmentBorder: \n" + "appointmentID: " + getAppKey() + "\n x:" + getBounds().x + "\n y:"
			  + getBounds().y + "\n height:" + getBounds().height + "\n width:" + getBounds().width;
	}

	  public void setYRelativ(int relativ) {
		  yRelativ = relativ;
	  }

	  public int getYRelativ() {
		  return yRelativ;
	  }

	  /**
	   * Stores the offset of the given point from the border's origin.
	   */
	  public void setRelativ(int xRelativ, int yRelativ) {
		  // Example: bounds at (100,40) and pointer at (130,55) give xRelativ 30 and yRelativ 15.
		  this.yRelativ = yRelativ - getBounds().y;
		  this.xRelativ = xRelativ - getBounds().x;
	  }
	  
	 public boolean isDayBased() {
		return resourceAllocation.isDayBased();
	}
	 
	/**
	 * Moves the border so the stored offset stays under the given point.
	 * @param x
	 * @param y
	 */
	 public void changeLocalisation(int x, int y) {
		// Continuing the example, a move to (150,80) places the border at (120,65).
		int newX = x - xRelativ;
		int newY = y - yRelativ;
		setLocation(newX, newY);
	}
	 
	 @Override
	 public void setBounds(int x, int y, int widht, int height) {
		super.setBounds(x, y, widht, height);
	 }

	 public void free(){
		// After this, getAppKey, isDayBased and setBorderBlack throw NullPointerException, so call
		// it only when the border is discarded.
		schedulerProperty = null;
		resourceAllocation = null;
		recBound = null;
	 }
}
