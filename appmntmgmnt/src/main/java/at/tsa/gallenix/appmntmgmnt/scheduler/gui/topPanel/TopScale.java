package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLayeredPane;

/** The TopScale:
 * layered pane above the scheduler, holding the title font, the scheduler properties and the helper.
 */
public class TopScale extends JLayeredPane
{


	private static final long serialVersionUID = 7937172202184684129L;

	protected Font titleFont;

	protected SchedulerProperty schedulerProperty;

	protected Helper helper;


	/**
	 * These layer numbers order the children: higher values paint above lower ones.
	 */
	public static final Integer GROUND_LAYER = 1;
	public static final Integer RESOURS_LAYER = 2;
	public static final Integer TOP_LAYER = 4;


	/**
	 * Aufbau der Top Scale
	 */
	public TopScale(SchedulerProperty theSchedulerProperty, Helper theHelper)
	{
		schedulerProperty = theSchedulerProperty;
		helper            = theHelper;
		titleFont         = new Font(null, Font.BOLD, 11);

		setOpaque(false);

		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);

		this.setDoubleBuffered(true);

		// At construction the component has not been sized yet, so the preferred width starts at 0
		// and only the height takes effect.
		refresh(schedulerProperty.heightOfDayBased);
	}


	/**
     * setzt sichtbarkeit der Panel
     * @param aFlag Sichabrkeit der Panel
     */
    public void setVisibilityOfTimeScale(boolean aFlag)
    {
    	this.setVisible(aFlag);
    }
    
	/**
	 * Setzt die bevorzugte H\"ohe, die aktuelle Breite bleibt erhalten
	 *
	 */
	public void refresh(int height)
	{

		// The current width is kept, so calling this after layout changes only the height.
		this.setPreferredSize(new Dimension(this.getSize().width,height));

	}


	/**
	 *
	 * @return back ground color
	 */
	public Color getBackgroundColor()
	{
		return this.getBackground();
	}

	/**
	 * @return the helper
	 */
	public Helper getHelper()  {
		return helper;
	}

	/**
	 * @param helper the helper to set
	 */
	public void setHelper(Helper helper) {
		this.helper = helper;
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
	 * @return the titleFont
	 */
	public Font getTitleFont() {
		return titleFont;
	}
	/**
	 * @param titleFont the titleFont to set
	 */
	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
	}

	public void free()
	{
		titleFont = null;
		schedulerProperty = null;
		helper = null;
	}




}
