/*
 * Paints the time column of the scheduler: a background, one full-width line per hour from the
 * start hour to the end hour, dashed lines with minute labels for each interval inside an hour, a
 * separator at the left edge of the resource area, and an optional labelled time-line bar. All
 * geometry and colors are read from the shared SchedulerProperty at paint time, and Helper turns
 * times into hours, minutes, strings and pixel rectangles. paintVertical and paintHorizontal draw
 * the same rows without the separator and the time line, and free() must come last, since every
 * paint method dereferences the property and the helper.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.time;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLayeredPane;

/**
 * The Class TimeScaleTime. Generates the time scale
 * and the time line.
 * 
 * @see JLayeredPane
 */
public class TimeScaleTime extends JLayeredPane{
    
    private static final long serialVersionUID = -1240469123037197866L;
    
    /** The hour font. */
	protected Font hourFont;
    
    /** The min font. */
   protected Font minFont;
    
    /** The scheduler property. */
protected SchedulerProperty schedulerProperty;
   
    /** The helper. */
protected Helper helper;
    
    /** The image. */
protected Image i;

    /** The buffered image. */
protected BufferedImage bi;
    

	/**
	 * Instantiates a new time scale time. To see the
	 * current scale and the time line, call this constructor.
	 * 
	 * @param theSchedulerProperty the scheduler property
	 * @param theHelper the helper
	 * 
	 * @see SchedulerProperty
	 * @see Helper
	 */
	public TimeScaleTime(SchedulerProperty theSchedulerProperty, Helper theHelper){
        this.schedulerProperty = theSchedulerProperty;
        this.helper=theHelper;
        // The hour and minute label fonts are fetched once here and reused on every paint, so a
        // font change in the helper shows only in newly built instances.
        this.hourFont = helper.getFont(null, 0,true, false, false);
        this.minFont = helper.getFont(null, 0, false, false, true);
        // A white default is written into the shared property only when no color is set, so every
        // other user of that property also sees this default.
        if (schedulerProperty.colorTimeScaleTime==null)
        	schedulerProperty.colorTimeScaleTime=helper.getColor("FFFFFF");
        setOpaque(false);
        setFocusable(Flag.focus);
        setRequestFocusEnabled(Flag.reFou);
        setDoubleBuffered(true);
    }
    
    @Override
    public void paintComponent(Graphics g) {
    	 // Font and color are saved here and restored at the end, because the Graphics object is
    	 // shared with the rest of the Swing paint chain.
    	 Font saveFont=g.getFont();
    	 Color saveColor = g.getColor();
    	 int width = getSize().width;
         int height = getSize().height;
         
         g.setColor(schedulerProperty.colorTimeScaleTime);
         g.fillRect(0, 0, width, height);
        
     	g.setColor(schedulerProperty.colorFontDefaultNoTimeObject);
     	// Fixed pixel layout: hour lines start at x=0, minute dashes and labels at x=20, hour
     	// labels at x=2; distance is both the baseline offset of the text and the dash length.
     	int heightForPainting = 0;
     	int beginOfLineOfHour = 0;
     	int beginOfLineOfMinute = 20;
     	int beginOfHour = 2;
     	int beginOfMinutes = 20;
     	int distance = 2;
     	int minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
     	String minuteToPrint = "00";
     	// The first label is the start minute rounded down to the interval, e.g. a start minute of
     	// 45 with timeIntervalScale 15 gives 45/15=3 and prints "45", while 7 gives 0, printed as
     	// "00".
     	int minuteToCalculat = helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
    	int minuMinuteInterval = 0;
    	boolean first = true;
    	minuMinuteInterval = minuteToCalculat / schedulerProperty.timeIntervalScale;
     	minuteToPrint = Integer.toString(minuMinuteInterval*schedulerProperty.timeIntervalScale);
     	if (minuteToPrint.equals("0"))
     		minuteToPrint = "00";
     	// One pass per hour, including the end hour; each pass draws the hour row and then its
     	// interval rows, and heightForPainting grows by intervalHeight per row, so row y positions
     	// depend only on the row count.
     	for (int i=helper.getHour(schedulerProperty.limitStartTime);i<=helper.getHour(schedulerProperty.limitEndTime);i++){
     		
     		g.setColor(schedulerProperty.colorLine);
     		g.drawLine(beginOfLineOfHour, heightForPainting, width, heightForPainting);
     		g.setColor(schedulerProperty.colorFontDefaultNoTimeObject);
            g.setFont(hourFont);
     		// The hour text appears only on a row that falls on the full hour, so a first hour
     		// that starts mid-hour shows just its minute label.
     		if (minuteToPrint.equals("00"))
     			g.drawString(helper.getTimeAsString(i), beginOfHour, heightForPainting + schedulerProperty.intervalHeight/2 + distance);
            g.setFont(minFont);
     		g.drawString(" "+minuteToPrint,beginOfMinutes,heightForPainting + schedulerProperty.intervalHeight/2 + distance);     		
     		heightForPainting = heightForPainting + schedulerProperty.intervalHeight;
     		
     		// The first hour skips the intervals already past the start; e.g. if getMinuteInterval
     		// returns 4 and minuMinuteInterval is 3, only one row is left, so the inner loop below
     		// draws none.
     		if (first)
     			minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - minuMinuteInterval;
     		else
     			minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
     		// The hour row already drew one label, so each hour adds minuteInterval-1 inner rows;
     		// a count of 1 or less draws no inner rows.
     		for (int j=0;j<minuteInterval-1;j++){
	     		// Each inner label is derived from the previous label string, so the rows must be
	     		// drawn in order.
	     		minuteToPrint = helper.calculateNextMinuteToPrint(minuteToPrint);
	     		g.setColor(schedulerProperty.colorLine);
	     		// Dashed line: 2-pixel segments every 6 pixels, starting at x=20 and running to
	     		// the component width.
	     		for (int l=beginOfLineOfMinute;l<width;l=l+distance*3)
	     			g.drawLine(l, heightForPainting, l+distance, heightForPainting);
	     		g.setColor(schedulerProperty.colorFontDefaultNoTimeObject);
	     		g.drawString(" "+minuteToPrint,beginOfMinutes,heightForPainting + schedulerProperty.intervalHeight/2 + distance);     		
	     		heightForPainting = heightForPainting + schedulerProperty.intervalHeight;
     		}
     		first = false;
     		// Every hour after the first starts again at "00", so it gets its hour label.
     		minuteToPrint = "00";
        }
     	
     	/**
     	 * Generating the separation line between the time scale 
     	 * and the resource table. 
     	 */
     	g.setColor(schedulerProperty.colorLine);
     	// The separator sits one pixel left of firstXOfResource and spans the full height.
     	g.drawLine(schedulerProperty.firstXOfResource-1, 0, schedulerProperty.firstXOfResource-1, height);
     	
     	/**
     	 * Generating the current used time line.
     	 */
     	g.setColor(schedulerProperty.colorFontDefaultNoTimeObject);
    	// The time line is optional; passing the same time as start and end to getRecPoint is used
    	// only for the y position of that time, the label is drawn 5 pixels above it, and the bar
    	// runs from x=2 with width firstXOfResource-2 and the configured thickness.
    	if (schedulerProperty.timeLines!=null){
    		Rectangle recTimeLine = helper.getRecPoint(schedulerProperty.timeLines.getTimeInt(), schedulerProperty.timeLines.getTimeInt());
    		g.setColor(schedulerProperty.timeLines.getLineColor());
    		g.drawString(helper.getTimeForInfo(schedulerProperty.timeLines.getTimeString()),beginOfHour , recTimeLine.y-5);
    		g.fillRect(beginOfHour, recTimeLine.y, schedulerProperty.firstXOfResource-2 , schedulerProperty.timeLines.getThickness());
    	}
        
     	// Restores the caller's font and color saved at the start.
     	g.setFont(saveFont);
     	g.setColor(saveColor);
    } 
    
    /**
     * Draws the same hour and interval rows as paintComponent, but the labels use the color the
     * Graphics had on entry, and there is no separator or time line; it is not called within this
     * class.
     */
    public void paintVertical(Graphics g) {
    	 Font saveFont=g.getFont();
    	 Color saveColor = g.getColor();
    	 int width = getSize().width;
         int height = getSize().height;
         
         g.setColor(schedulerProperty.colorTimeScaleTime);
         g.fillRect(0, 0, width, height);
        
         // Each label draw resets to the incoming color, so the Graphics ends in that color and
         // only the font needs restoring at the end.
         g.setColor(saveColor);
     	
     	int heightForPainting = 0;
     	int beginOfLineOfHour = 0;
     	int beginOfLineOfMinute = 20;
     	int beginOfHour = 2;
     	int beginOfMinutes = 20;
     	int distance = 2;
     	int minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
     	String minuteToPrint = "00";
     	int minuteToCalculat = helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
    	int minuMinuteInterval = 0;
    	boolean first = true;
    	// Same rounding of the start minute to the interval as in paintComponent; e.g. 30 with
    	// scale 15 prints "30".
    	minuMinuteInterval = minuteToCalculat / schedulerProperty.timeIntervalScale;
     	minuteToPrint = Integer.toString(minuMinuteInterval*schedulerProperty.timeIntervalScale);
     	if (minuteToPrint.equals("0"))
     		minuteToPrint = "00";
     	for (int i=helper.getHour(schedulerProperty.limitStartTime);i<=helper.getHour(schedulerProperty.limitEndTime);i++){
     		
     		g.setColor(schedulerProperty.colorLine);
     		g.drawLine(beginOfLineOfHour, heightForPainting, width, heightForPainting);
     		g.setColor(saveColor);
            g.setFont(hourFont);
     		if (minuteToPrint.equals("00"))
     			g.drawString(helper.getTimeAsString(i), beginOfHour, heightForPainting + schedulerProperty.intervalHeight/2 + distance);
            g.setFont(minFont);
     		g.drawString(" "+minuteToPrint,beginOfMinutes,heightForPainting + schedulerProperty.intervalHeight/2 + distance);     		
     		heightForPainting = heightForPainting + schedulerProperty.intervalHeight;
     		
     		// As in paintComponent, the first hour loses the intervals before the start.
     		if (first)
     			minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - minuMinuteInterval;
     		else
     			minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
     		for (int j=0;j<minuteInterval-1;j++){
	     		minuteToPrint = helper.calculateNextMinuteToPrint(minuteToPrint);
	     		g.setColor(schedulerProperty.colorLine);
	     		for (int l=beginOfLineOfMinute;l<width;l=l+distance*3)
	     			g.drawLine(l, heightForPainting, l+distance, heightForPainting);
	     		g.setColor(saveColor);
	     		g.drawString(" "+minuteToPrint,beginOfMinutes,heightForPainting + schedulerProperty.intervalHeight/2 + distance);     		
	     		heightForPainting = heightForPainting + schedulerProperty.intervalHeight;
     		}
     		first = false;
     		minuteToPrint = "00";
        }
     	g.setFont(saveFont);
    } 
    
    /**
     * Despite the name, this draws the same top-down rows as paintVertical, step for step, and is
     * not called within this class.
     */
    public void paintHorizontal(Graphics g) {
    	 Font saveFont=g.getFont();
    	 Color saveColor = g.getColor();
    	 int width = getSize().width;
         int height = getSize().height;
         
         g.setColor(schedulerProperty.colorTimeScaleTime);
         g.fillRect(0, 0, width, height);
         g.setColor(saveColor);
         
     	
     	int heightForPainting = 0;
     	int beginOfLineOfHour = 0;
     	int beginOfLineOfMinute = 20;
     	int beginOfHour = 2;
     	int beginOfMinutes = 20;
     	int distance = 2;
     	int minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
     	String minuteToPrint = "00";
     	int minuteToCalculat = helper.getMinutesOfCurrentHour(schedulerProperty.limitStartTime);
    	int minuMinuteInterval = 0;
    	boolean first = true;
    	// Same start-minute rounding and first-hour shortening as the other two paint methods.
    	minuMinuteInterval = minuteToCalculat / schedulerProperty.timeIntervalScale;
     	minuteToPrint = Integer.toString(minuMinuteInterval*schedulerProperty.timeIntervalScale);
     	if (minuteToPrint.equals("0"))
     		minuteToPrint = "00";
     	for (int i=helper.getHour(schedulerProperty.limitStartTime);i<=helper.getHour(schedulerProperty.limitEndTime);i++){
     		
     		g.setColor(schedulerProperty.colorLine);
     		g.drawLine(beginOfLineOfHour, heightForPainting, width, heightForPainting);
     		g.setColor(saveColor);
            g.setFont(hourFont);
     		if (minuteToPrint.equals("00"))
     			g.drawString(helper.getTimeAsString(i), beginOfHour, heightForPainting + schedulerProperty.intervalHeight/2 + distance);
            g.setFont(minFont);
     		g.drawString(" "+minuteToPrint,beginOfMinutes,heightForPainting + schedulerProperty.intervalHeight/2 + distance);     		
     		heightForPainting = heightForPainting + schedulerProperty.intervalHeight;
     		
     		if (first)
     			minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale) - minuMinuteInterval;
     		else
     			minuteInterval = helper.getMinuteInterval(schedulerProperty.timeIntervalScale);
     		// Inner rows per hour are minuteInterval-1, after the hour row.
     		for (int j=0;j<minuteInterval-1;j++){
	     		minuteToPrint = helper.calculateNextMinuteToPrint(minuteToPrint);
	     		g.setColor(schedulerProperty.colorLine);
	     		for (int l=beginOfLineOfMinute;l<width;l=l+distance*3)
	     			g.drawLine(l, heightForPainting, l+distance, heightForPainting);
	     		g.setColor(saveColor);
	     		g.drawString(" "+minuteToPrint,beginOfMinutes,heightForPainting + schedulerProperty.intervalHeight/2 + distance);     		
	     		heightForPainting = heightForPainting + schedulerProperty.intervalHeight;
     		}
     		first = false;
     		minuteToPrint = "00";
        }
     	g.setFont(saveFont);
    } 
    
    /**
	 * Releases all references held by this time scale.
	 */
	public void free() {
		 // After this call every paint method would dereference null fields, so it belongs only
		 // after the component is removed and will not repaint.
		 this.hourFont=null;
	     this.minFont=null;
	     this.schedulerProperty = null;
	     this.helper=null;
	     this.i=null;
	     this.bi = null;
	}
}
