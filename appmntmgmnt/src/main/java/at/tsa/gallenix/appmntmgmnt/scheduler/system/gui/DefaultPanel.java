/*
 * A JPanel whose constructors all apply the shared focus flags and double buffering, so every
 * panel made through it starts with the same settings.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel mit Standardwerten<br>
 */
public class DefaultPanel extends JPanel {

	private static final long serialVersionUID = -194056606660366973L;

	/**
	 * @param layout
	 * @param isDoubleBuffered
	 */
	public DefaultPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		
		this.initComponent();
	}

	/**
	 * @param layout
	 */
	public DefaultPanel(LayoutManager layout) {
		super(layout);
		
		this.initComponent();
	}

	/**
	 * @param isDoubleBuffered
	 */
	public DefaultPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		this.initComponent();
	}

	public DefaultPanel() {
		super();
		
		this.initComponent();
	}
	
	
	
	/**
	 * Runs after the JPanel constructor, so these values replace whatever it set.
	 */
	private void initComponent(){
		
		this.setFocusable(Flag.focus);
        this.setRequestFocusEnabled(Flag.reFou);
        this.setDoubleBuffered(true);
		
	}
	
	
	/**
	 * <br>
	 * Räumt sauber auf<br>
	 */
	public void free() {
		// Sets the inherited listener list to null, then removes all child components.
		this.listenerList = null;
		this.removeAll();
	}
}
