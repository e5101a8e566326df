package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.ui;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * A metal button UI that uses the header color of the scheduler as button background.
 */
public class MyButtonUI extends MetalButtonUI  {
	
	protected SchedulerProperty schedulerProperty;
	
	/**
	 * The constructor of the <code>MyButtonUI</code>.
	 * 
	 * @param theSchedulerProperty - The scheduler property.
	 */
	public MyButtonUI(SchedulerProperty theSchedulerProperty) {
		this.schedulerProperty = theSchedulerProperty;
	}
	
	/**
	 * Installs default properties for this UI delegate.
	 * 
	 * @param b the button
	 */
	@Override
	public void installDefaults(AbstractButton b){
		// The color is written to the global UIManager before super.installDefaults, because the
		// metal defaults read Button.background from there. Other buttons created later see this
		// color too.
		UIManager.put("Button.background", new ColorUIResource(this.schedulerProperty.colorOfHeader));
		super.installDefaults(b);
	}
}
