package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.ui;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * A metal tabbed pane UI that takes its colors from the scheduler property.
 */
public class MyTabbedPaneUI extends MetalTabbedPaneUI  {
	protected SchedulerProperty schedulerProperty;
	
	/**
	 * @param theSchedulerProperty - The scheduler property.
	 */
	public MyTabbedPaneUI(SchedulerProperty theSchedulerProperty)  {
		this.schedulerProperty = theSchedulerProperty;
	}
	
	/**
	 * Installs default properties for this UI delegate.
	 */
	@Override
	protected void installDefaults() {
	    // Selected-tab colors are written to UIManager before super.installDefaults so that the
	    // metal UI reads them; all these puts change the defaults for every tabbed pane created
	    // afterwards.
	    if(this.schedulerProperty.colorBackgrTabSel != null){
			UIManager.put("TabbedPane.focus", new ColorUIResource(this.schedulerProperty.colorBackgrTabSel));
			UIManager.put("TabbedPane.highlight", new ColorUIResource(this.schedulerProperty.colorBackgrTabSel));
		    UIManager.put("TabbedPane.lightHighlight", new ColorUIResource(this.schedulerProperty.colorBackgrTabSel.brighter()));
		    UIManager.put("TabbedPane.selected", new ColorUIResource(this.schedulerProperty.colorBackgrTabSel));
			UIManager.put("TabbedPane.selectHighlight", new ColorUIResource(this.schedulerProperty.colorBackgrTabSel.brighter()));
	    }
	    if(this.schedulerProperty.colorBackgrClose != null && this.schedulerProperty.colorBackgrTabSel != null &&
	    		this.schedulerProperty.colorBackgrTabNotSel != null){
			if(this.schedulerProperty.colorBackgrClose.equals(this.schedulerProperty.colorBackgrTabSel)){
				// The first test repeats the outer condition. This branch is only taken when the
				// close, selected and unselected colors are all black, and it then uses white
				// lines so that borders stay visible.
				if(this.schedulerProperty.colorBackgrClose.equals(this.schedulerProperty.colorBackgrTabSel) 
						&& this.schedulerProperty.colorBackgrTabSel.equals(this.schedulerProperty.colorBackgrTabNotSel)
						&& this.schedulerProperty.colorBackgrTabNotSel.equals(Color.black)){
					UIManager.put("TabbedPane.light", new ColorUIResource(Color.WHITE));
					UIManager.put("TabbedPane.darkShadow", new ColorUIResource(Color.WHITE));
					UIManager.put("TabbedPane.borderHightlightColor", new ColorUIResource(Color.WHITE));
					// Overrides the selectHighlight and highlight values set at the top of this
					// method.
					UIManager.put("TabbedPane.selectHighlight", new ColorUIResource(Color.WHITE));
					UIManager.put("TabbedPane.highlight", new ColorUIResource(Color.WHITE));
				} else {
					UIManager.put("TabbedPane.light", new ColorUIResource(this.schedulerProperty.colorBackgrClose)); //selcet border (line around the selected Tab)
					UIManager.put("TabbedPane.darkShadow", new ColorUIResource(this.schedulerProperty.colorBackgrClose.darker())); //end of the TabbedPane
					UIManager.put("TabbedPane.shadow", new ColorUIResource(this.schedulerProperty.colorBackgrClose)); //the line between the selected and not selected Tabs
				}
			} else {
				UIManager.put("TabbedPane.light", new ColorUIResource(Color.WHITE)); //select border (line around the selected Tab)
				UIManager.put("TabbedPane.darkShadow", new ColorUIResource(Color.WHITE.darker())); //end of the TabbedPane
				UIManager.put("TabbedPane.shadow", new ColorUIResource(Color.WHITE)); //the line between the selected and not selected Tabs
			}
		}
	    // The unselected color is only applied when colorBackgrClose is also set, even though that
	    // color is not used here.
	    if(this.schedulerProperty.colorBackgrClose != null && this.schedulerProperty.colorBackgrTabNotSel != null){
	    	UIManager.put("TabbedPane.unselectedBackground", new ColorUIResource(this.schedulerProperty.colorBackgrTabNotSel));
	    	UIManager.put("TabbedPane.tabAreaBackground", new ColorUIResource(this.schedulerProperty.colorBackgrTabNotSel));
	    	UIManager.put("TabbedPane.background", new ColorUIResource(this.schedulerProperty.colorBackgrTabNotSel));
		}
	    if(this.schedulerProperty.colorBackgrClose != null){
			UIManager.put("TabbedPane.borderHightlightColor", new ColorUIResource(this.schedulerProperty.colorBackgrClose));
	    }
	    // Here the design name is compared ignoring case, while JDefaultPopupMenu compares it
	    // exactly. It overrides any selectHighlight set above.
	    if (this.schedulerProperty.design.equalsIgnoreCase("SAP Signature High Contrast Theme")) {
	    	UIManager.put("TabbedPane.selectHighlight", new ColorUIResource(this.schedulerProperty.selectedBorder));
		}
	    UIManager.put("TabbedPane.tabsOpaque", Boolean.TRUE);
		UIManager.put("TabbedPane.contentOpaque", Boolean.FALSE);
		UIManager.put("TabbedPane.tabsOverlapBorder", Boolean.FALSE);
        // Integer values rely on autoboxing; UIManager stores Objects.
        UIManager.put("TabbedPane.tabRunOverlay", 1);	
	    UIManager.put("TabbedPane.textIconGap", 1);
		super.installDefaults();
	}
	
	/**
	 * Creates a button to be used to scroll tabs.
	 * 
	 * @param direction The direction to point the arrow.
	 * @return A button object to use for scrolling.
	 */
	@Override
	protected JButton createScrollButton(int direction) {
	    // Only the four compass constants are accepted, matching the directions BasicArrowButton
	    // can paint.
	    if (direction != SOUTH && direction != NORTH &&
	        direction != EAST && direction != WEST) {
	        throw new IllegalArgumentException("Direction must be one of: " +
	            "SOUTH, NORTH, EAST or WEST");
	    }
	    return new ScrollableTabButton(direction);
	}
	
	////////////////////////////////////////////////////////////////
	// Additional private classes
	///////////////////////////////////////////////////////////////
	private class ScrollableTabButton extends BasicArrowButton implements UIResource, SwingConstants{
		/**
		 * The generated serial version UID.
		 */
		private static final long serialVersionUID = 4981404813923276177L;

		/**
		 * This constructor creates the ScrollableTabButton with the colors of the tabbed pane.
		 * 
		 * @param direction The direction to point the arrow.
		 */
		public ScrollableTabButton(int direction) {
			// Reads the UIManager colors at the time the button is created, so it matches whatever
			// installDefaults put there. It is an inner class, so it uses the enclosing UI's
			// schedulerProperty.
			super(direction, UIManager.getColor("TabbedPane.selected"), Color.lightGray, schedulerProperty.border, UIManager.getColor("TabbedPane.highlight")); 
		}
	}
}
