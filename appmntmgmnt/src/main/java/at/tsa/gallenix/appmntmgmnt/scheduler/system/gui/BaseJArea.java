package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.w3c.dom.NodeList;

/**
 * Basis Area der JPopupmenue
 * 
 */
public class BaseJArea
	extends JTextArea
	implements ActionListener, MouseListener, MouseMotionListener, FocusListener {

	private static final long serialVersionUID = 470019979087061074L;

	protected SchedulerProperty schedulerProperty;

	protected Helper helper;

	// hier wird das Menue gespeichert
	protected JDefaultPopupMenu popup;

	// Position des Popup Menues
	protected int popupX = 0;
	
	protected int popupY = 0;

	protected Scheduler scheduler;

	// letztes Mouse Event, für die Position der Tooltips
	protected MouseEvent mouseEvent;
	
	// zuletzt gedrückte Maustaste
	protected int mouseButton = -1;
	
	// Einträge des Popup Menues
	private NodeList nodeList;	
	
	/** 
	 * Konstruktor
	 */
	public BaseJArea(SchedulerProperty theSchedulerProperty, Helper theHelper, Scheduler theScheduler) {
		super();
		
		this.setName("BaseJArea");
		
		scheduler = theScheduler;
		
		schedulerProperty = theSchedulerProperty;
		helper = theHelper;
		
		// beim Drucken werden keine Mouse Listener registriert
		if (!schedulerProperty.print && !schedulerProperty.printPreview) {
			this.addMouseListener(this);
			this.addMouseMotionListener(this);
		}
		
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setEditable(false);
		this.setDoubleBuffered(true);
		this.setLayout(null);
		this.setOpaque(false);
		// Focus behaviour comes from the global Flag settings, so it is the same for every area.
		this.setFocusable(Flag.focus);
		this.setRequestFocusEnabled(Flag.reFou);
		// With no keymap, no key bindings work, even though the area is a text component.
		this.setKeymap(null);
	}
	
	/**
	 * Listener for the events from Popup menue
	 */
	public void actionPerformed(ActionEvent ae) {
		// The chosen item's action command is passed to the scheduler as the function code before
		// the event is fired, so listeners can read it.
		schedulerProperty.functionCode = ((JMenuItem)ae.getSource()).getActionCommand();
		helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
		//Popup verschwinden
		this.hidePopup();
	}

	/**
	 * Bestimmt und Erzeugt einen Kontextenmenu
	 * 
	 * @param nodeList NodeList
	 */
	public void createKontextMenu(NodeList nodeList) {
		helper.logEntering("BaseJArea", "createKontextMenu");
		
		// A null list leaves any popup that is already open unchanged.
		if (nodeList == null) {
			return;
		}
		
		//Zur internen Speicherung
		this.nodeList = nodeList;
		this.showPopupMenu(false);
		
		helper.logExiting("BaseJArea", "createKontextMenu");
	}
	
	/**
	 * Erzeugt Popup Menu
	 */
	protected void makePopupMenu() {
		helper.logEntering("BaseJArea", "makePopupMenu");
		
		//Durch nodeList durchlaufen
		for (int x = 0; x < nodeList.getLength(); x++) {
			NodeList nodeList2 = nodeList.item(x).getChildNodes();
			
			// Text des Menueeintrags
			String text = helper.getNodeValueS(nodeList2, "dc");
			// FunctionsCode
			String fCode = helper.getNodeValueS(nodeList2, "fc");

			// An entry whose text is "-" becomes a separator; getNodeValueS must not return null,
			// or trim() throws.
			if (text.trim().equals("-")) {
				popup.addSeparator();
			} else {
				JMenuItem menuItem = new JMenuItem(text);
				menuItem.setSize(20,200);
				menuItem.setActionCommand(fCode);
				// In print and print preview the menu items get no listener, so selecting one has
				// no effect.
				if (!schedulerProperty.print && !schedulerProperty.printPreview) {
					menuItem.addActionListener(this);
				}
				menuItem.setEnabled(true);
				menuItem.setFocusable(true);
				popup.add(menuItem);
			}
		}
		
		helper.logExiting("BaseJArea", "makePopupMenu");
	}
	
	/**
	 * Zeigt Popup Menu, bei old == false wird ein neues Popup erzeugt
	 */
	protected void showPopupMenu(boolean old) {
		helper.logEntering("BaseJArea", "showPopupMenu");
				
			if (!old) {
				// ein sichtbares Popup wird zuerst entfernt
				if (popup != null && popup.isVisible()) {
					hidePopup();
				}
				
				popup = new JDefaultPopupMenu(schedulerProperty, this);
				this.makePopupMenu();
			}

			// An empty menu is dropped and popupOn reset, so later code must check popup for null.
			// With old set to true and no popup, this throws.
			if (popup.getComponentCount() == 0) {
				popup = null;
				schedulerProperty.popupOn = false;
			} else {
				popup.show(this, popupX, popupY);
				popup.setVisible(true);
				popup.invalidate();
				popup.validate();
				popup.repaint();

				// The focus listener added here lets focusLost close the popup once focus leaves
				// it.
				popup.requestFocus();
				popup.addFocusListener(this);
				
				if (schedulerProperty.winGUI) {
					scheduler.addFocusListener(this);
				}
			
				//let scheduler know that there is popup
				schedulerProperty.popupOn = true;
			}
		
		helper.logExiting("BaseJArea", "showPopupMenu");
	}

	
	/**
	 * Zeigt Popup Menu
	 */
	protected void showPopupMenuAgan() {
		helper.logEntering("BaseJArea", "showPopupMenuAgan");

		// Throws if no popup exists; show is called both before and after popupOn is set.
		popup.show(this, popupX, popupY);

		//merken, dass Popup besteht
		schedulerProperty.popupOn = true;

		popup.show(this, popupX, popupY);

		helper.logExiting("BaseJArea", "showPopupMenuAgan");
	}
	

	/**
	 * Rechte Mouse taste wird hier bearbeitet
	 */
	protected void mouseClickedRight(MouseEvent me) {
	
		
		//muss erstmal globale Variable setzten
		popupX = me.getX();
		popupY = me.getY();
		
		// Only with newMenu set is the popup requested by event; the coordinates are stored so the
		// later menu opens where the click was.
		if (schedulerProperty.newMenu) {
		
			setTargetArea();
		
			schedulerProperty.popupOn = true;
			
			helper.fireEvent(SchedulerProperty.CONTEXTMENU);
		}
	}

	/**
	 * Merkt, dass der Rechtsklick in einer Area ausgelöst wurde
	 */
	protected void setTargetArea() {
		schedulerProperty.functionRaistAt = 1;
	}

	
	/**
	 * Getter
	 * 
	 * @return Returns the helper.
	 */
	public Helper getHelper() {
		return helper;
	}
	/**
	 * Setter
	 * 
	 * @param helper The helper to set.
	 */
	public void setHelper(Helper helper) {
		this.helper = helper;
	}
	/**
	 * Getter
	 * 
	 * @return Returns the popup.
	 */
	public JDefaultPopupMenu getPopup() {
		return popup;
	}
	/**
	 * Setter
	 * 
	 * @param popup The popup to set.
	 */
	public void setPopup(JDefaultPopupMenu popup) {
		this.popup = popup;
	}
	/**
	 * Getter
	 * 
	 * @return Returns the schedulerProperty.
	 */
	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}
	/**
	 * Setter
	 * 
	 * @param schedulerProperty The schedulerProperty to set.
	 */
	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	/**
	 * zeigt dem ausgewählten Text an.
	 * 
	 * @param text String
	 */
	protected void showTipWindow(String text) {
		if (text == null || text.equals("")) {
			hideTipWindow();
			return;
		}

		// kein Tooltip, solange ein Popup offen ist
		if (schedulerProperty.popupOn) {
			return;
		}
		
		// mouseEvent must already be set by a mouse handler; the +10 moves the tip to the right of
		// the cursor, and getXForTooltip adds firstXOfResource+4 more. For example, x=50 with
		// firstXOfResource=100 gives 164.
		int x = mouseEvent.getX();
		x = x + 10;
		
		scheduler.getJLayeredPaneComment().showTipWindow(text, this.getXForTooltip(x), getYForTooltip());
		scheduler.getJLayeredPaneComment().tipShowing = true;
	}
	
	/**
	 * Liefert die X-Position des Tooltips
	 * 
	 * @param x int
	 * @return int
	 */
	protected int getXForTooltip(int x) {
		return x + this.schedulerProperty.firstXOfResource + 4;
	}	
	
	/**
	 * Liefert die Y-Position des Tooltips aus dem letzten Mouse Event
	 * 
	 * @return int
	 */
	protected int getYForTooltip() {
		if (mouseEvent != null) {
			return mouseEvent.getY();
		} else {
			return 1;
		}
	}	
	
	/**
	 * versteckt der Tip Text.
	 */
	protected void hideTipWindow() {
		scheduler.getJLayeredPaneComment().hideTipWindow();
	}
	
	/**
	 * @param y int
	 * @return int
	 */
	protected int getYAbsoulut(int y) {
		return y;
	}
	
	/**
	 * Overrides the Swing tooltip, so text is shown in the scheduler's own tip window instead of
	 * the standard one.
	 */
	public void setToolTipText(String text) {
		this.showTipWindow(text);
	}	
	
	/**
	 * Entfernt Popup
	 */
	public void hidePopup() {
		helper.logEntering("BaseJArea", "hidePopup");
		
		if (popup != null) {
			popup.removeFocusListener(this);
			
			// Removing a listener that was never added has no effect, so this is also fine when
			// winGUI was off.
			scheduler.removeFocusListener(this);
			
			for (int i = 0; i < 10; i++) 
				this.popup.setVisible(false);
			
			helper.logInfo("BaseJArea hidePopup remove Popup from ground Panle");
			// The popup is removed from the ground panel and the panel repainted, so no painted
			// leftovers remain.
			this.scheduler.ground.remove(popup);
			this.scheduler.ground.repaint();
			schedulerProperty.popupOn = false;
			// popupOn and popup are reset together, so showTipWindow shows tooltips again.
			popup = null;
		}
		helper.logExiting("BaseJArea", "hidePopup");
	}

	public void mousePressed(MouseEvent me) {
		mouseEvent = me;
		this.mouseButton = me.getButton();
		
		if (!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}
	
	public void mouseReleased(MouseEvent me) {
		mouseEvent = me;
		// After a click the focus goes back to the scheduler, so it receives key events.
		this.scheduler.requestFocus();
		this.scheduler.requestFocusInWindow();
		
		if (!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}

	public void mouseClicked(MouseEvent me) {
		mouseEvent = me;
		this.mouseButton = me.getButton();
		
		this.scheduler.requestFocus();
		this.scheduler.requestFocusInWindow();
		
		// merken, ob die rechte Maustaste gedrückt wurde
		if (this.mouseButton == MouseEvent.BUTTON3) {
			this.scheduler.setMouseRight(true);
		} else {
			this.scheduler.setMouseRight(false);
		}
		
		// Any click closes the tooltip and popup and clears the comment selection.
		hideTipWindow();
		hidePopup();

		helper.removeSelectedComments();
	}

	
	public void mouseDragged(MouseEvent me) {
		mouseEvent = me;
		
		if (!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}	
	
	public void mouseEntered(MouseEvent me) {
		mouseEvent = me;
		
		if (!schedulerProperty.popupOn) {
			hideTipWindow();
		}
		
		this.scheduler.ground.hideTipWindow();
		
		this.scheduler.mouseEnteredIfFireEvent();
	}	
	
	public void mouseExited(MouseEvent me) {
		mouseEvent = me;

		this.scheduler.ground.hideTipWindow();
				
		if (!schedulerProperty.popupOn) {
			hideTipWindow();
		}
	}
	
	// Ctrl Taste für die Area im Scheduler
	public void mouseMoved(MouseEvent me) {
		mouseEvent = me;
		
		// If Ctrl is no longer held on move, the scheduler is told that the Ctrl operation has
		// ended.
		if (this.scheduler.isCtrlPressed() && !me.isControlDown()) {
			//Merken, Ctrl Operation ist schon vorbei
			this.scheduler.setCtrlPressed(false);
			
			this.scheduler.prepareFireKeyEvent();			
		}
	}	
	
	/**
	 * Vernichtet die ganze Popups
	 */
	public void free() {
		// After free(), handlers that use helper, scheduler or schedulerProperty throw
		// NullPointerException.
		schedulerProperty = null;
		helper = null;
		
		if (popup != null) {
			this.popup.free(); 
		}
		
		popup = null;
		scheduler = null;
		mouseEvent = null;
		nodeList = null;
		
		removeAll();
	}

	public void focusGained(FocusEvent e) {
	}
	
	public void focusLost(FocusEvent e) {
		helper.logEntering("BaseJArea", "focusLost");
		// Popup verstecken, wenn der Fokus an eine fremde Komponente geht
		if(e.getOppositeComponent() == null || (!e.getOppositeComponent().getClass().getName().startsWith("at.tsa.gallenix.")&&
				!e.getOppositeComponent().getClass().getName().startsWith("javax.swing.JRootPane"))){
			helper.logInfo("BaseJArea focusLost hidePopup");
			this.hidePopup();
		}
		helper.logExiting("BaseJArea", "focusLost");
	}
	
}
