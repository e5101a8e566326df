package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.lines;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.TimeObject;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Creates a Line-Object for each Line
 * 
 * Stores the position of each line within the area
 */
public class LinePanel extends TimeObject
{

	private static final long						serialVersionUID		= 9180664245843010369L;

	protected Color lineColor = Color.GREEN;

	private SchedulerProperty				schedulerProperty;

	protected ArrayList<Line> lines = null;

	/**
	 * Constructor of LinePanel
	 * 
	 * Some basic attributes to identify the position of the LinePanel within the scheduler and its color.
	 * 
	 * @param theColID
	 *          ID of the column
	 * @param theResID
	 *          ID of the room
	 * @param theKey
	 *          Primary key of this Line-Details
	 * @param theTimeFrom
	 *          Date when the line should be shown
	 */
	public LinePanel(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
			String theLineColor, SchedulerProperty theSchedulerProperty, Helper theHelper) throws Exception
	{
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theLineColor, theHelper);

		setOpaque(false);

		// Takes the color that the TimeObject constructor derived from theLineColor, so the string
		// is parsed once.
		lineColor = getBackGround();
		setDoubleBuffered(true);

		schedulerProperty = theSchedulerProperty;
		int i = schedulerProperty.beginShowDay + 1;
	}

	/**
	 * Constructor of LinePanel
	 * 
	 * Some basic attributes to identify the position of the LinePanel within the scheduler and its color.
	 * 
	 * @param theColID
	 *          ID of the column
	 * @param theResID
	 *          ID of the room
	 * @param theKey
	 *          Primary key of this Line-Details
	 * @param theTimeFrom
	 *          Date when the line should be shown
	 */
	public LinePanel(String theColID, String theResID, String theKey, String theTimeFrom, int theDuration,
			String theLineColorString, Color theLineColor, SchedulerProperty theSchedulerProperty, Helper theHelper)
			throws Exception
	{
		super(theColID, theResID, theKey, theTimeFrom, theDuration, theLineColorString, theLineColor, theHelper);

		setOpaque(false);

		lineColor = theLineColor;
		setDoubleBuffered(true);

		schedulerProperty = theSchedulerProperty;
		int i = schedulerProperty.beginShowDay + 1;
	}

	@Override
	public void paintComponent(Graphics g)
	{

		// Nothing is drawn until setLines has run with a positive size.
		if ((lines == null) || (lines.size() == 0))
			return;

		// Restores the caller's Graphics color afterwards, so later painting on the same Graphics
		// is unaffected.
		Color saveCol = g.getColor();
		g.setColor(lineColor);

		Iterator<Line> it = lines.iterator();
		while (it.hasNext())
		{
			Line l = it.next();
			g.drawLine(l.x1, l.y1, l.x2, l.y2);

		}
		g.setColor(saveCol);
	}

	public void setLines()
	{
		int width = getBounds().width;
		int height = getBounds().height;

		// Keeps the previous lines when the panel has no size yet.
		if ((width <= 0) || (height <= 0))
			return;

		if (lines != null)
			lines.clear();

		lines = new ArrayList<Line>();

		// Spacing is a fifth of the height, clamped to 5..20 px. The slope is a third of the
		// width. Example: 100x60 gives distance 12 and a drop of 33 px from left to right.
		int distance = height / 5;
		int neigung = width / 3;

		if (distance < 5)
			distance = 5;
		else if (distance > 20)
			distance = 20;

		// Starts one slope above the top so the first line's left end is at y=0.
		int heightForPainting = -neigung;
		// Raises the line count to at least the width, so steep lines still cover the lower left.
		// Many lines end up beyond the panel and are clipped.
		if (height < width)
			height = width;

		// One line per pixel of height, stepping `distance` apart. A 100x60 panel yields 100
		// lines, the last starting near y=1221.
		for (int j = 0; j < height; j++)
		{
			Line line = new Line(0, heightForPainting + neigung, width, heightForPainting);
			lines.add(line);
			heightForPainting = heightForPainting + distance;
		}

	}

	@Override
	public void free()
	{
		// Lines are dropped after the superclass releases its own state. A later paint returns
		// early because lines is null.
		super.free();

		lineColor = null;
		schedulerProperty = null;

		lines = null;

	}

	/**
	 * Internal class, storing the postition of one line within the view
	 */

	class Line
	{

		protected int										x1, x2;
		protected int							y1, y2;

		public Line(int x1, int y1, int x2, int y2)
		{
			this.x1 = x1;
			this.x2 = x2;
			this.y1 = y1;
			this.y2 = y2;
		}
	}

}
