package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;

/**
 * A popup menu that takes its colors from the scheduler property.
 */
public class JDefaultPopupMenu extends JPopupMenu {
	/** 
	 * The scheduler property for all appmntmgmnt flags. 
	 */
	SchedulerProperty schedulerProperty;
	
	/**
	 * This component is the parent of the popup menu.
	 */
	JComponent parent;
	
	private static final long serialVersionUID = -8500723009321347040L;
	
	/**
	 * Creates a <code>JPopupMenu</code> with no label.
	 * 
	 * @param schedProp The scheduler property for all appmntmgmnt flags.
	 * @param parent			This component is the parent of the popup menu
	 */
	public JDefaultPopupMenu(SchedulerProperty schedProp, JComponent parent) {
		super();
		this.schedulerProperty = schedProp;
		this.parent = parent;
		// Only this constructor sets double buffering before init; init sets it again, so both
		// constructors end up the same.
		this.setDoubleBuffered(true);
		init();
	}
	
	/**
	 * Creates a <code>JPopupMenu</code> with the specified title.
	 * 
	 * @param title				A string that is displayed to identify the popup menu.
	 * @param schedProp The scheduler property for all appmntmgmnt flags.
	 * @param parent			This component is the parent of the popup menu
	 */
	public JDefaultPopupMenu(String title, SchedulerProperty schedProp, JComponent parent) {
		super(title);
		this.schedulerProperty = schedProp;
		this.parent = parent;
		init();
	}
	
	/**
	 * Initializes the colors and the border of the popup menu and its menu items.
	 */
	private void init(){
		this.setDoubleBuffered(true);
		// Colors and borders are only applied when winGUI is set; otherwise the menu keeps the
		// look-and-feel defaults.
		if(this.schedulerProperty.winGUI) {
			if(this.schedulerProperty.colorBackgrPopupMenu != null) {
				// set the wanted background color
				this.setBackground(this.schedulerProperty.colorBackgrPopupMenu);
			}
			// The border is guarded by the background color, not by colorLine, so a null colorLine
			// still reaches LineBorder when a background color is set.
			if(this.schedulerProperty.colorBackgrPopupMenu != null) {
				// set the wanted border of the pop-up menu
				this.setBorder(new LineBorder(this.schedulerProperty.colorLine));
			}
			// UIManager.put changes the defaults globally, so every menu item created after this
			// uses these selection colors, not only the items of this menu. updateUI makes this
			// menu pick them up at once.
			if (this.schedulerProperty.design.equals("SAP Signature High Contrast Theme")) {
				UIManager.put("MenuItem.selectionBackground", new ColorUIResource(schedulerProperty.colorSelPopupMenuItem));
				// High contrast uses white text on the selection color; the else branch below uses
				// black.
				UIManager.put("MenuItem.selectionForeground", new ColorUIResource(255, 255, 255));
				UIManager.put("MenuItem.foreground", new ColorUIResource(255, 255, 255));
				updateUI();
			}
			else {
				if(schedulerProperty.colorSelPopupMenuItem != null) {
					UIManager.put("MenuItem.selectionBackground", new ColorUIResource(schedulerProperty.colorSelPopupMenuItem));
					UIManager.put("MenuItem.selectionForeground", new ColorUIResource(0, 0, 0));
					updateUI();
				}
			}
		}
	}
	
	/**
	 * Releases the references of this object and removes all components.
	 */
	public void free() {
		this.schedulerProperty = null;
		this.parent = null;
		this.removeAll();
	}
	
	/**
	 * Appends a new separator at the end of the menu.
	 */
	@Override
	public void addSeparator() {
		// The separator is built here instead of calling super.addSeparator so that it can take
		// the menu's background color.
		JPopupMenu.Separator sep = new JPopupMenu.Separator();
		if(this.schedulerProperty.winGUI) {
			if(this.schedulerProperty.colorBackgrPopupMenu != null) {
				// give the separator the background color of the pop-up menu
				sep.setBackground(this.schedulerProperty.colorBackgrPopupMenu);
			}
		}
		this.add(sep);
	}
}
