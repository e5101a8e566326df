/*
 * A transparent label that shows its own text as a tooltip in the scheduler's shared tip window
 * while the mouse moves over it. Every mouse callback stores the latest event in mouseEvent, and
 * showTipWindow takes its position from that event, shifted by absolutX and absolutY. Presses,
 * releases, drags, clicks and exits hide the tip; a click also moves focus to the scheduler.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;

public class DefaultLabel extends JLabel implements MouseListener,
		MouseMotionListener {

	private static final long serialVersionUID = 8798190150476848261L;

	/**
	 * Last mouse event received; null until the first event, and no tip is shown while it is null.
	 */
	protected MouseEvent mouseEvent;

	/**
	 * Button of the last press, -1 before any press.
	 */
	protected int mouseButton = -1;

	Point preferredLocation;

	protected Scheduler scheduler;

	/**
	 * Offsets added to the event position when placing the tip; set through setApsolutX and
	 * setAbsolutY.
	 */
	protected int absolutX = 0;

	protected int absolutY = 0;

	protected Helper helper;

	/**
	 * When true no mouse listeners are registered, so the label never shows a tip from its own
	 * mouse events.
	 */
	protected boolean noMouseEvents = false;

	public DefaultLabel(Scheduler theScheduler) {
		super();
		this.scheduler = theScheduler;

		this.initComponent();
	}

	public DefaultLabel(String text, Scheduler theScheduler,
			boolean noMouseEventHandling) {
		super(text);
		this.scheduler = theScheduler;
		this.noMouseEvents = noMouseEventHandling;
		this.initComponent();
	}

	public DefaultLabel(String text, int horizontalAlignment,
			Scheduler theScheduler) {
		super(text, horizontalAlignment);
		this.scheduler = theScheduler;
		this.initComponent();
	}

	public DefaultLabel(Icon image, Scheduler theScheduler) {
		super(image);
		this.scheduler = theScheduler;
		this.initComponent();
	}

	public DefaultLabel(Icon image, int horizontalAlignment,
			Scheduler theScheduler) {
		super(image, horizontalAlignment);
		this.scheduler = theScheduler;
		this.initComponent();
	}

	public DefaultLabel(String text, Icon image, int horizontalAlignment,
			Scheduler theScheduler) {
		super(text, image, horizontalAlignment);
		this.scheduler = theScheduler;
		this.initComponent();
	}

	private void initComponent() {
		this.helper = this.scheduler.getHelper();
		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
		this.setOpaque(false);

		// Listeners are added only outside print and print preview and when mouse handling is not
		// switched off; this is decided once, at construction.
		if (!this.scheduler.getSchedulerProperty().print
				&& !this.scheduler.getSchedulerProperty().printPreview
				&& !noMouseEvents) {
			addMouseListener(this);
			addMouseMotionListener(this);
		}

		this.setDoubleBuffered(true);
		this.setForeground(this.scheduler.getSchedulerProperty().colorFontDefaultNoTimeObject);
	}

	/**
	 * @param text
	 * @param theFontName
	 */
	protected void showTipWindow(String text, String theFontName) {
		// Null or empty text hides a showing tip instead of showing an empty one.
		if (text != null && !text.equals("")) {
			if (mouseEvent == null) {
				return;
			}
			// Example: an event at (10, 5) with absolutX 100 and absolutY 50 puts the tip at (130,
			// 55).
			int x = mouseEvent.getX() + 20;
			int y = mouseEvent.getY();
			y = getYAbsoulut(y);

			String textHtml = this.helper.buildTooltipText(text, false,
					theFontName);

			this.scheduler.ground.showTipWindow(textHtml, getXForTooltip(x), y);
			// Marks the tip as showing so hideTipWindow knows there is one to close.
			this.scheduler.ground.tipShowing = true;
		} else {
			hideTipWindow();
		}
	}

	/**
	 * <br>
	 * Bekommt das richtige x übergeben<br>
	 * 
	 * @param x
	 * @return
	 */
	protected int getXForTooltip(int x) {
		return x + absolutX;
	}

	protected void hideTipWindow() {
		// The ground is asked to hide only when a tip is marked as showing.
		if (this.scheduler.ground.tipShowing) {
			this.scheduler.ground.hideTipWindow();
		}
	}

	protected int getYAbsoulut(int y) {
		return absolutY + y;
	}

	/**
	 * @param text
	 * @param theFontName
	 */
	public void setToolTipText(String text, String theFontName) {
		// Shows the tip at once at the last mouse position instead of storing a tooltip text as
		// JLabel does.
		showTipWindow(text, theFontName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent me) {
		mouseEvent = me;
		this.scheduler.requestFocus();
		this.scheduler.requestFocusInWindow();
		hideTipWindow();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent me) {
		mouseEvent = me;
		// Kept for subclasses that react to which button was pressed.
		mouseButton = me.getButton();
		hideTipWindow();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
	 */
	public void mouseDragged(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent me) {
		mouseEvent = me;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	public void mouseMoved(MouseEvent me) {
		mouseEvent = me;
		// Each move places the tip again, using the label text and the name of its current font.
		showTipWindow(getText(), getFont().getName());
	}

	/**
	 * Setzen der absoluten X-Koordinate.<br>
	 * (Relativ hierzu wird der Tooltip geszeigt!)<br>
	 * 
	 * @param x
	 */
	public void setApsolutX(int x) {
		this.absolutX = x;
	}

	/**
	 * Setzen der absoluten Y-Koordinate.<br>
	 * (Relativ hierzu wird der Tooltip geszeigt)<br>
	 * 
	 * @param absolutY
	 *            The absolutY to set.
	 */
	public void setAbsolutY(int absolutY) {
		this.absolutY = absolutY;
	}

	/**
	 * Clears the stored event, location and scheduler and removes any child components.
	 */
	public void free() {
		mouseEvent = null;
		preferredLocation = null;
		scheduler = null;
		removeAll();
	}
}
