package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;

import javax.swing.JSplitPane;

/**
 * A split pane for the scheduler which takes its background color from the
 * scheduler property.
 */
public class SchedulerSplitPane extends JSplitPane {
	private static final long serialVersionUID = -1541175227115819044L;
	/**
	 * the scheduler
	 */
	protected Scheduler scheduler;
	
	/**
	 * This static field is never assigned in this class.
	 */
	protected static Scheduler SScheduler;
	
	/**
	 * Creates a <code>SchedulerSplitPane</code> with the specified 
	 * <code>orientation</code> and continuous layout.
	 * 
	 * @param newOrientation the new orientation.
	 * @param scheduler The scheduler.
	 */
	public SchedulerSplitPane(int newOrientation, Scheduler scheduler) {
		super(newOrientation, true);
		this.scheduler = scheduler;
		// Both constructors need a non-null scheduler whose property is available, because
		// intiComponent reads it right away.
		this.intiComponent();
	}
	
	/**
	 * Creates a <code>SchedulerSplitPane</code> with the specified orientation and 
	 * redrawing style.
	 * 
	 * @param newOrientation the new orientation.
	 * @param newContinuousLayout - <code>true</code> if the components should continuously 
	 * 						  be redrawn as the divider changes position
	 * @param scheduler The scheduler.
	 */
	public SchedulerSplitPane(int newOrientation, boolean newContinuousLayout, Scheduler scheduler) {
		super(newOrientation, newContinuousLayout);
		this.scheduler = scheduler;
		this.intiComponent();
	}
	
	/**
	 * Creates the all necessary properties of this class, for example:
	 * the double buffered of the components, the focus and the background color.
	 */
	private void intiComponent(){
		this.setDoubleBuffered(true);
		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
		
		if(this.scheduler.getSchedulerProperty().colorBackgrClose != null){
			this.setBackground(this.scheduler.getSchedulerProperty().colorBackgrClose);
		}		
		
		// With a null border the split pane draws no frame around its two components.
		this.setBorder(null);
	}
	
	/**
	 * Releases the scheduler reference, hides this pane and removes all components.
	 */
	public void free() {
		this.scheduler = null;
		// The pane is hidden before its children are removed, so it is not repainted half empty.
		this.setVisible(false);
		this.removeAll();
	}
}
