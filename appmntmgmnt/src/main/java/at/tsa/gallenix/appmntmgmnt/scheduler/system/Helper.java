package at.tsa.gallenix.appmntmgmnt.scheduler.system;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.Menu;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.SortSequence;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.JDefaultPopupMenu;

import com.gallenix.tech.client.jccf.JCCFLoggerI;
import com.gallenix.tech.client.jccf.util.Util;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A Helper Class for Scheduler.<br>
 * Contains some Methods to help Scheduler.
 */
public class Helper 
{
	/** Reference to the class which knows all properties. */
	protected SchedulerProperty schedulerProperty = null;
	
	/** Reference to the object of Scheduler. */
	protected Scheduler scheduler = null;
	
	/** The logger; may be null. */
	public JCCFLoggerI log;
	
	/** True, if the Control is in TestMode. */
	protected boolean test = false;

	/**
	 * Constructor for a Helper Object.
	 * @param theSchedulerProperty Reference to the class which knows all properties.
	 * @param theScheduler Reference to the object of Scheduler.
	 */
	public Helper(SchedulerProperty theSchedulerProperty, Scheduler theScheduler) 
	{
		super();
		schedulerProperty = theSchedulerProperty;
		scheduler = theScheduler;
	}
	
	/**
	 * Free some space.
	 */
	public void free()
	{
		// After this call every method that uses the property or the scheduler throws
		// NullPointerException.
		schedulerProperty = null;
		scheduler = null;
	}

//	====================================================================================

    /**
	 * Return the integer for a Hexadecimal String.
	 * @param theHexString A Hexidecimal String for which the integer should return.
	 * @return The integer for a Hexadecimal String.
	 */
	public int hex2Int(String theHexString)
	{
		// The string is prefixed with "0x", so "1F" gives 31. A value that already has a prefix or
		// sign, or is not hex, throws NumberFormatException.
		return Integer.decode("0x" + theHexString);
	}

//		====================================================================================
	
	/**
	 * Returns the Color for a String.
	 * @param theColor A String with Color in Hexadecimal format.
	 * @return The color for the passed String theColor.
	 */
	public Color getColor(String theColor)  
	{
		Color c = null;
		c = getColor(theColor, false);		
		if(c == null)
		{
			// A colour that cannot be parsed also falls back to colorDefault.
			return schedulerProperty.colorDefault;
		}
		return c;
	}
	
	/**
	 * Returns the Font-Color for a String.
	 * @param theColor A String with Color in Hexadecimal format.
	 * @param timeObj 
	 * @return The color for the passed String theColor.
	 */
	public Color getFontColor(String theColor, boolean timeObj)  
	{
		Color c = null;
		c = getColor(theColor, true);		
		if(c == null)
		{
			// Time objects and other elements use different default font colours.
			return timeObj?schedulerProperty.colorFontDefault:schedulerProperty.colorFontDefaultNoTimeObject;
		}
		return c;
	}

//	====================================================================================

	/**
	 * Returns the Color for a String.<br>
	 * It is called from getColor(String theColor) and 
	 * from getFontColor(String theColor).
	 * @param theColor A String with Color in Hexadecimal format.
	 * @param font 
	 * @return The color for the passed String theColor.
	 */
	protected Color getColor(String theColor, boolean font)  
	{
		// A colour string is read as pairs of hex digits in blue, green, red order, with an
		// optional fourth pair for alpha. For example "FF8000" gives blue 255, green 128, red 0,
		// and "FF800080" adds alpha 128. Strings that are null, blank or shorter than two
		// characters skip parsing and use the fallback at the end of this method.
		if (theColor != null && !theColor.trim().isEmpty() && theColor.trim().length() >= 2)
		{
			try	
			{
				// The untrimmed length is used here, so surrounding blanks are parsed as digits.
				// That throws, and the method then returns null.
				int len = theColor.length();

				int[] color = new int[len/2];

				// Each step consumes two characters. With an odd length, the last substring runs
				// past the end and throws, which the catch below turns into null.
				for(int pos = 0; pos < len; pos+=2)
				{
					color[pos/2] = hex2Int(theColor.substring(pos, pos+2));
				}
				// Exactly six characters give an opaque colour. Any other length reads index 3 as
				// alpha, so a length of 2 or 4 throws ArrayIndexOutOfBoundsException and also ends
				// in null.
				return (len == 6)
				?	new Color(color[2], color[1], color[0])
				:	new Color(color[2], color[1], color[0], color[3]);
			}
			catch(Exception ex)
			{
				logThrowing("Helper","getColor" + theColor,ex);
				ex.printStackTrace(System.err);				
				System.err.println(ex + theColor);
			} 
			return null;
		}
			
		// A missing colour is null, so the caller's default applies, except while printing or in
		// print preview for a background colour. In that case it becomes opaque white.
		if(!schedulerProperty.print && !schedulerProperty.printPreview || font)
		{
			return null;
		}
		
		return new Color(255, 255, 255);
	}

//	====================================================================================

	/**
	 * Returns the key of the lists kept per column and resource; the separator keeps different
	 * pairs apart, so column "1" with resource "23" and column "12" with resource "3" differ.
	 */
	public static String getResKey(String colID, String resID)
	{
		return colID + "\0" + resID;
	}

//	====================================================================================
	
	/**
	 * Returns the minutes for a time.
	 * @param theTime A string which holds the time in the format "hhmm".
	 * @return The minutes for the passed time theTime.
	 */
	public int getMinutesOfTime(String theTime)
	{
		String hours    = "0";
		String minutes  = "0";
				
		// Input shorter than four characters counts as midnight (0). "0930" gives 9*60+30 = 570.
		// Non-digit characters throw NumberFormatException from getIntValue.
		if (theTime.length() >= 4)
		{
			hours    = theTime.substring(0, 2);
			minutes  = theTime.substring(2, 4);
		}

		return getIntValue(hours)*60 + getIntValue(minutes);
	}

//	====================================================================================

	/**
	 * Returns the time for minutes.<br>
	 * So, this is the opposite function of function getMinutesOfTime(String theTime).
	 * @param theMinutes
	 * @return A string which shows the time in the format "hhmm".
	 */
	public String getTimeOfMinutes(int theMinutes)
	{
		// This is the reverse of getMinutesOfTime. For example, 545 gives "0905". Hours are not
		// wrapped, so 1500 gives "2500".
		int hour       = getHour(theMinutes);
		int minutes    = getMinutesOfCurrentHour(theMinutes, hour);
		
		return getTimeAsString(hour) + getTimeAsString(minutes);
	}

//	====================================================================================

	/**
	 * Returns the time which show in infoPanel.
	 * @param theMinutes
	 * @return A string which shows the time in the format "hh:mm".
	 */
	public String getTimeForInfo(int theMinutes) 
	{
		// Minutes past midnight are shown as "hh:mm". Hours above 24 are reduced once by 24, for
		// example 1505 gives "01:05". Exactly 24:00 stays "24:00", but 24:05 becomes "00:05".
		int hour = theMinutes/60;
		int minutes = theMinutes;
		// Below 60 the value already is the minute part. A negative input produces a negative hour
		// and minute unchanged.
		if(theMinutes >= 60) minutes -= (hour*60);		
		StringBuffer sb = new StringBuffer();
		if(hour > 24)hour = hour - 24;
		if(hour == 24 && minutes > 0 )hour = 0;
		if (hour < 10) sb.append("0");
		sb.append(hour);
		sb.append(":");
		if (minutes < 10) sb.append("0");
		sb.append(minutes);
		return new String(sb);
	}

//	====================================================================================

	/**
	 * @param theTime
	 * @return
	 */
	public String getTimeForInfo(String theTime) 
	{
		// Anything shorter than "hhmm" is shown as "n/a". Characters after the fourth are dropped.
		if(theTime.length() < 4 ) return "n/a";
		
		return theTime.substring(0, 2) + ":" + theTime.substring(2, 4);
	}

//	====================================================================================

	/**
	 * @param theTime
	 * @return <b>theTime</b> as string. If theTime < 10, return a 0 before the time.
	 */
	public String getTimeAsString(int theTime)
	{
		// Only values below 10 get one leading zero. Values of 100 and above stay three digits
		// long.
		return (theTime < 10)? "0" + theTime: String.valueOf(theTime);
	}

//	====================================================================================

	/**
	 * @param theTime
	 * @return The number of hours for <b>theTime</b>.
	 */
	public int getHour(int theTime)
	{
		return theTime/60;
	}
	
//	====================================================================================

	/**
	 * @param theTime
	 * @return The minutes for the current hour.
	 */
	public int getMinutesOfCurrentHour(int theTime)
	{
		return getMinutesOfCurrentHour(theTime, getHour(theTime));
	}
	
//	====================================================================================

	/**
	 * @param theMinute
	 * @param theHour 
	 * @return The minutes for the current hour.
	 */
	private int getMinutesOfCurrentHour(int theMinute, int theHour)
	{
		if(theMinute < 60)
		{
			return theMinute;
		}

		// For non-negative minutes this equals theMinute % 60 when theHour is theMinute/60.
		return theMinute -  theHour * 60;
	}
//	====================================================================================

	/**
	 * @param theTimeInterval
	 * @return The minutes for a theTimeInterval.
	 */
	public int getMinuteInterval(int theTimeInterval)
	{
		// Integer division: 60/7 gives 8. An interval of 0 throws ArithmeticException.
		return 60/theTimeInterval;
	}
	
//	====================================================================================

	/**
	 * @param theMinuteToPrint
	 * @return The next time to print in minutes.
	 */
	public String calculateNextMinuteToPrint(String theMinuteToPrint)
	{
		// The result is not wrapped at 60. For example, "45" with a scale of 15 gives "60".
		// Non-numeric input throws NumberFormatException.
		int result = Integer.valueOf(theMinuteToPrint).intValue() + schedulerProperty.timeIntervalScale;
		return getTimeAsString(result);
	}
	
//	====================================================================================

	/**
	 * @param theBooleanString
	 * @return <i>true</i> if <b>theBooleanString</b> ist 'X' or '1' otherwise <i>false</i>.
	 */
	public boolean getBooleanValue(String theBooleanString)
	{
		if(theBooleanString == null)return false;

		// Only "X" (either case) and "1", ignoring surrounding blanks, count as true. Null, "",
		// "Y" and "true" are false.
		return theBooleanString.trim().equalsIgnoreCase("X") || theBooleanString.trim().equals("1");
	}

//	====================================================================================

	/**
	 * Returns a font.<br>
	 * If the passed font name is empty or null the default font will be used.
	 * @param theFontname
	 * @param theFontSize
	 * @param theFontBold 
	 * @param theFontItalic 
	 * @param theUseDefaultStyle 
	 * @return The wanted font.
	 */
	public Font getFont(String theFontname, int theFontSize, boolean theFontBold, boolean theFontItalic, boolean theUseDefaultStyle)
	{
		int style = 0;
		
		String fontName = null;
		if(theFontname != null && !theFontname.trim().isEmpty()) fontName = theFontname; else fontName = schedulerProperty.fontDefault;
		
		// The configured default style is used only when the flag is set, no font name was given,
		// and neither bold nor italic was requested. Otherwise an explicit name is used with a
		// plain style unless bold or italic is set.
		if(theUseDefaultStyle && (theFontname == null || theFontname.trim().isEmpty()) && !theFontBold && !theFontItalic)
		{
			style = schedulerProperty.fontDefaultStyle;
		}
		else
		{
			style += (theFontBold?Font.BOLD:0) + (theFontItalic?Font.ITALIC:0);
		}
		// A size of 0 or a negative size selects the configured default size.
		int fontSize = theFontSize>0?theFontSize:schedulerProperty.fontDefaultSize;
		return new Font(fontName, style, fontSize);
	}	

//	====================================================================================

	/**
	 * Returns a font style.
	 * @param theFontBold 
	 * @param theFontItalic 
	 * @return The wanted font style.
	 */
	public int getFontStyle(String theFontBold, String theFontItalic)
	{
		// Same encoding as getFont. Each flag uses the "X"/"1" rule of getBooleanValue.
		return 0 + (getBooleanValue(theFontBold)?Font.BOLD:0) + (getBooleanValue(theFontItalic)?Font.ITALIC:0);
	}	

	/**
	 * Returns the tooltip container as html, with the font as default font.
	 * @param htmlText
	 * @param theFontName
	 * @return The tooltip container as html, with the font as default font.
	 */
	private String getFontFaceForTooltip(String htmlText, String theFontName)
	{
		// The body text colour is always the non-time-object default font colour. The font size is
		// written without a unit.
		String text = "<html><head><style type=\"text/css\">"
			+ "body {font-size: " + schedulerProperty.fontDefaultSize +
			"; font-family: " + theFontName + ";"+
			"color: rgb(" + schedulerProperty.colorFontDefaultNoTimeObject.getRed() + "," + schedulerProperty.colorFontDefaultNoTimeObject.getGreen() + "," + schedulerProperty.colorFontDefaultNoTimeObject.getBlue() + ");}" +
			"</style></head><body>"
			+ htmlText + "</body></html>";
		return text;
	}
	
	/**
	 * Builds a tooltip text for the TimeObjects.
	 * @param text
	 * @param textIsHtml 
	 * @param theFontName
	 * @return The tooltip text for the object.
	 */
	public String buildTooltipText(String text, boolean textIsHtml, String theFontName)
	{
		// Null text yields an empty string, not an HTML wrapper.
		if(text == null) return "";
		
		String htmlText = "";

		if(!textIsHtml)
		{
			// StringTokenizer skips empty tokens, so blank lines and repeated line feeds
			// disappear, and "a\n\nb" becomes "a<br>b".
			StringTokenizer stLineFeed = new StringTokenizer(text,"\n");		
			StringBuffer descBuffer = new StringBuffer();
			int count = stLineFeed.countTokens();
			int i = 0;
			while(stLineFeed.hasMoreTokens())
			{
				// The last line gets no trailing "<br>".
				if(i+1==count)
				{  
					descBuffer.append(stLineFeed.nextToken()); 
				}
				else {descBuffer.append(stLineFeed.nextToken()+"<br>");}
				i++;
			}			
			htmlText = descBuffer.toString();
		}
		else htmlText = text;
		
		return getFontFaceForTooltip(htmlText, theFontName);
		
	}

	/**
	 * Returns the default title font name.
	 * @return The default title font name.
	 */
	public String getDefaultTitelFontName()
	{
		return schedulerProperty.fontDefault;
	}
	
	/**
	 * Calculates the pixel for every minute.
	 */
	public void calcMinuteToPixel() 
	{
		if(schedulerProperty.minuteToPixel == null)
		{
			schedulerProperty.minuteToPixel = new TreeMap<Integer,Float>();
		}
		else
		{
			schedulerProperty.minuteToPixel.clear();
		}

		// The scale spans limitEndTime minus limitStartTime minutes. The map holds one more entry
		// than that because both ends are included. Equal limits make time 0, so interval is
		// infinite or NaN.
		float time = schedulerProperty.limitEndTime - schedulerProperty.limitStartTime;
		
		// Pixels per minute as a float. For example, a height of 600 over 480 to 1080 (600
		// minutes) gives 1.0, so minute 540 maps to pixel 60.
		float interval = schedulerProperty.currentHeightOfTimeScale / time;
		
		float value = 0;
		// The values are accumulated by repeated addition, not multiplication, so float rounding
		// can drift slightly towards the end of a long range.
		for(int i=schedulerProperty.limitStartTime;i<= schedulerProperty.limitEndTime;i++)
		{
			schedulerProperty.minuteToPixel.put(i, value);
			value += interval;
		}
		
		// The reverse map depends on this map and is always rebuilt together with it.
		calcPixelToMinute();
	}

	/**
	 * Calculates the minute for every pixel.
	 */
	public void calcPixelToMinute() 
	{
		if(schedulerProperty.pixelToMinute == null)
		{
			schedulerProperty.pixelToMinute = new HashMap<Integer,Integer>();			
		}
		else
		{
			schedulerProperty.pixelToMinute.clear();
		}
		// This builds the reverse of minuteToPixel. Every pixel from 0 up to the last truncated
		// pixel value gets the minute drawn at or just before it. minuteToPixel must already be
		// filled, which calcMinuteToPixel does before calling this method.
		Iterator<Map.Entry<Integer, Float>> iterator = schedulerProperty.minuteToPixel.entrySet().iterator();
		
		int oldValue = 0;
		Integer oldKey = null;
		while(iterator.hasNext())
		{
			Map.Entry<Integer, Float> entryColumn = iterator.next();
			
			int value = entryColumn.getValue().intValue();
			Integer key = entryColumn.getKey();

			// This is the first minute that lands on the next expected pixel, so there is no gap
			// to fill. oldValue then moves one past this pixel.
			if(oldValue == value)
			{
				schedulerProperty.pixelToMinute.put(value, key);
				oldKey = key;
				oldValue = ++value;
				continue;
			}

			// Pixels skipped between two consecutive minutes are assigned to the earlier minute.
			// For example, with 2 pixels per minute and limitStartTime 480, pixel 1 maps to 480
			// and pixel 2 maps to 481.
			int max = value;
			// When several minutes truncate to the same pixel, oldValue is already greater than
			// value, so this loop does nothing and the put below overwrites the pixel. The last
			// such minute wins.
			for(int i=oldValue; i < max; i++)
			{
				schedulerProperty.pixelToMinute.put(i, oldKey);
			}
			schedulerProperty.pixelToMinute.put(value, key);
			oldKey = key;
			oldValue = ++value;

		}
	}
// =====================================================================================
	//listeners
	/**
	 * 
	 * @param theEvent
	 */
	public void fireEvent(int theEvent)
	{
		// Numeric event ids are mapped to the listener callbacks below. Unknown ids are ignored.
		// The context-menu event is sent only when newMenu is set.
		switch(theEvent)
		{
			case SchedulerProperty.CONTROALREADY: 
				fireEvent("controlReady", "ready");
				break;

			case SchedulerProperty.GOTFOCUS: 
				fireEvent("handleGotFocus", getDataForGotFocus());
				break;

			case SchedulerProperty.REGCARDCHANGED: 
				fireEvent("handleRegcardChanged", getDataForRegcardChanged());
				break;

			case SchedulerProperty.SCROLLBACK: 
				fireEvent("handleScrollBack", getDataScroll("ScrollBack"));
				break;

			case SchedulerProperty.SCROLLFORWARD: 
				fireEvent("handleScrollForward", getDataScroll("ScrollForward"));
				break;

			case SchedulerProperty.TIMECHANGE: 
				fireEvent("handleTimeChange", getDataForTimeChange());
				break;

			case SchedulerProperty.TIMESELECT: 
				fireEvent("handleTimeSelect", getDataForTimeSelect());
				break;

			case SchedulerProperty.CONTEXTMENU: 
				if(schedulerProperty.newMenu) fireEvent("handleContextMenu", getDataForContextMenu());
				break;

			case SchedulerProperty.FUNCTIONSELECTED: 
				fireEvent("handleFunctionSelected", getDataForFunctionSelected());
				break;

			default:
		}
	}
	
	/**
	 * 
	 * @param eventName 
	 * @param data 
	 */
	protected void fireEvent(String eventName, String data)
	{
		fireEventInt(eventName, data);
	}

	/**
	 * 
	 * @param eventName
	 * @param data
	 */
	protected void fireEventInt(String eventName, String data)
	{
		// The listener count is read once, so listeners added during dispatch are not called for
		// this event. Event names are compared case-insensitively.
		int size = schedulerProperty.schedulerListeners.size();
		for(int i = 0; i < size; i++){
			SchedulerListenerI schedulerListener = schedulerProperty.schedulerListeners.get(i);
			if(eventName.equalsIgnoreCase("controlReady")) {schedulerListener.controlReady(data); continue;}
			if(eventName.equalsIgnoreCase("handleContextMenu")) {schedulerListener.handleContextMenu(data); continue;}
			if(eventName.equalsIgnoreCase("handleFunctionSelected")) {schedulerListener.handleFunctionSelected(data); continue;}
			if(eventName.equalsIgnoreCase("handleGotFocus")) {schedulerListener.handleGotFocus(data); continue;}
			if(eventName.equalsIgnoreCase("handleRegcardChanged")) {schedulerListener.handleRegcardChanged(data); continue;}
			if(eventName.equalsIgnoreCase("handleScrollBack")) {schedulerListener.handleScrollBack(data); continue;}
			if(eventName.equalsIgnoreCase("handleScrollForward")) {schedulerListener.handleScrollForward(data); continue;}
			if(eventName.equalsIgnoreCase("handleTimeChange")) {schedulerListener.handleTimeChange(data); continue;}
			if(eventName.equalsIgnoreCase("handleTimeSelect")) {schedulerListener.handleTimeSelect(data);}
		}
	}
	
// =====================================================================================
	/**
	 * Returns the current TimeStamp.
	 * @return The current TimeStamp.
	 */
	public static String getTimeStamp()
	{
		Calendar cal = Calendar.getInstance();
		// Format "dd.MM.yyyy, HH:mm:ss" followed by two spaces, with each field zero-padded to two
		// digits. Calendar months are zero-based, hence the +1.
		return String.valueOf((String.valueOf(cal.get(Calendar.DAY_OF_MONTH)).length()<2?"0"+cal.get(Calendar.DAY_OF_MONTH):cal.get(Calendar.DAY_OF_MONTH)))+ "." +
			   String.valueOf((String.valueOf(cal.get(Calendar.MONTH) + 1).length()<2?"0"+(cal.get(Calendar.MONTH)+1):cal.get(Calendar.MONTH)+1)) + "." +
			   cal.get(Calendar.YEAR) + ", " +
			   String.valueOf((String.valueOf(cal.get(Calendar.HOUR_OF_DAY)).length()<2?"0"+cal.get(Calendar.HOUR_OF_DAY):cal.get(Calendar.HOUR_OF_DAY)))+ ":" +
			   String.valueOf((String.valueOf(cal.get(Calendar.MINUTE)).length()<2?"0"+cal.get(Calendar.MINUTE):cal.get(Calendar.MINUTE))) + ":" +
			   String.valueOf((String.valueOf(cal.get(Calendar.SECOND)).length()<2?"0"+cal.get(Calendar.SECOND):cal.get(Calendar.SECOND))) + "  ";
	}
// =====================================================================================

	/**
	 * Trace the passed text.
	 * @param theText
	 * @param duration 
	 */
	public void timeTrace(String theText, long duration)
	{
	    File logFile = null;

 		try
 	    {
	    	// The file is opened in append mode and closed for every call, so each trace becomes
	    	// one line "[timestamp][text]<duration>".
	    	logFile = new File(schedulerProperty.timeLogFileNameComplete);
			BufferedWriter out = new BufferedWriter(new FileWriter(logFile, true));
			out.write("[" + getTimeStamp() + "]" + "[" + theText + "]" +  "<" + duration +">");
			out.newLine();
			out.close();
		}
 		catch(Exception ex)
 		{
			logThrowing("Helper","timeTrace",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
			// A failure to write also opens a modal error dialog, which blocks the calling thread
			// until the user closes it.
			JOptionPane jOptionPane = new JOptionPane("writeTimeLogFile, FileName: " + schedulerProperty.timeLogFileNameComplete + "  => " + ex.toString(), JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );
			JDialog jDialog = jOptionPane.createDialog( null, "Error" );
			jDialog.setVisible(true);
 		}
	}

// =====================================================================================

	/**
	 * Calculates the nearest time to the timeScale.
	 * @param theTime
	 * @param theTimeScale
	 * @param forInfo 
	 * @return The nearest stripe time before the time, if displaying information in informationPanel.
	 */
	public String calculateTimeToTimeScale(int theTime, int theTimeScale, boolean forInfo)
	{
		logEntering("Helper", "calculateTimeToTimeScale " + theTime + " " + theTimeScale + " " + forInfo);

		int newTime = theTime;
		
		newTime = calculateTimeToTimeScaleInt(theTime, theTimeScale);
		
		logExiting("Helper", "calculateTimeToTimeScale " + newTime + " " + forInfo);
		
		return (forInfo)? getTimeForInfo(newTime): getTimeOfMinutes(newTime);
	}

//	====================================================================================

	/**
	 * Calculates the nearest time to the timeScale. It's an integer variant of calculateTimeToTimeScale().
	 * @param theTime
	 * @param theTimeScale
	 * @return The nearest stripped time before the time.
	 */
	public int calculateTimeToTimeScaleInt(int theTime, int theTimeScale)
	{
		logEntering("Helper", "calculateTimeToTimeScaleInt " + theTime + " " + theTimeScale );
		
		// This rounds down to a multiple of the scale. For example, 547 with scale 15 gives 540. A
		// scale of 0 throws ArithmeticException.
		int er = theTime/theTimeScale;
		logExiting("Helper", "calculateTimeToTimeScaleInt " + theTimeScale + " " + er );
		
		return theTimeScale*er;
	}

//	====================================================================================

	/**
	 * Calculates the nearest time to the timeScale, limited to the end time.
	 * @param theTime
	 * @param theTimeScale
	 * @return The nearest stripped time behind the time.
	 */
	public int calculateTimeToToTimeScaleInt(int theTime, int theTimeScale)
	{
		// This gives the next multiple strictly after theTime, so an aligned 540 with scale 15
		// gives 555, never 540. The result never exceeds limitEndTime.
		int er = theTime/theTimeScale;
		int newTime = theTimeScale*(er+1);

		if(schedulerProperty.limitEndTime < newTime) newTime = schedulerProperty.limitEndTime;
		
		return newTime;
	}
	
//	====================================================================================

	/**
	 * Returns the System-Time in millis.
	 * @return The System-Time.
	 */
	public long getTime()
	{
		return System.currentTimeMillis();

	}
	
//	====================================================================================

	/**
	 * Stops the ZoomColeMode.
	 * @param update if true, the scheduler is updated afterwards.
	 */
	public void closeZoomMode(boolean update)
	{
		// The column and resource containers are reset only when a zoom mode was active. The saved
		// ids and both flags are cleared in every case.
		if(schedulerProperty.zoomCollMode || schedulerProperty.zoomMode)
		{
			scheduler.getColCon().setColseZoomMode();
			scheduler.getResCon().setColseZoomMode();
			if(schedulerProperty.showDayBasedApp)
				scheduler.getResDayCon().setColseZoomMode();
		}
		schedulerProperty.saveColID = null;
		schedulerProperty.saveResID = null;
		schedulerProperty.zoomMode     = false;
		schedulerProperty.zoomCollMode = false;
		if(update)
		{
			scheduler.update();
		}
	}

//	====================================================================================

	/**
	 * Returns the value of the passed node.
	 * @param theNodeList A list which contains the nodes.
	 * @param theName The name of the node for which to get the value.
	 * @return The value of the passed node name.
	 */
	public String getNodeValueS(NodeList theNodeList, String theName)
	{
		Node node = null;
		try 
		{
			// The first node whose name matches, ignoring case, and that has a child wins. If a
			// match has no child, the search continues. If nothing is found, the result is "", not
			// null.
			for (int x = 0; x < theNodeList.getLength(); x++) 
			{
				node = theNodeList.item(x);
				if(node.getNodeName().equalsIgnoreCase(theName))
				{
		    		Node nodeV = node.getFirstChild();
		    		if(nodeV != null)
		    		{
			    		String retString = nodeV.getNodeValue().trim();
			    		return retString;
			    	}
		    	}
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","getNodeValuseS",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

		return "";
	}
	
//	====================================================================================

	/**
	 * Returns the value of the passed node.
	 * @param theNodeList A list which contains the nodes.
	 * @param theNodeName The name of the node for which to get the value.
	 * @param theAttributeName 
	 * @return The value of the passed node attribute.
	 */
	public String getNodeAttributeS(NodeList theNodeList, String theNodeName, 
			String theAttributeName) 
	{
		Node node = null;
		
		try 
		{
			for (int x = 0; x < theNodeList.getLength(); x++) 
			{
				node = theNodeList.item(x);
				if(node.getNodeName().equalsIgnoreCase(theNodeName))
				{
					
					short type = node.getNodeType();
			    
					switch (type) 
					{
						// Only element nodes are examined. A match without the wanted attribute
						// falls through and the search continues with the next node.
						case Node.ELEMENT_NODE: 
						{
							String retString = null;
						
							NamedNodeMap attrs = node.getAttributes();
							if(attrs == null) break;
								
							node = attrs.getNamedItem(theAttributeName);
							if(node == null) break;
						
							retString = node.getNodeValue();
	
							return retString;
						}
					}
		    	}
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","getNodeAttributeS", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

		return "";
	}

// =====================================================================================
	
	/**
	 * Returns the integer value of the passed node.
	 * @param theNodeList A list which contains the nodes.
	 * @param theName Name of the node for which to get the value.
	 * @return The integer value of the passed node name.
	 */
	public int getNodeValueI(NodeList theNodeList, String theName)
	{
		// An empty or missing node gives 0. Non-numeric text throws NumberFormatException to the
		// caller.
		String lVal = getNodeValueS(theNodeList, theName);
		
		return getIntValue(lVal);
	}	
	
//	====================================================================================

	/**
	 * Returns the boolean value of the passed node.
	 * @param theNodeList A list which contains the nodes.
	 * @param theName Name of the node for which to get the value.
	 * @return The boolean value of the passed node name.
	 */
	public boolean getNodeValueB(NodeList theNodeList, String theName)
	{
		return getBooleanValue(getNodeValueS(theNodeList, theName));
	}	

//	====================================================================================

	/**
	 * Returns the integer value.
	 * @param theValue
	 * @return The integer value of the passed value.
	 */
	public int getIntValue(String theValue)
	{
		// Null or blank input gives 0. Other text is trimmed and must be a valid int, or
		// NumberFormatException is thrown.
		if(theValue != null && !theValue.trim().isEmpty())
		{
			theValue.trim();
			return Integer.parseInt(theValue.trim());
		}
		else return 0;
	}

//	====================================================================================
	
	/**
	 * Returns the value for the passed NodeList and index.
	 * @param theNodeList A list which contains the nodes.
	 * @param idx Index for which to get the value.
	 * @return The value of the passed node name.
	 */
	public String getNodeValue(NodeList theNodeList, int idx) 
	{
		String retString = "";
		
		try 
		{
		    // An index outside the list makes item return null, and the resulting exception is
		    // caught so the method returns "". A found value is returned untrimmed.
		    Node node = theNodeList.item(idx).getFirstChild();
		    if(node != null)
		    {
		    	return retString = node.getNodeValue();
		    }
		}
		catch(Exception ex)
		{
			logThrowing("Helper","getNodeValue",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		if (retString == null ) retString = ""; 
		
		return retString.trim();
	}

//	====================================================================================

	/**
	 * Return the node for the passed node name.
	 * @param theNodeList A list which contains the nodes.
	 * @param theName The name of the node.
	 * @return The node for the passed node name.
	 */
	public Node getNode(NodeList theNodeList, String theName) 
	{
		Node node = null;
		
		try 
		{
			for (int x = 0; x < theNodeList.getLength(); x++) 
			{
				node = theNodeList.item(x);
				if(node.getNodeName().equalsIgnoreCase(theName))
				{
		    		return node;
		    	}
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","getNode",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	
		return null;
	}

//	====================================================================================

	/**
	 * Return the node for the passed node name.
	 * @param theNodeList A list which contains the nodes.
	 * @param theName The name of the node.
	 * @return The node for the passed node name.
	 */
	public NodeList getNodeList(NodeList theNodeList, String theName) 
	{
		try 
		{
			for (int x = 0; x < theNodeList.getLength(); x++) 
			{
				if(theNodeList.item(x).getNodeName().equalsIgnoreCase(theName))
				{
				 // The children of the first matching node are returned, or null when no node
				 // matches.
				 return theNodeList.item(x).getChildNodes();
		    	}
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","getNodeList",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		return null;
	}

//	====================================================================================

	/**
	 * @param colID
	 * @param resID
	 * @return The date for the selected day.
	 */
	public String getDayDate(String colID, String resID)
	{
		Resource res = scheduler.getResDayCon().getResource(colID, resID);
		if(res!=null) 
		{
			// The day date is taken from the day resource's tooltip text. It is null when no
			// resource matches.
			return res.getToolTipText();
		}
		return null;
	}

//	====================================================================================

	/**
	 * Format the duration.<br>
	 * The duration should have a length of four. If it hasn't, a zero will be added befor the duration.
	 * @param duration
	 * @return The formated duration.
	 */
	public String formatDuration(int duration)
	{
		// Values are left-padded with zeros to four characters, for example 5 gives "0005" and 45
		// gives "0045". Longer values are unchanged.
		int lenOfDuration = 0;
		String sDuration = String.valueOf(duration);
		lenOfDuration = sDuration.length();
		switch (lenOfDuration) 
		{
			case 0: sDuration = "0000"; break;
			case 1: sDuration = "000" + sDuration; break;
			case 2: sDuration = "00"  + sDuration; break;
			case 3: sDuration = "0"   + sDuration; break;
			default:
		}
		return sDuration;
	}

//	====================================================================================

	/**
	 * Calculates the height for a duration.
	 * @param duration
	 * @return The calculated height.
	 */
	public int getHeight(int duration)
	{
		float timeFromFloat;
	    int startTime = schedulerProperty.limitStartTime;
		
		getTimeOfMinutes(startTime);

		// limitStartTime must be present in minuteToPixel, or unboxing throws
		// NullPointerException. calcMinuteToPixel ensures this.
		timeFromFloat = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime).floatValue();
		Object o = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime + duration);
		// A duration that reaches past limitEndTime is cut off at the last pixel of the scale.
		if(o == null) 
		{
			o = schedulerProperty.minuteToPixel.lastKey();
			o = schedulerProperty.minuteToPixel.get(o);
		}
		float timeToFloat = ((Float)o).floatValue();

		// Both ends are truncated before subtracting. For example, pixels 0.0 and 37.9 give a
		// height of 37.
		return (int)timeToFloat - (int)timeFromFloat; 
	}

//	====================================================================================

	/**
	 * Returns a sorted ArrayList of ResourceAllocationSortProperty-Objects.
	 * @param theNodeList A list which contains the nodes.
	 * @param theName The name of the node.
	 * @return A sorted ArrayList of ResourceAllocationSortProperty-Objects.
	 */
	public ArrayList<ResourceAllocationSortProperty> getNodeValueArrayList(NodeList theNodeList, String theName) 
	{
		ArrayList<ResourceAllocationSortProperty> retArrayList = new ArrayList<ResourceAllocationSortProperty>();
		
		try 
		{
			int lenght = theNodeList.getLength();
			for (int x = 0; x < lenght; x++) 
			{
				if(theNodeList.item(x).getNodeName().equalsIgnoreCase(theName))
				{
					NodeList nodeList = theNodeList.item(x).getChildNodes();
					
					int langht = nodeList.getLength();
					for(int i=0;i < langht;i++)
					{
						NodeList nodeList2 = nodeList.item(i).getChildNodes();
	 				
						ResourceAllocationSortProperty aSP = new ResourceAllocationSortProperty();
						aSP.setValue(getNodeValueS(nodeList2, "sv"));
						aSP.setField(getNodeValueS(nodeList2, "sf")); 
						// The sort mode is taken from the configured sequence at the same position
						// as the child. If there are more children than configured entries, the
						// get throws, and the rest is dropped by the catch.
						SortSequence sS = schedulerProperty.appSortSequence.get(i); //unsere Config
						aSP.setSortMode(sS.getMode());  
						
						retArrayList.add(aSP);
					}
	 			}
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","getNodeValueArrayList",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		// Callers get null, not an empty list, when nothing was found.
		if(retArrayList.isEmpty()) return null;
		return retArrayList;
	}

//	====================================================================================

	/**
	 * Return data for the time selected.
	 * @return The data for the time selected.
	 */
	public String getDataForTimeSelect()
	{
		try 
		{
			// Every data builder below depends on this root being the document's first child,
			// because the make and append helpers attach to doc.getFirstChild(). The element order
			// follows the call order.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("TimeSelect");
			doc.appendChild(root);

			makeSelResAlls(doc);		
			makeElementTargetArea(doc);
			makeElementSelTime(doc);		
			makeSelSptKey(doc);
			makeElementSelResidForComment(doc);
			// In this builder the comment height comes after the comment-resource id and before
			// the comments. Receivers that read elements in order depend on this sequence.
			getHeightOfCommentDay(doc);
			makeSelComments(doc);

			String s = createStringFromDoc(doc);
			
			return s;
		}
		catch (Exception ex)
		{
			logThrowing("Helper","getDataForTimeSelect",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		return "";
	}

//	====================================================================================

	/**
	 * Returns the data for the time change.
	 * @return The data for the time change.
	 */
	public String getDataForTimeChange()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("TimeChange");
			doc.appendChild(root);

			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeElementSelTime(doc);	
			makeElementEndTime(doc);
			makeSelSptKey(doc);
			getHeightOfCommentDay(doc);
			makeSelComments(doc);
			
			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper","getDataForTimeChange",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		return "";
	}

//	====================================================================================

	/**
	 * Returns the data for got focus.
	 * @return The data for got focus.
	 */
	public String getDataForGotFocus()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("GotFocus");
			doc.appendChild(root);

			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeSelAreas(doc);
			getHeightOfCommentDay(doc);
			makeSelComments(doc);
			
			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper","getDataForGotFocus",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		
		return "";
	}

//	====================================================================================
	
	/**
	 * Returns the data for regcardchanged.
	 * @return The data for regcardchanged.
	 */
	public String getDataForRegcardChanged()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("RegcardChanged");
			doc.appendChild(root);

			makeElementRegID(doc);
			getHeightOfCommentDay(doc);

			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper","getDataForRegcardChanged",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		
		return "";
	}

//	====================================================================================
	
	/**
	 * Returns the data for scrolling.
	 * @param scroll 
	 * @return The data for scrolling.
	 */
	public String getDataScroll(String scroll)
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("scroll");
			doc.appendChild(root);

			makeSelResAlls(doc);
			makeSelAreas(doc);
			makeSelComments(doc);
			getHeightOfCommentDay(doc);
			
			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper", "getDataScroll", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		return "";
	}

//	====================================================================================

	/**
	 * Returns data for a selected function.
	 * @return Data for a selected function.
	 */
	public String getDataForFunctionSelected()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("FunctionSelected");
			doc.appendChild(root);

			Element item = doc.createElement("functionCode");
			root.appendChild(item);
			item.appendChild(doc.createTextNode(scheduler.getFunctionCode()));
				
			// Appointment (1) and time (2) send the same elements. Comment (3) sends the comment
			// selection. Any other value sends only the common elements after this block.
			if(schedulerProperty.functionRaistAt == 1) //appointment
			{
				makeSelResAlls(doc);
				makeSelAreas(doc);
				makeSptKeyTimeFromTo(doc);
			}
			else if(schedulerProperty.functionRaistAt == 2) //time
			{
				makeSelResAlls(doc);
				makeSelAreas(doc);
				makeSptKeyTimeFromTo(doc);
			}
			else if(schedulerProperty.functionRaistAt == 3) //Comment
			{
				makeElementSelResidForComment(doc);
				makeSelComments(doc);
			}
				
			getHeightOfCommentDay(doc);
			makeSelMakKey(doc);
			
			makeElementTargetArea(doc);
			
			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper", "getDataForFunctionSelected", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		return "";
	}

	/**
	 * Returns the data for context menu.
	 * @return The data for context menu.
	 */
	public String getDataForContextMenu()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("ContextMenu");
			doc.appendChild(root);

			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeSelAreas(doc);
			makeSptKeyTimeFromTo(doc);
			makeElementSelResidForComment(doc);
			getHeightOfCommentDay(doc);
			makeSelMakKey(doc);
			makeSelComments(doc);
			
			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper", "getDataForContextMenu", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		return "";
	}
	
//	====================================================================================

	/**
	 * @param doc
	 */
	private void makeElementSelResidForComment(Document doc)
	{
		Element item;
		Node root;
		item = doc.createElement("selResidForComment");
		root = doc.getFirstChild();
		root.appendChild(item);
		String s = scheduler.getSelResidForComment();
		if(s == null) s = "";
		item.appendChild(doc.createTextNode(s));		
	}

//	====================================================================================

	/**
	 * @param doc
	 */
	private void makeSptKeyTimeFromTo(Document doc)
	{
		makeElementSelTime(doc);
		makeElementEndTime(doc);

		makeSelSptKey(doc);
	}

//	====================================================================================

	/**
	 * @param doc
	 */
	private void getHeightOfCommentDay(Document doc)
	{
		// Both height elements are always written. A hidden comment row or day-based row is
		// reported as "0".
		Element item = doc.createElement("commentHeight");
		Node root = doc.getFirstChild();
		root.appendChild(item);

		if(schedulerProperty.showComment)
		{
			item.appendChild(doc.createTextNode(Integer.toString(scheduler.getCommentHeight())));
		}
		else {item.appendChild(doc.createTextNode("0"));}
		
		item = doc.createElement("dbaHeight");
		root.appendChild(item);
		
		if(schedulerProperty.showDayBasedApp){
			item.appendChild(doc.createTextNode(Integer.toString(scheduler.getDBAHeight())));
		}
		else {item.appendChild(doc.createTextNode("0"));}

	}

//	====================================================================================

	/**
	 * @param doc
	 */
	private void makeElementTargetArea(Document doc)
	{
		Node root = doc.getFirstChild();
		
		Element item = doc.createElement("targetArea");
		item.appendChild(doc.createTextNode(scheduler.getTargetArea()));
		root.appendChild(item);
	}

//	====================================================================================

	/**
	 * @param doc
	 */
	private void makeElementSelTime(Document doc)
	{
		Node root = doc.getFirstChild();
		
		Element item = doc.createElement("selTime");
		item.appendChild(doc.createTextNode(scheduler.getSelTime()));
		root.appendChild(item);

	}

//	====================================================================================
	
	/**
	 * @param doc
	 */
	private void makeElementEndTime(Document doc)
	{
		Node root = doc.getFirstChild();
		
		Element item = doc.createElement("endTime");
		item.appendChild(doc.createTextNode(scheduler.getEndTime()));
		root.appendChild(item);
	}		

//	====================================================================================

	/**
	 * @param doc
	 */
	private void makeSelSptKey(Document doc)
	{
		Node root = doc.getFirstChild();
		
		Element item2 = doc.createElement("selSptKey");
		root.appendChild(item2);
		String s = scheduler.getSelSptKey();
		if(s == null) s = "";
		item2.appendChild(doc.createTextNode(s));
	}

//	====================================================================================

	/**
	 * @param doc
	 */
	private void makeElementRegID(Document doc)
	{
		Node root = doc.getFirstChild();

		Element item = doc.createElement("regident");
		item.appendChild(doc.createTextNode(scheduler.getRegident()));
		root.appendChild(item);
	}

//	====================================================================================

	/**
	 * @param doc
	 */
	private void makeSelMakKey(Document doc)
	{
		Node root = doc.getFirstChild();
		
		Element item2 = doc.createElement("selMarkKey");
		root.appendChild(item2);
		String s = scheduler.getSelMarkKey();
		if(s == null) s = "";
		item2.appendChild(doc.createTextNode(s));
	}

//	====================================================================================
	
	/**
	 * @param doc
	 */
	private void makeSelAreas(Document doc)
	{
		appendSelFocusAreasElement(doc); 
		appendSelStartAreasElement(doc); 
	}

//	====================================================================================

	/**
	 * @param doc
	 */
	protected void makeSelResAlls(Document doc)
	{
		appendSelAppmntsElement(doc); 
	}

//	====================================================================================

	/**
	 * Append data to the document.
	 * @param doc
	 */
	public void appendSelAppmntsElement( Document doc )
	{
		try 
		{
			Element root = doc.createElement("selAppmnts");
			Node firstChild = doc.getFirstChild();
			if(firstChild != null)
			{
				firstChild.appendChild(root);
			}
			else
			{
				doc.appendChild(root);
			}
			
			// The selAppmnts element is added even when there is no selection, so the output
			// always contains it, possibly empty.
			if(scheduler.getFoResAllKCon() == null) return;
			
			ArrayList<String> selApps = scheduler.getFoResAllKCon().getAllApp();
			if(selApps == null || selApps.isEmpty()) return;
			
			Iterator<String> it = selApps.iterator();
			
			while(it.hasNext())
			{
				Element item = doc.createElement("a");
				root.appendChild(item);
				Element attrib = doc.createElement("tk");
				item.appendChild(attrib);
				String tk = it.next();
				attrib.appendChild(doc.createTextNode(tk));
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","appendSelAppmntsElement",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	//====================================================================================
	
	/**
	 * Returns the document as a String.<br>
	 * @param doc
	 * @return The document as a String.
	 */
	public String createStringFromDoc(Document doc)
	{
		return XMLUtil.createStringFromDoc(doc);
	}

	//====================================================================================

	/**
	 * Converts a Byte-Array to a Hexadecimal String.
	 * @param bytes 
	 * @return The Hexadecimal String of the passed byte Array.
	 */
	public static String toHexString (byte [] bytes)
	{
		return Util.toHexString(bytes);
	}

//	====================================================================================
	
	/**
	 * @param colId 
	 * @param resId 
	 */
	public void unselectIfNecessary(String colId, String resId)
	{
		boolean unselect = false;
		// Everything is unselected as soon as one selected allocation lies in a different column
		// or resource. Ids are compared ignoring case.
		Iterator<String> it = scheduler.getFoResAllKCon().getAllResAll().iterator();
		while(it.hasNext())
		{
			String s = it.next();
			ResourceAllocation resAll = scheduler.getResAllCon().getResourceAllocation(s);

			if(resAll != null && 
			  (!resAll.getColID().equalsIgnoreCase(colId) || !resAll.getResID().equalsIgnoreCase(resId))
			)
			{
				unselect = true;
				break;
			}
		}
		if(unselect) 
		{
			scheduler.unselectAll();
		}
	}

//	====================================================================================

	/**
	 * @param colId 
	 */
	public void unselectIfNecessary(String colId)
	{
		boolean unselect = false;
		Iterator<String> it = scheduler.getFoResAllKCon().getAllResAll().iterator();
		while(it.hasNext())
		{
			String s = it.next();
			ResourceAllocation resAll = scheduler.getResAllCon().getResourceAllocation(s);
			// Same as the two-argument variant, but only the column is compared.
			if(resAll != null && !resAll.getColID().equalsIgnoreCase(colId))
			{
				unselect = true;
				break;
			}
		}
		if(unselect) 
		{
			scheduler.unselectAll();
		}
	}

//	====================================================================================

	/**
	 * @param to
	 * @param from
	 * @return calculate the Duratrton of the selected area
	 */
	public int calcDuratrton(int to, int from, boolean old)
	{
		int ret = 0;
		
		// A reversed range gives 0. With old set, the difference is divided by 100, so 1030 minus
		// 900 gives 1.
		if(from > to) 
		{
			ret = 0;
		}
		else 
		{
			 ret = to - from;
			 if(old) ret = ret/100;
		}
		return ret;
	}
 
//	====================================================================================

	/**
	 * Returns the data which should send to SchedulerClient.
	 * @return The data which should send to SchedulerClient.
	 */
	public String getData()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("getData");
			doc.appendChild(root);

			Element item = doc.createElement("functionCode");
			root.appendChild(item);
			item.appendChild(doc.createTextNode(scheduler.getFunctionCode()));

			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeSelAreas(doc);
			makeElementSelTime(doc);
			makeSelSptKey(doc);
			makeElementSelResidForComment(doc);
			getHeightOfCommentDay(doc);
			makeElementRegID(doc);
			makeSelMakKey(doc);
			// selTime and selSptKey were already added above, so this call writes them a second
			// time next to endTime.
			makeSptKeyTimeFromTo(doc);
			makeSelComments(doc);
			
			String s = createStringFromDoc(doc);

			return s;
		}
		catch (Exception ex)
		{
			logThrowing("Helper","getData",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}

		return "";
	}

//	====================================================================================

	/**
	 * From the passed arguments with the objects will the objects sorted.
	 * @param allAppointments The ArrayList of ResourceAllocation-Objects to sort.
	 * @return The sorted ArrayList.
	 */
	public ArrayList<ResourceAllocation> sortAllCorrespondingArrayLists(ArrayList<ResourceAllocation> allAppointments)
	{
		ArrayList<ResourceAllocation> sortedArrayList = new ArrayList<ResourceAllocation>();
		
		// Null or empty input returns null, not an empty list.
		if(allAppointments == null || allAppointments.isEmpty()) return null;
			
		int size = allAppointments.size();

		// Allocations are grouped by priority in ascending order. Within a priority they are
		// ordered by key read as a number.
		TreeMap<Integer, ArrayList<ResourceAllocation>> prioMap = new TreeMap<Integer, ArrayList<ResourceAllocation>>();
		
		ArrayList<ResourceAllocation> theArrayList;
		
		for(int i=0;i < size;i++)
		{
			ResourceAllocation resAll = allAppointments.get(i);

			ArrayList<ResourceAllocation> appIDArrayList = prioMap.get(resAll.getPrio());
			if(appIDArrayList == null)
			{
				appIDArrayList = new ArrayList<ResourceAllocation>();
				prioMap.put(resAll.getPrio(), appIDArrayList);
			}
			int j;
			int sizeArrayList = appIDArrayList.size();
			if(sizeArrayList != 0)
			{
				// Keys must parse as doubles, or NumberFormatException escapes. Because the loop
				// breaks only on a strictly smaller key, equal keys keep their input order.
				double appID1Dou = Double.parseDouble(resAll.getKey());
				for(j = 0; j < sizeArrayList;j++)
				{
					ResourceAllocation resAll1 = appIDArrayList.get(j);
					double appID2Dou = Double.parseDouble(resAll1.getKey());
					if(appID1Dou < appID2Dou) break;
				}
				appIDArrayList.add(j,resAll);
			}
			else
			{
				appIDArrayList.add(resAll);				
			}
		}
		
		Iterator<Map.Entry<Integer, ArrayList<ResourceAllocation>>> iteratorPrioMap = prioMap.entrySet().iterator();
		int len;
		
		while(iteratorPrioMap.hasNext())
		{
			Map.Entry<Integer,ArrayList<ResourceAllocation>> entry = iteratorPrioMap.next();
			theArrayList = entry.getValue();

			if(theArrayList != null)
			{
				len = theArrayList.size();
				for(int i=0; i < len;i++)
				{
					sortedArrayList.add(theArrayList.get(i));
				}
			}
		}

		return sortedArrayList;

	}

// =====================================================================================
				
	/**
	 * Returns the rectangle for the Gantt view.
	 * @param timeFromTemp 
	 * @param timeToTemp 
	 * @return The rectangle for the Gantt view.
	 */
	public Rectangle getRecPoint(int timeFromTemp, int timeToTemp)
	{
		Float timeFromFloatO = null;
		Float timeToFloatO = null;
		Integer inte;

		// The time range is clamped to the visible limits. A range that lies completely before or
		// after the limits collapses to zero height at the nearer edge.
		if(timeFromTemp < schedulerProperty.limitStartTime && timeToTemp > schedulerProperty.limitEndTime)
		{
			timeFromFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime);
			timeToFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime);
		}
		else if(timeFromTemp < schedulerProperty.limitStartTime && timeToTemp < schedulerProperty.limitStartTime)
		{
			timeFromFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime);
			timeToFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime);
		}
		else if(timeFromTemp > schedulerProperty.limitEndTime && timeToTemp > schedulerProperty.limitEndTime)
		{
			timeFromFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime);
			timeToFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime);
		}
		else
		{
			if(timeFromTemp < schedulerProperty.limitStartTime)
			{
				timeFromFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitStartTime);
			}
			else
			{
				timeFromFloatO = schedulerProperty.minuteToPixel.get(timeFromTemp);
				// A minute inside the limits that has no entry, for example because the map was
				// built for other limits, falls back to the first pixel. A missing end time falls
				// back to the last pixel.
				if(timeFromFloatO == null) 
				{
					inte = schedulerProperty.minuteToPixel.firstKey();
					timeFromFloatO = schedulerProperty.minuteToPixel.get(inte);
				}
			}
			if(timeToTemp > schedulerProperty.limitEndTime)
			{
				timeToFloatO = schedulerProperty.minuteToPixel.get(schedulerProperty.limitEndTime);
			}
			else
			{
				timeToFloatO = schedulerProperty.minuteToPixel.get(timeToTemp);
				if(timeToFloatO == null)
				{
					inte = schedulerProperty.minuteToPixel.lastKey();
					timeToFloatO = schedulerProperty.minuteToPixel.get(inte);
				}
			}
		}
		float timeFromFloat = 0;
		float timeToFloat   = 0;
		
		if(timeToFloatO != null) timeToFloat = timeToFloatO.floatValue();
		if(timeFromFloatO != null) timeFromFloat = timeFromFloatO.floatValue();
 
		// These are the first two fractional digits of the pixel position. The position rounds up
		// only above .50, so 12.50 gives 12 and 12.51 gives 13.
		int timeFromRemainder = (int)((timeFromFloat - (int)timeFromFloat) * 100);
		int timeToRemainder = (int)((timeToFloat - (int)timeToFloat) * 100);
		
		int y1 = (timeFromRemainder > 50)? ((int)timeFromFloat)+1:(int)timeFromFloat; 
		int y2 = (timeToRemainder > 50)? ((int)timeToFloat )+1:(int)timeToFloat;	

		// The rectangle's x holds the start pixel, y holds the end pixel, and height holds their
		// difference. Width is always 0.
		return new Rectangle(y1, y2 , 0, y2 - y1);
	}

	/**
	 * @param msg
	 */
	public void logInfo(String msg) 
	{
		// Every log helper does nothing when no logger is set or its level is off.
		if(log != null && log.isInfo())log.info(msg);
	}
	
// =====================================================================================

	/**
	 * @param className
	 * @param methodName
	 */
	public void logEntering(String className,String methodName)
	{
		if(log != null && log.isTrace())log.trace(className,methodName,"START " );
	}
	
//	====================================================================================

	/**
	 * @param className
	 * @param methodName
	 * @param msg
	 */
	public void logEntering(String className,String methodName,String msg)
	{
		if(log != null && log.isTrace())log.trace(className,"START " + methodName,msg);
	}
	
//	====================================================================================

	/**
	 * @param className
	 * @param methodName
	 */
	public void logExiting(String className,String methodName)
	{
		if(log != null && log.isTrace())log.trace(className,methodName,"END " );
	}

//	====================================================================================

	/**
	 * @param className
	 * @param methodName
	 * @param msg
	 */
	public void logExiting(String className,String methodName,String msg)
	{
		if(log != null && log.isTrace())log.trace(className,"END " + methodName,msg);
	}

//	====================================================================================

	/**
	 * @param classname
	 * @param methodname 
	 * @param throwable
	 */
	public void logThrowing(final String classname, final String methodname, final Throwable throwable)
	{
		if(log != null && log.isWarn())
		{
			log.warn(classname,methodname,"ERROR", throwable);
		}
	}
	
// =====================================================================================
	
	/**
	 * @param classname
	 * @param methodname
	 * @param msg
	 * @param throwable
	 */
	public void logError(final String classname, final String methodname, final String msg, final Throwable throwable)
	{
		if(log != null && log.isError())log.error(classname,methodname,msg, throwable);
	}

	//	====================================================================================

	/**
	 * Append Progresses to dom document.
	 * @param doc
	 */
	public void appendSelProgressesElement( Document doc )
	{
		try 
		{
			Element root = doc.createElement("selProgresses");
			Node firstChild = doc.getFirstChild();
			if(firstChild != null)
			{
				firstChild.appendChild(root);
			}
			else
			{
				doc.appendChild(root);
			}
			
			if(scheduler.getFoResAllKCon() == null) return;
			
			ArrayList<String> selProgs = scheduler.getFoResAllKCon().getAllProgress();
			if(selProgs == null || selProgs.isEmpty()) return;
			
			Iterator<String> it = selProgs.iterator();
			
			while(it.hasNext())
			{
				Element item = doc.createElement("a");
				root.appendChild(item);
				Element attrib = doc.createElement("pk");
				item.appendChild(attrib);
				attrib.appendChild(doc.createTextNode(it.next()));
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","appendSelProgressesElement",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	/**
	 * Get data for changed spliter.
	 * @return data for changed spliter.
	 */
	public String getDataForSpliterChange()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("SpliterChanged");
			doc.appendChild(root);

			getHeightOfCommentDay(doc);
			
			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper", "getDataForSpliterChange", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		
		return "";
	}
	
//	====================================================================================

	/**
	 * Get data for changed selection.
	 * @return data for changed selection.
	 */
	public String getDataForSelectionChange()
	{
		try 
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element root = doc.createElement("SelectionChange");
			doc.appendChild(root);

			makeElementTargetArea(doc);
			makeSelResAlls(doc);
			makeElementSelTime(doc);
			makeElementEndTime(doc);		
			makeSelSptKey(doc);
			getHeightOfCommentDay(doc);
			makeSelComments(doc);
			return createStringFromDoc(doc);
		}
		catch (Exception ex)
		{
			logThrowing("Helper", "getDataForSelectionChange", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
		return "";
	}

//	====================================================================================

	/**
	 * Returns <i>true</i> if the control is in test mode otherwise <i>false</i>.
	 * @return <i>true</i> if the control is in test mode.
	 */
	public boolean isTest()
	{
		return test;
	}

	/**
	 * Append Comments to dom.
	 * @param doc
	 */
	protected void makeSelComments(Document doc)
	{
/*
<selComments><a><ci>22</ci></a>
<a><ci>22</ci></a>
</selComments>
*/

		appendSelCommentsElement(doc);
	}

//	====================================================================================

	/**
	 * Append selected comments to dom-document.
	 * @param doc
	 */
	public void appendSelCommentsElement( Document doc )
	{
		try 
		{
			Element root = doc.createElement("selComments");
			Node firstChild = doc.getFirstChild();
			if(firstChild != null)
			{
				firstChild.appendChild(root);
			}
			else
			{
				doc.appendChild(root);
			}
			
			// Without a comment container or selection, the selComments element remains empty.
			if(scheduler.getSelComCon() == null) return;
			
			ArrayList<Comment> selComments = scheduler.getSelComCon().getAll();
			if(selComments == null || selComments.isEmpty()) return;
			
			Iterator<Comment> it = selComments.iterator();
			
			while(it.hasNext())
			{
				Element item = doc.createElement("a");
				root.appendChild(item);
				Element attrib = doc.createElement("ci");
				item.appendChild(attrib);

				Comment com = it.next();
				attrib.appendChild(doc.createTextNode(com.getCommentID()));
			}
		}
		catch(Exception ex)
		{
			logThrowing("Helper","appendSelCommentsElement",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

	//====================================================================================

	/**
	 * @param test
	 */
	public void setTest(boolean test)
	{
		logEntering("Helper","setTest", Boolean.toString(test));
		this.test = test;
		logExiting("Helper","setTest", Boolean.toString(test));
	}

	//====================================================================================

	/**
	 * Add menu to the popup menu.
	 * @param theActionListener 
	 * @param thePopup 
	 * @param theMenuID 
	 * @param addSepperator 
	 * @return <i>true</i>, if menu items was added, otherwise <i>false</i>.
	 */
	public boolean addMenuItem(ActionListener theActionListener, JDefaultPopupMenu thePopup,String theMenuID, boolean addSepperator)
	{
	
		if(schedulerProperty.menus != null && !schedulerProperty.menus.isEmpty()) 
		{
			// Without any configured menus, or with a null or empty id, nothing is added and no
			// separator is written.
			if(theMenuID == null || theMenuID.equalsIgnoreCase("")) return false; 
		} 
		else return false;

		Vector<Menu> vectorMenus = schedulerProperty.menus.get(theMenuID);
		if(vectorMenus == null || vectorMenus.size() == 0) return false;	
		
		if(addSepperator) thePopup.addSeparator();	
		
		int size = vectorMenus.size();
		Menu menu = null;
		for(int i=0;i < size;i++)
		{
			menu = vectorMenus.get(i);
			
			if(menu != null)
			{
				// A description of "-" creates a separator instead of an item.
				if(menu.getDesc().trim().equals("-"))thePopup.addSeparator();
				else
				{
					JMenuItem menuItem = new JMenuItem(menu.getDesc());
					menuItem.setFont(getFont("",0,false,false,true));
					menuItem.setActionCommand(menu.getFCode());
					if(schedulerProperty.winGUI && schedulerProperty.colorBackgrPopupMenu != null)menuItem.setBackground(schedulerProperty.colorBackgrPopupMenu);
					// While printing, items are added without an action listener, so selecting
					// them does nothing.
					if(!schedulerProperty.print)menuItem.addActionListener(theActionListener);
					thePopup.add(menuItem); 
				}
			}
		}
		return true;
	}
	
//	====================================================================================

	/**
	 * Appending selected time areas to dom Element.
	 * @param doc
	 */
	public void appendSelFocusAreasElement(Document doc) 
	{
		try 
		{
			Element root = doc.createElement("selFocusAreas");
			Node firstChild = doc.getFirstChild();
			if (firstChild != null) 
			{
				firstChild.appendChild(root);
			} 
			else 
			{
				doc.appendChild(root);
			}

			// Lese Focusbereich im Terminzeilenraum

			TreeMap<String, ArrayList<SelArea>> theTreeMap = schedulerProperty.focusedAreas;

			if (theTreeMap == null || theTreeMap.isEmpty()) return;

			appendAreasToDoc(doc,root,theTreeMap);
		}
		catch (Exception ex)
		{
			logThrowing("Helper", "appendSelFocusAreasElement", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

//	====================================================================================

	/**
	 * Appending selected time areas to dom Element.
	 * @param doc
	 */
	public void appendSelStartAreasElement( Document doc )
	{
		/*
			<selStartAreas><a><ri>RES_002</ri><tf>0900</tf><du>0030</du><ar>0</ar></a>
			</selStartAreas>
			*/
		Element root = doc.createElement("selStartAreas");
		Node firstChild = doc.getFirstChild();
		if(firstChild != null)
		{
			firstChild.appendChild(root);
		}
		else
		{
			doc.appendChild(root);
		}
		
		TreeMap<String, ArrayList<SelArea>> theTreeMap = schedulerProperty.startAreas;
		
		// The element stays in the document even when there are no start areas.
		if(theTreeMap == null || theTreeMap.isEmpty()) return;

		appendAreasToDoc(doc,root,theTreeMap);
	}

//	====================================================================================

	/**
	 * @param doc
	 * @param root
	 * @param map
	 */
	protected void appendAreasToDoc(Document doc, Element root, TreeMap<String, ArrayList<SelArea>> map)
	{
		try{
		if (map == null || map.isEmpty())
			return;

		Iterator<ArrayList<SelArea>> it = map.values().iterator();

		ArrayList<SelArea> vectorSelAreasForResource;
		Element item;
		Element attrib;
		SelArea selArea;
		StringBuffer filler = new StringBuffer();
		String duration;
		String area;
		// Resource ids are right-padded with spaces to 30 characters, for example "RES_002" gets
		// 23 spaces. Longer ids are written unchanged.
		int maxSize = 30;
		int lenOfResID;
		int size;

		while (it.hasNext())
		{

			vectorSelAreasForResource = it.next();

			if (vectorSelAreasForResource == null || vectorSelAreasForResource.isEmpty())
				continue;

			size = vectorSelAreasForResource.size();
			for (int i = 0; i < size; i++)
			{
				filler.setLength(0);

				item = doc.createElement("a");
				root.appendChild(item);

				selArea = vectorSelAreasForResource.get(i);

				lenOfResID = selArea.getResID().length();

				if (lenOfResID < maxSize)
				{
					for (int j = lenOfResID; j < maxSize; j++)
					{
						filler.append(" ");
					}
				}

				attrib = doc.createElement("ri");
				item.appendChild(attrib);
				attrib.appendChild(doc.createTextNode(selArea.getResID()
						+ filler.toString()));

				attrib = doc.createElement("tf");
				item.appendChild(attrib);
				// The time is extended with "00", turning "0900" into "090000".
				attrib.appendChild(doc.createTextNode(selArea.getTimeFrom()
						+ "00"));
				duration = formatDuration(selArea.getDuration());
				attrib = doc.createElement("du");
				item.appendChild(attrib);
				attrib.appendChild(doc.createTextNode(duration));
				area = Integer.toString(selArea.getArea());
				attrib = doc.createElement("ar");
				item.appendChild(attrib);
				attrib.appendChild(doc.createTextNode(area));
			}
		}
		
		
	}

		catch (Exception ex)
		{
			logThrowing("Helper", "appendAreasToDoc", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}

//	====================================================================================

	/**
	 * Removes all selected appointments.
	 */
	public void removeSelectedApps()
	{
		logEntering("Helper", "removeSelectedApps");
		
		// The panels are unselected first, while the border container still holds the selection.
		// Both containers are then cleared.
		if(scheduler.getResAllBorderCon() != null)
		{
			if(schedulerProperty.showDayBasedApp)scheduler.getSchedulerDayPanel().unselectAllResAlls(true);
			if(scheduler.getSchedulerTimePanel() != null)scheduler.getSchedulerTimePanel().unselectAllResAlls(true);
		}
		scheduler.getResAllBorderCon().removeAll();
		scheduler.getFoResAllKCon().removeAll();

		logExiting("Helper", "removeSelectedApps");
	}
	
//	====================================================================================
	
	/**
	 * Removes the areas.
	 */
	public void removeAreas()
	{
		SchedulerTimePanel sTP = scheduler.getSchedulerTimePanel();
		// Either panel may be missing. Only the panels that exist are cleared.
		if(sTP != null)sTP.removeTimeAreas();
		SchedulerDayPanel sDP = scheduler.getSchedulerDayPanel();
		if(sDP != null)sDP.removeDayAreas();
	}
	
//	====================================================================================

	/**
	 * Removes all selected comments.
	 */
	public void removeSelectedComments()
	{
		logEntering("Helper", "removeSelectedComments");

		// Without a comment container there is nothing to unselect.
		if(scheduler.getSelComCon() != null)
		{
			scheduler.getSelComCon().unselectAll();
		}

		logExiting("Helper", "removeSelectedComments");
	}

//	====================================================================================

	/**
	 * Returns the font for a String.
	 * @param theFont 
	 * @param s 
	 * @return The font for a String.
	 */
	public Font getFontForString(Font theFont, String s)
	{
		Font font = null;
		
		// Null or empty text returns null, not a font.
		if(s == null || s.equals("")) return null;
		
		// uniFont is created lazily from the defaults and then reused.
		if(schedulerProperty.uniFont == null) schedulerProperty.uniFont = getFont("",0,false,false,true);
		
		if (theFont == null)
		{
			theFont = schedulerProperty.uniFont;
		}

		// canDisplayUpTo returns -1 when every character can be shown. The fallback order is the
		// given font, then uniFont, then SansSerif with the default style and size.
		int index = theFont.canDisplayUpTo(s);
		if(index == -1) font = (theFont);
		else
		{
			index = schedulerProperty.uniFont.canDisplayUpTo(s);
			if(index == -1) font = (schedulerProperty.uniFont);
			else
			{
				font = new Font("SansSerif", schedulerProperty.fontDefaultStyle, schedulerProperty.fontDefaultSize);
			}
		}
		return font;
	}
	
//	====================================================================================
}
