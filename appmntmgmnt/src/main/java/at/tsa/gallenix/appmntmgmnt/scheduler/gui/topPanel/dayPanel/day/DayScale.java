/*
 * Top-scale component for the day-based strip: at construction its preferred height comes from
 * heightOfDayBased, and refresh changes only that height.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.TopScale;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;

public class DayScale extends TopScale {

	
	private static final long serialVersionUID = 7937172202184684129L;

	public DayScale(SchedulerProperty theSchedulerProperty, Helper theHelper){	
		super(theSchedulerProperty, theHelper);
		refresh(schedulerProperty.heightOfDayBased);
	}

	@Override
	public void refresh(int height) {
		// The width comes from the current size, which is 0 until the component has been laid out.
		setPreferredSize(new Dimension(getSize().width, height));
	}
}
