/*
 * A JButton that can take the scheduler's own UI and, for types 1 and 2, paints itself as an arrow
 * button with a bevel and a centred triangle. The constructor picks the UI and the shadow colours
 * once, and paint reads them on every repaint.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system.gui;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.ui.MyButtonUI;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;

public class DefaultButton extends JButton {

	private static final long serialVersionUID = 5591842209171317390L;
	
	protected SchedulerProperty lSchedulerProperty;

	protected int lType;
	
	protected Color lColorDkShadow;
	
	protected Color lColorLtHighlight;
	
	protected Color lColorShadow;
	
	
	public DefaultButton(SchedulerProperty theSchedulerProperty, int pType){
		super();
		
		this.lSchedulerProperty = theSchedulerProperty;
		this.lType = pType;
		
		// The custom UI and line border are installed only when winGUI is set and colorOfHeader is
		// non-null; otherwise the platform look stays.
		if (lSchedulerProperty.winGUI && lSchedulerProperty.colorOfHeader!=null){
			setUI();
		}
		
		lColorDkShadow = UIManager.getColor( "controlDkShadow" );
		// With winGUI the dark shadow, used for the bevel and the arrow, comes from the property's
		// border colour.
		if (lSchedulerProperty.winGUI)lColorDkShadow=lSchedulerProperty.border;
		lColorLtHighlight = UIManager.getColor( "controlLtHighlight" );
		lColorShadow = UIManager.getColor( "controlShadow" );
	}
	
	
	protected void setUI() {
		
		this.setBorder(new LineBorder(lSchedulerProperty.colorLine, 1));
		
		// The UI is swapped only when the UI manager does not already give this button a
		// MyButtonUI.
		if (!(UIManager.getUI(this) instanceof MyButtonUI)) {
			MyButtonUI mBUI = new MyButtonUI(lSchedulerProperty);
			this.setUI(mBUI);
			mBUI.installUI(this);
		}
	}
	
	
	@Override
	public void paint( Graphics g ){
		
		// types 1 and 2 are painted as arrow buttons
		if ( lType != 1 && lType != 2){
			super.paint(g);
		}else {
			Color lColor = g.getColor();
			
			int width = getSize().width;
			int height = getSize().height;
			
			g.setColor(getBackground());
			g.fillRect(1,1,width-2,height-2);
			
			
			Border lBorder = getBorder();
			// The LineBorder from setUI is not a UIResource, so it is painted as set; a
			// look-and-feel border or no border gets the hand-drawn bevel, flat when pressed and
			// raised otherwise.
			if (lBorder instanceof UIResource || lBorder == null) {
				if (getModel().isPressed() ){
					g.setColor(lColorShadow);
					g.drawRect( 0,0,width - 1,height -1 );
				}else {
					g.setColor( lColorDkShadow);
					g.drawLine( 0, height -1, width -1, height -1 );
					g.drawLine( width -1, height -1, width -1, 0 );
		
					g.setColor( lColorShadow );
					g.drawLine( 1,height - 2, width - 2, height - 2 );
					g.drawLine( width - 2,1, width - 2, height - 3 );
		
					g.setColor( lColorLtHighlight );
					g.drawLine( 1, 1, 1, height - 3 );
					g.drawLine( 2, 1, width - 3, 1 );
		
					g.setColor( getBackground());
					g.drawLine( 0, 0, 0, height - 1 );
					g.drawLine( 1, 0, width - 2, 0 );
				}
			}else {
				paintBorder( g );
			}
			
			if ( width >= 5 && height >= 5 ){
		
				// The triangle size z is a third of the inner space, at least 2. Example: a 20 by
				// 14 button gives z = max(2, min(5, 3)) = 3, w = 0, x = 8, y = 5.
				int z = Math.max(2,Math.min((width - 4) / 3,(height - 4) / 3));
				
				int w = z / 2 - 1;
				int x = (width - z)/2;
				int y = (height -z)/2;
			
				// A pressed arrow moves one pixel down and right; both translates are undone below
				// so the Graphics origin is restored.
				if ( getModel().isPressed()){
					g.translate(1,1);
				}
			
				g.translate( x, y);

				g.setColor( lColorDkShadow );
				if ( !isEnabled()){
					g.setColor( lColorShadow );
				}
				
				// Type 1 draws columns from tallest at the left to a point at the right, pointing
				// right; type 2 grows left to right, pointing left.
				if (lType == 1){
					int j=0;
					for ( int i = z-1 ; i >= 0 ; i--){
						g.drawLine( j, w-i, j, w+i );
						j++;
					}
				}else {
					for ( int i = 0 ; i < z ; i++){
						g.drawLine( i, w -i, i, w + i );
					}
				}
				
				g.setColor( lColorLtHighlight );
				// A disabled type 1 arrow is redrawn one pixel offset in the highlight colour;
				// type 2 gets one highlight line at x = z.
				if ( !isEnabled() ){
					if (lType == 1){
						g.translate(1,1);
						int j=0;
						for(int i = z-1 ; i >= 0 ; i--){
							g.drawLine( j, w-i, j, w+i);
							j++;
						}
						g.translate( -1, -1 );
					}else{
						g.drawLine( z, w-z+2, z, w+z);
					}
				}

				g.translate( -x, -y );
			
				if (getModel().isPressed()){
					g.translate(-1,-1);
				}
			}
			
			g.setColor(lColor);
		}
	}
}
