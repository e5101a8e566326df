/*
 * Swing panel that serves as the scheduler's JCCF control. The host pushes data as XML strings
 * through the set, add, change and remove methods. Each string is parsed by readData into a root
 * node, and its entries go either into controllers, which are often replaced wholesale, or into
 * the shared SchedulerProperty. update() then discards the whole component tree and rebuilds it
 * from that state. User actions such as a tab change or a shortcut key write their results into
 * SchedulerProperty and call helper.fireEvent, and the host reads them back through getters that
 * turn null into "". destroyMe frees everything and sets schedulerProperty to null, so it has to
 * be the last call on an instance.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.Menu;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.RegCard;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.CommentController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.CommentResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.HeaderScheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.Column;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.ColumnController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column.TitleOfResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.ResourceController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.day.DayResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.day.DayResourceController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResourceController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.AvailabilityController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.lines.LinePanelController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.Pattern;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecitalTimeController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOffer;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer.AppointmentOfferController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.timeMark.TimeMark;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.ShortCut;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.TopScale;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.TitleScale;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.dayPanel.SchedulerDayPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.dayPanel.day.DayScale;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.resourceAllocationBorder.ResourceAllocationBorderController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.SchedulerTimePanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.time.TimeScale;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.timePanel.time.TimeScaleTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.FocusedResAllKeysController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.FocusedResourceAllocatonsController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.SelectedCommentController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.SortSequence;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.base.Titel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.CommentScrollPane;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultJScrollPane;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultJTabbedPane;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.GroundLayeredPane;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.SchedulerSplitPane;

import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.JCCFControlI;
import com.gallenix.tech.client.jccf.JCCFLogger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Zentrale Klasse des Schedulers.<br>
 * Hält die Daten (über die Controller), baut mit update() die Plantafel auf und ist das
 * JCCF-Control, das vom Host geladen wird. Die Daten kommen als XML-Strings, die Ereignisse
 * gehen über den Helper an die SchedulerListenerI.
 */
public class Scheduler extends JPanel implements JCCFControlI, KeyListener, ActionListener, ChangeListener {

	private static final long serialVersionUID = 4213546832458125651L;

	/**
	 * Passed as the class name in every entering, exiting and throwing log call, and used as the
	 * logger name when enableTrace creates a logger.
	 */
	private static final String CLASSNAME = "Scheduler";

	/** Alle Properties des Schedulers. */
	protected SchedulerProperty schedulerProperty;

	/** Helper des Schedulers. */
	protected Helper helper;

	/** JCCF-Kontext, gesetzt durch init. */
	protected JCCFContext context;

	/** true bei der 605 Datenstruktur. */
	protected boolean newRootNode = false;

	/** true solange gedruckt wird. */
	protected boolean isPrinting = false;

	/** true bis zum ersten Aufbau; dann wird zur Anzeigezeit gescrollt. */
	protected boolean first = true;

	/** Wird von SchedulerPrint vor dem Aufbau gesetzt. */
	protected boolean doUpdate = true;

	/** Titel der Plantafel. */
	protected Titel schedulerTitel;

	/** Titel der tagesbezogenen Termine (DBA). */
	protected Titel dbaTitel;

	// Controller
	protected ResourceAllocationController resAllCon;
	/**
	 * Focused allocations held as objects; it is kept in step with foResAllKCon, which holds their
	 * keys, and both are cleared together in unselectAllAppmntsprotected and doControlInit.
	 */
	protected FocusedResourceAllocatonsController foResAllCon;
	/**
	 * Keys of the focused appointments, filled by setSelAppmnts and replaceable through
	 * setFoResAllKCon; mouseEnteredIfFireEvent reports a selection only when it holds more than
	 * one key.
	 */
	protected FocusedResAllKeysController foResAllKCon;
	/**
	 * Created on the first getResAllBorderCon call and kept afterwards; neither doControlInit nor
	 * destroyMe resets it.
	 */
	protected ResourceAllocationBorderController resAllBorderCon;
	/**
	 * Typed as the base ResourceController, but every assignment in this class stores a
	 * TimeResourceController or null.
	 */
	protected ResourceController resCon;
	/**
	 * Day resources built from the same node as resCon; setResources replaces the two together so
	 * they describe the same column and resource IDs.
	 */
	protected ResourceController resDayCon;
	protected ColumnController colCon;
	/**
	 * Built either from XML in setComments or empty in getCommentController; update calls
	 * getCommentController before using it, so it is never null there.
	 */
	protected CommentController comCon;
	protected AvailabilityController avaCon;
	protected SpecitalTimeController spTCon;
	/**
	 * Unlike the other controllers it has no lazy getter and stays null until setAppmntOffers, so
	 * every use checks it for null first.
	 */
	protected AppointmentOfferController aoCon;
	protected LinePanelController lineCon;
	protected SelectedCommentController selComCon;

	// Teile der Oberfläche
	protected HeaderScheduler headerScheduler;
	protected TimeScale timeScale;
	protected TimeScaleTime timeScaleTime;
	protected JScrollPane jScrollPaneDayBased;
	/**
	 * Its viewport position is read at the start of the next update, so the board keeps its scroll
	 * position across rebuilds.
	 */
	protected JScrollPane jScrollPaneScheduler;
	protected DayScale dayScale;
	/**
	 * Created only when the day-based bar is shown; otherwise it is set to null in update.
	 */
	protected TitleScale dayTitleScale;
	protected SchedulerDayPanel schedulerDayPanel;
	protected SchedulerTimePanel schedulerTimePanel;
	protected JPanel jDayPanle;
	/**
	 * Null while comments are hidden; resizeComment relies on this and returns at once.
	 */
	protected JPanel jCommentPanle;
	/**
	 * Uses a null layout, so each TimeResource keeps the absolute bounds that update gives it.
	 */
	protected JPanel resourcePane;
	/**
	 * Holds only CommentResource children, because resizeComment casts every component it contains
	 * to CommentResource.
	 */
	protected JPanel resourceBottom;
	protected GroundLayeredPane jLayeredPaneComment;
	/**
	 * Reset to null in each update and created only when register cards exist; stateChanged checks
	 * for null before using it.
	 */
	protected DefaultJTabbedPane jTabbedPane;
	/**
	 * Replaced in each update; the previous instance is dropped together with the rest of the old
	 * component tree.
	 */
	public GroundLayeredPane ground;

	/** Tastenkürzel (Funktionstasten) mit ihrem Funktionscode. */
	protected ArrayList<ShortCut> shortCuts;

	/**
	 * Set by keyPressed, keyReleased and setCtrlPressed, and read by mouseEnteredIfFireEvent to
	 * decide whether a pending multi-selection must still be reported.
	 */
	protected boolean ctrlPressed = false;
	protected boolean shiftPressed = false;
	protected boolean mouseRight = false;
	protected boolean useTimeSlotStartTime = false;
	/**
	 * Guards the one-time CONTROALREADY event in update; nothing resets it, not even
	 * doControlInit.
	 */
	private boolean controlReady = false;

	/**
	 * Konstruktor: legt die Properties an, holt den Helper der jeweiligen Version und setzt die
	 * Standardfarben, die die Ressourcen schon beim Einlesen der Daten brauchen.
	 */
	public Scheduler() {
		super();
		// Must be created before getHelper runs on the next line, because the Helper is built with
		// getSchedulerProperty().
		schedulerProperty = new SchedulerProperty();
		// Helper is still null at this point, so getHelper creates it; every later call returns
		// this same instance.
		helper = getHelper();
		// The listener list exists before init or any setter runs, so addSchedulerListener can be
		// called at any time after construction.
		schedulerProperty.schedulerListeners = new ArrayList<SchedulerListenerI>();
		// The resource colour used during appointment movement starts as the line colour and keeps
		// it until setColBackgrOpen overrides it.
		schedulerProperty.colorLine = helper.getColor(SchedulerProperty.LINECOLOR);
		schedulerProperty.colorOfResourceAtAppmntMovement = helper.getColor(SchedulerProperty.LINECOLOR);
		// Closed-time background stays white until setColBackgrClose is called, and it is also the
		// background of the day and comment panes.
		schedulerProperty.colorBackgrClose = Color.WHITE;
		// A title built from the helper alone; it is used until setTitle replaces it.
		schedulerTitel = new Titel(helper);
		// BorderLayout is needed because update adds the ground pane at CENTER.
		setLayout(new BorderLayout(0, 0));
		// Focus and the self-registered key listener let keyPressed and keyReleased see Ctrl,
		// Shift and the shortcut keys.
		setFocusable(true);
		addKeyListener(this);
	}

	/* ================================ JCCFControlI ================================ */

	public void init(JCCFContext theContext) {
		context = theContext;
		// With a null context the helper keeps its current logger, so enableTrace can create one
		// later.
		if (context != null)
			helper.log = context.getLogger();
	}

	public JComponent getControl() {
		return this;
	}

	public Object getPrint() {
		return this;
	}

	public void free() {
		// The host's release call does the same work as destroyMe, including setting
		// schedulerProperty to null.
		destroyMe();
	}

	/* ================================ Zugriff ================================ */

	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	public Helper getHelper() {
		// Only the first call constructs a Helper; it runs during the constructor, after
		// schedulerProperty has been set.
		if (helper == null)
			helper = new Helper(getSchedulerProperty(), this);
		return helper;
	}

	public ResourceAllocationController getResAllCon() {
		// Lazily created; doControlInit and destroyMe set it back to null, so the next call starts
		// with an empty controller.
		if (resAllCon == null)
			resAllCon = new ResourceAllocationController(schedulerProperty, helper, this);
		return resAllCon;
	}

	public FocusedResourceAllocatonsController getFoResAllCon() {
		if (foResAllCon == null)
			foResAllCon = new FocusedResourceAllocatonsController();
		return foResAllCon;
	}

	public FocusedResAllKeysController getFoResAllKCon() {
		if (foResAllKCon == null)
			foResAllKCon = new FocusedResAllKeysController();
		return foResAllKCon;
	}

	public void setFoResAllKCon(FocusedResAllKeysController theFoResAllKCon) {
		foResAllKCon = theFoResAllKCon;
	}

	public ResourceAllocationBorderController getResAllBorderCon() {
		if (resAllBorderCon == null)
			resAllBorderCon = new ResourceAllocationBorderController(this);
		return resAllBorderCon;
	}

	public ResourceController getResCon() {
		// Returns an empty controller when setResources has not been called yet, so update can
		// still run without resource data.
		if (resCon == null)
			resCon = new TimeResourceController(this);
		return resCon;
	}

	public ResourceController getResDayCon() {
		if (resDayCon == null)
			resDayCon = new DayResourceController(this);
		return resDayCon;
	}

	public ColumnController getColCon() {
		if (colCon == null)
			colCon = new ColumnController(this, schedulerProperty, helper);
		return colCon;
	}

	public AvailabilityController getAvaCon() {
		if (avaCon == null)
			avaCon = new AvailabilityController(schedulerProperty, helper);
		return avaCon;
	}

	public SelectedCommentController getSelComCon() {
		if (selComCon == null)
			selComCon = new SelectedCommentController();
		return selComCon;
	}

	public HeaderScheduler getHeaderScheduler() {
		return headerScheduler;
	}

	public TimeScale getTimeScale() {
		return timeScale;
	}

	public DayScale getDayScale() {
		return dayScale;
	}

	public SchedulerDayPanel getSchedulerDayPanel() {
		return schedulerDayPanel;
	}

	public SchedulerTimePanel getSchedulerTimePanel() {
		return schedulerTimePanel;
	}

	public JScrollPane getJScrollPaneDayBased() {
		return jScrollPaneDayBased;
	}

	public JScrollPane getJScrollPaneScheduler() {
		return jScrollPaneScheduler;
	}

	public GroundLayeredPane getJLayeredPaneComment() {
		return jLayeredPaneComment;
	}

	public Titel getSchedulerTitel() {
		return schedulerTitel;
	}

	/**
	 * Liest den XML-String und liefert den Wurzelknoten, null bei leeren Daten. Der String wird
	 * als Zeichen gelesen, die Kodierung der Deklaration spielt daher keine Rolle.
	 */
	protected Node getRootNode(String pData) throws Exception {
		// Null, empty or whitespace-only input yields null instead of an exception; callers treat
		// that as no data and change nothing.
		if (pData == null || pData.trim().equals(""))
			return null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Any XML that contains a DOCTYPE declaration fails to parse; readData logs the exception
		// and returns null.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(pData)));
		// Returns the outer element, whose child nodes are the entries the callers iterate over.
		return doc.getDocumentElement();
	}

	/* ================================ Listener ================================ */

	public void addSchedulerListener(SchedulerListenerI theListener) {
		helper.logEntering(CLASSNAME, "addSchedulerListener");
		// Duplicates are not checked, so adding the same listener twice stores it twice.
		schedulerProperty.schedulerListeners.add(theListener);
		helper.logExiting(CLASSNAME, "addSchedulerListener");
	}

	/* ================================ Daten ================================ */

	/**
	 * Liest die Knoten des XML-Strings und gibt sie an die Methode mit dem Knoten weiter; ein
	 * leerer oder fehlerhafter String wird protokolliert und ändert nichts.
	 */
	private Node readData(String theMethod, String pData) {
		// The raw XML string is logged on entry, which makes it easy to see what data the host
		// sent.
		helper.logEntering(CLASSNAME, theMethod, pData);
		try {
			return getRootNode(pData);
		} catch (Exception ex) {
			// A parse error is logged and printed to stderr, and null is returned so that the
			// calling setter leaves its existing data untouched.
			helper.logThrowing(CLASSNAME, theMethod, ex);
			ex.printStackTrace(System.err);
			return null;
		} finally {
			// The finally block logs the exit on both the normal and the failing path.
			helper.logExiting(CLASSNAME, theMethod);
		}
	}

	public void setResources(String pData) {
		Node node = readData("setResources", pData);
		// With no data the old controllers stay in place; only valid data replaces them.
		if (node != null) setResources(node);
	}

	/** Zeit- und Tagesressourcen werden aus denselben Daten erzeugt. */
	protected void setResources(Node theResources) {
		// Both controllers are replaced, discarding all earlier resources; appointments in
		// resAllCon survive and are attached again during update through prepareResource.
		resCon = new TimeResourceController(theResources, this);
		resDayCon = new DayResourceController(theResources, this);
	}

	public void setColTitles(String pData) {
		Node node = readData("setColTitles", pData);
		if (node != null) setColTitles(node);
	}

	protected void setColTitles(Node theColTitles) {
		// Replaces every column; update asks the new controller for the columns and their
		// resources.
		colCon = new ColumnController(theColTitles, this, schedulerProperty, helper);
	}

	public void setAppointments(String pData) {
		Node node = readData("setAppointments", pData);
		if (node != null) setAppointments(node);
	}

	/** Die Termine der Daten ersetzen alle bisherigen Termine. */
	protected void setAppointments(Node pData) {
		// The null check avoids creating a controller just to empty it; getResAllCon on the next
		// line creates one if needed.
		if (resAllCon != null)
			resAllCon.removeAllAppointments();
		getResAllCon().setAppointments(pData);
	}

	public void setAvailabilities(String pData) {
		Node node = readData("setAvailabilities", pData);
		if (node != null) setAvailabilities(node);
	}

	protected void setAvailabilities(Node theAvailabilities) {
		// Replaces all availabilities; prepareResource and prepareDayResource read them per
		// resource and column.
		avaCon = new AvailabilityController(theAvailabilities, schedulerProperty, helper);
	}

	public void setAppmntOffers(String pData) {
		Node node = readData("setAppmntOffers", pData);
		// Appointment offers go straight into a new controller, replacing all earlier offers.
		if (node != null) aoCon = new AppointmentOfferController(node, schedulerProperty, helper);
	}

	public void setComments(String pData) {
		Node node = readData("setComments", pData);
		if (node != null) setComments(node);
	}

	protected void setComments(Node theComments) {
		// The controller receives the child nodes of the root, not the root itself.
		comCon = new CommentController(theComments.getChildNodes(), schedulerProperty, helper, this);
	}

	public void setMarks(String pData) {
		Node node = readData("setMarks", pData);
		if (node != null) setMarks(node);
	}

	/** Die Markierungen werden je Spalte und Ressource (colID+resID) gespeichert. */
	protected void setMarks(Node theMarks) {
		// A fresh map is built on every call with valid data, so earlier marks disappear even if
		// every entry below fails.
		schedulerProperty.specialTimesForMark = new TreeMap<String, ArrayList<SpecialTime>>();
		NodeList nodeList = theMarks.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nl = nodeList.item(i).getChildNodes();
			// Each entry is guarded on its own: a failing entry is logged and skipped, and the
			// remaining entries are still stored.
			try {
				TimeMark mark = new TimeMark(helper.getNodeValueS(nl, "ci"), helper.getNodeValueS(nl, "ri"),
						helper.getNodeValueS(nl, "sk"), helper.getNodeValueS(nl, "tf"), helper.getNodeValueI(nl, "du"),
						helper.getNodeValueS(nl, "dc"), helper.getNodeValueI(nl, "pr"), helper.getNodeValueS(nl, "bg"),
						helper.getNodeValueS(nl, "fn"), helper.getNodeValueI(nl, "fs"), helper.getNodeValueS(nl, "fb"),
						helper.getNodeValueS(nl, "fi"), helper.getNodeValueS(nl, "fc"), helper.getNodeValueS(nl, "mi"),
						schedulerProperty, helper);
				String key = Helper.getResKey(mark.getColID(), mark.getResID());
				ArrayList<SpecialTime> marks = schedulerProperty.specialTimesForMark.get(key);
				// The list for a key is created on first use; for example, two marks with the same
				// column and resource end up in one list in input order.
				if (marks == null) {
					marks = new ArrayList<SpecialTime>();
					schedulerProperty.specialTimesForMark.put(key, marks);
				}
				marks.add(mark);
			} catch (Exception ex) {
				helper.logThrowing(CLASSNAME, "setMarks", ex);
				ex.printStackTrace(System.err);
			}
		}
	}

	public void setPattern(String pData) {
		Node node = readData("setPattern", pData);
		if (node != null) setPattern(node);
	}

	/** Die Muster werden nach ihrer ID (pi) gespeichert. */
	protected void setPattern(Node thePattern) {
		// The map is replaced, so only the patterns of this call remain; addPatternAssign depends
		// on it.
		schedulerProperty.pattern = new TreeMap<Integer, Pattern>();
		NodeList nodeList = thePattern.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Pattern pattern = new Pattern(nodeList.item(i).getChildNodes(), helper);
			// TreeMap.put overwrites, so if two entries share a pattern ID the later one wins.
			schedulerProperty.pattern.put(pattern.getPatternID(), pattern);
		}
	}

	public void addPatternAssign(String pData) {
		Node node = readData("addPatternAssign", pData);
		if (node != null) addPatternAssign(node);
	}

	/**
	 * Setzt ein Muster ab der Startzeit rc-mal hintereinander in die Ressource; bei Mustern mit
	 * "ga" wird jede Zeit zusätzlich in der Linienfarbe schraffiert.
	 */
	protected void addPatternAssign(Node thePatternAssign) {
		// Without an earlier setPattern every assignment is ignored, so patterns must be sent
		// before their assignments.
		if (schedulerProperty.pattern == null)
			return;
		NodeList nodeList = thePatternAssign.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nl = nodeList.item(i).getChildNodes();
			Pattern pattern = schedulerProperty.pattern.get(helper.getNodeValueI(nl, "pi"));
			// Assignments that name an unknown pattern ID are skipped without a log entry.
			if (pattern == null)
				continue;
			String colID = helper.getNodeValueS(nl, "ci");
			String resID = helper.getNodeValueS(nl, "ri");
			int minute = helper.getMinutesOfTime(helper.getNodeValueS(nl, "tf"));
			// A count of zero or less means the loop below places nothing.
			int count = helper.getNodeValueI(nl, "rc");
			// Each repetition starts where the previous one ended: with a start of 480 minutes,
			// duration 30 and count 3, times are placed at minutes 480, 510 and 540.
			for (int j = 0; j < count; j++, minute += pattern.getDuration()) {
				String timeFrom = helper.getTimeOfMinutes(minute);
				// The key joins column, resource, formatted start time and pattern ID, so each
				// repetition gets its own key, and sending the same assignment again produces the
				// same keys.
				String key = colID + resID + timeFrom + pattern.getPatternID();
				getSpTCon().addSpecialTimes(colID, resID, key, timeFrom, pattern.getDuration(), pattern);
				if (pattern.isShowLines())
					getLineCon().addLinePanel(colID, resID, key, timeFrom, pattern.getDuration(), pattern.getLineColorString());
			}
		}
	}

	/**
	 * Adds to the special times already held rather than replacing them; clearSpecialTimes or
	 * removeSpecialTimes remove them.
	 */
	public void addSpecialTimes(String pData) {
		Node node = readData("addSpecialTimes", pData);
		if (node == null)
			return;
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nl = nodeList.item(i).getChildNodes();
			getSpTCon().addSpecialTimes(helper.getNodeValueS(nl, "ci"), helper.getNodeValueS(nl, "ri"),
					helper.getNodeValueS(nl, "sk"), helper.getNodeValueS(nl, "tf"), helper.getNodeValueI(nl, "du"),
					helper.getNodeValueS(nl, "dc"), helper.getNodeValueI(nl, "pr"), helper.getNodeValueS(nl, "bg"),
					helper.getNodeValueS(nl, "fn"), helper.getNodeValueI(nl, "fs"), helper.getNodeValueS(nl, "fb"),
					helper.getNodeValueS(nl, "fi"), helper.getNodeValueS(nl, "fc"), helper.getNodeValueS(nl, "mi"));
		}
	}

	public void setMenus(String pData) {
		Node node = readData("setMenus", pData);
		if (node == null)
			return;
		// Replaces every menu; entries are grouped by their mi value, and each Vector keeps the
		// input order of its items.
		schedulerProperty.menus = new TreeMap<String, Vector<Menu>>();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nl = nodeList.item(i).getChildNodes();
			String menuID = helper.getNodeValueS(nl, "mi");
			Vector<Menu> menus = schedulerProperty.menus.get(menuID);
			if (menus == null) {
				menus = new Vector<Menu>();
				schedulerProperty.menus.put(menuID, menus);
			}
			menus.add(new Menu(menuID, helper.getNodeValueS(nl, "dc"), helper.getNodeValueS(nl, "fc")));
		}
	}

	public void setSelAppmnts(String pData) {
		Node node = readData("setSelAppmnts", pData);
		if (node == null)
			return;
		// Clears first, so afterwards exactly the listed keys are focused; only the key collection
		// changes, not foResAllCon.
		getFoResAllKCon().clear();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++)
			setSelAppmntsInt(helper.getNodeValueS(nodeList.item(i).getChildNodes(), "tk"));
	}

	protected void setSelAppmntsInt(String theAppmntID) {
		// Surrounding whitespace is trimmed so that a key padded in the XML still matches the
		// stored appointment key.
		getFoResAllKCon().addfocusedAppID(theAppmntID.trim());
	}

	public void setSelFocusAreas(String pData) {
		Node node = readData("setSelFocusAreas", pData);
		if (node == null)
			return;
		// Areas are replaced and grouped per resource ID, keeping their input order within each
		// resource.
		schedulerProperty.focusedAreas = new TreeMap<String, ArrayList<SelArea>>();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nl = nodeList.item(i).getChildNodes();
			String resID = helper.getNodeValueS(nl, "ri");
			ArrayList<SelArea> areas = schedulerProperty.focusedAreas.get(resID);
			if (areas == null) {
				areas = new ArrayList<SelArea>();
				schedulerProperty.focusedAreas.put(resID, areas);
			}
			areas.add(new SelArea(resID, helper.getNodeValueS(nl, "tf"), helper.getNodeValueI(nl, "du"),
					helper.getNodeValueI(nl, "ar"), helper));
		}
	}

	/**
	 * Tastenkürzel: ct = Strg, sf = Shift, fk = Taste, fc = Funktionscode.
	 */
	public void setAccelerateFunctions(String pData) {
		Node node = readData("setAccelerateFunctions", pData);
		if (node == null)
			return;
		// The list is replaced; keyReleased compares each released key against these entries in
		// list order.
		shortCuts = new ArrayList<ShortCut>();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nl = nodeList.item(i).getChildNodes();
			shortCuts.add(new ShortCut(helper.getNodeValueS(nl, "ct"), helper.getNodeValueS(nl, "sf"),
					helper.getNodeValueI(nl, "fk"), helper.getNodeValueS(nl, "fc")));
		}
	}

	/**
	 * Sortierreihenfolge der Termine: je Eintrag das Feld (sf, wie in den Sortierwerten "so" der
	 * Termine) und die Richtung (sm: A oder D), in der Reihenfolge ihrer Priorität.
	 */
	public void setAppSort(String pData) {
		Node node = readData("setAppSort", pData);
		if (node == null)
			return;
		schedulerProperty.appSortSequence = new ArrayList<SortSequence>();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nl = nodeList.item(i).getChildNodes();
			// The entry's input position i is passed along, so SortSequence's natural ordering,
			// applied just below, has it available alongside the field and the direction.
			schedulerProperty.appSortSequence.add(new SortSequence(helper.getNodeValueS(nl, "sm"),
					helper.getNodeValueS(nl, "sf"), i));
		}
		Collections.sort(schedulerProperty.appSortSequence);
	}

	public void setTitle(String pData) {
		Node node = readData("setTitle", pData);
		// Replaces the board title, which update passes to HeaderScheduler; invalid data keeps the
		// old title.
		if (node != null) setTitle(node);
	}

	protected void setTitle(Node theTitle) {
		schedulerTitel = getTitel(theTitle);
	}

	public void setDBATitle(String pData) {
		Node node = readData("setDBATitle", pData);
		// Stays null until this is called; update passes it to the TitleScale of the day-based
		// bar.
		if (node != null) dbaTitel = getTitel(node);
	}

	private Titel getTitel(Node theTitle) {
		// Values are read from the direct children of the given node, so the title tags must not
		// be nested any deeper.
		NodeList nl = theTitle.getChildNodes();
		return new Titel(helper.getNodeValueS(nl, "dc"), helper.getNodeValueS(nl, "fn"), helper.getNodeValueI(nl, "fs"),
				helper.getNodeValueS(nl, "fb"), helper.getNodeValueS(nl, "fi"), helper.getNodeValueS(nl, "fc"), true, helper);
	}

	/**
	 * Standardschrift: fn, fs, fb, fi, fc und die Ersatzschrift für Unicode-Text (uni).
	 */
	public void setDefaultFont(String pData) {
		Node node = readData("setDefaultFont", pData);
		if (node == null)
			return;
		NodeList nl = node.getChildNodes();
		// An empty font name keeps the previous default, and a size of zero or less keeps the
		// previous size.
		if (!helper.getNodeValueS(nl, "fn").equals(""))
			schedulerProperty.fontDefault = helper.getNodeValueS(nl, "fn");
		if (helper.getNodeValueI(nl, "fs") > 0)
			schedulerProperty.fontDefaultSize = helper.getNodeValueI(nl, "fs");
		// Style and colour are always overwritten, so leaving out fb, fi or fc still resets them
		// to whatever the helper derives from those values.
		schedulerProperty.fontDefaultStyle = helper.getFontStyle(helper.getNodeValueS(nl, "fb"), helper.getNodeValueS(nl, "fi"));
		schedulerProperty.colorFontDefault = helper.getFontColor(helper.getNodeValueS(nl, "fc"), false);
		NodeList uni = helper.getNodeList(nl, "uni");
		// The Unicode fallback font is set only when a uni element is present; otherwise the
		// earlier one stays.
		if (uni != null)
			schedulerProperty.uniFont = helper.getFont(helper.getNodeValueS(uni, "fn"), helper.getNodeValueI(uni, "fs"),
					helper.getBooleanValue(helper.getNodeValueS(uni, "fb")), helper.getBooleanValue(helper.getNodeValueS(uni, "fi")), true);
	}

	/** Registerkarten-Daten. */
	protected void setRegLabels(int theIndex, String theRegIdent, Titel theInscription) {
		// Created on first use; doControlInit sets it back to null, which makes update skip the
		// tabbed pane.
		if (schedulerProperty.regCards == null)
			schedulerProperty.regCards = new TreeMap<Integer, RegCard>();
		// Keyed by index, so a repeated index replaces the card, and the TreeMap hands the cards
		// to update in index order.
		schedulerProperty.regCards.put(theIndex, new RegCard(theIndex, theRegIdent, theInscription));
	}

	/* ================================ Termine ================================ */

	/**
	 * Legt Termine an oder ändert sie; ein Termin mit vorhandenem Schlüssel ersetzt den alten.
	 */
	public void changeAppointments(String pData) {
		Node node = readData("changeAppointments", pData);
		if (node == null)
			return;
		NodeList nodeList = node.getChildNodes();
		for (int x = 0; x < nodeList.getLength(); x++) {
			NodeList nl = nodeList.item(x).getChildNodes();
			// Every field of the entry goes to the controller in one call; so is read as a list,
			// while the other tags are single values.
			getResAllCon().addAppointment(helper.getNodeValueS(nl, "ci"), helper.getNodeValueS(nl, "ri"),
					helper.getNodeValueS(nl, "tk"), helper.getNodeValueS(nl, "tf"), helper.getNodeValueI(nl, "du"),
					helper.getNodeValueS(nl, "mv"), helper.getNodeValueS(nl, "dc"), helper.getNodeValueI(nl, "pr"),
					helper.getNodeValueS(nl, "bg"), helper.getNodeValueS(nl, "fn"), helper.getNodeValueI(nl, "fs"),
					helper.getNodeValueS(nl, "fb"), helper.getNodeValueS(nl, "fi"), helper.getNodeValueS(nl, "fc"),
					helper.getNodeValueS(nl, "tm"), helper.getNodeValueArrayList(nl, "so"), helper.getNodeValueS(nl, "mi"),
					helper.getNodeValueS(nl, "tt"));
		}
	}

	/** Entfernt die Termine, deren Schlüssel jeweils im ersten Kindknoten steht. */
	public void removeAppointments(String pData) {
		Node node = readData("removeAppointments", pData);
		if (node == null)
			return;
		NodeList nodeList = node.getChildNodes();
		// Keys that match no appointment are ignored, because removeResourceAllocation returns
		// when the lookup fails.
		for (int x = 0; x < nodeList.getLength(); x++)
			removeResourceAllocation(helper.getNodeValue(nodeList.item(x).getChildNodes(), 0));
	}

	public void removeResourceAllocation(String theKey) {
		ResourceAllocation resAll = getResAllCon().getResourceAllocation(theKey);
		// An unknown key leaves all state unchanged.
		if (resAll == null)
			return;
		// The controller is chosen by the kind of allocation: a day-based one lives in a
		// DayResource, a time-based one in a TimeResource.
		Resource res = resAll.isDayBased() ? getResDayCon().getResource(resAll.getColID(), resAll.getResID())
				: getResCon().getResource(resAll.getColID(), resAll.getResID());
		// Even when no resource panel holds the allocation, it is still removed from the
		// controller and from the focus collections.
		if (res != null)
			res.removeResourceAllocation(resAll);
		getResAllCon().removeResourceAllocation(resAll, resAll.getResID(), resAll.getColID());
		// The key and the object are dropped from both focus collections, so a removed appointment
		// is no longer reported as selected.
		getFoResAllKCon().remove(resAll.getKey());
		getFoResAllCon().remove(resAll);
	}

	public void removeResourceAllocation(Resource theResource, ResourceAllocation theResAll) {
		if (theResource != null)
			theResource.removeResourceAllocation(theResAll);
		// With a null resource the allocation's own column and resource IDs are used; unlike the
		// key-based variant, this leaves the focus collections as they are.
		getResAllCon().removeResourceAllocation(theResAll, theResource == null ? theResAll.getResID() : theResource.getResID(),
				theResource == null ? theResAll.getColID() : theResource.getColID());
	}

	public void addResourceAllocation(Resource theResource, ResourceAllocation theResAll) {
		// theResource must not be null; the allocation is registered in the controller under the
		// resource's IDs before it is added to the panel.
		getResAllCon().putResourceAllocation(theResAll, theResource.getResID(), theResource.getColID());
		theResource.addResourceAllocation(theResAll);
	}

	/**
	 * Verknüpft die Termine einer Ressource, die sich überschneiden (Tagestermine einer Ressource
	 * immer), damit sie nebeneinander dargestellt werden.
	 */
	public void getCorrespondingResourceAllocations(ArrayList<ResourceAllocation> theResAlls) {
		// A null list does nothing; an empty one passes through both loops without effect.
		if (theResAlls == null)
			return;
		// Links from an earlier build are cleared first, so only overlaps within the current list
		// remain.
		for (ResourceAllocation resAll : theResAlls) {
			resAll.setCorrespondigAllocations(null);
			resAll.setReallyOrVirtualAdded(false);
		}
		for (int i = 0; i < theResAlls.size(); i++) {
			ResourceAllocation a = theResAlls.get(i);
			// A day-based allocation is also linked to itself.
			if (a.isDayBased())
				a.addCorrespondingResAll(a);
			for (int j = i + 1; j < theResAlls.size(); j++) {
				ResourceAllocation b = theResAlls.get(j);
				// The overlap test is strict: 480–540 and 540–600 only touch and are not linked,
				// while 480–540 and 530–600 overlap and are linked both ways. When a is day-based,
				// it is linked to every later allocation.
				if (a.isDayBased() || (a.getMinTimeFromInt() < b.getMinTimeToInt() && b.getMinTimeFromInt() < a.getMinTimeToInt())) {
					a.addCorrespondingResAll(b);
					b.addCorrespondingResAll(a);
				}
			}
		}
	}

	/**
	 * Scrollt die Zeitskala, bis der Termin sichtbar ist; steht er noch nicht auf der Plantafel,
	 * geschieht das im nächsten update().
	 */
	public void scrollToApp(String theKey) {
		// The key is stored first; if the appointment is not on the board yet, update calls this
		// again at its end with the stored key.
		schedulerProperty.scrollToApp = theKey;
		ResourceAllocation resAll = theKey == null ? null : getResAllCon().getResourceAllocation(theKey);
		// A null parent means the allocation has not been added to a container yet, so scrolling
		// must wait for the next update.
		if (resAll == null || resAll.getParent() == null)
			return;
		// The rectangle starts at the allocation's own origin and covers its size, so the
		// enclosing viewport scrolls until the whole appointment is visible.
		resAll.scrollRectToVisible(new Rectangle(resAll.getSize()));
		// The pending key is cleared only after a successful scroll; a key that never appears is
		// retried on every update.
		schedulerProperty.scrollToApp = null;
	}

	/* ================================ Sonderzeiten ================================ */

	protected SpecitalTimeController getSpTCon() {
		if (spTCon == null)
			spTCon = new SpecitalTimeController(schedulerProperty, helper);
		return spTCon;
	}

	protected LinePanelController getLineCon() {
		if (lineCon == null)
			lineCon = new LinePanelController(schedulerProperty, helper);
		return lineCon;
	}

	public void clearSpecialTimes() {
		// Pattern assignments create both special times and line panels, so both controllers are
		// emptied together.
		getSpTCon().removeAll();
		getLineCon().removeAll();
	}

	public void removeSpecialTimes(int thePrio) {
		// Removes special times of that priority only; line panels created by pattern assignments
		// stay.
		getSpTCon().removeSpecialTimes(thePrio);
	}

	public void clearAppmntoffers() {
		if (aoCon != null)
			aoCon.removeAll();
	}

	/* ================================ Werte ================================ */

	public void setLimitStartTime(String s) {
		schedulerProperty.limitStartTime = helper.getMinutesOfTime(s);
	}

	public void setLimitEndTime(String s) {
		schedulerProperty.limitEndTime = helper.getMinutesOfTime(s);
	}

	/** Die Plantafel wird beim nächsten Aufbau zu dieser Zeit gescrollt. */
	public void setShowTime(String s) {
		schedulerProperty.beginShowTime = helper.getMinutesOfTime(s);
		// Setting first makes the next update ignore the saved scroll position and scroll to
		// beginShowTime.
		first = true;
	}

	/** Höhe eines Intervalls in Twips. */
	public void setIntervalHeight(int theHeight) {
		// Integer division drops the remainder: with twipsPerPixel 15, both 300 and 310 twips give
		// 20 pixels.
		schedulerProperty.intervalHeight = theHeight / schedulerProperty.twipsPerPixel;
		// The saved copy keeps the configured height so that it can be restored after the working
		// value changes.
		schedulerProperty.intervalHeightSave = schedulerProperty.intervalHeight;
	}

	/** Minuten je Intervall. */
	public void setTimeIntervalScale(int theScale) {
		schedulerProperty.timeIntervalScale = theScale;
	}

	/** Höhe der tagesbezogenen Termine (DBA) in Twips. */
	public void setDBAHeight(int theHeight) {
		schedulerProperty.heightOfDayBased = theHeight / schedulerProperty.twipsPerPixel;
	}

	public int getDBAHeight() {
		// Converts back by multiplying, so the dropped remainder is lost: with twipsPerPixel 15,
		// setting 310 twips reads back as 300.
		return schedulerProperty.heightOfDayBased * schedulerProperty.twipsPerPixel;
	}

	/** Höhe eines tagesbezogenen Termins in Twips. */
	public void setDBAppHeight(int theHeight) {
		schedulerProperty.heightOfAppDayBased = theHeight / schedulerProperty.twipsPerPixel;
	}

	/** Höhe der Kommentare in Twips. */
	public void setCommentHeight(int theHeight) {
		schedulerProperty.heightOfComment = theHeight / schedulerProperty.twipsPerPixel;
	}

	public int getCommentHeight() {
		return schedulerProperty.heightOfComment * schedulerProperty.twipsPerPixel;
	}

	public void setRegNo(int theNumber) {
		schedulerProperty.nrOfRegs = theNumber;
	}

	public void setMaxCol(int theMaxCol) {
		schedulerProperty.maxCol = theMaxCol;
	}

	public void setFontName(String s) {
		schedulerProperty.fontName = s;
	}

	public void setShowDates(String s) {
		schedulerProperty.showDates = s;
	}

	public void setWinGUI(String s) {
		schedulerProperty.winGUI = helper.getBooleanValue(s);
	}

	public void setDesign(String s) {
		schedulerProperty.design = s;
	}

	public void setUseTimeSlotStartTime(String s) {
		useTimeSlotStartTime = helper.getBooleanValue(s);
	}

	public void setAppFocus(String theKey) {
		schedulerProperty.focusedResouceAllocationKey = theKey;
	}

	public String getAppFocus() {
		return notNull(schedulerProperty.focusedResouceAllocationKey);
	}

	public void switchToRegcard(String theRegIdent) {
		// Only stores the ident; stateChanged compares against it, so selecting this card
		// afterwards fires no REGCARDCHANGED event.
		schedulerProperty.regIdent = theRegIdent;
	}

	public void setColBackgrClose(String s) {
		schedulerProperty.colorBackgrClose = helper.getColor(s);
	}

	public void setColBackgrOpen(String s) {
		schedulerProperty.colorOfResourceAtAppmntMovement = helper.getColor(s);
	}

	public void setColTimeScale(String s) {
		schedulerProperty.colorTimeScaleTime = helper.getColor(s);
	}

	public void setColRes(String s) {
		schedulerProperty.colorResource = helper.getColor(s);
	}

	public void setColBackgrPopupMenu(String s) {
		schedulerProperty.colorBackgrPopupMenu = helper.getColor(s);
	}

	public void setColSelPopupMenuItem(String s) {
		schedulerProperty.colorSelPopupMenuItem = helper.getColor(s);
	}

	public void setColBackgrTabNotSel(String s) {
		schedulerProperty.colorBackgrTabNotSel = helper.getColor(s);
	}

	public void setColBackgrTabSel(String s) {
		schedulerProperty.colorBackgrTabSel = helper.getColor(s);
	}

	/* ================================ Schalter ================================ */

	/** Zeigt die tagesbezogenen Termine: "1" nebeneinander, "2" untereinander. */
	public void showDBA(String theMode) {
		schedulerProperty.showDayBasedApp = true;
		// Takes effect at the next update; prepareDayResource and
		// getMaxHeightOfDayBasedReassources compare the mode with DAYBASEDHORIZONTAL.
		schedulerProperty.dayBasedMode = theMode;
	}

	public void hideDBA() {
		schedulerProperty.showDayBasedApp = false;
	}

	public void enableComments() {
		// Takes effect at the next update, which then builds the comment pane and its split.
		schedulerProperty.showComment = true;
	}

	public void disableComments() {
		schedulerProperty.showComment = false;
	}

	public void enableButtonBack() {
		schedulerProperty.enableButtonBack = true;
		// The flag is stored for the next update; an already built header is changed at once.
		if (headerScheduler != null) headerScheduler.enableButtonBack(true);
	}

	public void disableButtonBack() {
		schedulerProperty.enableButtonBack = false;
		if (headerScheduler != null) headerScheduler.enableButtonBack(false);
	}

	public void enableButtonForward() {
		schedulerProperty.enableButtonForward = true;
		if (headerScheduler != null) headerScheduler.enableButtonForward(true);
	}

	public void disableButtonForward() {
		schedulerProperty.enableButtonForward = false;
		if (headerScheduler != null) headerScheduler.enableButtonForward(false);
	}

	public void enableTimeSlotBar() {
		schedulerProperty.showTimeSlotBar = true;
	}

	public void disableTimeSlotBar() {
		schedulerProperty.showTimeSlotBar = false;
	}

	public void showSched() {
		setVisible(true);
	}

	public void hideSched() {
		setVisible(false);
	}

	/** Schaltet die Protokollierung auf alle Meldungen. */
	public void enableTrace() {
		// Creates a console logger only when none is set; a logger from the context is kept.
		if (helper.log == null)
			helper.log = JCCFLogger.create(Logger.getAnonymousLogger(), CLASSNAME);
		// A logger that is not a JCCFLogger is left at its current level.
		if (helper.log instanceof JCCFLogger)
			((JCCFLogger) helper.log).setConsolehandlerlevel(Level.ALL);
	}

	public void disableTrace() {
		if (helper.log instanceof JCCFLogger)
			((JCCFLogger) helper.log).setConsolehandlerlevel(Level.WARNING);
	}

	/** Setzt alle Daten des Controls zurück. */
	public void doControlInit() {
		helper.logEntering(CLASSNAME, "doControlInit");
		// Nulls the controllers so that the lazy getters rebuild them empty; the board shows the
		// cleared state after the next update.
		resCon = null;
		resDayCon = null;
		colCon = null;
		resAllCon = null;
		avaCon = null;
		spTCon = null;
		aoCon = null;
		lineCon = null;
		comCon = null;
		// Clears through the getters, which create the focus controllers if they do not exist yet.
		getFoResAllCon().clear();
		getFoResAllKCon().clear();
		schedulerProperty.regCards = null;
		schedulerProperty.pattern = null;
		schedulerProperty.specialTimesForMark = null;
		schedulerProperty.menus = null;
		schedulerProperty.focusedAreas = null;
		schedulerProperty.startAreas = null;
		// Zoom mode is closed as part of the reset; titles, shortcuts, colours and listeners are
		// kept.
		helper.closeZoomMode(false);
		helper.logExiting(CLASSNAME, "doControlInit");
	}

	/* ================================ Auswahl ================================ */

	public void unselectAllAppmnts() {
		unselectAllAppmntsprotected(true);
	}

	/**
	 * The panels are null before the first update, and the day panel is null while the day-based
	 * bar is hidden, so each is checked before use.
	 */
	protected void unselectAllAppmntsprotected(boolean theClear) {
		if (schedulerTimePanel != null)
			schedulerTimePanel.unselectAllResAlls(theClear);
		if (schedulerDayPanel != null)
			schedulerDayPanel.unselectAllResAlls(theClear);
		getFoResAllCon().clear();
		getFoResAllKCon().clear();
	}

	public void unselectAllAreas() {
		helper.removeAreas();
		schedulerProperty.focusedAreas = null;
		schedulerProperty.startAreas = null;
	}

	public void unselectAll() {
		// Appointments, then areas, then selected comments are cleared; each step works on
		// separate state.
		unselectAllAppmnts();
		unselectAllAreas();
		helper.removeSelectedComments();
	}

	/** Hebt die Markierung der Ressourcen auf. */
	public void clearFocusedResource() {
		// Covers only time resources; day resources keep their selection state.
		Iterator<ArrayList<Resource>> it = getResCon().getAsIterator();
		while (it.hasNext())
			for (Resource res : it.next())
				res.setSelected(false);
	}

	public boolean isCtrlPressed() {
		return ctrlPressed;
	}

	public void setCtrlPressed(boolean theCtrlPressed) {
		ctrlPressed = theCtrlPressed;
	}

	public boolean isShiftPressed() {
		return shiftPressed;
	}

	public void setShiftPressed(boolean theShiftPressed) {
		shiftPressed = theShiftPressed;
	}

	public boolean isMouseRight() {
		return mouseRight;
	}

	public void setMouseRight(boolean theMouseRight) {
		mouseRight = theMouseRight;
	}

	/** Nach einer Mehrfachauswahl mit Strg wird die Auswahl gemeldet. */
	public void prepareFireKeyEvent() {
		// Before the first update there is no time panel, so nothing is reported.
		if (schedulerTimePanel != null)
			schedulerTimePanel.prepareFireEvent();
	}

	/** Wurde Strg außerhalb losgelassen, wird die Auswahl beim Eintritt der Maus gemeldet. */
	public void mouseEnteredIfFireEvent() {
		// The selection is reported only when Ctrl is still flagged, more than one key is focused
		// and no popup is open.
		if (ctrlPressed && getFoResAllKCon().getSize() > 1 && !schedulerProperty.popupOn) {
			// The flag is reset before reporting, so the same selection is reported once.
			ctrlPressed = false;
			prepareFireKeyEvent();
		}
	}

	/* ================================ Ereignisdaten ================================ */

	private static String notNull(String s) {
		// Every getter below passes its value through this, so the host receives "" and never
		// null.
		return s == null ? "" : s;
	}

	public String getFunctionCode() {
		return notNull(schedulerProperty.functionCode);
	}

	public String getSelTime() {
		return notNull(schedulerProperty.xxTime);
	}

	public String getEndTime() {
		return notNull(schedulerProperty.endTime);
	}

	public String getSelSptKey() {
		return notNull(schedulerProperty.selectedSpecialTimeKey);
	}

	public String getSelMarkKey() {
		return notNull(schedulerProperty.selectedMarkKey);
	}

	public String getSelResidForComment() {
		return notNull(schedulerProperty.selectedResIDForComment);
	}

	public String getRegident() {
		return notNull(schedulerProperty.regIdent);
	}

	public String getSelAppmntKey() {
		return notNull(schedulerProperty.selectedAppointmentKey);
	}

	/** Bereich, in dem das Ereignis ausgelöst wurde: 1 Zeit, 2 Tag, 3 Kommentar. */
	public String getTargetArea() {
		// functionRaistAt is turned into its decimal string; the existing comment lists the
		// meaning of each value.
		return String.valueOf(schedulerProperty.functionRaistAt);
	}

	public String getSelSptKeyAndTime() {
		// Joins the key, the selected time and the end time with columSeparator; missing values
		// become "", so both separators are always present.
		return getSelSptKey() + SchedulerProperty.columSeparator + getSelTime() + SchedulerProperty.columSeparator + getEndTime();
	}

	/** Ausgewählte Termine als XML (selAppmnts). */
	public String getSelAppmnts() {
		try {
			// Each call builds a fresh document; the helper adds the element and turns it into a
			// string, and any failure is logged and yields "".
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			helper.appendSelAppmntsElement(doc);
			return helper.createStringFromDoc(doc);
		} catch (Exception ex) {
			helper.logThrowing(CLASSNAME, "getSelAppmnts", ex);
			return "";
		}
	}

	public String getSelFocusAreas() {
		try {
			// Same pattern as getSelAppmnts, for the selected focus areas.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			helper.appendSelFocusAreasElement(doc);
			return helper.createStringFromDoc(doc);
		} catch (Exception ex) {
			helper.logThrowing(CLASSNAME, "getSelFocusAreas", ex);
			return "";
		}
	}

	public String getSelStartAreas() {
		try {
			// Same pattern as getSelAppmnts, for the selected start areas.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			helper.appendSelStartAreasElement(doc);
			return helper.createStringFromDoc(doc);
		} catch (Exception ex) {
			helper.logThrowing(CLASSNAME, "getSelStartAreas", ex);
			return "";
		}
	}

	/* ================================ Aufbau ================================ */

	/** Größe, in der die Plantafel aufgebaut wird. */
	protected Dimension getSizeof(Component component) {
		Dimension d = component.getSize();
		// Before the panel has been laid out its size is zero, so 800 by 600 is used and the board
		// still gets a usable width.
		if (d.width <= 0 || d.height <= 0)
			d = new Dimension(800, 600);
		return d;
	}

	/**
	 * Baut die Plantafel aus den Controllern auf: Registerkarten, Kopf mit Spalten, Tagesleiste
	 * (DBA), Zeitskala mit den Ressourcen jedes Tages und die Kommentare.
	 */
	public void update() {
		helper.logEntering(CLASSNAME, "update");
		try {
			// Null on the first build, or when no scroll pane exists yet, which makes the end of
			// update scroll to beginShowTime instead of restoring the old position.
			Point viewPosition = jScrollPaneScheduler == null || first ? null : jScrollPaneScheduler.getViewport().getViewPosition();
			Dimension size = getSizeof(this);
			schedulerProperty.widthOfControl = size.width;
			schedulerProperty.heightOfControl = size.height;
			// The width left for the resources after the left offset and the scrollbar: with 800
			// wide, firstXOfResource 60 and scrollbar 20 it is 720.
			int resWidth = size.width - schedulerProperty.firstXOfResource - schedulerProperty.widthOfScrollBar;

			// All children are dropped; every UI field below is rebuilt, while the controllers and
			// their data objects are reused.
			removeAll();
			ground = new GroundLayeredPane(schedulerProperty);
			final JPanel main = new DefaultPanel();
			main.setLayout(new BorderLayout(0, 0));
			ground.add(main, JLayeredPane.DEFAULT_LAYER);
			// A layered pane has no layout manager, so this listener keeps main sized to ground
			// whenever ground is resized.
			ground.addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					main.setBounds(0, 0, ground.getWidth(), ground.getHeight());
					main.validate();
				}
			});
			add(ground, BorderLayout.CENTER);

			// Registerkarten und Kopf
			JPanel north = new DefaultPanel();
			north.setLayout(new BoxLayout(north, BoxLayout.Y_AXIS));
			jTabbedPane = null;
			if (schedulerProperty.regCards != null && !schedulerProperty.regCards.isEmpty()) {
				jTabbedPane = new DefaultJTabbedPane(schedulerProperty, this);
				// Cards come from a TreeMap, so the tabs are added in index order.
				for (RegCard regCard : schedulerProperty.regCards.values())
					jTabbedPane.addRegCard(regCard.getRegCardIndex(), regCard.getRegCardID(), regCard.getInscription());
				jTabbedPane.addRegCrds(size.width);
				jTabbedPane.addChangeListener(this);
				north.add(jTabbedPane);
			}
			headerScheduler = new HeaderScheduler(schedulerProperty, this, helper, schedulerTitel);
			// The header is new on every build, so the stored button and zoom states are applied
			// to it again.
			headerScheduler.enableButtonBack(schedulerProperty.enableButtonBack);
			headerScheduler.enableButtonForward(schedulerProperty.enableButtonForward);
			headerScheduler.setZoomMode(schedulerProperty.zoomMode || schedulerProperty.zoomCollMode);
			north.add(headerScheduler);
			main.add(north, BorderLayout.NORTH);

			// Spalten im Kopf, je Spalte die Titel ihrer Ressourcen
			ArrayList<Column> columns = new ArrayList<Column>();
			Iterator<Column> itCol = getColCon().getAllAsIterator();
			while (itCol.hasNext())
				columns.add(itCol.next());
			int x = 0;
			// Each column gets the remaining width divided by the remaining columns, so the
			// rounding rest lands on the later ones: 1000 over 3 columns gives 333, 333 and 334,
			// exactly 1000 in total.
			for (int i = 0; i < columns.size(); i++) {
				Column column = columns.get(i);
				int width = (resWidth - x) / (columns.size() - i);
				// Column objects survive across updates, so their previous resources are removed
				// before they are filled again.
				column.removeRes();
				column.setBounds(x, 0, width, 40);
				column.setResources(getResCon().getAllResource(column.getColID()));
				headerScheduler.addColumn(column);
				x += width;
			}

			// Zeitskala mit den Ressourcen und der Ebene für die Maus
			timeScale = new TimeScale(schedulerProperty, helper);
			// The cast drops any fractional part of the time scale height.
			int timeHeight = (int) schedulerProperty.currentHeightOfTimeScale;
			timeScaleTime = new TimeScaleTime(schedulerProperty, helper);
			// Time labels, resources and the mouse layer are stacked in the layered scale;
			// resourcePane and schedulerTimePanel get the same bounds, so positions on the top
			// layer match the resources beneath.
			timeScaleTime.setBounds(0, 0, schedulerProperty.firstXOfResource + resWidth, timeHeight);
			timeScale.add(timeScaleTime, TopScale.GROUND_LAYER);
			resourcePane = new DefaultPanel();
			resourcePane.setLayout(null);
			resourcePane.setOpaque(false);
			resourcePane.setBounds(schedulerProperty.firstXOfResource, 0, resWidth, timeHeight);
			timeScale.add(resourcePane, TopScale.RESOURS_LAYER);
			schedulerTimePanel = new SchedulerTimePanel(this, schedulerProperty, helper);
			schedulerTimePanel.setBounds(schedulerProperty.firstXOfResource, 0, resWidth, timeHeight);
			timeScale.add(schedulerTimePanel, TopScale.TOP_LAYER);
			// The preferred width leaves out the scrollbar so that the scale fits the viewport
			// horizontally.
			timeScale.setPreferredSize(new Dimension(size.width - schedulerProperty.widthOfScrollBar, timeHeight));
			timeScale.setSize(timeScale.getPreferredSize());
			jScrollPaneScheduler = new DefaultJScrollPane(timeScale, schedulerProperty);

			// Tagesleiste
			if (schedulerProperty.showDayBasedApp) {
				dayScale = new DayScale(schedulerProperty, helper);
				dayScale.setOpaque(true);
				dayScale.setBackground(schedulerProperty.colorBackgrClose);
				schedulerDayPanel = new SchedulerDayPanel(this, schedulerProperty, helper);
				dayScale.add(schedulerDayPanel, TopScale.TOP_LAYER);
				jScrollPaneDayBased = new DefaultJScrollPane(dayScale, schedulerProperty);
			} else {
				dayScale = null;
				schedulerDayPanel = null;
				jScrollPaneDayBased = null;
			}

			// Ressourcen der Spalten
			getCommentController();
			resourceBottom = new DefaultPanel();
			resourceBottom.setLayout(null);
			// Running index over all resources of all columns, handed to prepareResource.
			int count = 0;
			for (Column column : columns) {
				ArrayList<TitleOfResource> titles = column.getResourcesTitles();
				ArrayList<Resource> resources = column.getResources();
				// Titles and resources are read by the same index, so the column must hold one
				// title per resource.
				for (int i = 0; resources != null && i < resources.size(); i++) {
					Rectangle rec = titles.get(i).getBounds();
					TimeResource res = (TimeResource) resources.get(i);
					// Resource panels are reused, so their children from the last build are
					// removed first.
					res.removeAll();
					// A resource sits under its title: with the column at x 333 and the title at x
					// 50, width 100, the resource covers x 383 to 483.
					res.setBounds(column.getX() + rec.x, 0, rec.width, timeHeight);
					prepareResource(res, count++);
					resourcePane.add(res);
					if (schedulerProperty.showDayBasedApp)
						prepareDayResource((DayResource) getResDayCon().getResource(res.getColID(), res.getResID()), res);
					if (schedulerProperty.showComment) {
						// One comment resource per resource ID, aligned horizontally with its time
						// resource.
						CommentResource cr = comCon.addCommentResource(res.getResID());
						cr.setBounds(res.getBounds().x, 0, res.getBounds().width, schedulerProperty.heightOfComment);
						ArrayList<Comment> comments = comCon.getCommentArray(res.getResID());
						for (int j = 0; comments != null && j < comments.size(); j++)
							comments.get(j).setCWidth(rec.width);
						// Depending on the controller, either all comments of the resource are
						// shown or only the first one.
						if (comCon.isNewComment())
							cr.setComments(comments);
						else if (comments != null && !comments.isEmpty())
							cr.setComment(comments.get(0));
						resourceBottom.add(cr);
					}
				}
			}
			// Starts as the plain scroll pane and is wrapped by each optional split, first the
			// comments, then the day bar.
			Component center = jScrollPaneScheduler;

			// Kommentare unter der Zeitskala
			if (schedulerProperty.showComment) {
				jLayeredPaneComment = new GroundLayeredPane(schedulerProperty);
				jLayeredPaneComment.setOpaque(true);
				jLayeredPaneComment.setBackground(schedulerProperty.colorBackgrClose);
				jLayeredPaneComment.add(resourceBottom, JLayeredPane.DEFAULT_LAYER);
				jCommentPanle = new DefaultPanel();
				jCommentPanle.setLayout(new BorderLayout(0, 0));
				jCommentPanle.add(new CommentScrollPane(jLayeredPaneComment, schedulerProperty, helper), BorderLayout.CENTER);
				// jCommentPanle has to be assigned before this call, because resizeComment returns
				// at once while it is null.
				resizeComment(schedulerProperty.heightOfComment);
				JSplitPane split = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, this);
				split.setDividerSize(SchedulerProperty.DIVIDERSIZE);
				split.setTopComponent(jScrollPaneScheduler);
				split.setBottomComponent(jCommentPanle);
				// A weight of 1.0 gives any extra height to the time scale and keeps the comment
				// pane at its size.
				split.setResizeWeight(1.0);
				// The time scale gets what is left after header, comments and dividers: with
				// height 600, header 60, divider 5, comments 100 and no day bar, the divider sits
				// at 435.
				split.setDividerLocation(size.height - north.getPreferredSize().height - SchedulerProperty.DIVIDERSIZE - jCommentPanle.getPreferredSize().height
						- (schedulerProperty.showDayBasedApp ? schedulerProperty.heightOfDayBased + SchedulerProperty.DIVIDERSIZE : 0));
				center = split;
			} else {
				jCommentPanle = null;
				jLayeredPaneComment = null;
			}

			// Tagesleiste über der Zeitskala
			if (schedulerProperty.showDayBasedApp) {
				// The scale grows past the configured height when the appointments in horizontal
				// mode need more room.
				int dayHeight = Math.max(schedulerProperty.heightOfDayBased, getMaxHeightOfDayBasedReassources());
				dayScale.setPreferredSize(new Dimension(resWidth, dayHeight));
				schedulerDayPanel.setBounds(0, 0, resWidth, dayHeight);
				dayTitleScale = new TitleScale(schedulerProperty, helper, dbaTitel, schedulerProperty.heightOfDayBased, this);
				jDayPanle = new DefaultPanel();
				jDayPanle.setLayout(new BorderLayout(0, 0));
				jDayPanle.add(dayTitleScale, BorderLayout.WEST);
				jDayPanle.add(jScrollPaneDayBased, BorderLayout.CENTER);
				// The panel keeps the configured height while the scale inside may be taller, so
				// its scroll pane scrolls.
				jDayPanle.setPreferredSize(new Dimension(size.width, schedulerProperty.heightOfDayBased));
				JSplitPane split = new SchedulerSplitPane(JSplitPane.VERTICAL_SPLIT, this);
				split.setDividerSize(SchedulerProperty.DIVIDERSIZE);
				split.setTopComponent(jDayPanle);
				split.setBottomComponent(center);
				split.setDividerLocation(schedulerProperty.heightOfDayBased);
				center = split;
			} else {
				jDayPanle = null;
				dayTitleScale = null;
			}
			main.add(center, BorderLayout.CENTER);

			// Validating first gives the viewport a laid-out view, so that the view position set
			// below takes effect.
			validate();
			if (viewPosition == null)
				viewPosition = new Point(0, helper.getRecPoint(schedulerProperty.beginShowTime, schedulerProperty.beginShowTime).x);
			jScrollPaneScheduler.getViewport().setViewPosition(viewPosition);
			// Retries a scroll request that was stored while the appointment was not yet on the
			// board.
			scrollToApp(schedulerProperty.scrollToApp);
			// Later builds keep the user's scroll position until setShowTime sets first again.
			first = false;
			repaint();
			if (!controlReady) {
				controlReady = true;
				// The event is queued to run after the current event has been handled, and it
				// fires only once per instance.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						helper.fireEvent(SchedulerProperty.CONTROALREADY);
					}
				});
			}
		} catch (Exception ex) {
			// A failure is logged and printed; the board can be left partly built until the next
			// update.
			helper.logThrowing(CLASSNAME, "update", ex);
			ex.printStackTrace(System.err);
		}
		// Placed after the catch so the exit is logged on both paths.
		helper.logExiting(CLASSNAME, "update");
	}

	private CommentController getCommentController() {
		if (comCon == null)
			comCon = new CommentController(this);
		// Comment resources are cleared on each build because update adds them again for every
		// resource.
		comCon.clearCommentResources();
		return comCon;
	}

	/**
	 * Setzt die Objekte einer Zeitressource: Verfügbarkeiten, Sonderzeiten, Markierungen,
	 * Terminvorschläge, Linien und die Termine mit den Fortschritten (605).
	 */
	protected void prepareResource(TimeResource theResource, int theCount) {
		String colID = theResource.getColID();
		String resID = theResource.getResID();
		// Each list setter is followed by its no-argument counterpart, which builds the visible
		// objects from the list just set.
		theResource.setAvailabilities(getAvaCon().getAvailabilityForRes(resID, colID));
		theResource.setAvailabilities();
		theResource.setSpecialTimes(getSpTCon().getAllSpecialTimes(resID, colID));
		theResource.setSpecialTimes();
		ArrayList<AppointmentOffer> offers = aoCon == null ? null : aoCon.getAllAppOffer(resID, colID);
		// An empty list replaces a missing one, so the resource never receives null offers.
		theResource.setAppointmentOffers(offers == null ? new ArrayList<AppointmentOffer>() : offers);
		theResource.setAppointmentOffers();
		theResource.setMarkSlot();
		// Marks are applied only after setMarks has created the map; otherwise this step is
		// skipped.
		if (schedulerProperty.specialTimesForMark != null) {
			theResource.setSpecialTimesForMark(schedulerProperty.specialTimesForMark.get(Helper.getResKey(colID, resID)));
			theResource.setSpecialTimesForMark();
		}
		if (schedulerProperty.showTimeSlotBar)
			theResource.setTimeSlotBar();
		theResource.setLinePanels(getLineCon().getAllLinePanel(resID, colID));
		theResource.setResourceAllocations(getResAllCon().getTimeBasedResourceAllocation(resID, colID));
		// Overlaps must be linked before setResourceAllocations() lays the appointments out side
		// by side.
		getCorrespondingResourceAllocations(theResource.getResourceAllocations());
		theResource.setResourceAllocations();
	}

	/**
	 * Setzt eine Tagesressource unter die Spalte ihrer Zeitressource, mit deren erster
	 * Verfügbarkeit und den Tagesterminen.
	 */
	protected void prepareDayResource(DayResource theResource, TimeResource theTimeResource) {
		if (theResource == null)
			return;
		theResource.removeAll();
		// Mirrors the horizontal position and width of its time resource, with the day-based
		// height.
		theResource.setBounds(theTimeResource.getBounds().x, 0, theTimeResource.getBounds().width, schedulerProperty.heightOfDayBased);
		ArrayList<Availability> availabilities = getAvaCon().getAvailabilityForRes(theResource.getResID(), theResource.getColID());
		theResource.setAvailabilities(availabilities != null && !availabilities.isEmpty());
		try {
			// Only the first availability is used; a failure to build it is logged, and the rest
			// of the preparation continues.
			theResource.setAvailability(theResource.isAvailabilities() ? new Availability(availabilities.get(0)) : null);
		} catch (Exception ex) {
			helper.logThrowing(CLASSNAME, "prepareDayResource", ex);
		}
		theResource.setResourceAllocations(getResAllCon().getDayBasedAppointments(theResource.getResID(), theResource.getColID()));
		getCorrespondingResourceAllocations(theResource.getResourceAllocations());
		int count = theResource.getResourceAllocations() == null ? 0 : theResource.getResourceAllocations().size();
		// Rows share one pixel: 3 appointments with a height of 20 need 3 × 19 + 1 = 58 pixels.
		theResource.setHeightInHorinzontaMode(count * (schedulerProperty.heightOfAppDayBased - 1) + 1);
		theResource.setAvailabilities();
		theResource.setResourceAllocations();
		// In horizontal mode the resource grows to fit all rows, but never below the configured
		// day-based height.
		if (schedulerProperty.dayBasedMode.equals(SchedulerProperty.DAYBASEDHORIZONTAL))
			theResource.resize(Math.max(schedulerProperty.heightOfDayBased, count * (schedulerProperty.heightOfAppDayBased - 1) + 1));
		// dayScale must exist; update calls this only after creating it while the day-based bar is
		// shown.
		dayScale.add(theResource, TopScale.RESOURS_LAYER);
	}

	/** Größte Höhe, die eine Tagesressource für ihre Termine braucht. */
	public int getMaxHeightOfDayBasedReassources() {
		int max = 0;
		// Only horizontal mode stacks appointments, so in other modes the configured height is
		// returned.
		if (schedulerProperty.dayBasedMode.equals(SchedulerProperty.DAYBASEDHORIZONTAL))
			max = getResAllCon().getMaxCountOfBasedAppInRes() * (schedulerProperty.heightOfAppDayBased - 1) + 1;
		return Math.max(max, schedulerProperty.heightOfDayBased);
	}

	/** Setzt die Höhe der Kommentare in Pixel. */
	public void resizeComment(int theHeight) {
		if (jCommentPanle == null)
			return;
		// The height never falls below MIN_HEIGHT_COMMENT.
		int height = Math.max(theHeight, SchedulerProperty.MIN_HEIGHT_COMMENT);
		int width = schedulerProperty.widthOfControl - schedulerProperty.widthOfScrollBar;
		resourceBottom.setBounds(schedulerProperty.firstXOfResource, 0, width - schedulerProperty.firstXOfResource, height);
		int contentHeight = height;
		// The content becomes as tall as the tallest comment needs: a minimum height of 80 with a
		// given height of 60 yields 81.
		for (Component comp : resourceBottom.getComponents())
			contentHeight = Math.max(contentHeight, ((CommentResource) comp).getMinHeight() + 1);
		resourceBottom.setSize(resourceBottom.getWidth(), contentHeight);
		// Every comment resource is stretched to the same content height.
		for (Component comp : resourceBottom.getComponents()) {
			Rectangle rec = comp.getBounds();
			comp.setBounds(rec.x, 0, rec.width, contentHeight);
		}
		// The inner pane takes the content height and the outer panel the visible height, so the
		// comment scroll pane scrolls when the content is taller.
		jLayeredPaneComment.setPreferredSize(new Dimension(width, contentHeight));
		jCommentPanle.setPreferredSize(new Dimension(width, height));
	}

	/** Gibt alle Referenzen frei. */
	public void destroyMe() {
		helper.logEntering(CLASSNAME, "destroyMe");
		removeAll();
		// Each controller that exists is freed before its reference is cleared.
		if (resAllCon != null) resAllCon.free();
		if (resCon != null) resCon.free();
		if (resDayCon != null) resDayCon.free();
		if (colCon != null) colCon.free();
		if (comCon != null) comCon.free();
		if (avaCon != null) avaCon.free();
		if (spTCon != null) spTCon.free();
		if (lineCon != null) lineCon.free();
		resAllCon = null;
		resCon = null;
		resDayCon = null;
		colCon = null;
		comCon = null;
		avaCon = null;
		spTCon = null;
		aoCon = null;
		lineCon = null;
		headerScheduler = null;
		timeScale = null;
		dayScale = null;
		schedulerTimePanel = null;
		schedulerDayPanel = null;
		ground = null;
		helper.logExiting(CLASSNAME, "destroyMe");
		// After this, schedulerProperty is null, so any later call that reads it fails; destroyMe
		// must come last.
		schedulerProperty.free();
		schedulerProperty = null;
	}

	/* ================================ Listener-Methoden ================================ */

	/** Wechsel der Registerkarte. */
	public void stateChanged(ChangeEvent ce) {
		// A selected index below zero means no tab is selected.
		if (jTabbedPane == null || jTabbedPane.getSelectedIndex() < 0)
			return;
		// The card is looked up at the tab position plus one.
		RegCard regCard = jTabbedPane.getRegCardAt(jTabbedPane.getSelectedIndex() + 1);
		// A card whose ident matches the stored one, ignoring case, fires nothing; this also
		// covers cards chosen through switchToRegcard.
		if (regCard == null || regCard.getRegCardID().equalsIgnoreCase(schedulerProperty.regIdent))
			return;
		// The ident is stored before the event fires, so listeners calling getRegident see the new
		// card.
		schedulerProperty.regIdent = regCard.getRegCardID();
		helper.fireEvent(SchedulerProperty.REGCARDCHANGED);
	}

	public void keyPressed(KeyEvent ke) {
		// Only the modifier state is tracked on press; shortcuts are handled on release.
		if (ke.getKeyCode() == KeyEvent.VK_CONTROL)
			setCtrlPressed(true);
		else if (ke.getKeyCode() == KeyEvent.VK_SHIFT)
			setShiftPressed(true);
	}

	/** Tastenkürzel lösen FunctionSelected mit ihrem Funktionscode aus. */
	public void keyReleased(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_CONTROL) {
			// Releasing Ctrl ends a multi-selection and reports it.
			setCtrlPressed(false);
			prepareFireKeyEvent();
			return;
		}
		if (ke.getKeyCode() == KeyEvent.VK_SHIFT) {
			setShiftPressed(false);
			return;
		}
		if (shortCuts == null)
			return;
		// The stroke includes modifiers and the release flag, so a shortcut matches only when its
		// stroke equals this exactly.
		KeyStroke ks = KeyStroke.getKeyStrokeForEvent(ke);
		for (ShortCut shortCut : shortCuts) {
			if (ks.equals(shortCut.getKst())) {
				// The code is stored before firing so that listeners can read it through
				// getFunctionCode; the first matching shortcut wins.
				schedulerProperty.functionCode = shortCut.getFCode();
				helper.fireEvent(SchedulerProperty.FUNCTIONSELECTED);
				return;
			}
		}
	}

	/**
	 * Required by KeyListener; typed keys are not used.
	 */
	public void keyTyped(KeyEvent ke) {
	}

	/**
	 * Required by ActionListener; no action is taken.
	 */
	public void actionPerformed(ActionEvent ae) {
	}
}
