/*
 * Builds and holds one TimeLine per resource node, all sharing the same time, thickness and color,
 * and finds them again by resource id alone or by column and resource id together.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeLine;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.awt.Color;
import java.util.ArrayList;

import org.w3c.dom.NodeList;

public class TimeLines {
	
	private String time;
	private int timeInt;
	private int thickness;
	private String color;
	private ArrayList<TimeLine> timeLines;
	private Color lineColor;
	private Helper helper;
	
	public TimeLines(String theTime, int theThickness, String theColor, NodeList theResources,
			Helper theHelper) throws Exception {
		this.time = theTime;
		this.thickness = theThickness;
		this.color = theColor;
		this.helper = theHelper;
		
		// The color and the minute value are resolved once here and then shared by every line
		// built in the loop below.
		this.lineColor = theHelper.getColor(this.color);
		this.timeInt = this.helper.getMinutesOfTime(this.time);
		this.timeLines = new ArrayList<TimeLine>();

		// Each resource node's children supply the column id under "ci" and the resource id under
		// "ri"; an empty resource list leaves timeLines empty, so both lookups below then fail.
		for (int x=0;x<theResources.getLength();x++) {
			NodeList nodeList2 = theResources.item(x).getChildNodes();
			TimeLine tl = new TimeLine(
					this.helper.getNodeValueS(nodeList2,"ci"),
					this.helper.getNodeValueS(nodeList2,"ri"),
					this.time, this.color, this.lineColor,
					this.thickness, this.helper);
			this.timeLines.add(tl);
		}
		
	}
	
	public boolean hasRessourcID(String resId) {	
		for (TimeLine tl : this.timeLines) {
			if (tl.getResID().equalsIgnoreCase(resId)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Both ids are compared ignoring case and the first match in construction order wins; null is
	 * returned when no line matches both.
	 */
	public TimeLine getTimeLine(String colId,String resId) {
		for (TimeLine tl : this.timeLines) {
			if (tl.getResID().equalsIgnoreCase(resId) && 
					tl.getColID().equalsIgnoreCase(colId)) {
				return tl;
			}
		}
		return null;		
	}

	public int getTimeInt() {
		return timeInt;
	}

	public int getThickness() {
		return thickness;
	}

	public ArrayList<TimeLine> getTimeLines() {
		return timeLines;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public String getTimeString() {
		return time;
	}

}
