/*
 * A horizontal line component for a scheduler view: it carries column and resource ids and a time
 * through its superclass, and paints a bar of its own thickness in its background color across its
 * full width.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeLine;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.awt.Graphics;

public class TimeLine extends TimeObject {
	private int thickness;
	
	private static final long serialVersionUID = 8315754057516899243L;

	public TimeLine(String theColID, String theResID, String theTime, String theColor,
			int theThickness, Helper theHelper) throws Exception {
		super(theColID, theResID, "", theTime, 0, theColor, theHelper);
		this.thickness = theThickness;
		this.setVisible(true);
	}
	
	public TimeLine(String theColID, String theResID, String theTime, String theColor,
			Color theColour, int theThickness, Helper theHelper) throws Exception {
		super(theColID, theResID, "", theTime, 0, theColor, theColour, theHelper);
		this.thickness = theThickness;
		this.setVisible(true);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		// The caller's color is saved here and restored at the end, so the shared Graphics leaves
		// this method with the same color it came in with.
		Color saveColor = g.getColor();
		int width = this.getSize().width;

		g.setColor(this.getBackGround());
		g.fillRect(0, 0, width + 10, this.getThickness());
		
		g.setColor(saveColor);
	}

	public int getThickness() {
		return this.thickness;
	}
	
	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

}
