/*
 * Holds the shared settings and working state of a scheduler view: public static constants for
 * event codes, separators, icon file names and design names, plus public instance fields that
 * other code reads and writes directly, with no getters or setters. Instance fields start at their
 * initializer defaults, and several are computed from fields declared above them during
 * construction, so declaration order matters. free() sets most instance fields back to fixed
 * values and drops object references such as the listener list, maps and panels, so code that
 * keeps using the instance must reassign those references before touching them.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.system;

import at.tsa.gallenix.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.Menu;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.SortSequence;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeLine.TimeLines;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Each instance carries its own state; only the static constants are shared between instances.
 */
public class SchedulerProperty{

	static final public String version605 = "7.6.17";
	static final public String version604 = "7.6.17";
	
	/***********************************************************************
	 * Listener								************
	 ***********************************************************************/
	public static final int REGCARDCHANGED = -2555;			//Registerkarte gewechselt
	/**
	 * These listener event codes, like REGCARDCHANGED above, are all negative and differ from each
	 * other, so none of them equals one of the positive FUNCTION codes further down.
	 */
	public static final int SCROLLBACK = -2552;				//Hochscrollen
	public static final int SCROLLFORWARD = -2551;			//Herunterscrollen
	public static final int GOTFOCUS = -2558;				//Scheduler bekommt Focus
	public static final int TIMESELECT = -2550;				//Markierung der Zeit
	public static final int TIMECHANGE = -2554;				//Zeitintervall wird veraendert
	public static final int FUNCTIONSELECTED = -2570; 		//Funktion aus dem Menu wurde ausgewaehlt
	public static final int CONTEXTMENU = -2601;
	public static final int CONTROALREADY = -2602;			//Setzen des Scheduler useControlAlready(true)
	//Splitter wurde veraendert (Header, Krankenkasse, RegisterKarte, Auswahlbereich, Logo)
	public static final int SPLITTERCHANGED = -2553;

	public static final int SELECTIONCHANGED = -2556;		//Selektenklasse (combo)
	
	// values of key functionCode
	public static final int FUNCTIONTIME = 1;
	public static final int FUNCTIONDAY = 2;
	public static final int FUNCTIONSCOMMENT = 3;
	
	//function Key
	public static final String CTRLReleased = "MULIAPP"; // Multi-Termin-Auswahl
	public static final String LINECOLOR = "A0A0F0";
	
	//Konstanten fuer Default
	public static final int widthOfNormalBorder = 1;
	public static final int widthOfSelectedObject = 2;
	public static final int cursorHeightTimeToDay = 12;
	
	//Divider wurder gewaehlt, dabei wurder die Groesse in pixel mitgegeben
	public static final int DIVIDERSIZE = 4;
	
	public static final int MIN_HEIGHT_COMMENT = 15;
	
	public static final String ASCENDING = "A";
	public static final String DESCENDING = "D";
	
	public static final Color TOOLTIPBACKGROUND = new Color(255,255,225);

	// Breite, zum Erkennen, ob ueber Rand gefahren wird
	public static final int READ_BORDER_MULTI_APP = 2;
	
	//Arten der Tagesdarstellung auf der Zeitleiste || Vertikal , dann sind Tage untereinander
	public static final String DAYBASEDVERTIKAL = "1";
	public static final String DAYBASEDHORIZONTAL = "2";
	
	/**
	 * The three separators are distinct single characters, so a value that nests them can be split
	 * one level at a time; a value whose content itself contains one of these characters would be
	 * split in the wrong place.
	 */
	public static final String methodSeparator = "@";
	public static final String rowSeparator = ":";
	public static final String columSeparator = ";";
	
	public static final String SHIFTReleased = "SCHIFTPressed";
	/**
	 * Ends in a slash, so one of the ICON file names below can be appended directly to form a
	 * classpath resource path.
	 */
	public static final String url = "/at/tsa/gallenix/appmntmgmnt/scheduler/images/";
	
	public static final String ICONARROWLEFT = "arrowleft.gif";
	public static final String ICONARROWRIGHT = "arrowright.gif";
	public static final String ICONNOT = "not.gif";
	public static final String ICONPKT_GRUEN = "pkt_gruen.gif";
	public static final String ICONZOOMIN = "zoin.gif";
	public static final String ICONZOOMOUT = "zout.gif";
	
	//DEFINE GLOBAL CONSTANTS FOR DISPLAY THE CONTENT
	public static final String TYPEHTML = "HTML";
	public static final String HTML_TYPE = "type";
	
	// Hier abspeichern welche Listener es gibt und bei Veraenderung Meldung schicken
    public ArrayList<SchedulerListenerI> schedulerListeners;
    
    public String logFileNameComplete;
    public String timeLogFileNameComplete;
    
    
    /***********************************************************************
	 * Global variables 					************
	 ***********************************************************************/					
	public boolean winGUI = false;							// Sage ob 472 oder 605 eingesetzt wird.
	/**
	 * Stays null until other code assigns it, and free() sets it back to null.
	 */
	public String schedVersion = null;
    /**
     * Both bounds are minutes since midnight: 0 is 00:00 and 1439 = 23*60+59 is 23:59, the last
     * minute of the day.
     */
    public int limitStartTime = 0, limitEndTime = 1439;		// In minuten (1440 = 1Tag)
    public int beginShowTime;
    public String endtime = "";
    public String regIdent = "";
    /**
     * colorDefault copies whatever colorBackgrClose holds when this initializer runs;
     * colorBackgrClose has no value yet, so colorDefault starts as null and does not follow later
     * changes to colorBackgrClose.
     */
    public Color colorTimeScale, colorBackgrClose, colorLine, colorTimeScaleTime, colorDefault = colorBackgrClose, colorFontDefaultNoTimeObject = Color.BLACK, colorFontDefault = Color.BLACK, colorResource, colorOfPanelShowMode, colorOfResourceAtAppmntMovement, colorOfCommentInShowMode, colorSaveOfPanelTop;
    public DefaultPanel panelShowMode; 								// Panel mit den Termin/Tag Buttons
    public String backGroundColorLev1, backGroundColorLev2;							// Farbe für den Defaul Hintergrund (Kalender ist Leer)
    public TimeResource resourceAtAppTimeMovement;
	
	/**
	 * With rows 5 minutes apart an hour has 12 rows, and the full 0 to 1439 range has 288.
	 */
	public int timeIntervalScale = 5;	// Abstand zwischen den Zeilen in Minuten
	public int intervalHeight = 21;
	/**
	 * Copies intervalHeight at construction, giving 21; as a separate int it does not follow later
	 * changes to intervalHeight.
	 */
	public int intervalHeightSave = intervalHeight;
	public int twipsPerPixel = 15;
    public String showDates = "";
    public String fontName = "";	// Fontart | Fontname
    public String fontDefault = "SansSerif";		//Fallwer wenn Font nicht existiert
    public int fontDefaultSize = 11, fontDefaultStyle = Font.PLAIN;
    /**
     * Built once from fontDefault, fontDefaultStyle and fontDefaultSize, which are declared above
     * and so already hold their values here; assigning those fields later does not rebuild
     * uniFont, and free() does not touch it.
     */
    public Font uniFont = new Font(fontDefault, fontDefaultStyle, fontDefaultSize);	//New Font(name, Stil, size)
    public int maxCol;
    public int heightOfControl, widthOfControl, nrOfRegs, nrOfColumns, heightOfComment;
    public boolean showComment = true;

    
    public float currentHeightOfTimeScale;	//FIXME auf int umrechnen???
    public int widthOfScrollBar = 30;
    public int heightOfJTabbedPane = 25;
    public int heightOfHeaderScheduler = 60;
    public int firstXOfResource = 37;
    public int glow = 40;
    
    public Color colorOfJScrollPane;	//color of ScrollPane
    public Color colorOfHeader;							// color of header in scheduler
    public Color colorSaveOfHeader;
    /**
     * These maps are null until other code assigns them and free() nulls them again, so code
     * reading them after construction or after free() must cope with null.
     */
    public TreeMap<Integer, RegCard> regCards;
    public TreeMap<Integer, Pattern> pattern;
    public TreeMap<String,ArrayList<SpecialTime>> specialTimesForMark;


    
    public TreeMap<String,Vector<Menu>> menus;
	public boolean enableButtonBack;
	public boolean enableButtonForward;
	
	/**
	 * minuteToPixel is a sorted map, so nearest-key lookups by minute are possible, while
	 * pixelToMinute is a hash map that answers only for exact pixel keys.
	 */
	public TreeMap<Integer,Float> minuteToPixel;
	public HashMap<Integer,Integer> pixelToMinute;

	
	public boolean showTimeSlotBar = false;
	public String focusedResouceAllocationKey = "";
	public TreeMap<String,ArrayList<SelArea>> focusedAreas;
	public TreeMap<String,ArrayList<SelArea>> startAreas;
	public ArrayList<SortSequence> appSortSequence;
	public String selectedAppointmentKey = "";
	public String selectedMarkKey = "";
	public String xxTime = "";
	public String endTime = "";
	public String selectedSpecialTimeKey = "";
	public String functionCode = "";
	public String selectedResIDForComment = "";
	public boolean mousePressed = false;
	public int currentTopY;
	public boolean zoomMode = false;
	public boolean zoomCollMode = false;
	
	//FunktionCode gamit es bei Mausbewegungen
	public String functionCodeForMovingTimeArea = "MOVE_AREA";
	/**
	 * These mouse-interaction codes are instance fields, not constants, so they can be changed per
	 * instance; free() restores only the first three, and the three day-related codes keep
	 * whatever value they hold.
	 */
	public String functionCodeForTimeArea = "MSCHED_FOCUS_AREA";
	public String functionCodeForMoreFocusedAppointments = "MSCHED_MULTI_APP";
	public String functionCodeForDayArea = "MSCHED_FOCUS_DAY";
	public String functionCodeForMoreFocusedAppointmentsDay = "MSCHED_MULTI_APP_DAY";
	public String functionCodeForMoreFocusedAppointmentsTimeDay = "MSCHED_MAPP_DAY_TIME";
	
	//Day Based
	public int heightOfDayBased = 100;
	public boolean showDayBasedApp = true;
	public String dayBasedMode = "H";	//Horizontal
	public int heightOfAppDayBased = 30;
	public int beginShowDay;
	public DayResource resourceAtAppDayMovement;
	public ResourceAllocation resourceAllocationForManipulation = null;
	public int minHeightInHorizontalMode = 0;
	
	public int functionRaistAt;
	public String saveResID = null;
	public String saveColID = null;
	public boolean popupOn = false;
	
	public String scrollToApp = null;
	public boolean inMulitResAllMode = false;

	public TimeLines timeLines;

	public String titleOfAppList = "";
	public String headerOfColumn1 = "";
	/**
	 * Column widths are given in twips and converted by integer division when the instance is
	 * built: 400/15 = 26, 4000/15 = 266, 1000/15 = 66, 800/15 = 53 and 1400/15 = 93. twipsPerPixel
	 * is declared above, so it is already 15 here; later changes to it and calls to free() do not
	 * recompute the widths.
	 */
	public int withdColumn1 = 400 / twipsPerPixel;
	public String headerOfColumn2 = "";
	public int withdColumn2 = 4000 / twipsPerPixel;
	public String headerOfColumn3 = "";
	public int withdColumn3 = 1000 / twipsPerPixel;
	public String headerOfColumn4 = "";
	public int withdColumn4 = 800 / twipsPerPixel;
	public String headerOfColumn5 = "";
	public int withdColumn5 = 1400 / twipsPerPixel;
	public String toolTipForAppList = "";
	public String colorOfButton = "";
	public String colorOfAppList = "";
	
	public boolean showMoreAppsMode = false;
	public int headerLookAndFeel = 3;	// 1 = Spliter, 2 = Logo, 3 = MultiSimple
	public String fix = "";
	
    public boolean useTimeScal = true;
    public boolean use472 = false;
    
    public boolean areaSelection = true;
    public boolean multiAppSelection = true;
    public boolean newMenu = true;
    
	public int countOfAppmntsToShow = 3;
	public int widthOfMoreButton = 25;
	public int heightOfMoreButton = 20;
    
    public boolean print = false;	
    public boolean printPreview = false;
        
	public boolean horizontal;

	public Color colorBackgrTabNotSel = null;
	public Color colorBackgrTabSel = null;
	public Color colorBackgrPopupMenu = null;
	public Color colorSelPopupMenuItem = null;
	
	
	//Design Werte
	public static final String CO_DESIGN_SIGNATURE = "SAP Signature Design";
	public static final String CO_DESIGN_TRADESHOW = "Tradeshow";
	public static final String CO_DESIGN_SYSTEM = "System Dependent";
	public static final String CO_DESIGN_ENJOY = "Enjoy";
	public static final String CO_DESIGN_STREAMLINE = "Streamline";
	public static final String CO_DESIGN_HIGH_CONTRAST = "High Contrast Theme"; 
	public static final String CO_DESIGN_CLASSIG = "Classig";
	public static final String CO_DESIGN_SIGNATURE_HIGH_CONTR = "SAP Signature High Contrast Theme"; 
	
	public Color border = Color.black;
	public Color selectedBorder = Color.black;
    /**
     * Starts as CO_DESIGN_SIGNATURE, one of the design names declared just above.
     */
    public String design = CO_DESIGN_SIGNATURE;
	public Color tooltipBackGround = TOOLTIPBACKGROUND;
	
	// Setzt die Werte zurueck und gibt Referenzen frei
	public void free(){
		
		// Only the fields assigned in this method change. uniFont, fontDefaultSize,
		// fontDefaultStyle, colorFontDefaultNoTimeObject, colorOfPanelShowMode,
		// backGroundColorLev1 and backGroundColorLev2, menus, the app list headers and column
		// widths, border, selectedBorder, tooltipBackGround and the fields from showMoreAppsMode
		// through horizontal all keep their current values.
		schedulerListeners = null;
		
		logFileNameComplete = null;
	    timeLogFileNameComplete = null;
	    
	    
		winGUI = false;							// Sage ob 472 oder 605 eingesetzt wird.
		
	    limitStartTime = 0;
	    limitEndTime = 1439;		// In minuten (1440 = 1Tag)
	    beginShowTime = 0;
	    endtime = "";
	    regIdent = "";
	    colorTimeScale = null; 
	    colorBackgrClose = null;
	    colorLine = null;
	    colorTimeScaleTime = null; 
	    // Runs after colorBackgrClose is nulled, so colorDefault becomes null as well; swapping
	    // the two lines would leave colorDefault holding the old background color.
	    colorDefault = colorBackgrClose;
	    colorFontDefault = Color.BLACK;
	    colorResource = null;
	    colorOfResourceAtAppmntMovement = null; 
	    colorOfCommentInShowMode = null; 
	    colorSaveOfPanelTop = null;
	    panelShowMode = null; 
	    resourceAtAppTimeMovement = null;
		
		timeIntervalScale = 5;	// Abstand zwischen den Zeilen in Minuten
		intervalHeight = 21;
		// Must come after the reset of intervalHeight, so the saved copy is 21 rather than the
		// height in use before free().
		intervalHeightSave = intervalHeight;
		twipsPerPixel = 15;
	    showDates = "";
	    fontName = "";	// Fontart | Fontname
	    fontDefault = "SansSerif";		//Fallwer wenn Font nicht existiert

		// maxCol, nrOfRegs and nrOfColumns become 1 and the control size becomes 200 by 200, while
		// a new instance starts with all of these at 0.
		maxCol = 1;
		heightOfControl = 200;
		widthOfControl = 200;
		nrOfRegs = 1;
		nrOfColumns = 1;
		heightOfComment = 0;
	    showComment = true;

	    
	    currentHeightOfTimeScale = 0;
	    widthOfScrollBar = 30;	
	    heightOfJTabbedPane = 25;
	    heightOfHeaderScheduler = 60;
	    firstXOfResource = 37;
	    glow = 40;
	    
	    colorOfJScrollPane = null;
	    colorOfHeader = null;
	    colorSaveOfHeader = null;
	    
	    // Nulling a map only drops this object's reference; the map is not cleared, so any other
	    // holder of the same map still sees its entries.
	    regCards = null;
	    pattern = null;
	    specialTimesForMark = null;
	    
		enableButtonBack = false;
		enableButtonForward = false;
		
		minuteToPixel = null;
		pixelToMinute = null;

		
		showTimeSlotBar = false;
		focusedResouceAllocationKey = "";
		focusedAreas = null;
		startAreas = null;
		appSortSequence = null;
		selectedAppointmentKey = "";
		selectedMarkKey = "";
		xxTime = "";
		endTime = "";
		selectedSpecialTimeKey = "";
		functionCode = "";
		selectedResIDForComment = "";
		mousePressed = false;
		currentTopY = 0;
		zoomMode = false;
		zoomCollMode = false;
		
		//FunktionCode gamit es bei Mausbewegungen
		functionCodeForMovingTimeArea = "MOVE_AREA";
		functionCodeForTimeArea = "MSCHED_FOCUS_AREA";
		functionCodeForMoreFocusedAppointments = "MSCHED_MULTI_APP";
		
		//Day Based
		heightOfDayBased = 100;
		showDayBasedApp = true;
		dayBasedMode = "H";	//Horizontal
		heightOfAppDayBased = 30;
		beginShowDay = 0;
		resourceAtAppDayMovement = null;
		resourceAllocationForManipulation = null;
		minHeightInHorizontalMode = 0;
		
		functionRaistAt = 0;
		saveResID = null;
		saveColID = null;
		popupOn = false;
		
		scrollToApp = null;
		inMulitResAllMode = false;

		// Both timeLines and schedVersion are null after free(), the same as on a new instance.
		timeLines = null;
		schedVersion = null;
		
		colorBackgrTabNotSel = null;
		colorBackgrTabSel = null;
		colorBackgrPopupMenu = null;
		colorSelPopupMenuItem = null;
		
		// free() sets design to null, not back to CO_DESIGN_SIGNATURE, so code that reads design
		// after free() must handle null.
		design = null;

		
	}
	
}
