package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;

/**
 * This class is used to display a tool tip and it is the ground layer pane of the scheduler.<br>
 * A GroundLayeredPane is a two-dimensional container that can be used to hold a set of components.<br>
 * <code>GroundLayeredPane</code> is an extension of the existing <code>JLayeredPane</code>.
 */
public class GroundLayeredPane extends JLayeredPane  {
	private static final long serialVersionUID = 1692956488411375322L;
	private JLabel toolTipLable = new JLabel();
	public boolean tipShowing = false;
	String oldToolTip = null;
	JToolTip tip;
	protected SchedulerProperty schedulerProperty = null;
	
	public GroundLayeredPane(SchedulerProperty theSchedulerProperty) {
		super();
		this.setOpaque(false);
		this.setDoubleBuffered(true);
		this.schedulerProperty = theSchedulerProperty;
		// The label lives on the popup layer so it is painted above every component added to the
		// lower layers of this pane.
		this.add(toolTipLable, JLayeredPane.POPUP_LAYER);
		this.toolTipLable.setBorder(BorderFactory.createLineBorder(this.schedulerProperty.border));
		this.toolTipLable.setEnabled(false);
		this.toolTipLable.setOpaque(true);
		this.toolTipLable.setBackground(this.schedulerProperty.tooltipBackGround);
		this.toolTipLable.setFocusable(false);
		this.toolTipLable.setDoubleBuffered(true);
		this.toolTipLable.setRequestFocusEnabled(Flag.reFou);
		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
	}
	/**
	 * Show a tool tip window
	 * @param text = tool tip text
	 * @param x = x-value
	 * @param y = y-value
	 */
	public void showTipWindow(String text, int x, int y){
		int winX = x;
		Rectangle view, sBounds;
		Dimension size;
		sBounds = this.getBounds();
		view = this.getVisibleRect();
		if (text == null || text.equals("")){
			this.hideTipWindow();
		} else {
			// Same text as last time: the label already has its text, font and size, so only its
			// position is recomputed from the current label size.
			if (this.oldToolTip != null && this.oldToolTip.equals(text)){
				size = this.toolTipLable.getSize();
				// A tip that would run past the right edge is moved to the left of the pointer; if
				// that would go below zero it stays at x.
				if (x + size.width > sBounds.width){
					winX = x - size.width - 10;
					if (winX < 0){
						winX = x;
					}
				} else {
					int tipHeight = y + size.height;
					int groundHeight = view.y + view.height;
					if (tipHeight > groundHeight){
						// The label's height is taken off y and the overflow (groundHeight minus
						// tipHeight, which is negative here) is added too. This path only corrects
						// y when no horizontal shift was needed.
						y = y - size.height + (groundHeight - tipHeight);
					}
				}
				this.toolTipLable.setLocation(winX, y);
				this.toolTipLable.setVisible(true);
				this.tipShowing = true;
				return;
			}
			this.toolTipLable.setText(text);
			this.oldToolTip = text;
			// A fresh JToolTip is created only to measure the preferred size and font for the new
			// text; the label shows the text, not the tooltip.
			this.tip = createToolTip();
			this.tip.setTipText(text);
			size = this.tip.getPreferredSize();
			if (x + size.width > sBounds.width){
				// The gap here is 11 pixels, while the reuse path above uses 10.
				winX = x - size.width - 11;
				if (winX < 0){
					winX = x;
				}
			}
			if (y < sBounds.y){
				y = sBounds.y;
			} else {
				int tipHeight = y + size.height;
				int groundHeight = view.y + view.height;
				if (tipHeight > groundHeight){
					// Here the overflow is subtracted rather than added. For example, with y=500,
					// height=40 and groundHeight=520, the new y is 500-40+20=480.
					y = y - size.height - (groundHeight - tipHeight);
				}
			}
			this.tipShowing = true;
			this.toolTipLable.setVisible(true);
			this.toolTipLable.setFont(this.tip.getFont());
			// setBounds, not setLocation, because a new text needs the label resized to the
			// measured preferred size.
			this.toolTipLable.setBounds(winX, y, size.width, size.height);
		}
	}
	/**
	 * Hide a tool tip window if it is displayed
	 */
	public void hideTipWindow(){
		// Hide the tool tip label if it is currently shown
		if (this.tipShowing)
			this.toolTipLable.setVisible(false);
		// The flag is cleared even when the label was not showing, so repeated calls do no harm.
		this.tipShowing = false;
	}
	/**
	 * Releases the references of this object and removes all components.
	 */
	public void free() {
		// After free the label is null, so any later showTipWindow or hideTipWindow call would
		// throw.
		this.toolTipLable = null;
		this.oldToolTip = null;
		this.tip = null;
		this.removeAll();
	}
}
