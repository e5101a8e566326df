package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Scroll pane with fixed defaults: no horizontal bar, vertical bar always shown, scrolling step of
 * one interval height and no border.
 */
public class DefaultJScrollPane extends JScrollPane {

	protected SchedulerProperty schedulerProperty;
	
	private static final long serialVersionUID = 8612288219418447085L;
	
	/**
	 * Creates an empty (no viewport view) <code>JScrollPane</code>.
	 * 
	 * @param schedProp
	 */
	public DefaultJScrollPane(SchedulerProperty schedProp) {
		super();
		this.schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * Creates an empty (no viewport view) <code>JScrollPane</code>. The
	 * given scrollbar policies are replaced by the defaults set in
	 * {@link #initiComponent()}.
	 * 
	 * @param vsbPolicy
	 *            an integer that specifies the vertical scrollbar policy
	 * @param hsbPolicy
	 *            an integer that specifies the horizontal scrollbar policy
	 * @param schedProp
	 * @see #setViewportView
	 */
	public DefaultJScrollPane(int vsbPolicy, int hsbPolicy,
			SchedulerProperty schedProp) {
		super(vsbPolicy, hsbPolicy);
		this.schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * Creates a <code>JScrollPane</code> that displays the contents of the
	 * specified component.
	 * 
	 * @param comp
	 *            the component to display in the scrollpanes viewport
	 * @param schedProp
	 * @see #setViewportView
	 */
	public DefaultJScrollPane(Component comp, SchedulerProperty schedProp) {
		super(comp);
		this.schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * Creates a <code>JScrollPane</code> that displays the view component
	 * in a viewport. The given scrollbar policies are replaced by the
	 * defaults set in {@link #initiComponent()}.
	 * 
	 * @param comp
	 *            the component to display in the scrollpanes viewport
	 * @param vsbPolicy
	 *            an integer that specifies the vertical scrollbar policy
	 * @param hsbPolicy
	 *            an integer that specifies the horizontal scrollbar policy
	 * @param schedProp
	 * @see #setViewportView
	 */
	public DefaultJScrollPane(Component comp, int vsbPolicy, int hsbPolicy,
			SchedulerProperty schedProp) {
		super(comp, vsbPolicy, hsbPolicy);
		this.schedulerProperty = schedProp;
		initiComponent();
	}

	/**
	 * This method initials the JScrollPane. 
	 */
	private void initiComponent(){
		this.setBackground(this.schedulerProperty.colorBackgrClose);
		this.setOpaque(true);
		this.setDoubleBuffered(true);
		this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// One click on the scroll arrow moves by one schedule interval height.
		this.getVerticalScrollBar().setUnitIncrement(this.schedulerProperty.intervalHeight);
		this.setMaximumSize(new Dimension(0,0));
		this.setDoubleBuffered(true);
		this.setFocusable(Flag.focus);
        this.setRequestFocusEnabled(Flag.reFou);
		this.setBorder(null);
	}
	
	
	/**
	 * frees all Attributes
	 */
	public void free(){
		// After free, initiComponent cannot be rerun because schedulerProperty is null.
		schedulerProperty = null;
		this.removeAll();
	}
	
}
