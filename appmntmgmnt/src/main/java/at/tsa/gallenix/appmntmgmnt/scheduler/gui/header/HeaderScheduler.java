package at.tsa.gallenix.appmntmgmnt.scheduler.gui.header;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultButton;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 
 *         The Class HeaderScheduler. Join all Subobjects of the Class.
 * 
 *         Titel-Area.<br>
 *         Forward Button Area.<br>
 *         Go back Button Area.<br>
 *         Corner Label Area.<br>
 * 
 * 
 */
public class HeaderScheduler extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 3365477050540778840L;

	/**
	 * The j button panel. Place for the button back.
	 */
	private DefaultPanel jButtonPanel;

	/** The j button zoom. */
	private JButton jButtonZoom;

	/** The j app inf panel. */
	private DefaultPanel jAppInfPanel;

	/** The j button back. */
	private JButton jButtonBack;

	/** The j button forward. */
	private JButton jButtonForward;

	/** The j column headers panel. */
	private DefaultPanel jColumnHeadersPanel;

	/** The j grid titel label. */
	private DefaultLabel jGridTitelLabel;

	/** The j header center panel. */
	private DefaultPanel jHeaderCenterPanel;

	/** The j header east panel. */
	private DefaultPanel jHeaderEastPanel;

	/** The j header west panel. */
	private DefaultPanel jHeaderWestPanel;

	/** The j label time color. */
	private DefaultPanel jLabelTimeColor;

	/** The j label time from. */
	private DefaultLabel jLabelTimeFrom;

	/** The j label time to. */
	private DefaultLabel jLabelTimeTo;

	/** The j layered pane. */
	private JLayeredPane jLayeredPane;

	/** The j titel panel. */
	private DefaultPanel jTitelPanel;

	/** The url. */
	private String url = "/at/tsa/gallenix/appmntmgmnt/scheduler/images/";

	/** The parent contain object. */
	protected Scheduler scheduler;

	/*** The description of Head of Scheduler. ***/
	private Titel schedTitel;

	/**
	 * Instantiates a new header scheduler.
	 * 
	 * @param schedulerProperty
	 *            the scheduler property
	 * @param theScheduler
	 *            the the scheduler
	 * @param theHelper
	 *            the the helper
	 * @param theTitel
	 *            the the titel
	 */
	public HeaderScheduler(SchedulerProperty schedulerProperty, Scheduler theScheduler, Helper theHelper, Titel theTitel) {
		// all Objects
		scheduler = theScheduler;
		helper = theHelper;
		schedTitel = theTitel;
		_schedulerProperty = schedulerProperty;

		// Components must exist before setTitel, setZoomMode and showAppointmentInfo run, since
		// those methods dereference the fields created here.
		initComponents();

		setTitel(schedTitel);
		// The zoom button starts disabled and hidden until zoom mode is switched on.
		setZoomMode(false);
		// Starts with the appointment info hidden, which also makes the back button and its panel
		// visible.
		showAppointmentInfo(false);
		setDoubleBuffered(true);

		// The header color is applied only for the Windows GUI and only when a color is set;
		// otherwise the components keep their default backgrounds.
		if (_schedulerProperty.winGUI && _schedulerProperty.colorOfHeader != null) {
			setBackGroundToAll(_schedulerProperty.colorOfHeader);
		}

	}

	/**
	 * Inits the components.
	 */
	private void initComponents() {

		// ////////NEW COMPONETS ////////

		jHeaderCenterPanel = new DefaultPanel();
		jColumnHeadersPanel = new DefaultPanel();
		jTitelPanel = new DefaultPanel();
		jGridTitelLabel = new DefaultLabel(scheduler);

		// button types: 0 = zoom, 1 = forward, 2 = back
		jButtonZoom = new DefaultButton(_schedulerProperty, 0);
		jHeaderEastPanel = new DefaultPanel();
		jButtonForward = new DefaultButton(_schedulerProperty, 1);
		jHeaderWestPanel = new DefaultPanel();
		jLayeredPane = new JLayeredPane();
		jAppInfPanel = new DefaultPanel();
		jLabelTimeFrom = new DefaultLabel(scheduler);
		jLabelTimeTo = new DefaultLabel(scheduler);
		jLabelTimeColor = new DefaultPanel();
		jButtonPanel = new DefaultPanel();
		jButtonBack = new DefaultButton(_schedulerProperty, 2);
		// ///////END NEW COMPONENT///////////

		// DIM-Variables
		int widthOfButton = 20;
		// One pixel less than the configured header height leaves room for the one-pixel bottom
		// matte border set at the end of this method.
		int heightOfButton = _schedulerProperty.heightOfHeaderScheduler - 1;
		int widthOfLabel = 35;
		int heigthOfLabel = 20;
		// The west pane is as wide as the x offset of the first resource column, so the column
		// headers in the center line up with the grid below.
		int widthOfWestPane = _schedulerProperty.firstXOfResource;

		// HEADER
		setLayout(new BorderLayout(0, 0));
		setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, heightOfButton));
		setMinimumSize(new java.awt.Dimension(0, heightOfButton));
		setPreferredSize(new java.awt.Dimension(100, heightOfButton));

		// //////// HEADER CENTER PANEL ////////
		jHeaderCenterPanel.setLayout(new BorderLayout(0, 0));
		jHeaderCenterPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, heightOfButton));
		jHeaderCenterPanel.setMinimumSize(new java.awt.Dimension(50, heightOfButton));
		jHeaderCenterPanel.setPreferredSize(new java.awt.Dimension(50, heightOfButton));
		// COLUMN HEADER PANEL
		jColumnHeadersPanel.setLayout(null);
		jColumnHeadersPanel.setMaximumSize(new java.awt.Dimension(32767, 40));
		jColumnHeadersPanel.setMinimumSize(new java.awt.Dimension(0, 40));
		jColumnHeadersPanel.setPreferredSize(new java.awt.Dimension(200, 40));
		jHeaderCenterPanel.add(jColumnHeadersPanel, BorderLayout.CENTER);
		// TITEL PANEL
		jTitelPanel.setLayout(new BoxLayout(jTitelPanel, BoxLayout.X_AXIS));
		jGridTitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jGridTitelLabel.setMaximumSize(new java.awt.Dimension(3000, heigthOfLabel));
		jGridTitelLabel.setMinimumSize(new java.awt.Dimension(0, heigthOfLabel));
		jGridTitelLabel.setPreferredSize(new java.awt.Dimension(200, heigthOfLabel));
		jGridTitelLabel.setVerifyInputWhenFocusTarget(false);
		// The absolute position of the title label is offset by the west pane width and sits 40
		// pixels down, under the 40-pixel column header strip.
		jGridTitelLabel.setApsolutX(widthOfWestPane);
		jGridTitelLabel.setAbsolutY(40);

		jTitelPanel.add(jGridTitelLabel);
		jButtonZoom.setDoubleBuffered(true);
		jButtonZoom.setMargin(new Insets(0, 0, 0, 0));
		jButtonZoom.setMaximumSize(new java.awt.Dimension(widthOfButton + 3, widthOfButton + 3));
		jButtonZoom.setMinimumSize(new java.awt.Dimension(widthOfButton + 3, widthOfButton + 3));
		jButtonZoom.setPreferredSize(new java.awt.Dimension(widthOfButton + 3, widthOfButton + 3));
		URL resources = getClass().getResource(url + "zout.gif");

		// A missing icon resource is tolerated; the zoom button is then shown without an image.
		if (resources != null) {
			jButtonZoom.setIcon(new ImageIcon(resources));
		}

		jTitelPanel.add(jButtonZoom);
		jHeaderCenterPanel.add(jTitelPanel, BorderLayout.NORTH);

		add(jHeaderCenterPanel, BorderLayout.CENTER);

		// //////// END HEADER CENTER PANEL ////////

		// //////// BUTTONS AND LABELS ////////
		// EAST HEADER BUTTONS
		jHeaderEastPanel.setLayout(new GridBagLayout());
		jHeaderEastPanel.setMaximumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
		jHeaderEastPanel.setMinimumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
		jHeaderEastPanel.setPreferredSize(new java.awt.Dimension(widthOfButton, heightOfButton));
		// BUTTONS FORWARD
		jButtonForward.setDoubleBuffered(true);
		jButtonForward.setIconTextGap(2);
		jButtonForward.setMargin(new Insets(2, 0, 2, 0));
		jButtonForward.setMaximumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
		jButtonForward.setMinimumSize(new java.awt.Dimension(widthOfButton, heightOfButton));
		jButtonForward.setPreferredSize(new java.awt.Dimension(widthOfButton, heightOfButton));

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 1;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);

		// In print mode the navigation buttons are never added, so a printed header shows no
		// forward or back controls.
		if (!_schedulerProperty.print) {
			jHeaderEastPanel.add(jButtonForward, gridBagConstraints);
		}

		add(jHeaderEastPanel, BorderLayout.EAST);
		// END HEADER BUTTONS

		// HEAD WEST PANEL
		jHeaderWestPanel.setLayout(new BorderLayout(0, 0));

		jHeaderWestPanel.setMaximumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
		jHeaderWestPanel.setMinimumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
		jHeaderWestPanel.setPreferredSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));

		jLayeredPane.setMaximumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
		jLayeredPane.setMinimumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));

		jAppInfPanel.setLayout(null);
		jAppInfPanel.setMinimumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
		jAppInfPanel.setPreferredSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
		jAppInfPanel.setMaximumSize(new java.awt.Dimension(widthOfWestPane, heightOfButton));
		jLabelTimeFrom.setVerifyInputWhenFocusTarget(false);
		jAppInfPanel.add(jLabelTimeFrom);
		// Absolute layout of the info pane: "from" label on top (y 0 to 15), color box in between
		// (y 14 to 44), "to" label below (y 43 to 58); the one-pixel overlaps let the box edges
		// meet the labels.
		jLabelTimeFrom.setBounds(0, 0, widthOfLabel + 1, 15);
		jLabelTimeTo.setVerifyInputWhenFocusTarget(false);
		jAppInfPanel.add(jLabelTimeTo);
		jLabelTimeTo.setBounds(0, 43, widthOfLabel, 15);
		jLabelTimeColor.setLayout(null);
		jLabelTimeColor.setBorder(BorderFactory.createLineBorder(_schedulerProperty.border));
		jLabelTimeColor.setVerifyInputWhenFocusTarget(false);
		jAppInfPanel.add(jLabelTimeColor);
		jLabelTimeColor.setBounds(2, 14, 34, 30);
		jAppInfPanel.setBounds(0, 0, widthOfWestPane, heightOfButton);

		// The info panel and the button panel share the same bounds in the layered pane; the
		// button panel sits on PALETTE_LAYER above it, and showAppointmentInfo makes only one of
		// them visible at a time.
		jLayeredPane.add(jAppInfPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);

		jButtonPanel.setLayout(new java.awt.GridBagLayout());
		jButtonPanel.setMaximumSize(new Dimension(widthOfWestPane, heightOfButton));
		jButtonPanel.setMinimumSize(new Dimension(widthOfWestPane, heightOfButton));
		jButtonPanel.setPreferredSize(new Dimension(widthOfWestPane, heightOfButton));

		// BUTTON BACK
		jButtonBack.setDoubleBuffered(true);
		jButtonBack.setMargin(new Insets(0, 0, 0, 0));
		jButtonBack.setMaximumSize(new Dimension(widthOfButton, heightOfButton));
		jButtonBack.setMinimumSize(new Dimension(widthOfButton, heightOfButton));
		jButtonBack.setPreferredSize(new Dimension(widthOfButton, heightOfButton));

		// Listeners are only attached outside print mode, so in print mode the zoom button does
		// nothing even when it is shown.
		if (!_schedulerProperty.print) {

			jButtonZoom.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					jButtonZoomActionPerformed(evt);
				}
			});

			jButtonForward.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					jButtonForwardActionPerformed(evt);
				}
			});

			jButtonBack.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					jButtonBackActionPerformed(evt);
				}
			});
		}

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The 17-pixel left inset sets the back button apart from the left edge of the west pane.
		gridBagConstraints.insets = new java.awt.Insets(0, 17, 0, 1);

		if (!_schedulerProperty.print) {
			jButtonPanel.add(jButtonBack, gridBagConstraints);
		}

		jButtonPanel.setBounds(0, 0, widthOfWestPane, heightOfButton);
		jLayeredPane.add(jButtonPanel, javax.swing.JLayeredPane.PALETTE_LAYER);

		jHeaderWestPanel.add(jLayeredPane, java.awt.BorderLayout.CENTER);
		// END HEADER WEST PANEL
		add(jHeaderWestPanel, java.awt.BorderLayout.WEST);

		// The color box only displays an appointment color and is kept disabled so it takes no
		// input.
		jLabelTimeColor.setEnabled(false);
		// Set Flag for Focus Method
		this.setFocusable(Flag.focus);

		jButtonBack.setFocusable(Flag.focus);
		jButtonForward.setFocusable(Flag.focus);
		jButtonPanel.setFocusable(Flag.focus);
		jButtonZoom.setFocusable(Flag.focus);
		jLayeredPane.setFocusable(Flag.focus);
		// All header controls follow the shared Flag settings so focus behavior matches the rest
		// of the scheduler.
		this.setRequestFocusEnabled(Flag.reFou);
		jButtonBack.setRequestFocusEnabled(Flag.reFou);
		jButtonForward.setRequestFocusEnabled(Flag.reFou);
		jButtonPanel.setRequestFocusEnabled(Flag.reFou);
		jButtonZoom.setRequestFocusEnabled(Flag.reFou);
		jLayeredPane.setRequestFocusEnabled(Flag.reFou);
		this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, _schedulerProperty.colorLine));
		// //////// END BUTTONS AND LABELS ////////
	} // END initComponents

	/**
	 * Method called when user click the ZoomButton.
	 * 
	 * @param evt
	 *            Evt.
	 */
	private void jButtonZoomActionPerformed(ActionEvent evt) {
		helper.closeZoomMode(true);
	}

	/** The helper. */
	private Helper helper;

	/** The scheduler property. */
	private SchedulerProperty _schedulerProperty;

	/**
	 * Method called when user click the forward button. Closes the zoom mode if active and fires
	 * the go-forward event.
	 * 
	 * @param evt
	 *            Evt.
	 */
	private void jButtonForwardActionPerformed(ActionEvent evt) {

		// Zoom mode is closed before navigating so the new period is not shown in a stale zoomed
		// view.
		if (_schedulerProperty.zoomMode || _schedulerProperty.zoomCollMode) {
			helper.closeZoomMode(true);
		}

		// go-forward event
		helper.fireEvent(SchedulerProperty.SCROLLFORWARD);
	}

	/**
	 * Method called when user click the back button. Closes the zoom mode if active and fires the
	 * go-back event.
	 * 
	 * @param evt
	 *            Evt.
	 */
	private void jButtonBackActionPerformed(ActionEvent evt) {

		if (_schedulerProperty.zoomMode || _schedulerProperty.zoomCollMode) {
			helper.closeZoomMode(true);
		}

		// go-back event
		helper.fireEvent(SchedulerProperty.SCROLLBACK);
	}

	/**
	 * Sets text, font and font color of the title label.
	 * 
	 * @param titel
	 *            the new titel
	 */
	private void setTitel(Titel titel) {
		// titel must be non-null; its description, font and color are copied onto the label.
		jGridTitelLabel.setText(titel.getDescription());
		jGridTitelLabel.setFont(titel.getFont());
		jGridTitelLabel.setForeground(titel.getFontColor());
	}

	/**
	 * Sets the background color of the header and its panels and buttons.
	 * 
	 * @param color
	 *            the new back ground to all
	 */
	public void setBackGroundToAll(Color color) {

		// jHeaderWestPanel, jLayeredPane and jButtonZoom are not recolored here and keep their own
		// backgrounds.
		jButtonPanel.setBackground(color);
		jLabelTimeColor.setBackground(color);
		jAppInfPanel.setBackground(color);

		jHeaderEastPanel.setBackground(color);
		jTitelPanel.setBackground(color);
		jColumnHeadersPanel.setBackground(color);
		jHeaderCenterPanel.setBackground(color);

		jButtonForward.setBackground(color);
		jButtonBack.setBackground(color);

		this.setBackground(color);
	}

	/**
	 * Enables or disables the back button.
	 * 
	 * @param buttonBack
	 *            the button back
	 */
	public void enableButtonBack(boolean buttonBack) {
		jButtonBack.setEnabled(buttonBack);
	}

	/**
	 * Enables or disables the forward button.
	 * 
	 * @param buttonForward
	 *            the button forward
	 */
	public void enableButtonForward(boolean buttonForward) {
		jButtonForward.setEnabled(buttonForward);
	}

	/**
	 * Shows or hides the Appointment-info.
	 * 
	 * @param info
	 *            true to show the Appointment-info
	 */
	public void showAppointmentInfo(boolean info) {

		// Appointment info and the back button are mutually exclusive: showing the info hides the
		// back button and its panel in the same west area.
		jAppInfPanel.setVisible(info);
		jLabelTimeFrom.setVisible(info);
		jLabelTimeTo.setVisible(info);
		jLabelTimeColor.setVisible(info);

		// hide Button Back and its Panel

		jButtonBack.setVisible(!info);
		jButtonPanel.setVisible(!info);

		// Update the display ( Header Scheduler ).
		invalidate();
		repaint();
	}

	/**
	 * Button zoom make visible or unvisible.
	 * 
	 * @param zoomMode
	 *            the zoom mode
	 */
	public void setZoomMode(boolean zoomMode) {
		// The zoom button is only usable while it is visible; both states always change together.
		jButtonZoom.setEnabled(zoomMode);
		jButtonZoom.setVisible(zoomMode);
	}

	/**
	 * The Label Appointment-info to Scheduler, is 3 params for set the time from,to and color.
	 * 
	 * @param from
	 *            String from
	 * @param to
	 *            String to
	 * @param color
	 *            Color color
	 */
	public void setAppointmentInfo(String from, String to, Color color) {
		// A null color is passed straight on to setBackground.
		jLabelTimeFrom.setText(from);
		jLabelTimeTo.setText(to);
		jLabelTimeColor.setBackground(color);
		repaint();
	}

	/**
	 * The Label Appointment-info to Scheduler, only one param for set the time to and color.
	 * 
	 * @param to
	 *            String to
	 * @param color
	 *            Color color
	 */
	public void setAppointmentInfo1(String to, Color color) {
		// Only the end time and color change; the "from" label keeps its previous text.
		jLabelTimeTo.setText(to);
		jLabelTimeColor.setBackground(color);
		repaint();
	}

	/**
	 * The Labels for the Columns (Head of Scheduler)
	 * 
	 * @param column
	 *            Columns
	 * 
	 */
	public void addColumn(Column column) {
		// The column is added with its current bounds; its absolute x is that bounds x shifted
		// right by the west pane width, e.g. bounds x 120 with firstXOfResource 60 gives 180.
		jColumnHeadersPanel.add(column);
		int abX = column.getBounds().x + _schedulerProperty.firstXOfResource;
		column.setApsolutX(abX);
	}

	/**
	 * Frees all components and releases the references.
	 * 
	 */
	public void free() {

		// This Panel on the Left Side build the two objects for show at Appointment the Time and
		// Color.
		if (jAppInfPanel != null) {
			// Each panel or label is freed before its field is cleared; the null checks make a
			// second call to free harmless.
			jAppInfPanel.free();
		}

		jAppInfPanel = null;

		// Buttons and the layered pane have no free method here and are only dereferenced.
		jButtonBack = null;
		jButtonForward = null;

		if (jButtonPanel != null) {
			jButtonPanel.free();
		}

		jButtonPanel = null;
		jButtonZoom = null;

		if (jColumnHeadersPanel != null) {
			jColumnHeadersPanel.free();
		}

		jColumnHeadersPanel = null;

		if (jGridTitelLabel != null) {
			jGridTitelLabel.free();
		}

		jGridTitelLabel = null;

		if (schedTitel != null) {
			schedTitel.free();
		}

		schedTitel = null;

		if (jHeaderCenterPanel != null) {
			jHeaderCenterPanel.free();
		}

		jHeaderCenterPanel = null;

		if (jHeaderEastPanel != null) {
			jHeaderEastPanel.free();
		}

		jHeaderEastPanel = null;

		if (jHeaderWestPanel != null) {
			jHeaderWestPanel.free();
		}

		jHeaderWestPanel = null;

		if (jLabelTimeColor != null) {
			jLabelTimeColor.free();
		}

		jLabelTimeColor = null;

		if (jLabelTimeFrom != null) {
			jLabelTimeFrom.free();
		}

		jLabelTimeFrom = null;

		if (jLabelTimeTo != null) {
			jLabelTimeTo.free();
		}

		jLabelTimeTo = null;

		if (jTitelPanel != null) {
			jTitelPanel.free();
		}

		jTitelPanel = null;
		jLayeredPane = null;

		url = null;

		// After free the header can no longer be used: every field it needs is null and any
		// further call would throw a NullPointerException.
		scheduler = null;
		helper = null;
		_schedulerProperty = null;
	}
}
