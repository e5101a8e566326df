/*
 * Exposes a scheduler component to a host through string-based entry points: getProperty,
 * setProperty and callMethod match a name without regard to case and forward to typed getters,
 * setters and actions, and many one-String-argument wrappers adapt no-argument or int methods.
 * Printing runs PrintRunnable on the event dispatch thread; it reads a printID from the XML,
 * builds a SchedulerPrint and, if the data is accepted, print() starts a thread registered in
 * PrintThreadCollection under that ID. callPrintPreview builds a SchedulerPrint in preview mode
 * and replaces this component's content with a PreviewPanle. The fields sp and printID and the
 * isPrinting flag are shared by the print, preview, status and destroy paths. test fills the
 * control with sample data from Main.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.SchedulerListenerI;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.FocusedResAllKeysController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.gallenix.appmntmgmnt.scheduler604.preview.PreviewPanle;
import at.tsa.gallenix.appmntmgmnt.scheduler604.preview.PreviewPrintAction;
import at.tsa.gallenix.appmntmgmnt.scheduler604.system.Helper604;

import com.gallenix.tech.client.jccf.JCCFControl;
import com.gallenix.tech.client.jccf.JCCFLoggerI;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.print.PrinterJob;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SchedulerControlImpl extends Scheduler implements PreviewPrintAction { 

	private static final long serialVersionUID = -6435155178270184115L;
	/**
	 * Print component of the latest print or preview request; each call replaces it, print() and
	 * preview() read it, and destroyMe sets it to null.
	 */
	protected SchedulerPrint sp;
	/**
	 * Class label passed as the first argument to every helper log call.
	 */
	protected String name = "SchedulerControlImpl";

   /**Konstruktor für Java.
	*/
	public SchedulerControlImpl(){
		super();
        // getVersion returns the same literal, so both must be changed together.
        schedulerProperty.schedVersion = "7.6.17";
		schedulerProperty.newMenu      = false;	
		// The logger comes from the context only when none is set yet and a context exists;
		// setLogger can replace it later.
		if(helper.log==null&&context!=null)helper.log = context.getLogger();				
		newRootNode = false;
	}
	//Konstruktor für Test mit Runtable
	SchedulerControlImpl(boolean theTest){
		// Chaining to the public constructor first means the version, menu flag and logger are set
		// before the test flag is applied to the helper.
		this();
		helper.setTest(theTest);
	}
	
	//Setter für Logging mit JCCF 
	public void setLogger(JCCFLoggerI theLogger){
		helper.log = theLogger;
	}	

	/**
	 * Creates a Helper604 over the current scheduler properties only when no helper exists; later
	 * calls return that same instance.
	 */
	public Helper getHelper(){
		if(helper==null)helper = new Helper604(getSchedulerProperty(),this);
		return helper;
	}
	
	/**
	 * Parses the XML string into its root node and hands it to the Node overload; a null root ends
	 * the call there, and exceptions are logged and printed but not rethrown.
	 */
	public void setRegLabels(String pData){
		helper.logEntering(name,"setRegLabels",pData);
		try{
			Node node   = getRootNode(pData);
			if( node == null) return;
			setRegLabels(node);
		}catch(Exception ex){
			helper.logThrowing(name,"setRegLabels",ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
        helper.logExiting(name,"setRegLabels");
	}	
	
	/**
	 * Clears the stored register cards first so the labels are rebuilt only from this data. Each
	 * child of the root is one label: its own children supply the int "rx", the string "ri", and
	 * the Titel fields "dc", "fn", "fs" (int), "fb", "fi" and "fc". These are passed to the
	 * three-argument setRegLabels.
	 */
	protected void setRegLabels(Node theRegLabels){
		if (theRegLabels == null)return;
		try{
			schedulerProperty.regCards = null;
			NodeList nodeList   = theRegLabels.getChildNodes();
			for (int x = 0; x < nodeList.getLength(); x++) {   
				NodeList nodeList2 = nodeList.item(x).getChildNodes();
				setRegLabels(helper.getNodeValueI(nodeList2,"rx"), 
				       helper.getNodeValueS(nodeList2,"ri"), 
				       new Titel(helper.getNodeValueS(nodeList2,"dc"),
			                  helper.getNodeValueS(nodeList2,"fn"),
			                  helper.getNodeValueI(nodeList2,"fs"),
			                  helper.getNodeValueS(nodeList2,"fb"),
			                  helper.getNodeValueS(nodeList2,"fi"),
			                  helper.getNodeValueS(nodeList2,"fc"),helper)); 
			}
		}catch(Exception ex){helper.logThrowing(name,"setRegLabel",ex);ex.printStackTrace(System.err);}
	}
	
	/**
	 * Sets up the control with fixed layout values and sample data from getMain. The order
	 * matters: doControlInit runs first, then the layout, button and comment settings, and only
	 * then the data setters. With showDBA true, DBAVertikla picks showDBA("1"); otherwise it uses
	 * showDBA("2") with DBA height 500 and DBA app height 300. callMethod("TEST") and test(String)
	 * both pass true for all three flags.
	 */
	protected void test(boolean showDBA,boolean DBAVertikla,boolean showComment){
		helper.logEntering(name,"test");
		Main main = getMain();
		doControlInit();
		setAccelerateFunctions(main.getAccelerateFunctions(false));
		setUseTimeSlotStartTime(" ");

		// These property flags are reset directly before the parameters are applied; showComment
		// is later honoured only through enableComments or disableComments.
		schedulerProperty.showComment = false;
		schedulerProperty.showDayBasedApp=false;
		schedulerProperty.useTimeScal = false;
      
		if(showDBA){
			if(DBAVertikla){
				showDBA("1");	
			}else {
				showDBA("2");
				setDBAHeight(500);
				setDBAppHeight(300);
			}
		}else {hideDBA();}
          
		//Allgemein
		schedulerTitel= new Titel("Planende OE: " + "Endoskopie","SansSerif",15,"X","X","CEE0DE",helper);  
		setFontName("SansSerif");
  
		// Limit and display times are passed as six-digit strings in the same form the host sends
		// through setProperty.
		setLimitStartTime("000000");
		setLimitEndTime  ("200000");
		setShowTime      ("090000"); 
		setIntervalHeight(500);
		setTimeIntervalScale(20);
		setColBackgrClose("CEE0DE");
		setColBackgrOpen ("AAAA10");
		setColTimeScale("CEE0DE");
		setColBackgrPopupMenu("FFFFFF");
		setColBackgrTabNotSel("00AA55");
		setColBackgrTabSel("AA00AA");
		setWinGUI("X");
      
		//Buttons
		enableButtonBack();
		enableButtonForward();
		enableTimeSlotBar();
      
		//Comments 
		if(showComment){
			enableComments(); 
			setCommentHeight(300);
		}else{disableComments();}
      
		//Resourcen
		setRegNo(5);
		switchToRegcard("2ZGASTRO");
		setFoResAllKCon(new FocusedResAllKeysController());
		getFoResAllKCon().addfocusedAppID("8");
      
		// Register labels are loaded before resources and column titles, and every data getter on
		// Main is called with false.
		setRegLabels(main.getRegLabelData(false));
		setResources(main.getResourceData(false));
		setColTitles(main.getColTitelData(false));
		               
		//Termine,Pausen,Farbpuffer
		setAppointments(main.getAppData(false));
		setAvailabilities(main.getAvailabilitiesData(false));
		setMarks(main.getMarksData(false));
		setPattern(main.getPatternData(false));
      
		setAppmntOffers(main.getAppmntOfferData(false));
        
		//verschiedenes
		setComments(main.getCommentData(false));
		setMenus(main.getMenusData(false));
		setSelAppmnts(main.getSelAppmntsData(false));
          
		// The listener answers every callback with an empty body, so events are accepted but have
		// no effect in test mode.
		addSchedulerListener(new SchedulerListenerI(){
			public void handleRegcardChanged(String pArg){}
            public void handleScrollBack(String pArg){}
            public void handleScrollForward(String pArg){}
            public void handleGotFocus(String pArg){}
            public void handleTimeSelect(String pArg){}
            public void handleTimeChange(String pArg){}
			public void handleFunctionSelected(String pArg){}
			public void handleContextMenu(String pArg){}
		    public void controlReady(String pArg){} 
		});
  
		helper.logExiting(name,"test");
	}
	
	/* Liefert die Testdatenquelle; kann überschrieben werden.
	 */
	protected Main getMain(){
 		// Subclasses can override this to supply a different source of test data.
 		return new Main();     
	}
   
	/** Liefert das Ergebnis des Schedulers für die aufrufende Komponente.
	  * @return Die Daten als String
	  */
	public String get_data(){
		helper.logEntering(name,"get_Data");
		// The result text is built by the helper and logged on exit before it is returned.
		String result = helper.getData();
		helper.logExiting(name,"get_data",result);
		return result;
	}	
	
   /**Liefert die Version des Schedulers.
	* @return Version
	*/	
	public String getVersion(){
		helper.logEntering(name,"getVersion");
		helper.logExiting(name,"getVersion","7.6.17");
		return "7.6.17";
	}

	public String getFunctions(){
		helper.logEntering(name,"getFunctions");
		// Sets first to false before building the result, whether or not the build succeeds.
		first = false;
		String s=null;
		try{
			// Builds a new DOM document whose only content is an empty "Functions" root element
			// and serializes it with the helper. If any step throws, the exception is logged and
			// null is returned.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("Functions");
			doc.appendChild(root);
	      
			s=helper.createStringFromDoc(doc);
		}catch(Exception ex){helper.logThrowing(name,"getFuntions",ex);ex.printStackTrace(System.err);}
		helper.logExiting(name,"getFuntions",s);
		return s;
	}	
	
   /** Druckt den Scheduler mit den übergebenen Druckdaten.
	* Unter Java GUI ist das Drucken deaktiviert.
	*/
	public void callPrinter(String theData){
		helper.logEntering(name,"callPrinter");
		if(JCCFControl.javagui){
			JOptionPane.showMessageDialog(null,"Sorry, but printing is currently deactivated for Java Gui.");
			helper.logExiting(name,"callPrinter");
			return;
		}		
		// PrintRunnable sets the flag back to false at the end of a completed run.
		isPrinting=true;
		PrintRunnable pr =  new PrintRunnable(this,theData);
		try{
			// Runs directly when already on the dispatch thread, because
			// SwingUtilities.invokeAndWait throws an Error when called from that thread. From any
			// other thread the caller blocks until the run has finished.
			if(EventQueue.isDispatchThread()){
				helper.logInfo("SchedulerControlImpl callPrinter keine invokeAndWait");
				pr.run();
			}else{
				helper.logInfo("SchedulerControlImpl callPrinter invokeAndWait");
				SwingUtilities.invokeAndWait(pr);
			}
		}catch(RuntimeException e){
			helper.logError(name,"callPrintDialog","Fehler beim Drucken",e);
			e.printStackTrace(System.err);
		  	}catch (InterruptedException e) {
			helper.logError(name,"callPrintDialog","Fehler beim Drucken",e);
			e.printStackTrace(System.err);
		}catch (InvocationTargetException e) {
			helper.logError(name,"callPrintDialog","Fehler beim Drucken",e);
			e.printStackTrace(System.err);
		}
		
		RepaintManager currentManager = RepaintManager.currentManager(this);  
        currentManager.setDoubleBufferingEnabled(true);
	}
    
    //Führt den Druck im Event-Dispatch-Thread aus
    class PrintRunnable implements Runnable{ 
	    SchedulerControlImpl sched;
		String printData;
		PrintRunnable(SchedulerControlImpl theSched,String thePrintData){
			super();
			sched = theSched;
            printData = thePrintData;
		}
		
		/**
		 * Reads printID from the XML root, creates a SchedulerPrint inside a hidden JFrame sized
		 * to the scheduler width plus 100 by 800, and gives it the data. Only when setDataAndPrint
		 * returns true is the print thread started through sched.print().
		 */
		public void run(){ 
			JFrame fr = new JFrame();   
			try{
				Node node   = sched.getRootNode(printData);
				// A null root returns before any print component is created.
				if( node == null)return;
				NodeList nodeList = node.getChildNodes();
				printID = sched.helper.getNodeValueS(nodeList,"printID");
			}
			catch (Exception ex) {helper.logThrowing(name,"setDataAndPrint",ex);ex.printStackTrace(System.err);}
         
			// The new print component replaces sched.sp, which print() then runs in its own
			// thread.
			sched.sp= new SchedulerPrint(newRootNode,sched.schedulerProperty.winGUI);
			sp.printerJ = PrinterJob.getPrinterJob();               
			fr.setSize(sched.getWidth()+100, 800);                
			fr.getContentPane().add(sched.sp);
			// The printout starts from the scheduler's current on-screen width.
			sched.sp.defaultWidth=  sched.getWidth();
			if(sched.sp.setDataAndPrint(printData,fr))sched.print();
			helper.logExiting(name,"callPrinter");
			isPrinting=false;
  		}
	}
   
	/**
	 * ID read from the "printID" element of the latest print or preview data; destroyPrint and
	 * getPrintID use it.
	 */
	protected String printID;
  
   /**Ruft eine Druckvorschau mit den übergebenen Druckdaten auf.
	* Unter Java GUI ist das Drucken deaktiviert.
	*/
	public void callPrintPreview(String theData){
		helper.logEntering(name,"callPrintPreview",theData);
       
		if(JCCFControl.javagui){
			JOptionPane.showMessageDialog(null,"Sorry, but printing is currently deactivated for Java Gui.");
			helper.logExiting(name,"callPrintPreview (deactivated)");
			return;
		}
         
		JFrame fr = new JFrame();
		Node node = null;
	   
		try{
			node   = getRootNode(theData);
			// A null root returns without building a preview or logging the exit.
			if( node == null)return;
			NodeList nodeList = node.getChildNodes();
			printID = helper.getNodeValueS(nodeList,"printID");
		}catch (Exception ex) {helper.logThrowing(name,"setDataAndPrint",ex);ex.printStackTrace(System.err);}
		
		// sp is replaced here, so a previous print component is no longer referenced by this
		// object.
		sp= new SchedulerPrint(newRootNode,schedulerProperty.winGUI);
		sp.setPrintPreview(true);
		sp.printerJ = PrinterJob.getPrinterJob();               
		fr.setSize(getWidth()+100, 800);                
		fr.getContentPane().add(sp);
		helper.logInfo("" + sp);
        
		// A false result means the data was not accepted; the method returns without touching the
		// current display.
		if(!sp.setDataAndPrint(theData,fr))return;
      
		preview();
		helper.logExiting(name,"callPrintPreview");
		RepaintManager currentManager = RepaintManager.currentManager(this);  
        currentManager.setDoubleBufferingEnabled(true);
	}
	
 	/**
 	 * Does nothing when schedulerProperty is null. Otherwise it turns the preview flag off, ends
 	 * the print thread stored under the current printID, runs the superclass teardown, and only
 	 * then drops sp.
 	 */
 	public void destroyMe(){    
		if(schedulerProperty != null){
			schedulerProperty.printPreview=false;
			destroyPrint();
			super.destroyMe();              
			sp=null;
		}    
	}   
   
	protected void destroyPrint(){
		// Uses the printID of the latest print or preview request; earlier IDs are not passed
		// here.
		PrintThreadCollection.destroy(printID,helper);
	}
   
   /**Zeigt die Druckvorschau an.
	*/	
	protected void preview(){
		// Builds a preview panel from the current print component and its page format and makes it
		// the only child of this component.
		PreviewPanle pd = null;		  
			
		int numOfPages = Integer.valueOf(sp.getNumberOfPages(sp.pf));
		
		pd = new PreviewPanle(sp,sp.pf,numOfPages,.6,this,helper);      
	
		// Removing every child and setting a BorderLayout lets the preview fill the whole area;
		// validate and repaint then show it at once.
		removeAll();      
		setLayout(new BorderLayout(0,0)); 
		add(pd, BorderLayout.CENTER);
		validate();
		repaint(); 
	}
   
	/**
	 * Returns "X" while the print thread of the print ID runs, otherwise a single blank.
	 */
	public String isPrinting(String thePrintID){
		helper.logEntering(name,"isPrinting");
		// Example: with a print thread still registered and running for "P1", isPrinting("P1")
		// returns "X".
		return PrintThreadCollection.isPrinting(thePrintID,helper) ? "X" : " ";
	}
   
	public void cancelPrinting(String thePrintID){
		// The host passes the print ID explicitly, so any registered print job can be cancelled,
		// not just the latest one.
		helper.logEntering(name,"cancelPrinting");
		PrintThreadCollection.cancelPrinting(thePrintID,helper);
		helper.logExiting(name,"cancelPrinting");
	}
   
	/**
	 * Wraps sp in a new thread and stores that thread in sp. It registers sp in
	 * PrintThreadCollection before the thread starts, so the status, cancel and destroy calls can
	 * find it at once. The thread runs at maximum priority, and the method returns true in every
	 * case.
	 */
	public boolean print(){
		helper.logEntering(name,"print");
		Thread printThread = new Thread(sp);
		sp.printThread =printThread;        
		PrintThreadCollection.add(sp,helper);
		printThread.setPriority(Thread.MAX_PRIORITY);
		printThread.start();
		helper.logExiting(name,"print");
		return true;
	}
		      
	public String getPrintID(){
		helper.logEntering(name,"getPrintID");
		helper.logExiting(name,"getPrintID");
		// Returns the field as stored; it stays null until print data with a printID has been
		// parsed.
		return printID;
	}  
	
	/** Verschickt ein Scheduler-Ereignis über den JCCF-Kontext.
	 * @param eventName   Name des Ereignisses
	 * @param params XML
     */
    public void fireEvent(String eventName, String params){
		helper.logEntering(name,"fireEvent",params);       
		// The event is built every time, but it is sent only when a context exists; without one it
		// is dropped.
		SchedulerJCCFEvent ev = new SchedulerJCCFEvent(this,eventName,params);
		if(context!=null)context.getControlEventSupport().fireCustomEvent(ev);
		helper.logExiting(name,"fireEvent");
	}
	
	// indirekte Aufruf für Javacontrol
	public void disableTrace(String noData){disableTrace();};
  	public void enableTrace(String noData){enableTrace();};
	public void enableTimeSlotBar(String noData){enableTimeSlotBar();};
	/**
	 * Numeric arguments go through helper.getIntValue; for example setTimeIntervalScale("20") ends
	 * in setTimeIntervalScale(20), the value test uses.
	 */
	public void setTimeIntervalScale(String s){setTimeIntervalScale(helper.getIntValue(s));};
	public void setIntervalHeight(String s){setIntervalHeight(helper.getIntValue(s));};
  	public void setDbAppHeight(String s){setDBAppHeight(helper.getIntValue(s));};  
  	public void doControlInit(String noData){doControlInit();}
	public void setRegNo(String s){setRegNo(helper.getIntValue(s));}
	public void setColTimescale(String s){setColTimeScale(s);}
 	public void setAppsort(String s){setAppSort(s);}
	public void setDbaTitle(String s){setDBATitle(s);}
	public void enableButtonBack(String noData){enableButtonBack();}
	public void enableButtonForward(String noData){enableButtonForward();}
	public void enableComments(String noData){enableComments();}
	public void setCommentHeight(String s){setCommentHeight(helper.getIntValue(s));}
	public void setDbaHeight(String s){setDBAHeight(helper.getIntValue(s));}
   	/**
   	 * Surrounding whitespace is trimmed from the XML before it is parsed; setColtitles does the
   	 * same.
   	 */
   	public void setReglabels(String s){setRegLabels(s.trim());}
	public void setColtitles(String s){setColTitles(s.trim());}
	public void clearSpecialTimes(String noData){clearSpecialTimes();}   
	public void clearAppmntoffers(String noData){clearAppmntoffers();}
	public void unselectAllAppmnts(String noData){unselectAllAppmnts();}
	public void unselectAllAreas(String noData){unselectAllAreas();}
	public void unselectAll(String noData){unselectAll();}
	public void showSched(String noData){showSched();}
   	public void update(String noData){update();}
   	public void clearFocusedResource(String noData){clearFocusedResource();}
   	/**
   	 * int getters are returned as decimal strings, so a comment height of 300 comes back as "300".
   	 */
   	public String getCommentHeight(String noData){
	  return Integer.toString(getCommentHeight());
   	}
  	public String getDbaHeight(String s){return Integer.toString(getDBAHeight());}
  	public String get_data(String noData){return get_data();}
	public String getSelAppmnts(String noData){return getSelAppmnts();}
	public String getSelFocusAreas(String noData){return getSelFocusAreas();}
	public void destroyMe(String noData){destroyMe();}
	public void hideDBA(String noData){hideDBA();}
	public void disableComments(String noData){disableComments();}
	public void hideSched(String noData){hideSched();}
	public void disableButtonBack(String noData){disableButtonBack();}
	public void disableButtonForward(String noData){disableButtonForward();}
	public void disableTimeSlotBar(String noData){disableTimeSlotBar();}
	public String getAppFocus(String noData){return getAppFocus();}
	public String getFunctionCode(String noData){return getFunctionCode();}
	public String getSelAppmntKey(String noData){return getSelAppmntKey();}
	public String getSelMarkKey(String noData){return getSelMarkKey();}
	public String getSelResidForComment(String noData){return getSelResidForComment();}
	public String getSelSptKey(String noData){return getSelSptKey();}
	public String getSelTime(String noData){return getSelTime();}
	public String getSelStartAreas(String noData){return getSelStartAreas();}
	public String getEndTime(String noData){return getEndTime();}
	public String getFunctions(String noData){return getFunctions();}
	public String getTargetArea(String noData){return getTargetArea();}
	public String getRegident(String noData){return getRegident();}
	public String getVersion(String noData){return getVersion();}
	public String getSelSptKeyAndTime(String noData){return getSelSptKeyAndTime();}
	public void removeSpecialTimes(String s){removeSpecialTimes(helper.getIntValue(s));}
	/**
	 * Runs the full sample setup with the DBA shown vertically and comments enabled.
	 */
	public void test(String noData){test(true,true,true);}	   
		
	/** Liefert den Wert einer Property der Steuerung
	 @param theFName Der Name der Property
	 @return properywert wenn diese vorhanden ist
	 */
	public String getProperty(String theFName){
		helper.logEntering(name,"getProperty",theFName);
		String re   = "";    
		try{
			theFName = theFName.trim(); 
			// Height properties are converted from int to string; all other branches return the
			// getter's string unchanged.
			if(theFName.equalsIgnoreCase("appFocus")){
				re =  getAppFocus();		  
			}else if(theFName.equalsIgnoreCase("commentHeight")){
				re =  Integer.toString(getCommentHeight());		  
			}else if(theFName.equalsIgnoreCase("dbaHeight")){
				re =  Integer.toString(getDBAHeight());		  
			}else if(theFName.equalsIgnoreCase("endTime")){
				re =  getEndTime();		  
			}else if(theFName.equalsIgnoreCase("functionCode")){
				re =  getFunctionCode();		  
			}else if(theFName.equalsIgnoreCase("functions")){
				re =  getFunctions();		  
			}else if(theFName.equalsIgnoreCase("targetArea")){
				re =  getTargetArea();		  
			}else if(theFName.equalsIgnoreCase("regident")){
				re =  getRegident();		  
 			}else if(theFName.equalsIgnoreCase("selAppmntKey")){
				re =  getSelAppmntKey();		  
			}else if(theFName.equalsIgnoreCase("selAppmnts")){
				re =  getSelAppmnts();		  
			}else if(theFName.equalsIgnoreCase("selFocusAreas")){
				re =  getSelFocusAreas();		  
			}else if(theFName.equalsIgnoreCase("selMarkKey")){
				re =  getSelMarkKey();		  
			}else if(theFName.equalsIgnoreCase("selResidForComment")){
				re =  getSelResidForComment();		  
			}else if(theFName.equalsIgnoreCase("selSptKey")){
				re =  getSelSptKey();		  
			}else if(theFName.equalsIgnoreCase("selStartAreas")){
				re =  getSelStartAreas();		  
			}else if(theFName.equalsIgnoreCase("selTime")){
				re =  getSelTime();		  
			}else if(theFName.equalsIgnoreCase("version")){
				re =  getVersion();		  
			}else if(theFName.equalsIgnoreCase("selSptKeyAndTime")){
				re =  getSelSptKeyAndTime();		  
			}
			else{	helper.logInfo("SchedulerControlImp getProperty " + theFName +" ist nocht vorhanden");}
		}catch (Throwable e){helper.logThrowing(name,"getProperty",e);e.printStackTrace();}
		helper.logExiting(name,"getProperty",re);
		return re;
	}

	 
	/** Versorgt über die Property -theFName- ein Attribute der Steuerung mit Daten, die in theData übergeben werden
	 @param theFName Der Name der Property
	 @param theData Die Daten in String form
	 */
	public void setProperty(String theFName,String theData){
		// The name is trimmed and matched without regard to case. Int properties are converted
		// with helper.getIntValue; for example ("commentHeight","300") calls
		// setCommentHeight(300). Unknown names are only logged, and any Throwable is logged rather
		// than rethrown.
		helper.logEntering(name,"setProerty",theFName +"-"+theData);
		try {
			theFName = theFName.trim();
			// With no data supplied, only an info line is logged and nothing is changed.
			if ((theData == null) || (theFName == null)){  
				helper.logInfo("setProperty - Es wurden keine Daten \ufffdbergeben.");
				return;}
			if(theFName.equalsIgnoreCase("accelerateFunctions")){
				setAccelerateFunctions(theData) ;
			}else if(theFName.equalsIgnoreCase("accelerateFunctions")){
				setAccelerateFunctions(theData) ;
			}else if(theFName.equalsIgnoreCase("appFocus")){
				setAppFocus(theData) ;
			}else if(theFName.equalsIgnoreCase("appSort")){
				setAppSort(theData) ;
			}else if(theFName.equalsIgnoreCase("appmntOffers")){
				setAppmntOffers(theData) ;
			}else if(theFName.equalsIgnoreCase("appointments")){
				setAppointments(theData) ;
			}else if(theFName.equalsIgnoreCase("availabilities")){
				setAvailabilities(theData) ;
			}else if(theFName.equalsIgnoreCase("colBackgrClose")){
				setColBackgrClose(theData) ;
			}else if(theFName.equalsIgnoreCase("colBackgrOpen")){
				setColBackgrOpen(theData) ;
			}else if(theFName.equalsIgnoreCase("colRes")){
				setColRes(theData) ;
			}else if(theFName.equalsIgnoreCase("colTimescale")){
				setColTimeScale(theData) ;
			}else if(theFName.equalsIgnoreCase("colTitles")){
				// colTitles is passed on untrimmed here, unlike the setColtitles wrapper.
				setColTitles(theData) ;
			}else if(theFName.equalsIgnoreCase("useTimeslotStartTime")){
				setUseTimeSlotStartTime(theData) ;
			}else if(theFName.equalsIgnoreCase("commentHeight")){                   
				setCommentHeight(helper.getIntValue(theData)) ;
			}else if(theFName.equalsIgnoreCase("comments")){
				setComments(theData) ;
			}else if(theFName.equalsIgnoreCase("dbaHeight")){
				setDBAHeight(helper.getIntValue(theData)) ;
			}else if(theFName.equalsIgnoreCase("dbAppHeight")){
				setDBAppHeight(helper.getIntValue(theData)) ;
			}else if(theFName.equalsIgnoreCase("dbaTitle")){
				setDBATitle(theData) ;
			}else if(theFName.equalsIgnoreCase("fontName")){
				setFontName(theData) ;
			}else if(theFName.equalsIgnoreCase("intervalHeight")){
				setIntervalHeight(helper.getIntValue(theData)) ;
			}else if(theFName.equalsIgnoreCase("limitEndTime")){
				setLimitEndTime(theData) ;
			}else if(theFName.equalsIgnoreCase("limitStartTime")){
				setLimitStartTime(theData) ;
			}else if(theFName.equalsIgnoreCase("marks")){
				setMarks(theData) ;
			}else if(theFName.equalsIgnoreCase("maxCol")){
				setMaxCol(helper.getIntValue(theData)) ;
			}else if(theFName.equalsIgnoreCase("menus")){
				setMenus(theData) ;
			}else if(theFName.equalsIgnoreCase("pattern")){
				setPattern(theData) ;
			}else if(theFName.equalsIgnoreCase("regLabels")){
				setRegLabels(theData) ;
			}else if(theFName.equalsIgnoreCase("regNo")){
				setRegNo(helper.getIntValue(theData)) ;
			}else if(theFName.equalsIgnoreCase("resources")){
				setResources(theData) ;
			}else if(theFName.equalsIgnoreCase("selAppmnts")){
				setSelAppmnts(theData) ;
			}else if(theFName.equalsIgnoreCase("selFocusAreas")){
				setSelFocusAreas(theData) ;
			}else if(theFName.equalsIgnoreCase("showDates")){
				setShowDates(theData) ;
			}else if(theFName.equalsIgnoreCase("showTime")){
				setShowTime(theData) ;
			}else if(theFName.equalsIgnoreCase("winGUI")){
				setWinGUI(theData) ;
			}else if(theFName.equalsIgnoreCase("timeIntervalScale")){
				setTimeIntervalScale(helper.getIntValue(theData)) ;
			}else if(theFName.equalsIgnoreCase("title")){
				// "title" goes through setTitle, whereas test writes schedulerTitel directly.
				setTitle(theData) ;
			}else if(theFName.equalsIgnoreCase("ColBackgrTabSel")){
				setColBackgrTabSel(theData);
			}else if(theFName.equalsIgnoreCase("ColBackgrPopupMenu")){
				setColBackgrPopupMenu(theData);
			}else if(theFName.equalsIgnoreCase("ColSelPopupMenuItem")){
				setColSelPopupMenuItem(theData);
			}else if(theFName.equalsIgnoreCase("ColBackgrTabNotSel")){
				setColBackgrTabNotSel(theData);
			}else if(theFName.equalsIgnoreCase("Design")){
				// Names from here on are also matched without regard to case, so "design" and
				// "Design" both reach setDesign.
				setDesign(theData);
		    }
			else{	helper.logInfo("SchedulerControlImp setProperty " + theFName +" ist nocht vorhanden");}
		}catch (Throwable e){helper.logThrowing(name,"setProperty",e);e.printStackTrace();}
	    helper.logExiting(name,"setProperty");
	}

	 
	/** Stellt Funktionionen der Steuerung wie z.B. disable zur Verfügung, um eine Aktion auszuführen.
	 @param theFName Methodenname, der aufgerufen werden sollte
	 @param theData wert aus der aufgerudenen Maske
	 @return returnValue wenn dieser vorhanden ist
	 */
	public String callMethod(String theFName,String theData){
		// Maps an action name, matched without regard to case, onto the scheduler method of that
		// name. theData is passed on only to methods that take an argument; removeSpecialTimes
		// converts it to int first. Only get_data, getFunctions and isPrinting set a return value;
		// for example ("isPrinting", id) returns "X" or a single blank. Unlike getProperty and
		// setProperty, the name is not trimmed, so " update" counts as unknown.
		helper.logEntering(name,"callMethod",theData);
		String re   = null;   
		try{    
			// Action branches return null; the print branches pass theData as the print XML or the
			// print ID.
			if(theFName.equalsIgnoreCase("TEST")){test(true,true,true);
			}else if(theFName.equalsIgnoreCase("UPDATE")){update();
			}else if(theFName.equalsIgnoreCase("addPatternAssign")){addPatternAssign(theData);
			}else if(theFName.equalsIgnoreCase("addSpecialTimes")){addSpecialTimes(theData);
			}else if(theFName.equalsIgnoreCase("changeAppointments")){changeAppointments(theData);
			}else if(theFName.equalsIgnoreCase("clearAppmntoffers")){clearAppmntoffers(); 
			}else if(theFName.equalsIgnoreCase("clearFocusedResource")){clearFocusedResource();  
			}else if(theFName.equalsIgnoreCase("clearSpecialTimes")){clearSpecialTimes(); 
			}else if(theFName.equalsIgnoreCase("destroyMe")){destroyMe();
			}else if(theFName.equalsIgnoreCase("disableButtonBack")){disableButtonBack(); 
			}else if(theFName.equalsIgnoreCase("disableButtonForward")){disableButtonForward(); 
			}else if(theFName.equalsIgnoreCase("disableComments")){disableComments();
			}else if(theFName.equalsIgnoreCase("disableTimeSlotBar")){disableTimeSlotBar(); 
			}else if(theFName.equalsIgnoreCase("disableTrace")){disableTrace();
			}else if(theFName.equalsIgnoreCase("doControlInit")){doControlInit(); 
			}else if(theFName.equalsIgnoreCase("enableButtonBack")){enableButtonBack();
            }else if(theFName.equalsIgnoreCase("enableButtonForward")){enableButtonForward();
            }else if(theFName.equalsIgnoreCase("enableComments")){enableComments(); 
            }else if(theFName.equalsIgnoreCase("enableTimeSlotBar")){enableTimeSlotBar();
            }else if(theFName.equalsIgnoreCase("enableTrace")){enableTrace();
            }else if(theFName.equalsIgnoreCase("hideDBA")){hideDBA(); 
            }else if(theFName.equalsIgnoreCase("hideSched")){hideSched(); 
            }else if(theFName.equalsIgnoreCase("removeAppointments")){removeAppointments(theData); 
            }else if(theFName.equalsIgnoreCase("removeSpecialTimes")){removeSpecialTimes(helper.getIntValue(theData));
            }else if(theFName.equalsIgnoreCase("showSched")){showSched(); 
            }else if(theFName.equalsIgnoreCase("showDBA")){showDBA(theData); 
            }else if(theFName.equalsIgnoreCase("switchToRegcard")){switchToRegcard(theData);
            }else if(theFName.equalsIgnoreCase("unselectAll")){unselectAll();
            }else if(theFName.equalsIgnoreCase("unselectAllAppmnts")){unselectAllAppmnts();
			}else if(theFName.equalsIgnoreCase("unselectAllAreas")){unselectAllAreas(); 
   			}else if(theFName.equalsIgnoreCase("scrollToApp")){scrollToApp(theData); 
			//JCCFFunktionen
			 }else if(theFName.equalsIgnoreCase("get_data")){re = get_data(); 
 			}else if(theFName.equalsIgnoreCase("getFunctions")){re =getFunctions();  
			}else if(theFName.equalsIgnoreCase("callPrinter")){callPrinter(theData);  
  			}else if(theFName.equalsIgnoreCase("callPrintPreview")){callPrintPreview(theData);  
 			}else if(theFName.equalsIgnoreCase("cancelPrinting")){cancelPrinting(theData);  
			}else if(theFName.equalsIgnoreCase("isPrinting")){re=isPrinting(theData);
		 	}
			else{	helper.logInfo("SchedulerControlImp callMethod " + theFName +" ist nocht vorhanden");}
		}catch (Throwable e){helper.logThrowing(name,"callMethod",e);e.printStackTrace();}
	   
		// re stays null for actions, for unknown names and whenever a Throwable was caught.
		helper.logExiting(name,"callMethod");
		return re;
	}
}
