package at.tsa.gallenix.appmntmgmnt.scheduler.gui.header.column;

import at.tsa.gallenix.appmntmgmnt.Flag;
import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Titel einer Ressource. extends: JTextField implements:
 * MouseListener, MouseMotionListener <br>
 * 
 */

public class TitleOfResource
		extends JTextField
		implements MouseListener, MouseMotionListener {
	
	private static final long serialVersionUID = -6431434902733068390L;
	
	/**
	 * Ref auf Ressourcen Element.
	 */
	protected Resource resource = null;

	/**
	 * Link zur Scheduler.
	 */
	private Scheduler scheduler = null;

	/**
	 * Relative Koordinate fuer ToolTip Darstellung.
	 */
	private MouseEvent mouseEvent;

	/**
	 * absolute X-Koordiante(intern)
	 */
	public int absolutX = 0;

	/**
	 * absolute Y-Koordiante(intern)
	 */
	private int absolutY = 0;

	/**
	 * Ref auf ein Column Object.
	 */
	private Column column = null;
	
	/**
	 * Data Element.
	 */
	private SchedulerProperty schedulerProperty = null;

	/**
	 * Helper Element.
	 */
	protected Helper helper = null;
	
	/**
	 * Konstruktor: 
	 * Default Konstruktor.
	 *
	 * @param theResource Ressourcen als Objekt.
	 * @param theScheduler Link auf den UIController.
	 * @param width Breite einer Ressource.
	 * @param theColumn Referenz auf Column.
	 */
	public TitleOfResource(
			Resource theResource,
			Scheduler theScheduler, 
			int width, 
			Column theColumn)
	{
		resource = theResource;
		scheduler = theScheduler;
		// theScheduler must be non-null and already hold its helper and property objects, which
		// are read here.
		helper =  theScheduler.getHelper();
		schedulerProperty = scheduler.getSchedulerProperty();
		column = theColumn;

		setText(resource.getDescription());
		setFont(resource.getFont());
		setForeground(resource.getFontColor());
		setDisabledTextColor(resource.getFontColor());
		setSelectionColor(resource.getFontColor());
		setDisabledTextColor(resource.getFontColor());
		
		setMaximumSize(new Dimension(Integer.MAX_VALUE, 40));
		setMinimumSize(new Dimension(0, 20));
		setPreferredSize(new Dimension(width, 20));

		// Caret and selection fixed at the start so the read-only text shows from its beginning
		// without highlighting.
		setCaretPosition(0);
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, schedulerProperty.colorLine));
		setFocusable(Flag.focus);
		setRequestFocusEnabled(Flag.reFou);
		setEditable(false);

		Insets rand = new Insets(1,1,1,1);
		setMargin(rand);

		setOpaque(false);
	   
		setScrollOffset(1);
		setSelectionEnd(1);
		setSelectionStart(1);
		setVerifyInputWhenFocusTarget(false);

		// In print mode no listeners are added, so there is neither tooltip nor zoom; free()
		// relies on the same flag.
		if(!schedulerProperty.print){
			addMouseListener(this);
			addMouseMotionListener(this);
		}
	}

	/**
	 * Zeigt den ToolTip an, oder versteckt ihn bei leerem Text.
	 * @param text	Tex.
	 * @param theFontName Fontname.	 
	 */
	protected void showTipWindow(String text, String theFontName) {
		int y = 0, x = 0;

		if (text == null || text.equals("")) 
		{
			hideTipWindow();
		} 
		else 
		{
			// No tooltip until a mouse event has been seen, since its position is derived from
			// that event.
			if(mouseEvent == null) {
				return;
			}
			
			// The tooltip is shifted 20 pixels right of the cursor, then translated by the
			// absolute offsets set through setApsolutX/setAbsolutY.
			x = mouseEvent.getX() + 20;
			y = mouseEvent.getY();
			
			y = getYAbsoulut(y);
			
			String textHtml = helper.buildTooltipText(text, false, theFontName);
			
			scheduler.ground.showTipWindow(textHtml,
									    getXForTooltip(x), y);
			
			scheduler.ground.tipShowing = true;
		}
	}

	/**
	 * Calc x for toolTip from absolutX.
	 * @param x X-Koordinate.
	 * @return int x.
	 */
	protected int getXForTooltip(int x) {
		return (x + absolutX);
	}

	/**
	 * Remove the ToolTip.
	 */
	protected void hideTipWindow() {
		scheduler.ground.hideTipWindow();
	}

	/**
	 * Calc y for toolTip from absolutY.
	 * @param y Y-Koordinate.
	 * @return int y.
	 */
	protected int getYAbsoulut(int y) {
		return (y + absolutY);
	}

	/**
	 * Text darstellen.
	 * @param text	Text.
	 */
	public void setToolTipText(String text) {
		// Overridden so Swing's own tooltip is never registered; any text set here is shown right
		// away in the scheduler's tip window, and empty or null text hides it.
		showTipWindow(text, getFont().getName());
	}

	/**
	 * Event der Maus
	 * @param me MouseEvent
	 */
	public void mouseClicked(MouseEvent me) 
	{
		mouseEvent = me;
		hideTipWindow();


		int button = me.getButton();
		
		// Same zoom toggle as the column title, but narrowed to this one resource.
		if (
				(me.getSource() instanceof TitleOfResource) && 
				(button == 1)&& 
				(me.getClickCount() == 2)) 
		{
			if(!schedulerProperty.zoomMode)
			{
				scheduler.getColCon().setColInZoomMode(resource.getColID());
				scheduler.getResCon().setResInZoomMode(resource.getColID(), resource.getResID());

				if (scheduler.getSchedulerProperty().showDayBasedApp) {
					scheduler.getResDayCon().setResInZoomMode(resource.getColID(), resource.getResID());
				}
				schedulerProperty.saveColID = resource.getColID();
				schedulerProperty.saveResID = resource.getResID();

				schedulerProperty.zoomMode = true;
				// False marks single-resource zoom, as opposed to whole-column zoom.
				schedulerProperty.zoomCollMode = false;
				
				if (column.isAreaToClear(resource.getColID(), resource.getResID()))
						column.clearAreas();
				
				column.helper.unselectIfNecessary(resource.getColID(), resource.getResID());
				
				scheduler.update();
			} 
			else { 
				column.helper.closeZoomMode(true);
			}
		}
	}

	/**
	 * Event der Maus
	 * @param me MouseEvent.
	 */
	public void mousePressed(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	/**
	 * Event der Maus
	 * @param me MouseEvent.
	 */	
	public void mouseReleased(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
		((javax.swing.JTextField) (me.getSource())).setScrollOffset(0);
	}

	/**
	 * Event der Maus
	 * @param me MouseEvent
	 */	
	public void mouseDragged(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	/**
	 * Event der Maus
	 * @param me MouseEvent
	 */	
	public void mouseEntered(MouseEvent me) {
		mouseEvent = me;
	}

	/**
	 * Event der Maus
	 * @param me MouseEvent
	 */	
	public void mouseExited(MouseEvent me) {
		mouseEvent = me;
		hideTipWindow();
	}

	/**
	 * Event der Maus
	 * @param me MouseEvent
	 */	
	public void mouseMoved(MouseEvent me) {
		mouseEvent = me;
		// Each move redraws the tooltip at the new position.
		showTipWindow(getText(), getFont().getFontName());
	}

	/* *******************************************************
	 * Absolute Koordinaten
	 * ******************************************************* */
	/**
	 * Setze absolutX (X-Koordinate)
	 * 
	 * @param x	X-Koordinate.	 
	 *
	 */
	public void setApsolutX(int x)
	{
		absolutX = x;
	}

	/* *******************************************************
	 * Absolute Koordinaten
	 * ******************************************************* */
	/**
	 * Setze absolutY (Y-Koordinate)
	 * 
	 * @param absolutY	Y-Koordinate.	 
	 */
	public void setAbsolutY(int absolutY)
	{
		this.absolutY = absolutY;
	}
	
	public void free()
	{
		// Must run before schedulerProperty is nulled; a second call to free() would throw.
		if(!schedulerProperty.print)
		{
			removeMouseListener(this);
			removeMouseMotionListener(this);
		}

		resource = null;
		scheduler = null;
		mouseEvent = null;
		absolutX = 0;
		absolutY = 0;
		column = null;
		schedulerProperty =  null;
	}
}
