package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.time;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.TopScale;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;

/**
 * The Class TimeScale. This class extends the class TopScale.
 * Its preferred height follows from the time limits and the
 * interval settings of the scheduler property.
 * 
 * @see TopScale
 */
public class TimeScale extends TopScale{
    
    private static final long serialVersionUID = 7937172202184684129L;
	
	/** The Constant RESOURS_LAYER_SE. */
	public static final  Integer RESOURS_LAYER_SE=3;
    
    /**
	 * Instantiates a new time scale. Calling the refresh method
	 * for generate the new scale.
	 * 
	 * @param theSchedulerProperty the scheduler property
	 * @param theHelper the helper
	 * 
	 * @see Helper
	 * @see SchedulerProperty
	 */
	public TimeScale(SchedulerProperty theSchedulerProperty, Helper theHelper){
		super(theSchedulerProperty,theHelper);
		// Runs in the constructor right after super(), so the initial preferred size and
		// currentHeightOfTimeScale exist before the scale is first shown.
		refresh();
	}
	
	/**
	 * Sets up the current scheduler property
	 * <code>currentHeightOfTimeScale</code>, the preferred size
	 * and the minute to pixel ratio.
	 * 
	 */
	public void refresh() {
		float time = schedulerProperty.limitEndTime - schedulerProperty.limitStartTime;
		// This is float division. A span of 600 with timeIntervalScale 15 gives 40 rows, and with
		// intervalHeight 20 the height is 800. A scale of 0 gives Infinity, or NaN on an empty
		// span.
		float scale = time / schedulerProperty.timeIntervalScale;
		schedulerProperty.currentHeightOfTimeScale = schedulerProperty.intervalHeight*scale; 
				// Only the height changes; the current width is kept. The cast truncates the
				// fraction, turns NaN into 0 and turns Infinity into Integer.MAX_VALUE.
				setPreferredSize(new Dimension(getSize().width, (int)schedulerProperty.currentHeightOfTimeScale));
		// Called last, once the new height is stored on the shared property.
		helper.calcMinuteToPixel();
	} 
  
}
