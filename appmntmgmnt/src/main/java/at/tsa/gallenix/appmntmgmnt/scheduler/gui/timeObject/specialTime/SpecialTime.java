/*
 * Draws a colored time block for one column and resource, showing its description wrapped into
 * rows that fit the current width, plus an optional border line. The constructors pass their
 * values to Availability and then run initComponent, which turns description painting on and the
 * border line off. On paint, drawString breaks the text into rows, and drawAnString both draws
 * each row and appends it to descriptionList. While the width stays the same, later paints replay
 * that list through drawStringS; a width change or free clears it, so the text is wrapped again.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.avaliability.Availability;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocation;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;

public class SpecialTime extends Availability {

	private static final long serialVersionUID = 2226540249807539573L;
	protected boolean showDescription;
	protected boolean paintBorderLine;
	/**
	 * Width at the end of the last paint, compared with currentWidth to decide whether
	 * descriptionList still matches the wrapping.
	 */
	protected int oldWidth = 0;
	protected int currentWidth = 0;
	/**
	 * Rows produced by the last wrap, in drawing order; null means the text must be wrapped again
	 * on the next paint.
	 */
	protected ArrayList<String> descriptionList = null;

	public SpecialTime(String theColID, String theResID, String theKey,
			String theTimeFrom, int theDuration, String theDescription,
			int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic,
			String theFontColor, String theMenuID,
			SchedulerProperty theSchedulerProperty, Helper theHelper)
	throws Exception {
		// Delegates to the full duration constructor with no description type, tooltip or tooltip
		// type, and with the tooltip enabled.
		this(theColID, theResID, theKey, theTimeFrom, theDuration,
				theDescription, thePrio, theBackGroundColor, theFontName,
				theFontSize, theFontBold, theFontItalic, theFontColor,
				theMenuID, null, null, null, false, theSchedulerProperty,
				theHelper);
	}

	public SpecialTime(String theColID, String theResID, String theKey,
			String theTimeFrom, int theDuration, Pattern pattern,
			SchedulerProperty theSchedulerProperty, Helper theHelper)
	throws Exception {
		// Takes description, priority, colors, font and menu from the pattern; each string is
		// passed on as a new String built from the pattern's value.
		this(theColID, theResID, theKey, theTimeFrom, theDuration, new String(
				pattern.getDescription()), pattern.getPrio(), pattern
				.getBackGroundColorString(),
				new String(pattern.getFontName()), pattern.getFontSize(),
				new String(pattern.getFontBold()), new String(
						pattern.getFontItalic()), new String(pattern
								.getFontColorString()), new String(pattern.getMenuID()),
								theSchedulerProperty, theHelper);
	}

	public SpecialTime(String theColID, String theResID, String theKey,
			String theTimeFrom, String theTimeTo, String theDescription,
			int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic,
			String theFontColor, String theMenuID,
			SchedulerProperty theSchedulerProperty, Helper theHelper)
	throws Exception {
		// Variant with an end time instead of a duration; like the duration variant, it runs
		// initComponent after super so the flags and border are set.
		super(theColID, theResID, theKey, theTimeFrom, theTimeTo,
				theDescription, thePrio, theBackGroundColor, theFontName,
				theFontSize, theFontBold, theFontItalic, theFontColor,
				theMenuID, theHelper, theSchedulerProperty);
		initComponent();
	}

	public SpecialTime(String theColID, String theResID, String theKey,
			String theTimeFrom, int theDuration, String theDescription,
			int thePrio, String theBackGroundColor, String theFontName,
			int theFontSize, String theFontBold, String theFontItalic,
			String theFontColor, String theMenuID, String theDescriptionType,
			String theToolTip, String theToolTipType,
			boolean theToolTipDisabled,
			SchedulerProperty theSchedulerProperty, Helper theHelper)
	throws Exception {
		super(theColID, theResID, theKey, theTimeFrom, theDuration,
				theDescription, thePrio, theBackGroundColor, theFontName,
				theFontSize, theFontBold, theFontItalic, theFontColor,
				theMenuID, theDescriptionType, theToolTip, theToolTipType,
				theToolTipDisabled, theSchedulerProperty, theHelper);
		initComponent();
	}

	public String toString() {
		return "\nSpecialTime:" + super.toString();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		currentWidth = getSize().width;
		// A width change throws away the cached wrapped lines, so the next paint rewraps the text.
		if (currentWidth != oldWidth) {
			descriptionList = null;
		}
		// Resource allocations keep only the base painting: no description or border is drawn, and
		// oldWidth is left unchanged.
		if (this instanceof ResourceAllocation) {
			return;
		}
		int y = 0;
		g.setColor(getForeground());
		g.setFont(getFont());
		// When the current top Y lies below this block's top and no print is running, the text
		// starts that many pixels lower; e.g. currentTopY 250 and bounds y 200 give y 50.
		if (schedulerProperty.currentTopY > getBounds().y
				&& !schedulerProperty.print) {
			y = schedulerProperty.currentTopY - getBounds().y;
		}

		if (showDescription) {
			// Replaying the cache needs both an unchanged width and a filled list; otherwise
			// drawString rewraps from the description and refills the list through drawAnString.
			if (currentWidth == oldWidth && descriptionList != null) {
				drawStringS(g, descriptionList, y);
			} else {
				drawString(g, description, 0, y);
			}
		}
		// The border line is drawn as four one-pixel lines along the edges; without it, a frame is
		// drawn only when printing.
		if (paintBorderLine) {
			g.setColor(schedulerProperty.colorLine);
			g.drawLine(0, 0, getBounds().width, 0);
			g.drawLine(0, getBounds().height - 1, getBounds().width,
					getBounds().height - 1);
			g.drawLine(0, 0, 0, getBounds().height);
			g.drawLine(getBounds().width - 1, 0, getBounds().width - 1,
					getBounds().height);
		} else {
			paintBorderForPrint(g);
		}
		// Recorded after painting so the next call can tell whether the wrapped rows in
		// descriptionList still fit.
		oldWidth = currentWidth;
	}

	protected void paintBorderForPrint(Graphics g) {
		if (schedulerProperty.print) {
			g.setColor(schedulerProperty.colorLine);
			int width = getBounds().width;
			int height = getBounds().height;
			g.drawRect(0, 0, width, height);
			g.drawLine(0, 0, getBounds().width, 0);
			g.drawLine(0, getBounds().height - 1, getBounds().width,
					getBounds().height - 1);
			g.drawLine(0, 0, 0, getBounds().height);
			g.drawLine(getBounds().width - 1, 0, getBounds().width - 1,
					getBounds().height);
		}
	}

	/**
	 * Left inset in pixels for every description row; protected so subclasses can move the text.
	 */
	protected int calulateXForDescription() {
		return 3;
	}

	public boolean isPaintBorderLine() {
		return paintBorderLine;
	}

	public void setPaintBorderLine(boolean paintBorderLine) {
		this.paintBorderLine = paintBorderLine;
	}

	public int getPrio() {
		return prio;
	}

	public void setPrio(int prio) {
		this.prio = prio;
	}

	public SchedulerProperty getSchedulerProperty() {
		return schedulerProperty;
	}

	public void setSchedulerProperty(SchedulerProperty schedulerProperty) {
		this.schedulerProperty = schedulerProperty;
	}

	public boolean isShowDescription() {
		return showDescription;
	}

	public void setShowDescription(boolean showDescription) {
		this.showDescription = showDescription;
	}

	/**
	 * Reads the border color from schedulerProperty, so it runs only after the Availability
	 * constructor has set that field.
	 */
	private void initComponent() {
		showDescription = true;
		paintBorderLine = false;

		setBorder(BorderFactory.createLineBorder(schedulerProperty.border, 1));
	}

	/** Bound free in Super-Class. */
	public void free() {
		// Clearing the cache and both widths makes a reused component wrap its text again on the
		// next paint.
		super.free();
		if (descriptionList != null) {
			descriptionList = null;
		}
		oldWidth = 0;
		currentWidth = 0;
	}

	protected void drawStringS(Graphics g, ArrayList<String> descriptions,
			int y) {
		int x = calulateXForDescription();
		g.setColor(getForeground());
		Font font = getFont();
		g.setFont(font);

		int countZ = 0;
		// Row height comes from the bounds of a fixed sample string and is raised to font size
		// plus one when smaller, e.g. size 12 with height 11 gives a step of 13.
		Rectangle2D rec = getFontMetrics(font).getStringBounds("hallo", g);
		int step = (int) rec.getHeight();
		if (step < font.getSize()) {
			step = font.getSize() + 1;
		}
		// y becomes the baseline of the first row, one step below the start offset.
		y = y + step;
		if (descriptions == null || descriptions.isEmpty()) {
			return;
		}
		// Each cached row is drawn one step below the previous one, without being measured again.
		for (Iterator<String> it = descriptions.iterator(); it.hasNext();) {
			g.drawString(it.next(), x, y + countZ * step);
			countZ++;
		}
	}

	/**
	 * Wraps s to currentWidth, draws rows starting at row index c, and returns the row index after
	 * the last one drawn.
	 */
	protected int drawString(Graphics g, String s, int c, int y) {
		int countZ;

		int x = calulateXForDescription();

		int j, i;

		String row = null;
		String firstRow = null;
		String secRow = null;
		String gesRow = null;

		g.setColor(getForeground());
		Font font = getFont();
		g.setFont(font);
		i = getFontMetrics(font).stringWidth(s);
		countZ = c;
		String lineContent = s;
		Rectangle2D rec = getFontMetrics(font).getStringBounds(s, g);
		int step = (int) rec.getHeight();
		if (step < font.getSize()) {
			step = font.getSize() + 1;
		}
		y = y + step;

		i = (int) rec.getWidth();

		// Only text wider than the component is split; otherwise the whole string is drawn as a
		// single row.
		if (i > currentWidth) {
			StringTokenizer strAnzeige = new StringTokenizer(lineContent, " ");
			ArrayList<String> strList = new ArrayList<String>();
			while (strAnzeige.hasMoreTokens()) {
				strList.add(strAnzeige.nextToken());
			}
			int strSize = strList.size();
			for (j = 0; j < strSize; j++) {
				row = strList.get(j);
				row = row.trim();
				int stringWidthSe = getFontMetrics(font).stringWidth(row);
				// A single word wider than the component is split again on any whitespace; its
				// pieces are drawn in pairs when a pair fits, else one per row, and a piece that
				// is still too wide is drawn as is.
				if (stringWidthSe > currentWidth) {
					StringTokenizer strAnzeige2 = new StringTokenizer(row);
					while (strAnzeige2.hasMoreTokens()) {
						firstRow = strAnzeige2.nextToken();
						if (strAnzeige2.hasMoreTokens()) {
							secRow = strAnzeige2.nextToken();

							gesRow = firstRow + " " + secRow;
							int stringWidthDr = getFontMetrics(font)
									.stringWidth(gesRow);

							if (stringWidthDr <= currentWidth) {
								drawAnString(g, gesRow, x, y + countZ * step);
								countZ++;
							} else {
								drawAnString(g, firstRow, x, y + countZ * step);
								countZ++;

								drawAnString(g, secRow, x, y + countZ * step);
								countZ++;
							}
						} else {
							drawAnString(g, firstRow, x, y + countZ * step);
							countZ++;
						}
					}
				} else {
					// A word exactly as wide as the component skips joining and gets its own row.
					if (stringWidthSe < currentWidth) {
						// join following words into this row while they still fit
						boolean korrekt;

						// Trace with width 100: for words aa, bb, cc, where aa bb measures 70 and
						// aa bb cc measures 110, row becomes aa bb and j is left on bb, so the
						// outer loop resumes at cc.
						i = j;
						korrekt = true;
						int stringWidthFo2 = stringWidthSe;
						String joined = row;
						while (korrekt == true && i < strSize) {
							row = joined;
							j = i;
							if (++i < strSize) {
								String se = strList.get(i);
								joined += " " + se;
								stringWidthFo2 = getFontMetrics(font)
										.stringWidth(joined);
								// Reaching the width counts as not fitting, so row keeps the
								// previous, shorter join.
								if (stringWidthFo2 >= currentWidth) {
									korrekt = false;
								}
							}
						}
					}

					drawAnString(g, row, x, y + countZ * step);
					countZ++;
				}
			}
		} else {
			drawAnString(g, s, x, y + countZ * step);
			countZ++;
		}
		return countZ;
	}

	/**
	 * Rows are appended to any list already present, so a rewrap needs the list cleared first, as
	 * paintComponent does on a width change.
	 */
	protected void drawAnString(Graphics g, String s, int x, int y) {
		g.drawString(s, x, y);
		if (descriptionList == null) {
			descriptionList = new ArrayList<String>();
		}
		descriptionList.add(s);
	}
}
