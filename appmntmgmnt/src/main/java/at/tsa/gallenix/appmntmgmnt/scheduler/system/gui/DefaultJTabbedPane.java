/*
 * A tabbed pane that builds one tab per RegCard from a TreeMap keyed by card index. addRegCard
 * collects cards and measures their text in each card's font; addRegCrds then turns the map into
 * tabs, pads each title with spaces so tabs share the given width, and selects the card whose ID
 * matches regIdent. Tab positions and map keys are linked by index - 1, so keys are expected to
 * run 1, 2, 3 without gaps. Moving the mouse over a tab shows its description in the scheduler's
 * tooltip window.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.ui.MyTabbedPaneUI;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;
import javax.swing.UIManager;

public class DefaultJTabbedPane extends JTabbedPane implements
		MouseMotionListener, MouseListener {
	
	private static final long serialVersionUID = 1L;

	private TreeMap<Integer, RegCard> regCards = null;

	private SchedulerProperty schedulerProperty;

	private Scheduler scheduler;

	
	/**
	 * 
	 * @param theSchedulerProperty
	 * @param theScheduler
	 */
	public DefaultJTabbedPane(SchedulerProperty theSchedulerProperty,Scheduler theScheduler){
		super();
		this.schedulerProperty = theSchedulerProperty;
		this.scheduler = theScheduler;
		
		this.init();
	}
	
	
	public DefaultJTabbedPane(SchedulerProperty theSchedulerProperty,
			TreeMap<Integer, RegCard> theRegCards, int width, Scheduler theScheduler) {
		// init has already created an empty map; the caller's map replaces it before the tabs are
		// built.
		this(theSchedulerProperty, theScheduler);
		this.regCards = theRegCards;

		this.addRegCrds(width);
	}

	private void init(){

		// The custom tab UI needs all three tab colours; if any one is null the platform UI stays.
		if (this.schedulerProperty.winGUI && this.schedulerProperty.colorBackgrTabNotSel!=null && this.schedulerProperty.colorBackgrClose!=null
				&& this.schedulerProperty.colorBackgrTabSel!=null){
			this.setUI();
		}

		this.setDoubleBuffered(true);
		this.setFocusable(Flag.focus);
        this.setRequestFocusEnabled(Flag.reFou);

        this.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

        // Each pane starts with an empty map, so addRegCard can be called right after
        // construction.
        this.regCards = new TreeMap<Integer, RegCard>();

        addMouseMotionListener(this);
        addMouseListener(this);
	}

	/**
	 * Creates the tooltip with the configured background color
	 */
	@Override
	public JToolTip createToolTip() {
		JToolTip tt = super.createToolTip();
		tt.setEnabled(true);
		tt.setBackground(this.schedulerProperty.tooltipBackGround);
		
		return tt;
	}

	/**
	 * The pane is hidden while its tabs are removed; with regCards null, getRegCardAt returns null
	 * and addRegCrds returns -1.
	 */
	public void free(){
		this.setVisible(false);
		this.removeAll();
		this.regCards = null;
		this.setVisible(true);
	}

	public void addRegCard(int regCardInd, String regCardID, Titel inscription) {

		RegCard regCard = new RegCard(regCardInd, regCardID, inscription);
		this.regCards.put(regCardInd, regCard);

		// The blank width gets one pixel added, which also keeps it above zero for the division in
		// addRegCrds.
		regCard.setWidthOfBlank(getFontMetrics(inscription.getFont())
				.stringWidth(" ") + 1);
		regCard.setWidthOfDescription(getFontMetrics(inscription.getFont())
				.stringWidth(inscription.getDescription()));
	}

	/**
	 * erstellt aus den gespeicherten Registerkarten die Reiter
	 * und liefert den Index der aktuellen Registerkarte (oder -1)
	 */
	public int addRegCrds(int width) {
		URL icon = null;

		// The pane is shown again only on the non-empty path, so with a null or empty map it
		// returns -1 and stays hidden.
		this.setVisible(false);

		this.removeAll();
		if (regCards != null && regCards.size() != 0) {
			Iterator<RegCard> it = getRegCardIterator();
			RegCard regCard = null;
			int widthOfBlank = 0;
			int widthOfDescription = 0;
			int widthOfRegCard = 0;
			int remainder = 0;
			DefaultPanel jPanel = null;
			StringBuffer filler = new StringBuffer();
			int selectedRegCard = -1;

			// Target width per tab is the equal share minus twice the tab count. Example: width
			// 800 and 4 tabs give 800 / 4 - 8 = 192.
			if (this.schedulerProperty.nrOfRegs > 0) {
				widthOfRegCard = width / this.schedulerProperty.nrOfRegs
						- (this.schedulerProperty.nrOfRegs) * 2;
			}

			while (it.hasNext()) {
				regCard = it.next();

				jPanel = new DefaultPanel();

			
				if (this.schedulerProperty.winGUI && this.schedulerProperty.colorBackgrTabNotSel != null) {
					jPanel.setBackground(this.schedulerProperty.colorBackgrTabNotSel);
				}

				filler.setLength(0);

				if (this.schedulerProperty.nrOfRegs > 0) {
					widthOfDescription = regCard.getWidthOfDescription();
					widthOfBlank = regCard.getWidthOfBlank();

					// Padding blanks fill the rest of the target: with 192, a description 100 wide
					// and a blank 4 wide, (192 - 100) / 4 = 23 spaces. A description wider than
					// the target gives a negative count and no padding.
					remainder = (widthOfRegCard - widthOfDescription - 0
							* this.schedulerProperty.nrOfRegs)
							/ widthOfBlank;

					for (int i = 0; i < remainder; i++) {
						filler.append(" ");
					}
				}
				// widthOfRegCard is computed once before the loop, so this lower bound only takes
				// effect for the cards after the current one.
				if (widthOfRegCard < 1)
					widthOfRegCard = 1;

				// The pane's font follows each card in turn, so the last card's font is the one
				// left set.
				setFont(regCard.getInscription().getFont());
				
				//ist es unsere akktulle registerkarte?
				if (this.schedulerProperty.regIdent.equalsIgnoreCase(regCard.getRegCardID())) {
					
					// Tab positions start at 0 while card indices start at 1.
					selectedRegCard = regCard.getRegCardIndex() - 1;
					
					// The icon is looked up on the classpath; if it is not found the current tab
					// is added without one.
					icon = this.getClass().getResource("/at/tsa/gallenix/appmntmgmnt/scheduler/images/pkt_gruen.gif");

					//wenn wir ein Bild finden, dann wird es gesetzt.
					if (icon != null) {
						addTab(regCard.getDescription() + filler.toString(), new ImageIcon(
								icon), jPanel, null);
					} else {
						addTab(regCard.getDescription() + filler.toString(), null,
								jPanel, null);
					}
				} else {
					
					addTab(regCard.getDescription() + filler.toString(), null,
							jPanel, null);
					
				}
				
				//Tab color setzen
				setForegroundAt(regCard.getRegCardIndex() - 1, regCard
						.getInscription().getFontColor());

			}

			// When no card matches regIdent the selection is left as it is and -1 is returned.
			if (selectedRegCard > -1){
				this.setSelectedIndex(selectedRegCard);
			}

			setMaximumSize(new Dimension(width, this.schedulerProperty.heightOfJTabbedPane));

			setPreferredSize(new Dimension(width, this.schedulerProperty.heightOfJTabbedPane));

			setVisible(true);
			
			
			return selectedRegCard;

		}
		
		return -1;
	}

	/**
	 * @param index
	 * @return RegCardDaten
	 */
	public RegCard getRegCardAt(int index) {
		if (this.regCards != null) {
			return this.regCards.get(index);
		} else {
			return null;
		}
	}

	/**
	 * @return Iterator(RegCardDaten)
	 */
	public Iterator<RegCard> getRegCardIterator() {
		return this.regCards.values().iterator();
	}

	protected void setUI() {
		if (this.schedulerProperty.winGUI && !(UIManager.getUI(this) instanceof MyTabbedPaneUI)) {
			MyTabbedPaneUI mTPUI = new MyTabbedPaneUI(this.schedulerProperty);
			this.setUI(mTPUI);
			mTPUI.installUI(this);
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
	 */
	public void mouseDragged(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	public void mouseMoved(MouseEvent e) {
        
		int index = indexAtLocation(e.getX(), e.getY());

		// indexAtLocation gives -1 off the tabs; a valid position is turned into its map key by
		// adding one.
		if (index > -1 && index < getTabCount()) {
			
			index++; //da indexAtLocation ab 0 beginnt. RegisterTree beginnt ab 1 ...

			RegCard regCard = getRegCardAt(index);
			
			// The tooltip text is built from the card description in the inscription's font and
			// placed 20 pixels below the pointer.
			this.scheduler.ground.showTipWindow(this.scheduler.getHelper().buildTooltipText(regCard.getDescription(), false, regCard.getInscription().getFontName()),e.getX(),e.getY() + 20);

		} else {
			this.scheduler.ground.hideTipWindow();
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		
		// Leaving the pane hides the tooltip in every case.
		this.scheduler.ground.hideTipWindow();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
	}
}
