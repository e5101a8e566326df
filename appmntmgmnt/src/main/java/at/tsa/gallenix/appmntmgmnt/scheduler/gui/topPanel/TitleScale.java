/*
 * Builds a fixed-width panel that shows a centered title label, with the width taken from
 * schedulerProperty.firstXOfResource. The short constructor stores the property and helper,
 * creates the label, resolves the Titel, copies its font to the panel and then styles and adds the
 * label. The long constructor also fixes the height. Background changes pass through to the label,
 * and free releases the label and all references.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.SwingConstants;

public class TitleScale extends DefaultPanel
{

	private static final long serialVersionUID = -1240469123037197866L;

	private SchedulerProperty schedulerProperty;

	private Helper helper;

	private DefaultLabel jtitle;

	private Titel titel;

	private int height;


	public TitleScale(SchedulerProperty theSchedulerProperty, Helper theHelper, Titel titel, int theHeight, Scheduler theScheduler)
	{
		this(theSchedulerProperty, theHelper, titel, theScheduler);
		// The height is stored before the preferred size is set, so that size uses it; a height of
		// 0 or less leaves getHeight reporting the real component height.
		this.setHeight(theHeight);

		this.setPreferredSize(new Dimension(schedulerProperty.firstXOfResource, this.height));

	}

	/** Aufbau der Title Scale mit dem Titel-Label */
	public TitleScale( 
			SchedulerProperty theSchedulerProperty, 
			Helper theHelper,
			Titel titel,Scheduler theScheduler)
	{

		schedulerProperty         = theSchedulerProperty;
		// The helper must be set before setTitel, which uses getHelper to build the default Titel
		// when none is given.
		helper                    = theHelper;

		jtitle = new DefaultLabel (theScheduler);

		this.setTitel(titel);

		// The panel font comes from the Titel here, before setTitleProperties copies it onto the
		// label.
		this.setFont(this.titel.getFont());
		setBackground(schedulerProperty.colorBackgrClose);

		setTitleProperties();

		this.setOpaque(false);
		this.setVisible(true);

		// Maximum and minimum share the width, so layouts can stretch the panel only in height,
		// from 0 up to Integer.MAX_VALUE.
		this.setMaximumSize(new Dimension(schedulerProperty.firstXOfResource, Integer.MAX_VALUE));
		this.setMinimumSize(new Dimension(schedulerProperty.firstXOfResource ,0));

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
	 *
	 * @return BackGround color das Panel
	 */
	public Color getBackgroundColor() {
		return this.getBackground();
	}

	/**
	 *
	 * @param b BackGround color das Panel, setzt ebenfalls Hintergrund des Titel-Labels
	 */
	public void setBackground(Color b) {
		super.setBackground(b);

		// Guards calls made before the label is created during construction, or after free has set
		// it to null.
		if (jtitle != null)
			jtitle.setBackground(b);
	}



	/**
	 * Setzt Titel entsprechend TitelProp
	 */
	private void setTitleProperties()
	{
		if (this.titel == null)
		{
			return;
		}

		jtitle.setForeground(this.titel.getFontColor());
		jtitle.setFont(this.getFont());
		jtitle.setText(this.titel.getDescription());
		jtitle.setHorizontalAlignment(SwingConstants.CENTER);
		jtitle.setApsolutX(0);
		jtitle.setAbsolutY(110);
		jtitle.setPreferredSize(new Dimension(schedulerProperty.firstXOfResource, schedulerProperty.heightOfDayBased));

		add(jtitle);

		jtitle.setOpaque(false);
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
	 * @return the titel
	 */
	public Titel getTitel() {
		return titel;
	}

	/**
	 * @param titel the titel to set
	 */
	public void setTitel(Titel titel) {
		// A null title is replaced by a default Titel, so the constructor can read its font and
		// description without a check. Setting a title later only stores it; the label keeps its
		// construction text, since setTitleProperties runs only there.
		if (titel == null)
		{
			titel = new Titel("T", "", 0, "", "", "", this.getHelper());
		}
		this.titel = titel;
	}

	@Override
	public void free()
	{
		super.free();
		schedulerProperty = null;
		helper = null;
		if (jtitle != null)
		{
			jtitle.free();
		}
		jtitle = null;

		titel = null;
	}

	@Override
	public int getHeight() {
		// For example, a stored height of 40 returns 40 whatever the laid-out size; with 0 it
		// falls back to the actual height.
		return height > 0 ? height : super.getHeight();
	}

	protected void setHeight(int height) {
		this.height = height;
	}




}
