package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * TopArea
 * Hilfsklasse: umrandetes Label, das sich die x und y Koords merkt, an denen es erstellt wurde,
 * sowie eine Resource und eine SelArea.
 */
public class TopArea extends JLabel
{


	private static final long serialVersionUID = -159786443702991289L;

	/** X Koord zu der Zeit als die TopArea erstellt wurde */
	public int xAtConstruction;

	/** Y Koord zu der Zeit als die TopArea erstellt wurde */
	public int yAtConstruction;


	/** Breitge der Top Area */
	public int widthConstrution;


	public int timeConstrution;

	/** X Koord relativ zu den Bounds dieses Objekts */
	private int xRelativ = 0;

	/** Y Koord relativ zu den Bounds dieses Objekts */
	private int yRelativ = 0;

	protected Resource resource = null;

	protected SelArea selArea = null;

	protected int areaFrom = 0;

	private SchedulerProperty schedulerProperty;

	public TopArea( int x, int y, int width, SchedulerProperty theSchedulerProperty, int areaFrom)
	{

		xAtConstruction      = x;
		yAtConstruction      = y;
		widthConstrution     = width;
		schedulerProperty    = theSchedulerProperty;

		setBorder(BorderFactory.createLineBorder(schedulerProperty.border, 2));
		setBackground(schedulerProperty.colorOfResourceAtAppmntMovement);
		setAreaFrom(areaFrom);

		this.setDoubleBuffered(true);
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setOpaque(true);    
	}


	/**
	 * @return the xAtConstruction
	 */
	public int getXAtConstruction() {
		return xAtConstruction;
	}


	/**
	 * @return the yAtConstruction
	 */
	public int getYAtConstruction() {
		return yAtConstruction;
	}


	/**
	 * @return the resource
	 */
	public Resource getResource() {
		return resource;
	}


	/**
	 * @param resource the resource to set
	 */
	public void setResource(Resource resource) {
		this.resource = resource;
	}


	/**
	 * @return the schedulerProperty
	 */
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}


	/**
	 * @param schedulerProperty the schedulerProperty to set
	 */
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}


	/**
	 * @return the selArea
	 */
	public SelArea getSelArea() {
		return selArea;
	}


	/**
	 * @param selArea the selArea to set
	 */
	public void setSelArea(SelArea selArea) {
		this.selArea = selArea;
	}


	/**
	 * sets the relative Coods according to the bounds of this object
	 * @param xRelativ_p the relative x to set
	 * @param yRelativ_p the relative y to set
	 */
	public void setRelativ(int xRelativ_p, int yRelativ_p) {
		// The argument coordinates are turned into offsets from this label's bounds, so the bounds
		// must already be set when this is called.
		yRelativ = yRelativ_p - this.getBounds().y;
		xRelativ = xRelativ_p - this.getBounds().x;
	}

	/**
	 *
	 * @return the Y value relative to bound of this object
	 */
	public int getYRelativ()
	{
		return yRelativ;
	}


	/**
	 * @return the areaFrom
	 */
	public int getAreaFrom() {
		return areaFrom;
	}


	/**
	 * @param areaFrom the areaFrom to set
	 */
	public void setAreaFrom(int areaFrom) {
		this.areaFrom = areaFrom;
	}


	/**
	 * 
	 * @return the xRelativ
	 */
	public int getXRelativ() {
		return xRelativ;
	}


	/**
	 * Only the resource and SelArea references are cleared; the schedulerProperty is kept.
	 */
	public void free()
	{
		resource = null;
		selArea = null;

	}




}
