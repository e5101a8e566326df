package at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.time.TimeResource;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.topPanel.SelArea;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultLabel;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.gui.DefaultPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 
 * Erzeugt einen Resources Titel mit Zoom Funktion.<br>
 * extends: JPanel.
 * 
 */

public class Column extends JPanel 
{
	private static final long serialVersionUID = -4427314781373196418L;

	/**
	 * Liste mit Ressourcen.
	 */
	protected ArrayList<Resource> resources = null;

	/**
	 * Liste mit TitleOfResourcen.
	 */
	protected ArrayList<TitleOfResource> resourcesTitles = null;

	/**
	 * Breite einer Ressource.
	 */
	private float widthOfResource = 0;

	/**
	 * Zaehler fuer die Ressourcen.
	 */
	private float countOfResources = 0;

	/**
	 * Data Element.
	 */
	private SchedulerProperty schedulerProperty = null;

	/**
	 * Font fuer einen Title.
	 */
	protected Font titleFont = null;

	/**
	 * Link zum Scheduler.
	 */
	protected Scheduler scheduler = null;
	
	/**
	 *  ID Nummer der Col.
	 */
	protected String colID = null;

	/**
	 * Bescreibung die Ros_desc von der DB.
	 */
	
	protected String description = null;
	
	/**
	 * Font.
	 */
	protected Font font = null;
	
	/**
	 * Farbe fuer Font.
	 */
	protected Color fontColor = null;
	
	/**
	 * Name des Font.
	 */
	
	protected String fontName = null;
	/**
	 * Groesse des Font.
	 */
	protected int fontSize = 0;
	/**
	 * Ist der Font Bold falls wahr.
	 */
	protected String fontBold = null;
	/**
	 * Ist der Font Italic falls wahr.
	 */
	protected String fontItalic = null;
	/**
	 * Farbe fuer Font.
	 */
	protected String fontColorString = null;
	/**
	 * Helper Element.
	 */
	protected Helper helper = null;

	/**
	 * Variable fuer der Titel
	 */
	protected DefaultLabel titel = null;
	
	/**
	 *  Ref Auf Panel. 
	 */
	protected DefaultPanel jResourcesPanel = null;
	
	/**
	 * Konstruktor:<br>
	 * Default Konstruktor fuer die Column,<br>
	 * die initialisiert follgendes:
	 * <ul>
	 *  	<li>  id des Objects {@link Scheduler}</li> 
	 *  	<li> description der Ressource</li> 
	 *  	<li> fontName der Ressource</li> 
	 *  	<li> fontSize der Ressource</li> 
	 *  	<li> fontBold der Ressource</li> 
	 *  	<li> fontItalic der Ressource</li> 
	 *  	<li> fontColor der Ressource</li> 
	 *  	<li> scheduler als Controler des Objects</li> 
	 * </ul>
	 * 
	 * @param theColID Id als unique Identifier in eignem GUI ("Scheduler").
	 * @param theDescription Beschreibung der Column.
	 * @param theFontName Name der Ressource.
	 * @param theFontSize Fonsize der Ressource.
	 * @param theFontBold Bold fuer Font.
	 * @param theFontItalic Italic fuer Font.
	 * @param theFontColor ColorId fuer FontColor.
	 * @param theScheduler Link auf die UIController (Scheduler) Klasse.
	 * @param theSchedulerProperty Data Element.
	 * @param theHelper Helper Element.
 	 */
	public Column(
			String theColID, 
			String theDescription, 
			String theFontName, 
			int theFontSize, 
			String theFontBold, 
			String theFontItalic, 
			String theFontColor, 
			Scheduler theScheduler, 
			SchedulerProperty theSchedulerProperty, 
			Helper theHelper)
	{
		colID = theColID;
		description = theDescription;
		fontName	=theFontName;
		fontSize	=theFontSize;
		fontBold	=theFontBold;
		fontItalic	=theFontItalic;
		fontColorString = theFontColor;
		schedulerProperty = theSchedulerProperty;
		scheduler = theScheduler;
		
		helper = theHelper;
			
		font = helper.getFont(fontName, fontSize, helper.getBooleanValue(fontBold), helper.getBooleanValue(fontItalic), true);
		fontColor = helper.getFontColor(fontColorString, false);
		
		initComponents();
	}

	/**
	 * initializing components on GUI.
	 * <ul>
	 * 		<li> setzt die Liste
	 * </ul>
	 * 
	 */
	private void initComponents() 
	{
		resourcesTitles = new ArrayList<TitleOfResource>();
		resources = new ArrayList<Resource>();
		
		jResourcesPanel = new DefaultPanel();
		titel = new DefaultLabel(scheduler);
		
		setLayout(new BorderLayout(0, 0));
		
		setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1,schedulerProperty.colorLine));
		setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
		setMinimumSize(new Dimension(0, 40));
		setPreferredSize(new Dimension(20, 40));
		
		jResourcesPanel.setLayout(null);
		jResourcesPanel.setOpaque(false);
		jResourcesPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
		jResourcesPanel.setMinimumSize(new Dimension(0, 20));
		jResourcesPanel.setPreferredSize(new Dimension(20, 20));
		add(jResourcesPanel, BorderLayout.CENTER);

		titel.setHorizontalAlignment(SwingConstants.CENTER);
		titel.setMaximumSize(new Dimension(45555, 20));
		titel.setMinimumSize(new Dimension(0, 20));
		titel.setPreferredSize(new Dimension(20, 20));
		
		
		if(!schedulerProperty.print){
			titel.addMouseListener(new MouseAdapter() 
			{
				public void mouseClicked(MouseEvent evt) 
				{
					mouseClickedColTitle(evt);
				}
			});
		}

		add(titel, BorderLayout.NORTH);

        titel.setOpaque(false);
        titel.setDoubleBuffered(true);
		setOpaque(false);
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setDoubleBuffered(true);
		jResourcesPanel.setDoubleBuffered(true);
		titel.setDoubleBuffered(true);

        titel.setFont(font);
        titel.setForeground(fontColor); 
        titel.setText(description);
	}
	
	/* *******************************************************
	 * Getter Funktion fuer die colID
	 * ******************************************************* */
	/**
	 * Liefert die Colomn ID als String.
	 * @return String Enthaltend die Colomn ID.
	 */
	public String getColID(){
		return colID;
	}

	/* *******************************************************
	 * Setter Funktion fuer die colID
	 * ******************************************************* */
	/**
	 * Setzt Colomn ID als String.
	 * @param theID String Enthaltend die Colomn ID.
	 */
	public void setColID(String theID){
		colID = theID;
	}

	/* *******************************************************
	 * Ressource Funktionamendals
	 * ******************************************************* */
	/**
	 * Setzt eine ArrayList Ressourcen Objekten fuer die Column. 
	 * @param theResources Ressourcen Objekthalter.
	 */
	public void setResources(ArrayList<Resource> theResources)
	{
		// Old titles are removed from this panel, although they were added to jResourcesPanel; the
		// jResourcesPanel.removeAll below is what actually clears them from the screen.
		if (resourcesTitles != null) 
		{
			int size = resourcesTitles.size();
			if (size > 0) 
			{
				for (int i = 0; i < size; i++)
				{
					setVisible(false);
					remove(
							(JTextField) (resourcesTitles.get(i)));
					setVisible(true);
				}
				resourcesTitles.clear();
			}
		} 
		else
		{
			resourcesTitles = new ArrayList<TitleOfResource>();
		}

		resources = theResources;
		
		countOfResources = 0;
		// Hidden during removal so the panel does not repaint half-emptied.
		jResourcesPanel.setVisible(false);
		jResourcesPanel.removeAll();
		jResourcesPanel.setVisible(true);

		if (resources != null)
		{
			countOfResources = resources.size();
			
			// Uses the current width of this column; if it is not yet laid out this is 0 and every
			// title gets width 0.
			int width = this.getWidth();
			float restOfRes = countOfResources;
			
			Resource resource = null;
			TitleOfResource titleOfResource = null;

			int x = 0;
			boolean first = true;
			
			for (int i = 0; i < countOfResources; i++) 
			{
				resource = resources.get(i);
				
				// restliche Breite gleichmaessig auf die restlichen Ressourcen verteilen
				widthOfResource = (restOfRes > 0) ? width / restOfRes: 
					width;
					
				titleOfResource = new TitleOfResource(
						resource, scheduler, (int) widthOfResource, this);
				
				jResourcesPanel.add(titleOfResource);
				
				titleOfResource.setBounds(x, 0, (int) widthOfResource, 20);

				resourcesTitles.add(titleOfResource);

				// x advances by the float width but is stored as an int, so the compound
				// assignment truncates; bounds stay contiguous only while widths are whole
				// numbers.
				x += widthOfResource;

				// Only the first title gets an empty border, replacing the right-hand line set by
				// the TitleOfResource constructor.
				if(first){
					titleOfResource.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, schedulerProperty.colorLine));
					first = false;
				}
				// Subtracts the truncated int width, not the float, so the last title absorbs all
				// rounding remainders.
				width -= (int)widthOfResource;
				restOfRes--;
			}
		}
	}
		
	/* *******************************************************
	 * Resource Funktionamendals
	 * ******************************************************* */
	/**
	 * Entfernt alle Ressourcen Objekten von einer Column.
	 */
	public void removeRes()
	{
		// removeAll also detaches jResourcesPanel and titel, so both are added back at the end in
		// the same layout positions.
		setVisible(false);
		removeAll();
		setVisible(true);
		
		if (resourcesTitles != null) 
			resourcesTitles.clear();
		else
			resourcesTitles = new ArrayList<TitleOfResource>();

		resources = new ArrayList<Resource>();
		
		jResourcesPanel.setVisible(false);
		jResourcesPanel.removeAll();
		jResourcesPanel.setVisible(true);

		add(jResourcesPanel, BorderLayout.CENTER);
		add(titel, BorderLayout.NORTH);
	}

	/* *******************************************************
	 * Resource Funktionamendals
	 * ******************************************************* */
	/**
	 * Legt eine Ressource in die Column.
	 * @param timeResource Ressource.
	 * @param width Breite einer Ressource.
	 * @param x X-Koordinate auf Bildschirm.
	 * @param first boolean Wert true fals es die ersten Ressource ist.
	 */
	
	public void setResource(
			TimeResource timeResource, 
			int width, 
			int x, 
			boolean first)
	{
		if (resourcesTitles == null) 
			resourcesTitles = new ArrayList<TitleOfResource>();
		
		if (resources == null) 
			resources = new ArrayList<Resource>();
		
		resources.add(timeResource);
		// countOfResources is reset rather than counted here, so after this call it no longer
		// matches resources.size().
		countOfResources = 0;

		TitleOfResource titleOfResource = null;
		
		titleOfResource = new TitleOfResource(
				timeResource, 
				scheduler,
				width,
				this);

		jResourcesPanel.add(titleOfResource);
				
		titleOfResource.setBounds(x, 0, width, 20);
		// absolutX starts at the panel-relative x; setApsolutX later replaces it with column
		// offset plus getX().
		titleOfResource.absolutX = x;

		resourcesTitles.add(titleOfResource);
	}

	/**
	 * Liefert ein Rectangle Wert fuer eine User erklaertes Objekt.
	 * @param resID Resource ID.
	 * @return	Rectangle Objekt fuer die Resource.
	 */
	public Rectangle getBoundOfResTitel(String resID)
	{
		// Throws NullPointerException if resID is null, or after free() has set resourcesTitles to
		// null; returns null when no title matches.
		for(TitleOfResource tor : resourcesTitles)
		{
			if (resID.equals(tor.resource.getResID()))
			{
				return tor.getBounds();
			}
		}
		
		return null;
	}

	/* *******************************************************
	 * Mouse Funktionamendals fuer die Col Titel
	 * ******************************************************* */
	/**
	 * Mouse Funktionamendals fuer Title of Col
	 * @param me MouseEvent fuer Col oder Res.
	 */
	private void mouseClickedColTitle(MouseEvent me)
	{
		int button = me.getButton();
		
		// Button 1 double-click toggles zoom: entering zooms to the whole column, a second
		// double-click anywhere closes zoom mode.
		if ( (button == 1)&& (me.getClickCount() == 2)) 
		{
			if(!schedulerProperty.zoomMode)
			{
				// Column, resource and day controllers are all narrowed to this column before the
				// zoom flags are set, so scheduler.update() sees a consistent state.
				scheduler.getColCon().setColInZoomMode(getColID());
				scheduler.getResCon().setResInZoomMode(getColID());

				if (scheduler.getSchedulerProperty().showDayBasedApp) {
					scheduler.getResDayCon().setResInZoomMode(getColID());
				}

				schedulerProperty.saveColID = getColID();
				// Null resource ID marks column zoom, matching zoomCollMode = true;
				// TitleOfResource sets both for single-resource zoom.
				schedulerProperty.saveResID = null;
				
				schedulerProperty.zoomMode = true;
				schedulerProperty.zoomCollMode = true;

				// Selected areas are cleared only when one lies outside this column's resources,
				// so selections inside the zoomed column survive.
				if (isAreaToClear(getColID())){
					clearAreas();
				}

				helper.unselectIfNecessary(getColID());
				
				scheduler.update();
			} 
			else {
				helper.closeZoomMode(true);
			}
		}
	}

	/* *******************************************************
	 * toString Methoda
	 * ******************************************************* */
	/**
	 * Return all properties of Class
	 * @return String member Variable und Werte.
	 */ 
	public String toString(){
		return "\ncolID: " + colID
        + "\ndescription: " + description
        + "\nX: " + getX()
        + "\nY: " + getY()
        + "\nheigth: " + getHeight()
        + "\nwidth: " + getWidth();
	}

	/* *******************************************************
	 * Getter Funktionamendals for colorOfTtitel(The first) inner TitleOfResource Objects
	 * ******************************************************* */
	/**
	 * Liefter die Background Farbe von der TitelOfRessource
	 * @return Color Objekt.
	 */
	public Color getBackColorOfTitel(){
		if (resourcesTitles != null && !resourcesTitles.isEmpty())
			return resourcesTitles.get(0).getBackground();
		else
			return null;
	}

	/* *******************************************************
	 * Das loeschen von Bereichen
	 * ******************************************************* */
	/**
	 * Loescht Areas vom ClockPanel und DayPanel.
	 */
	protected void clearAreas(){
		if (scheduler.getSchedulerTimePanel() != null) {
			scheduler.getSchedulerTimePanel().removeTimeAreas();
		}
		if (scheduler.getSchedulerDayPanel() != null) {
			scheduler.getSchedulerDayPanel().removeDayAreas();
		}

		schedulerProperty.focusedAreas = null;
		schedulerProperty.startAreas = null;
	}

	/* *******************************************************
	 * Liefert ein Statement fuer ein Resource.
	 * ******************************************************* */
	/**
	 * Liefert true wenn eine markierte Area nicht zu der Resource gehoert.
	 * @param colId Column ID.
	 * @param resId Resource ID.
	 * @return Boolean true wenn eine Area einer anderen Resource markiert ist.
	 */ 
	protected boolean isAreaToClear(String colId, String resId){
		Iterator<ArrayList<SelArea>> it = null;
		ArrayList<SelArea> v = null;
		SelArea sa = null;

		boolean clear = false;

		if (schedulerProperty.focusedAreas == null)
			return false;

		it = schedulerProperty.focusedAreas.values().iterator();
		
		// Stops at the first selected area whose resource ID differs (case-insensitively) from
		// resId; colId is not used.
		while (it.hasNext() && !clear) {
			v = it.next();

			for(Iterator<SelArea> vIt=v.iterator();vIt.hasNext(); ) {
				sa = vIt.next();
				// A SelArea with a null resource ID throws NullPointerException here.
				if (!sa.getResID().equalsIgnoreCase(resId)) {
					clear = true;
					break;
				}
			}
		}

		return clear;
	}

	/* *******************************************************
	 * Liefert ein Statement fuer eine Column.
	 * ******************************************************* */
	/**
	 * Liefert true wenn eine markierte Area zu keiner Resource dieser Column gehoert.
	 * @param colId Column ID.
	 * @return Boolean true wenn eine Area ausserhalb der Column markiert ist.
	 */ 
	protected boolean isAreaToClear(String colId){
		Iterator<ArrayList<SelArea>> it = null;
		ArrayList<SelArea> v = null;
		SelArea sa = null;
		Resource res = null;
		// Starts true so the outer loop runs; an empty area map therefore still returns true,
		// while a null map returns false.
		boolean clear = true;
		
		if (schedulerProperty.focusedAreas == null)
			return false;
		
		it = schedulerProperty.focusedAreas.values().iterator();

		while (it.hasNext() && clear) {
			
			v = it.next();
			
			for(Iterator<SelArea> vIt=v.iterator(); vIt.hasNext(); ) {
				
				sa = vIt.next();
				// resources must not be null here; setResources(null) leaves it null and this
				// would throw.
				Iterator<Resource> rIt = resources.iterator();
				
				// Reset per area: the result is true as soon as any single area has no matching
				// resource in this column.
				clear = true;
				
				while (rIt.hasNext()) {
					res = rIt.next();
					if (res.getResID().equalsIgnoreCase(sa.getResID())) {
						clear = false;
						break;
					}
				}
				
				if (clear) {
					return clear;
				}
			}
		}

		return clear;
	}
	
	/* *******************************************************
	 * Absolut Koordinaten
	 * ******************************************************* */
	/**
	 * Setzt Absolutte Koordinaten fuer diese Objekt 
	 * @param x X-Koordinate.
	 */ 
	public void setApsolutX(int x)
	{
		titel.setApsolutX(x);
		// Fixed offsets: the column title sits at y 60, the resource titles one 20-pixel row lower
		// at 80.
		titel.setAbsolutY(60);
		
		if(resourcesTitles == null) return;
		
		for(Iterator<TitleOfResource> it = resourcesTitles.iterator(); it.hasNext(); ) 
		{
			TitleOfResource tOR = it.next();
			tOR.setAbsolutY(80);
			// Resource title absolute x is the column's x plus the title's own offset inside the
			// resources panel.
			tOR.setApsolutX(x+ tOR.getX());
		}
	}
	
	/**
	 * Setzt die Breite; ohne Wirkung.
	 * @param theWidth Breite.
	 */ 
	public void setWidth(int theWidth)
	{
	}

	/* *******************************************************
	 * GETTER METHODEN
	 * ******************************************************* */
	/**
	 * Liefter Decription von Column
	 * @return String Description.
	 */	
	public String getDescription() {
		return description;
	}

	/**
	 * Liefter Font of Column
	 * @return Font Objekt.
	 */	
	public Font getFont() {
		return font;
	}

	/**
	 * Liefter Bold(String) of Column
	 * @return String Bold.
	 */	
	public String getFontBold() {
		return fontBold;
	}

	/**
	 * Liefter Color of Column
	 * @return Color Objekt.
	 */	
	public Color getFontColor() {
		return fontColor;
	}

	/**
	 * Liefter Color(String) of Column
	 * @return String Farbe von Column.
	 */	
	public String getFontColorString() {
		return fontColorString;
	}

	/**
	 * Liefter Italic(String) of Column
	 * @return String Italic.
	 */	
	public String getFontItalic() {
		return fontItalic;
	}
	
	/**
	 * Liefter Font Name of Column
	 * @return String Font Name.
	 */	
	public String getFontName() {
		return fontName;
	}
	
	/**
	 * Liefter Font Size of Column
	 * @return int Font Size.
	 */	
	public int getFontSize() {
		return fontSize;
	}
	
	/**
	 * Liefert Helper
	 * @return Helper Data Object.
	 */	
	public Helper getHelper() {
		return helper;
	}

	/**
	 * Liefert Resources Panel
	 * @return JPanel Data Object.
	 */	
	public JPanel getJResourcesPanel() {
		return (JPanel)jResourcesPanel;
	}

	/**
	 * Liefert Resources
	 * @return ArrayList<Resource> Data Object.
	 */	
	public ArrayList<Resource> getResources() {
		return resources;
	}
	
	/**
	 * Liefert ResourcesTitle
	 * @return ArrayList<TitleOfResource> Data Object.
	 */	
	public ArrayList<TitleOfResource> getResourcesTitles() {
		return resourcesTitles;
	}
	
	/**
	 * Liefert den Title
	 * @return DefaultLabel Data Object.
	 */	
	public DefaultLabel getTitel() {
		return titel;
	}

	/**
	 * Liefert Title font
	 * @return Font Data Object.
	 */	
	public Font getTitleFont() {
		return titleFont;
	}
	
	/**
	 * Breaks references for garbage collection; the object must not be used afterwards, since most
	 * methods would then throw NullPointerException.
	 */
	public void free()
	{
		resources = null;
		
		if(resourcesTitles != null)
		{
			for (Iterator<TitleOfResource> iter = resourcesTitles.iterator(); iter.hasNext(); ) 
			{
				TitleOfResource tof = iter.next();
				
				if(tof != null)
					tof.free();
			}
		}
		resourcesTitles = null;
		
		schedulerProperty = null;
		titleFont = null;

		scheduler = null;
		
		colID = null;
		
		description = null;
		
		font = null;
		
		fontColor = null;
		
		fontName = null;
		fontBold = null;
		fontItalic = null;
		fontColorString = null;
		
		helper = null;
	
		// titel.free() runs before the field is nulled; the Swing children stay attached to this
		// panel.
		if(titel != null)
			titel.free();
		
		titel = null;
		jResourcesPanel = null;
	}
}
