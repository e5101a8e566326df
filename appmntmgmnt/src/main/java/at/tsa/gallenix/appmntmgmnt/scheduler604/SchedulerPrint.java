/*
 * Prints a scheduler view. setDataAndPrint reads an XML print document, loads the settings and the
 * schedule data, sets up the PrinterJob, may show the print dialog, and then lays out the
 * components in a briefly shown frame through updateSE. run starts the job, and the job calls
 * print once for each page index. print draws the header and footer text and then uses one of
 * three renderers: scaled to the page width, fitted to one page by height, or at full size cut
 * into column strips and row slices. getRowCount and getPage cut the laid-out ground2 panel at
 * whole time intervals, getColums and getPageNoWithScale cut it at resource edges, and page
 * indexes run down the rows of one column before moving to the next. The page count is cached on
 * its first request, so it reflects the layout that exists at that moment.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.comment.Comment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.resource.Resource;
import at.tsa.gallenix.appmntmgmnt.scheduler605.Scheduler605;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for sending the Scheduler to the printer.
 * 
 * <p>
 * <b>Important subtopic</b>
 * </p>
 * print ressource / scall width top bottom togater: <br>
 * First all ressources will use the whole screen. <br>
 * Now if the first (x pixel) ressource not able to show, we resort the
 * ressource to have a ressource witch showning completely (example the first
 * ressource has only 20 pixels and start at 800 : 800+20 >1000 ); <br>
 * This ressource will be set as first ressource. <br>
 * the ruescource we set width = screen(1000-800) This means the ressource have
 * 0-200 pixels<br>
 * The next ressource can start at 200, this workd as long as x+width of the
 * ruescource < 1000 <br>
 * i.e. if the last ressource start at 950 with 10 pixels <br>
 * 950+10 < 1000 <br>
 * now we have to draw this ressource alone <br>
 * We set x to 0 and begin to draw the resource @ printing position 0 <br>
 * the other ressources @ printing position -950 <br>
 */
public class SchedulerPrint extends Scheduler605 implements Printable, Runnable {
	/**
	 * Default Font
	 */
	private final int FONTSIZE         = 8;

	/**
	 * Resource multiplier
	 */
	private final int iResMul          = 1;
	
	/** The default Serial Version ID */
	private static final long serialVersionUID = -8232985089882391960L;

	/**
	 * Page format of the print job.<br>
	 * The print options are read from the xml node printProperties: copies,
	 * scaleHeight, scaleWidth, orientation (X is portrait, space is landscape),
	 * coloured (X is colored, space is monochrome), printRes (X prints every
	 * ressource on its own page), dialog, header and footer with left, center
	 * and right. In header and footer texts %1 is replaced by the actual page
	 * number and %2 by the total number of pages.
	 */
	protected PageFormat pf                       = new PageFormat();

	/** Printer options */
	protected PrintRequestAttributeSet aset;
	
	/** Printer options */
	protected PrintRequestAttributeSet aset1;

	/** Printer Job with options */
	protected PrinterJob printerJ;

	/** Panle witch holds the hole scheduler in one pane */
	protected JPanel ground2                      = new JPanel();
	
	/** Panle witch holds the header in one line */
	protected JPanel ground1                      = new JPanel();

	/** The default width of scheduler */
	protected int defaultWidth                    = 1000;

	/**
	 * Set from scaleWidth, and also forced on for landscape, for more than one resource list and
	 * in per-resource mode; when on, getXScale shrinks ground2 to the page width and getColums
	 * returns a single column.
	 */
	protected boolean scallWight = false;

	/** Scale the File for the orientation wight */
	protected boolean scallHeight;

	/** TRUE is portrait */
	protected boolean orientation;

	/** TRUE is colored */
	protected boolean coloured;

	/** TRUE is print every ressource on a lonly page */
	protected boolean printRess;

	/** TRUE You will be show the Print Dailog windows */
	protected boolean dialog;

	/** Number of copies to print */
	protected int copies                          = 1;

	protected boolean noAvalibility;

	protected boolean noSpecialtTimes;

	protected boolean noMarks;

	/** Header parts for the top left table cell */
	protected ArrayList<String> headerLeft;

	/** Header parts for the top center table cell */
	protected ArrayList<String> headerCenter;

	/** Header parts for the top right table cell */
	protected ArrayList<String> headerRight;

	/** Footer parts for the bottom left table cell */
	protected ArrayList<String> footerLeft;

	/** Footer parts for the bottom center table cell */
	protected ArrayList<String> footerCenter;

	/** Footer parts for the bottom right table cell */
	protected ArrayList<String> footerRight;

	/**
	 * We hole all ressources in this array
	 */
	protected ArrayList<Resource> ressources;

	/** This frame will be set only if the planning is going print */
	protected JFrame frame;

	/**
	 * Height that getMaxHeightOfComment returns in per-resource mode instead of measuring the
	 * comments.
	 */
	protected int commentHeight;

	/**
	 * Page count cached as text by getNumberOfPages; once it is non-null it is never recomputed,
	 * so later layouts do not change it.
	 */
	private String numberOfPages                  = null;

	/**
	 * Same page count as a number; the renderers use it to reject indexes past the end, and it
	 * stays 0 until getNumberOfPages has run.
	 */
	private int numberOfPagesInt                  = 0;

	/**
	 * True only while the print dialog is open; isPrinting reports it.
	 */
	private boolean printDialogDisplaied          = false;

	/**
	 * Resource currently zoomed in per-resource mode; print compares it with the resource of the
	 * requested page to decide when to zoom again and redo the layout.
	 */
	private Resource actualResource;
	
	protected Thread printThread;

	/**
	 * Panel 37 pixels wide that updateSE places on the west side of this component.
	 */
	private JPanel west = null;
	
	public static ImageIcon image;
	
	/**
	 * Construct a SchedulerPrint.
	 * 
	 * @param theNewRootNode -
	 *          boolean of sorting way in resource tiles
	 * @param pWinGUI -
	 *          TRUE the Scheduler is in a windows Top
	 */
	protected SchedulerPrint(boolean theNewRootNode, boolean pWinGUI) {
		this.schedulerProperty.winGUI = pWinGUI;
		this.helper.logEntering("SchedulerPrint", "SchedulerPrint");
		// The print flag stays set until destroyMe clears it.
		this.schedulerProperty.print = true;
		
		// The time scale and closed-time backgrounds print as white.
		this.schedulerProperty.colorTimeScale = Color.WHITE;
		this.schedulerProperty.colorBackgrClose = Color.WHITE;
		
		this.name = "SchedulerPrint";
		this.newRootNode = theNewRootNode;
	}

	/**
	 * Calculate the maximal height of all comments.
	 * 
	 * @return int
	 */
	protected int getMaxHeightOfComment() {
		// Measures the tallest comment so that updateSE and getYScale can size the comment strip.
		this.helper.logEntering("SchedulerPrint", "getMaxHeightOfComment");
		// When comments are hidden the strip has no height.
		if (!this.schedulerProperty.showComment) {
			return 0;
		}
		// In per-resource mode the stored commentHeight is used and nothing is measured.
		if (this.printRess) {
			return this.commentHeight;
		}
		int height = 0;
		if (this.comCon != null && !this.comCon.isCommentEmpty()) {
			Iterator<ArrayList<Comment>> iterator = this.comCon.getAllComment()
					.values().iterator();
			// The starting height acts as a floor: 12 when the container holds new-style comments,
			// otherwise 40, so once any comment exists the result is at least that value.
			if (this.comCon.isNewComment()) {
				height = 12;
			} else {
				height = 40;
			}
			while (iterator.hasNext()) {
				ArrayList<Comment> al = iterator.next();
				Iterator<Comment> it = al.iterator();
				boolean noExit = true;
				// Walks the comments of one list while more remain or until one has been measured;
				// noExit turns false once a height has been computed.
				while (it.hasNext() || noExit) {
					Comment comment = it.next();
					int fullHeight = 0;
					if (comment != null) {
						if (comment.isNewComment()) {
							// New-style comments stack: one comment height plus one pixel, times
							// the number of entries in the list. For example, height 20 with 3
							// entries gives 63.
							fullHeight = (comment.getComHeight() + 1) * al.size();
							noExit = false;
						} else {
							// Word wrapping lets the text view work out the height the text needs
							// at the comment's width.
							comment.setLineWrap(true);
							comment.setWrapStyleWord(true);

							javax.swing.text.View view = comment.getUI().getRootView(comment);
							int preferredWidth = comment.getCWidth();

							// An unbounded height means the end position is located without
							// clipping; its y plus its height plus 5 pixels gives the text's full
							// height.
							java.awt.Shape viewShape = new java.awt.Rectangle(0, 0,
									preferredWidth, Integer.MAX_VALUE);
							try {
								java.awt.Rectangle prefRect = view.modelToView(view
										.getEndOffset() - 1, viewShape,
										javax.swing.text.Position.Bias.Forward)
										.getBounds();
								fullHeight = prefRect.height + prefRect.y + 5;
								noExit = false;
							} catch (javax.swing.text.BadLocationException ex) {
								this.helper.logThrowing(this.name,
										"getMaxHeightOfComment", ex);
								ex.printStackTrace(System.err);
								System.err.println(ex);
							}
						}

						// Keeps the largest height over all lists.
						if (fullHeight > height) {
							height = fullHeight;
						}
					}
				}
			}
		}
		this.helper.logExiting("SchedulerPrint", "getMaxHeightOfComment", height
				+ "");
		return height;
	}

	/** {@inheritDoc} */
	@Override
	public void stateChanged(ChangeEvent ce) {
	}


	/** {@inheritDoc} */
	@Override
	public void keyPressed(KeyEvent ke) {
	}

	/** {@inheritDoc} */
	@Override
	public void keyReleased(KeyEvent ke) {
	}

	/** {@inheritDoc} */
	@Override
	public void keyTyped(KeyEvent ke) {
	}

	/** {@inheritDoc} */
	@Override
	public void actionPerformed(ActionEvent event) {
	}

	/** {@inheritDoc} */
	@Override
	public int print(Graphics g, PageFormat thePf, int iPage) throws PrinterException {
		// The print job calls this once for each page index until it returns NO_SUCH_PAGE.
		this.helper.logEntering("SchedulerPrint", "print");
		// Negative indexes are treated as the first page.
		if (iPage < 0) {
			iPage = 0;
		}
		RepaintManager currentManager = RepaintManager.currentManager(this);
		// Double buffering is turned off so the components paint straight into the printer
		// graphics; it is turned back on before the normal return.
		currentManager.setDoubleBufferingEnabled(false);

		this.helper.logEntering(this.name, "print", Integer.toString(iPage));

		// Header and footer are drawn first; printHeaderFooder also leaves g translated to the
		// imageable origin, and every renderer below relies on that.
		this.printHeaderFooder(g, thePf, iPage);
		int re = 0;
		// Picks the renderer: fitted to one page by height, scaled to the width, or unscaled in
		// strips.
		if (!this.printRess) {
			if (!this.scallHeight) {
				if (this.scallWight) {
					re = this.printWightScale(g, thePf, iPage);
				} else {
					re = this.printWightOutScale(g, thePf, iPage);
				}
			} else {
				re = this.printWightScallHeight(g, thePf, iPage);
			}
		} else {
			// In per-resource mode pages run resource by resource. With 3 rows per resource, page
			// 7 is resource 2, row 1.
			int column = this.getCurrentColumn(iPage, thePf);
			if (column >= this.ressources.size()) {
				return Printable.NO_SUCH_PAGE;
			}
			Resource r = this.ressources.get(column);
			// A new resource needs the old zoom undone, the new zoom applied and a fresh layout;
			// showing and then hiding the frame lets Swing lay out the rebuilt components before
			// they are painted.
			if (this.actualResource != r) {
				
				this.setZoom(this.actualResource);
				this.actualResource = r;
				this.setZoom(this.actualResource);
				this.updateSE();
				this.frame.setVisible(true);
				this.frame.setVisible(false);
			}
			int page = this.getCurrentRow(iPage, thePf);
			// The row within the resource is drawn by the width renderer, using the stored pf.
			re = this.printWightScale(g, this.pf, page);
		}
		currentManager.setDoubleBufferingEnabled(true);
		this.helper.logExiting(this.name, "print", Integer.toString(re));
		return re;
	}

	/**
	 * Draws the whole scheduler on a single page. Both axes are scaled by the smaller of the width
	 * and height factors, so neither one overflows; any index above 0 has no page.
	 */
	private int printWightScallHeight(Graphics g, PageFormat thePf, int iPage)
			throws PrinterException {
		double xScale = this.getXScale(thePf);
		double yScale = this.getYScale(thePf);
		int w = this.defaultWidth;
		int h = this.ground2.getHeight();

		if (iPage > 0) {
			return Printable.NO_SUCH_PAGE;
		}
		// Moving 25 down leaves room for the header text.
		g.translate(0, 25);
		g.setClip(0, 0, w, h);
		Graphics2D g2 = (Graphics2D) g;
		// For example, xScale 0.8 and yScale 0.6 give 0.6 on both axes.
		if (xScale < yScale) {
			yScale = xScale;
		}
		g2.scale(yScale, yScale);
		this.ground2.printAll(g);
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Draw the given page scaled to the width of the page.
	 */
	private int printWightScale(Graphics g, PageFormat thePf, int iPage)
			throws PrinterException {
		// A panel that has not been laid out has no size and yields no page.
		int w = this.ground2.getWidth();
		int h = this.ground2.getHeight();

		if (w == 0 || h == 0) {
			return Printable.NO_SUCH_PAGE;
		}

		int wPage = (int) this.getImageableWidth(thePf);
		int hPage = (int) this.getImageableHeight(thePf);
		int nCol = Math.max((int) Math.ceil((double) w / wPage), 1);
		double nRows = h / hPage;
		if (nRows < 1d) {
			nRows = 1;
		}
		double xScale = this.getXScale(thePf);
		int m_maxNumPage = 1;
		if (!this.scallHeight) {
			double numPage = nRows * xScale;
			m_maxNumPage = (int) numPage;
			numPage -= (double) m_maxNumPage;
			if (numPage > 0d) {
				m_maxNumPage++;
			}
		} else {
			m_maxNumPage = 1;
		}
		nCol = 1;

		// Fills the cached page count on the first call.
		this.getNumberOfPages(thePf);
		if (iPage >= this.numberOfPagesInt) {
			return Printable.NO_SUCH_PAGE;
		}

		int row = this.getRowCount(thePf);

		// Rows past the last slice counted by getRowCount have no page.
		if (iPage > row) {
			return Printable.NO_SUCH_PAGE;
		}
		int iCol = iPage % nCol;
		int x = iCol * wPage;
		// getPage returns the vertical slice in printed page units, already multiplied by xScale.
		Rectangle r = this.getPage(iPage, thePf);
		int newHeight = r.height;
		int y = r.y;
		x = 0;
		// correct is how far below the top band ground2 starts: 55 here, and 60 in per-resource
		// mode to make room for its title lines.
		int correct = 57 - 2;//2 the line hight of the comment
		Graphics2D g2 = (Graphics2D) g;

		/**
		 * Set the scale
		 */
		g2.translate(0, 20);
		// Everything until the matching inverse scale below is drawn in scheduler units shrunk by
		// xScale.
		g2.scale(xScale, xScale);

		if (this.printRess) {
			// start is the page center converted to scaled units. For example, a width of 760 at
			// scale 0.5 gives 760.
			int start = (int) (this.getImageableWidth(thePf) / 2 / xScale);
			String s = this.getSchedulerTitel().getDescription();
			Font font = this.getSchedulerTitel().getFont();
			int sLenth = this.getFontMetrics(font).stringWidth(s) / 2;

			Font saveFont = g2.getFont();
			g2.setFont(font);
			int header = this.getMaxLinesOfHeader();
			// The title baseline sits below the header lines: 1 header line and a 10-point font
			// give 15+10+10=35.
			int y2 = 15 + 10 * header + font.getSize();
			g2.drawString(s, start - sLenth, y2);
			if (this.actualResource != null) {
				String colDes = this.colCon
						.getColumn(this.actualResource.getColID()).getDescription();

				font = this.colCon.getColumn(this.actualResource.getColID())
						.getTitleFont();
				if (font == null) {
					font = saveFont;
				}
				// The column and resource lines subtract their full text width, so they end at the
				// center, while the title is centered on it.
				sLenth = this.getFontMetrics(font).stringWidth(colDes);
				g2.setFont(font);
				y2 += font.getSize();
				g2.drawString(colDes, start - sLenth, y2);
				String resDes = this.actualResource.getDescription();
				font = this.actualResource.getFont();
				sLenth = this.getFontMetrics(font).stringWidth(resDes);
				g2.setFont(font);
				y2 += font.getSize();
				g2.drawString(resDes, start - sLenth, y2);
			}
			g2.setFont(saveFont);
			correct = 60;
		} else {		  
		  // Outside per-resource mode the header panel ground1 is printed at the top instead.
		  this.ground1.printAll(g);
		}
		// The inverse scale makes the next translate work in page units. Moving up by y brings the
		// slice top under the band: y=400, xScale 0.5 and correct 55 shift by -372.5.
		g2.scale(1d / (xScale), 1d / (xScale));
		g2.translate(-x, -y + correct * xScale);

    // The clip limits output to this page's slice, from y to y plus height in page units.
    g.setClip(x, y, wPage, newHeight);
		g2.scale(xScale, xScale);
		// ground2 is printed scaled again, so the part inside the clip lands under the header.
		this.ground2.printAll(g);
		g.translate(0, 0);
		g2.scale(1d / (xScale), 1d / (xScale));
		return Printable.PAGE_EXISTS;
	}

	/**
	 * @return Printable.PAGE_EXISTS or Printable.NO_SUCH_PAGE
	 * @param g
	 *          Graphic object
	 * @param thePf
	 *          PageFormat of the page to be printed
	 * @param iPage
	 *          Number of the page to be printed
	 * @exception PrinterException
	 */
	private int printWightOutScale(Graphics g, PageFormat thePf, int iPage)
			throws PrinterException {
		
		// Prints at full size, cutting ground2 into column strips and row slices; the leftmost
		// firstXOfResource pixels are repeated on every page.
		int w = this.ground2.getWidth();
		int h = this.ground2.getHeight();
		
		if (w == 0 || h == 0) {
			return Printable.NO_SUCH_PAGE;
		}

		int wPage = (int) this.getImageableWidth(thePf);
		this.getNumberOfPages(thePf);
		if (iPage >= this.numberOfPagesInt) {
			return Printable.NO_SUCH_PAGE;
		}
		// r holds the strip's x and width and the slice's y and height.
		Rectangle r = this.getPageNoWithScale(iPage, thePf);
		int newHeight = r.height;
		int y = r.y;
		int x = r.x;
    wPage = r.width;

    int hX = 0;
    // hX shifts the strip so its left edge lands just after the fixed left part. For example,
    // firstXOfResource 40 and x 600 give -560.
    hX = -x + schedulerProperty.firstXOfResource;
    
		// The header row is printed first, 25 down, clipped to the strip's columns.
		g.translate(hX, 25);
		g.setClip(x, 0, wPage, newHeight);
	  this.ground1.printAll(g);

    hX *= -1;
    // Translations add up: after this one the total is (0, 80 - y), so the slice top y lands 80
    // below the imageable top.
    g.translate(hX, -y + 55);
		// Left part of the scheduler, from column 0 to firstXOfResource, for this slice.
		g.setClip(0, y, this.schedulerProperty.firstXOfResource, newHeight);
		this.ground2.printAll(g);

    hX *= -1;
    // Shifting by hX again makes the strip's columns start at firstXOfResource, and then the strip
    // is printed.
    g.translate(hX, 0);
		g.setClip(x, y, wPage, newHeight);
		this.ground2.printAll(g);

		g.translate(0, 0);
		return Printable.PAGE_EXISTS;
	}

	/**
	 * Draws the header and footer lines in 8-point SansSerif; afterwards g stays translated to the
	 * imageable origin.
	 */
	private void printHeaderFooder(Graphics g, PageFormat thePf, int iPage) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.BLACK);
		g2.setFont(new Font("SansSerif", Font.PLAIN, this.FONTSIZE));
		// Print Header
		int px = (int) thePf.getImageableX();
		int py = (int) thePf.getImageableY();
		int width = (int) this.getImageableWidth(thePf);
		// The line pitch is the font size plus 4, which is 12. The first header baseline is
		// 1+6+12=19, because iPosY is increased before each draw.
		int iAddY = this.FONTSIZE + 4;
		g2.translate(px, py);

		int iPosX = 1 + iAddY;
		int iPosY = 1 + iAddY / 2;
		if (this.headerLeft != null) {
			Iterator<String> it = this.headerLeft.iterator();
			while (it.hasNext()) {
				String text = it.next();
				String fooderS = this.setPageData(iPage, text, thePf);
				// setPageData returns null only when the configured text is null.
				if (fooderS != null) {
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		iPosY = 1 + iAddY / 2;
		if (this.headerCenter != null) {
			Iterator<String> it = this.headerCenter.iterator();
			while (it.hasNext()) {
				String text = it.next();
				// Centering and right alignment measure the raw text with this component's font,
				// before %1 and %2 are replaced.
				int widthOfText = this.getFontMetrics(this.getFont()).stringWidth(
						text);
				iPosX = width / 2 - widthOfText / 2;
				String fooderS = this.setPageData(iPage, text, thePf);
				if (fooderS != null) {
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		iPosY = 1 + iAddY / 2;
		if (this.headerRight != null) {
			Iterator<String> it = this.headerRight.iterator();
			while (it.hasNext()) {
				String text = it.next();
				int widthOfText = this.getFontMetrics(this.getFont()).stringWidth(
						text);
				iPosX = width - widthOfText - 2;
				String fooderS = this.setPageData(iPage, text, thePf);
				if (fooderS != null) {
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}

		// Print Fooder
		iPosX = 1 + iAddY;
		// The footer block starts at the imageable height minus one pitch per footer line. With 2
		// lines and height 500 the baselines are 488 and 500.
		int lines = this.getMaxLinesOfFooter();
		int height = (int) this.getImageableHeight(thePf);
		int footer = iAddY * lines;

		if (this.footerLeft != null) {
			iPosY = height - footer;
			Iterator<String> it = this.footerLeft.iterator();
			while (it.hasNext()) {
				String text = it.next();
				String fooderS = this.setPageData(iPage, text, thePf);
				if (fooderS != null) {
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		if (this.footerCenter != null) {
			iPosY = height - footer;
			Iterator<String> it = this.footerCenter.iterator();
			while (it.hasNext()) {
				String text = it.next();
				int widthOfText = this.getFontMetrics(this.getFont()).stringWidth(
						text);
				iPosX = width / 2 - widthOfText / 2;
				String fooderS = this.setPageData(iPage, text, thePf);
				if (fooderS != null) {
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}
		}
		if (this.footerRight != null) {
			iPosY = height - footer;
			Iterator<String> it = this.footerRight.iterator();
			while (it.hasNext()) {
				String text = it.next();
				int widthOfText = this.getFontMetrics(this.getFont()).stringWidth(
						text);
				iPosX = width - widthOfText - 2;
				String fooderS = this.setPageData(iPage, text, thePf);
				if (fooderS != null) {
					g2.drawString(fooderS, iPosX, iPosY += iAddY);
				}
			}

		}
	}

	/**
	 * Printed page numbers start at 1, so index 0 prints 1; %2 becomes the cached total from
	 * getNumberOfPages.
	 */
	private String setPageData(int iPage, String text, PageFormat thePf) {
		iPage++;// start with the first page
		String sPage = iPage + "";
		String fooderS = this.replace(text, "%1", sPage);
		sPage = this.getNumberOfPages(thePf);
		return this.replace(fooderS, "%2", sPage);
	}

	/**
	 * replaceAll treats the pattern as a regular expression; %1 and %2 contain no special
	 * characters, and the replacements are digits. Null text or a null pattern is returned
	 * unchanged.
	 */
	private String replace(String theData, String thePattern, String theNewValue) {
		if (theData == null || thePattern == null) {
			return theData;
		}

		return theData.replaceAll(thePattern, theNewValue);
	}

	/**
	 * Largest line count among the three footer lists, or 0 when none exists; setPrintPropertys
	 * adds at most one line to each list.
	 */
	private int getMaxLinesOfFooter() {
		int r = 0;
		if (this.footerLeft != null) {
			int i = this.footerLeft.size();
			if (r <= i) {
				r = i;
			}
		}
		if (this.footerCenter != null) {
			int i = this.footerCenter.size();
			if (r <= i) {
				r = i;
			}
		}
		if (this.footerRight != null) {
			int i = this.footerRight.size();
			if (r <= i) {
				r = i;
			}
		}
		return r;
	}

	/**
	 * Same rule applied to the header lists.
	 */
	private int getMaxLinesOfHeader() {
		int r = 0;
		if (this.headerLeft != null) {
			int i = this.headerLeft.size();
			if (r <= i) {
				r = i;
			}
		}
		if (this.headerCenter != null) {
			int i = this.headerCenter.size();
			if (r <= i) {
				r = i;
			}
		}
		if (this.headerRight != null) {
			int i = this.headerRight.size();
			if (r <= i) {
				r = i;
			}
		}
		return r;
	}

	/**
	 * Width factor: imageable width divided by ground2 width when scaling to width, for example
	 * 760/1000 = 0.76; otherwise 1.
	 */
	private double getXScale(PageFormat thePf) {
		if (this.scallWight) {
			double wPageD = this.getImageableWidth(thePf);
			double wD = this.ground2.getWidth();
			return wPageD / wD;
		}
		return 1d;
	}

	/**
	 * Height factor for fit-to-page: usable page height divided by the 55 header band plus the
	 * day-based, time scale and comment heights. For example, 417 over 834 gives 0.5; otherwise
	 * the factor is 1.
	 */
	private double getYScale(PageFormat thePf) {
		if (this.scallHeight) {
			Rectangle timeR = this.timeScale.getBounds();
			int height = 55;
			int heightD = 0;
			if (this.schedulerProperty.showDayBasedApp) {
				heightD = this.getMaxHeightOfDayBasedReassources();
			}
			int timeHeight = timeR.height;

			int heightC = 0;
			if (this.schedulerProperty.showComment) {
				heightC = this.getMaxHeightOfComment();
			}
			int allHeight = height + heightD + timeHeight + heightC;
			double hD = allHeight;
			double hPageD = this.getDefaultHeightOfPage(thePf);
			double yScale = hPageD / hD;
			return yScale;
		}
		return 1d;
	}

	/**
	 * Usable height is the imageable height minus the header lines (10 points for exactly one
	 * line, 8 each otherwise), minus 8 per footer line, minus a fixed 65. Height 500 with one of
	 * each gives 500-10-8-65=417.
	 */
	private double getDefaultHeightOfPage(PageFormat thePf) {
		double height = this.getImageableHeight(thePf);
		int headerLines = this.getMaxLinesOfHeader();
		int foolderLines = this.getMaxLinesOfFooter();
		int headerHeight = 0;
		int fooderHeight = 0;
		if (headerLines == 1) {
			headerHeight = headerLines * (this.FONTSIZE + 2);
		} else {
			headerHeight = headerLines * this.FONTSIZE;
		}
		fooderHeight = foolderLines * this.FONTSIZE;
		return height - headerHeight - fooderHeight - 65d;
	}

	/**
	 * Computed once and then cached. Per-resource mode gives rows times resources; otherwise it is
	 * column strips times rows, where rows is getRowCount plus one.
	 */
	protected String getNumberOfPages(PageFormat thePf) {
		int numberOf = 0;
		if (this.numberOfPages == null) {
			int rows = this.getRowCount(thePf) + 1;
			if (this.printRess) {
				numberOf = rows * this.ressources.size();
			} else {
				if (this.scallWight) {
					numberOf = rows;
				}
				int columns = this.getColums(thePf);
				numberOf = columns * rows;
			}
			this.numberOfPages = Integer.toString(numberOf);
			this.numberOfPagesInt = numberOf;
			return this.numberOfPages;
		}
		return this.numberOfPages;
	}

	/**
	 * Returns the number of extra row slices, so 0 means one page high; fit-to-height always
	 * returns 0.
	 */
	private int getRowCount(PageFormat thePf) {
		if (this.scallHeight) {
			return 0;// 0 is = 1
		}
		int count = 0;
		double hPage = this.getDefaultHeightOfPage(thePf);
		int gHeight = this.timeScale.getHeight();
		double xScale = this.getXScale(thePf);
		int headerHeight = 0;
		
		int interfalHeight = (int) (this.schedulerProperty.intervalHeight / xScale);
		int pHeight = 0;

		Rectangle r = new Rectangle();
		// Walks the page slices: the first holds the day-based strip plus whole intervals, and
		// later ones hold whole intervals; once a slice passes the end of the time scale, the rest
		// of ground2 becomes one slice. Example: usable height 417, interval 100, time scale 1000
		// and panel 1100 give slices ending at 400, 800 and 1200, so the count is 2.
		for (int i = 0; i <= Integer.MAX_VALUE; i++) {
			if (r.y + r.height > gHeight) {
				r.y += r.height;
				r.height = this.ground2.getHeight() - r.y;
			} else {
				int newHeight;
				if (i == 0) {
					int cHeight = 0;
					if (this.schedulerProperty.showDayBasedApp) {
						cHeight = this.getMaxHeightOfDayBasedReassources();
					}
					pHeight = (int) ((hPage - cHeight - headerHeight) / xScale);
					gHeight += cHeight;
					// A slice always gets at least one interval, even when one interval is taller
					// than the page.
					int interval = Math.max(pHeight / interfalHeight, 1);
					newHeight = interval * interfalHeight + cHeight;
				} else {
					pHeight = (int) ((hPage - headerHeight) / xScale);
					int interval = Math.max(pHeight / interfalHeight, 1);
					newHeight = interval * interfalHeight;
				}
				r.y += r.height;
				r.height = newHeight;
				if (r.y + r.height >= gHeight) {
					if (this.schedulerProperty.showComment) {
						int reminHeight = r.y + r.height - gHeight;
						this.getMaxHeightOfComment(); 
          }
        }
			}
			if ((r.y + r.height) >= this.ground2.getHeight()) {
				break;
			}
			count++;
		}
		return count;
	}

	/**
	 * Same walk as getRowCount, stopping at iPage, but with the interval height multiplied by
	 * xScale so the rectangle is in printed page units.
	 */
	private Rectangle getPage(int iPage, PageFormat thePf) {
		double hPage = this.getDefaultHeightOfPage(thePf);
		double gHeight = this.timeScale.getHeight();
		double xScale = this.getXScale(thePf);
		double interfalHeight = this.schedulerProperty.intervalHeight * xScale;
		double pheight = 0;

		Rectangle r = new Rectangle();
		for (int i = 0; i <= iPage; i++) {
			if (r.y + r.height > gHeight) {
				r.y += r.height;
				r.height = this.ground2.getHeight() - r.y;
			} else {
				double newHeight;
				if (i == 0) {
					int cHeight = 0;
					if (this.schedulerProperty.showDayBasedApp) {
						cHeight = this.getMaxHeightOfDayBasedReassources();
						cHeight *= xScale;
					}
					pheight = hPage - cHeight;
					gHeight += cHeight;
					int interval = (int) Math.max(pheight / interfalHeight, 1);
					newHeight = interval * interfalHeight + cHeight;
					r.y = 0;
				} else {
					r.y += r.height;
					pheight = hPage;
					int interval = (int) Math.max(pheight / interfalHeight, 1);
					newHeight = interval * interfalHeight;
				}
				r.height = (int) newHeight;
				// When a slice crosses the end of the time scale, the rest of the panel is added
				// to it if the slice still fits the usable height afterwards.
				if (r.y + r.height > gHeight) {
					int gH = this.ground2.getHeight();
					int restH = (int) (gH - gHeight);
					if (r.height + restH < pheight) {
						r.height += restH;
					}
				}
			}

			if (r.y + r.height >= this.ground2.getHeight()) {
				break;
			}
		}
		return r;
	}

	/**
	 * Splits the panel width into at most 5 strips at resource edges; there is one strip when
	 * scaling to width.
	 */
	private int getColums(PageFormat thePf) {
		if (this.scallWight) {
			return 1;
		}
		int w = (int) (this.getImageableWidth(thePf) / this.getXScale(thePf));
		int[] schedWidht = new int[5];
		int columns = 0;
		int splitAt = 0;
		// Each pass sets the limit to the page width plus the widths already taken, and cuts at
		// the left edge of the first resource, in container order, whose right edge passes that
		// limit. Example: page 700, firstXOfResource 40, and four 200-wide resources at 0, 200,
		// 400 and 600 on an 840 panel give a cut at 640; the remaining 200 fits, so there are 2
		// columns.
		for (int j = 0, oldWidth = 0; j < 5 && oldWidth < this.ground2.getWidth(); j++, oldWidth = splitAt) {
			//max 5 breits
			Iterator<Map.Entry<String,ArrayList<Resource>>> it = this.resCon.getAll().entrySet()
					.iterator();
			//loop in resList
			int wSe = w + 0;
			for (int z = 0; z < 5; z++) {
				wSe += schedWidht[z];
			}
			boolean found = false;
			while (it.hasNext()) {
				Map.Entry<String,ArrayList<Resource>> entryColumn = it.next();
				ArrayList<Resource> al = entryColumn.getValue();
				//Column-Objects
				Iterator<Resource> it1 = al.iterator();
				while (it1.hasNext()) {
					Resource res = it1.next();
					int i = (res.getX() + this.schedulerProperty.firstXOfResource) + res.getWidth();
					if (i > wSe) {
						splitAt = res.getX() + this.schedulerProperty.firstXOfResource;
						found = true;
						break;
					}
				}
				if (found) {
					break;
				}
			}
			if (!found) {
				schedWidht[j] = this.ground2.getWidth() - oldWidth;
				columns++;
				return columns;
			}
			schedWidht[j] = (splitAt - oldWidth);
			columns++;
		}
		return columns;
	}

	/**
	 * Returns the printed area of a page in unscaled mode. Strips are cut as in getColums, x is
	 * the sum of the earlier strips, and y comes from getPage for the page's row. Column 0 starts
	 * after firstXOfResource and loses that width, because printWightOutScale prints that left
	 * part separately; with the getColums example, column 0 is x 40, width 600, and column 1 is x
	 * 640, width 200.
	 */
	private Rectangle getPageNoWithScale(int page, PageFormat thePf) {
		int iPage = page;
		page = this.getCurrentRow(page, thePf);
		// xScale ,yScale, source recktangle of sheduler, dest rectangle of sheduler
		// sequenze of height
		// wPage, hPage
		// nCol=0,nCol=1,nCol=2,
		// nRow=0,nRow=1,nRow=2....

		int w = (int) this.getImageableWidth(thePf);
		int[] schedWidht = new int[5];
		int splitAt = 0;
		int oldWidth = 0;
		for (int j = 0; j < 5 && oldWidth < this.ground2.getWidth(); j++) {
			Iterator<Map.Entry<String,ArrayList<Resource>>> it = this.resCon.getAll().entrySet()
					.iterator();
			int wSe = w + 0;
			boolean found = false;
			while (it.hasNext()) {
				Map.Entry<String,ArrayList<Resource>> entryColumn = it.next();
				ArrayList<Resource> al = entryColumn.getValue();
				Iterator<Resource> it1 = al.iterator();
				while (it1.hasNext()) {
					Resource res = it1.next();
					int i = (res.getX() + this.schedulerProperty.firstXOfResource) + res.getWidth();
					i -= oldWidth;
					if (i > wSe) {
						splitAt = res.getX() + this.schedulerProperty.firstXOfResource;
						found = true;
						break;
					}
				}
				if (found) {
					break;
				}
			}
			if (!found) {
				schedWidht[j] = this.ground2.getWidth() - oldWidth;
				break;
			}
			schedWidht[j] = (splitAt - oldWidth);
			oldWidth = splitAt;
			splitAt = 0;
		}
		int column = this.getCurrentColumn(iPage, thePf);
		int xX = 0;
		for (int z = 0; z < column; z++) {
			xX += schedWidht[z];
		}
		Rectangle r = this.getPage(page, thePf);

    if (((xX == 0) && (column == 0))) {
      xX = schedulerProperty.firstXOfResource;
	    schedWidht[column] -= schedulerProperty.firstXOfResource;
    }

    r.x = xX;
    r.width = schedWidht[column];
		return r;
	}

	/**
	 * Pages run down one column first: with rows = getRowCount + 1 = 3, page 5 is row 2.
	 */
	private int getCurrentRow(int iPage, PageFormat thePf) {
		int re = 0;
		int rows = this.getRowCount(thePf);
		rows++;
		int columns = iPage / (rows);
		columns *= (rows);
		re = iPage - columns;
		return re;
	}

	/**
	 * With 3 rows per column, page 5 is in column 1.
	 */
	private int getCurrentColumn(int iPage, PageFormat thePf) {
		int rows = this.getRowCount(thePf);
		rows++;
		int column = iPage / (rows);
		return column;
	}

	/**
	 * Returns the width and height of a page as a dimension object in a print
	 * request.
	 * 
	 * @return Dimension
	 * @param component
	 * @see Component
	 */
	@Override
	protected Dimension getSizeof(Component component) {
		// Portrait keeps defaultWidth. Landscape takes the imageable width and also stores it in
		// defaultWidth, so later layouts use it. The height is always the imageable height of pf.
		Dimension d = new Dimension();
		d.height = (int) this.getImageableHeight(this.pf);
		if (this.orientation) {
			d.width = this.defaultWidth;
		} else {
			d.width = (int) this.getImageableWidth(this.pf);
			this.defaultWidth = d.width;
		}
		return d;
	}

	/**
	 * Sets the printer's options from the print properties.
	 */
	protected void setPrintOptions() {
		// The page format starts from the printer default and needs printerJ to be set.
		// Orientation goes into both the attribute set and the page format, and colour goes into
		// the attribute set.
		this.pf = this.printerJ.defaultPage();
		this.aset = new HashPrintRequestAttributeSet();
		if (this.orientation) {
			this.aset.add(OrientationRequested.PORTRAIT);
			this.pf.setOrientation(PageFormat.PORTRAIT);
		} else {
			this.aset.add(OrientationRequested.LANDSCAPE);
			this.pf.setOrientation(PageFormat.LANDSCAPE);
		}
		if (this.coloured) {
			this.aset.add(Chromaticity.COLOR);
		} else {
			this.aset.add(Chromaticity.MONOCHROME);
		}
		// Copies are only requested when more than one is wanted.
		if (this.copies > 1) {
			this.aset.add(new Copies(this.copies));
		}
		this.aset.add(PrintQuality.DRAFT);
		this.printerJ.validatePage(this.pf);
		// Registers this object so the job calls print for each page.
		this.printerJ.setPrintable(this);
	}

	/** {@inheritDoc} */
	@Override
	public void update() {
		// Rebuilds through the base class. In fit-to-height mode it rebuilds a second time with
		// defaultWidth widened to page width over yScale, for example 760/0.5=1520, so the uniform
		// scale fills the page width.
		this.doUpdate = true;
		this.jCommentPanle = null;
		super.update();
		if (this.scallHeight) {
			double yScale = this.getYScale(this.pf);
			double width = this.getImageableWidth(this.pf);
			this.defaultWidth = (int) (width / yScale);
			this.jCommentPanle = null;
			super.update();
		}
	}

	/**
	 * Lays out the parts of the scheduler for printing.
	 */
	protected void updateSE() {

		// Lays out ground2 with absolute positions as a vertical stack at defaultWidth: header
		// (only in fit-to-height), day-based strip, time scale, comments. For example, header 57,
		// day strip 60, time scale 800 and comments 40 give 0-57, 57-117, 117-917, 917-957, and
		// ground2 gets height 957.
		this.update();
		
		// The bounds are read after update, so the time scale height is current.
		Rectangle timeR = this.timeScale.getBounds();
		this.removeAll();
		this.setLayout(new BorderLayout(0, 0));

		JScrollPane jscp = new JScrollPane();
		jscp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jscp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		// ground2 is created anew for each layout, while ground1 is reused.
		this.ground2 = new JPanel();
		this.ground2.setLayout(null);
		this.ground2.setBackground(Color.WHITE);

		this.ground1.setLayout(new BorderLayout(0, 0));

		int height = 0;
		int heightD = 0;
		if (this.schedulerProperty.showDayBasedApp) {
			heightD = this.getMaxHeightOfDayBasedReassources();
		}
		int timeHeight = timeR.height;

		int ty = height + heightD;

		int heightC = 0;
		if (this.schedulerProperty.showComment) {
			heightC = this.getMaxHeightOfComment();
		}

		height = 57;
		
		//scheduler
		this.headerScheduler.setBounds(0, 0, this.defaultWidth, height);
		this.headerScheduler.setMaximumSize(new Dimension(this.defaultWidth, height));
		this.headerScheduler.setMinimumSize(new Dimension(this.defaultWidth, height));
		this.headerScheduler.setPreferredSize(new Dimension(this.defaultWidth, height));
		this.headerScheduler.setBackground(Color.WHITE);
		this.headerScheduler.setBackGroundToAll(Color.WHITE);
		
		// Outside fit-to-height the header sits in ground1 at the top, and the offset for the
		// panels below is 0.
		if (!this.scallHeight) {
			this.ground1.add(this.headerScheduler, BorderLayout.CENTER);
			height = 0;
		} else {
			this.ground2.add(this.headerScheduler);
			height = 57;
			ty+=height;
		}
		int allHeight = height + heightD + timeHeight + heightC;
		
		if (this.schedulerProperty.showDayBasedApp) {
			this.jScrollPaneDayBased
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			// The day panel sits below the header, or at 0 when the header is in ground1.
			this.jDayPanle.setBounds(0, height, this.defaultWidth, heightD);
			this.dayScale.setMaximumSize(new Dimension(this.defaultWidth, heightD));
			this.dayScale.setMinimumSize(new Dimension(this.defaultWidth, heightD));
			this.dayScale.setPreferredSize(new Dimension(this.defaultWidth, heightD));
			this.dayScale.setBackground(Color.WHITE);
			this.dayTitleScale.setBackground(Color.WHITE);
			this.jDayPanle.setBackground(Color.WHITE);
			this.ground2.add(this.jDayPanle);
			this.dayScale.setBorder(null);
			this.schedulerDayPanel.setBorder(null);
			this.dayScale.setBorder(null);
			this.jDayPanle.setBorder(null);
			this.jScrollPaneDayBased.setBorder(null);
		}
		this.timeScale.setBounds(0, ty, this.defaultWidth, timeR.height);
		this.timeScale.setMaximumSize(new Dimension(this.defaultWidth, timeR.height));
		this.timeScale.setMinimumSize(new Dimension(this.defaultWidth, timeR.height));
		this.timeScale.setPreferredSize(new Dimension(this.defaultWidth, timeR.height));
		this.timeScaleTime.setBackground(Color.WHITE);
		this.timeScale.setBackground(Color.WHITE);
		Component[] t = this.timeScale.getComponents();

		for (int i = 0; i < t.length; i++) {
			t[i].setBackground(Color.WHITE);
		}

		this.resourcePane.setBackground(Color.WHITE);

		this.resourceBottom.setBackground(Color.WHITE);
		Component[] c = this.resourceBottom.getComponents();
		for (int i = 0; i < c.length; i++) {
			c[i].setBackground(Color.WHITE);
		}
		
		this.ground2.add(this.timeScale);
		
		// The comment strip goes directly under the time scale, with a 2-pixel black bottom line.
		if (this.schedulerProperty.showComment) {
			int cy = ty + timeR.height;
			this.jCommentPanle.setBounds(0, cy, this.defaultWidth, heightC);
			this.jCommentPanle.setMaximumSize(new Dimension(this.defaultWidth, heightC));
			this.jCommentPanle.setMinimumSize(new Dimension(this.defaultWidth, heightC));
			this.jCommentPanle.setPreferredSize(new Dimension(this.defaultWidth, heightC));

			this.jCommentPanle.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0,
					new Color(0, 0, 0)));
			this.ground2.add(this.jCommentPanle);
			this.resizeComment(heightC);
		}
		
		// The renderers read ground2's bounds to size and page the output.
		this.ground2.setBounds(0, 0, this.defaultWidth, allHeight);

		this.add(jscp, BorderLayout.CENTER);
		jscp.add(this.ground2);
		
		this.west = new JPanel();
		this.west.setSize(37, 1000);
		this.add(this.west, BorderLayout.WEST);
		
		// ground1 is added only when the header is not part of ground2.
		if (!this.scallHeight) {
			this.add(this.ground1, BorderLayout.NORTH);
		}
	}

	/**
	 * Enables or disables the comments.
	 * 
	 * @param theString
	 *          String witch tells if the comments will be displaied
	 */
	protected void showComment(String theString) {
		// getBooleanValue turns the enableComments text into the flag that switches comments on or
		// off.
		boolean comment = this.helper.getBooleanValue(theString);
		if (comment) {
			this.enableComments();
		} else {
			this.disableComments();
		}
	}

	/**
	 * Sets the Day based Appointment propertys (in print days).
	 * 
	 * @param thePropertys
	 *          XML-Node holds all Day based Appointment data
	 */
	protected void setDayPropertys(Node thePropertys) {
		// Only "X", ignoring case, shows day-based appointments, and Mode and H then set the mode
		// and height; any other value hides them.
		NodeList nodeList = thePropertys.getChildNodes();
		String show = this.helper.getNodeValueS(nodeList, "show");

		if (show.equalsIgnoreCase("X")) {
			String mode = this.helper.getNodeValueS(nodeList, "Mode");
			this.showDBA(mode);
			int dayHeight = this.helper.getNodeValueI(nodeList, "H");
			this.setDBAHeight(dayHeight);
		} else {
			this.hideDBA();
		}
	}

	/**
	 * Sets Print properties (header,footer,orientation).
	 * 
	 * @param thePrintProperty
	 *          XML-Node holds all print data
	 */
	protected void setPrintPropertys(Node thePrintProperty) {
		// The flags come from the children of printProperties, and getBooleanValue turns each text
		// value into a flag.
		NodeList nodeList = thePrintProperty.getChildNodes();
		this.copies = this.helper.getNodeValueI(nodeList, "copies");
		this.scallHeight = this.helper.getBooleanValue(this.helper.getNodeValueS(
				nodeList, "scaleHeight"));
		this.scallWight = this.helper.getBooleanValue(this.helper.getNodeValueS(
				nodeList, "scaleWidth"));
		this.orientation = this.helper.getBooleanValue(this.helper.getNodeValueS(
				nodeList, "orientation"));
		// Landscape always scales to width.
		if (!this.orientation) {
			this.scallWight = true;
		}
		this.coloured = this.helper.getBooleanValue(this.helper.getNodeValueS(
				nodeList, "coloured"));
		this.printRess = this.helper.getBooleanValue(this.helper.getNodeValueS(
				nodeList, "printRes"));
		this.dialog = this.helper.getBooleanValue(this.helper.getNodeValueS(
				nodeList, "dialog"));
		// Only the first a element of header and footer is read, and each side gets one entry when
		// its text is non-empty. Without child nodes the lists keep their previous value, which is
		// null at first.
		Node header = this.helper.getNode(nodeList, "header");
		// Only one Header
		NodeList nodeList1 = header.getChildNodes();
		if (nodeList1.getLength() > 0) {
			Node a = this.helper.getNode(nodeList1, "a");
			NodeList nodeList2 = a.getChildNodes();
			this.headerLeft = new ArrayList<String>();
			this.headerCenter = new ArrayList<String>();
			this.headerRight = new ArrayList<String>();
			String value = this.helper.getNodeValueS(nodeList2, "left");
			if (value.length() > 0) {
				this.headerLeft.add(value);
			}
			value = this.helper.getNodeValueS(nodeList2, "center");
			if (value.length() > 0) {
				this.headerCenter.add(value);
			}
			value = this.helper.getNodeValueS(nodeList2, "right");
			if (value.length() > 0) {
				this.headerRight.add(value);
			}
		}

		Node footer = this.helper.getNode(nodeList, "footer");
		// Only one Footer
		nodeList1 = footer.getChildNodes();
		if (nodeList1.getLength() > 0) {
			Node a = this.helper.getNode(nodeList1, "a");
			NodeList nodeList2 = a.getChildNodes();
			this.footerLeft = new ArrayList<String>();
			this.footerCenter = new ArrayList<String>();
			this.footerRight = new ArrayList<String>();
			String value = this.helper.getNodeValueS(nodeList2, "left");
			if (value.length() > 0) {
				this.footerLeft.add(value);
			}
			value = this.helper.getNodeValueS(nodeList2, "center");
			if (value.length() > 0) {
				this.footerCenter.add(value);
			}
			value = this.helper.getNodeValueS(nodeList2, "right");
			if (value.length() > 0) {
				this.footerRight.add(value);
			}
		}
	}

	/**
	 * Sets print data to windows components, sets Print options and call Print
	 * dialog if necessary.
	 * 
	 * @param theData
	 *          String witch holds the xml data
	 * @param theFrame
	 * @return TRUE if there are no errors
	 */
	protected boolean setDataAndPrint(String theData, JFrame theFrame) {
		// Order matters: properties, resources and contents are loaded before setPrintOptions and
		// the layout, and the dialog runs before the frame is sized. Printing itself starts later,
		// from run.
		this.helper.logEntering(this.name, "setDataAndPrint", theData);
		boolean is = false;
		this.frame = theFrame;
		try {
			this.doControlInit();
			this.setUseTimeSlotStartTime(" ");

			Node node = this.getRootNode(theData);
			if (node == null) {
				// No root node means there is nothing to print; finally still hides the frame.
				return false;
			}
			NodeList nodeList = node.getChildNodes();
			this.printID = this.helper.getNodeValueS(nodeList, "printID");

			this
					.setLimitStartTime(this.helper.getNodeValueS(nodeList,
							"LimitStartTime"));
			this.setLimitEndTime(this.helper.getNodeValueS(nodeList, "LimitEndTime"));
			this.setIntervalHeight(this.helper.getNodeValueI(nodeList,
					"IntervalHeight"));
			this.setTimeIntervalScale(this.helper.getNodeValueI(nodeList,
					"TimeIntervalScale"));
			this.showComment(this.helper.getNodeValueS(nodeList, "enableComments"));
			Node day = this.helper.getNode(nodeList, "DBA");
			if (day != null) {
				this.setDayPropertys(day);
			}
			Node printProperty = this.helper.getNode(nodeList, "printProperties");
			if (printProperty != null) {
				this.setPrintPropertys(printProperty);
			}
			Node title = this.helper.getNode(nodeList, "title");
			if (title != null) {
				this.setTitle(title);
			}
			Node ressources = this.helper.getNode(nodeList, "resource");
			if (ressources != null) {
				// columns and
				// rows
				this.setResources(ressources);
			}
			// More than one resource list forces scaling to width. getResCount also resets
			// ressources, which makeRessArray fills later.
			if (this.getResCount() > 1) {
				this.scallWight = true;
			}

			Node collums = this.helper.getNode(nodeList, "coltitle");
			if (collums != null) {
				this.setColTitles(collums);
			}
			Node apps = this.helper.getNode(nodeList, "app");
			if (apps != null) {
				this.setAppointments(apps);
			}
			Node prgs = this.helper.getNode(nodeList, "prgs");
			if (prgs != null) {
				this.setProgresss(prgs);
			}
			Node avalibilitys = this.helper.getNode(nodeList, "av");
			if (avalibilitys != null) {
				this.setAvailabilities(avalibilitys);
			}
			Node marks = this.helper.getNode(nodeList, "ma");
			if (marks != null) {
				this.setMarks(marks);
			}
			Node pattern = this.helper.getNode(nodeList, "pat");
			if (pattern != null) {
				this.setPattern(pattern);
			}
			Node patass = this.helper.getNode(nodeList, "patass");
			if (patass != null) {
				this.addPatternAssign(patass);
			}
			// comments
			Node comments = this.helper.getNode(nodeList, "comment");
			if (comments != null) {
				this.setComments(comments);
			}

			// Initialize properties of printer
			this.setPrintOptions();
			// call Dialog
			if (this.dialog) {
				this.helper.logInfo(this.name+"call Print Dialog bevor");
				is = this.callPrintDialog();
				this.helper.logInfo(this.name+"call Print Dialog after");
				// A cancelled dialog ends the method here with false.
				if (!this.doPrint) {
					return this.doPrint;
				}
			}
			// The frame is 50 wider than the scheduler and 800 high; showing it briefly and hiding
			// it again makes Swing validate and lay out the components.
			this.frame.setSize(this.defaultWidth + 50, 800);
			// In per-resource mode all resources are laid out first so the list can be built from
			// the container; then the first resource is zoomed and the layout is done again.
			if (this.printRess) {
				this.scallWight = true;
				this.updateSE();
				this.frame.setVisible(true);
				this.frame.setVisible(false);
				this.makeRessArray();
				this.actualResource = this.ressources.get(0);
				this.setZoom(this.actualResource);
				this.updateSE();
				this.frame.setVisible(true);
				this.frame.setVisible(false);
			} else {
				this.updateSE();
				this.frame.setVisible(true);
				this.frame.setVisible(false);
			}
		} catch (Exception ex) {
			this.helper.logThrowing(this.name, "setDataAndPrint", ex);
			ex.printStackTrace(System.err); 
			// On any exception this returns is, which holds the dialog result if the dialog ran
			// and false otherwise.
			return is;
		} finally {
			this.frame.setVisible(false);

			this.helper.logExiting(this.name, "setDataAndPrint");
		}
		return true;
	}

	/**
	 * Builds a sample print document with fixed settings, header and footer, a title and one
	 * entry, followed by the data sections that main produces; the closing tag ends it.
	 */
	public static String testSe(Main main) {
		String s = null;
		s = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>"
				+ "<print>"
				+ "<printID>232331556464</printID>"
				+ "<LimitStartTime>090000</LimitStartTime>"
				+ "<LimitEndTime>190000</LimitEndTime>"
				+ "<IntervalHeight>700</IntervalHeight>"
				+ "<TimeIntervalScale>20</TimeIntervalScale>"
				+ "<enableComments>X</enableComments>"
				+ "<DBA><show>X</show><Mode>2</Mode><!--DAYBASEDHORIZONTAL  --><h>600</h></DBA>"
				+ "<printProperties><scaleHeight> </scaleHeight><scaleWidth>X</scaleWidth><orientation>X</orientation><coloured>X</coloured><copies>1</copies><printRes></printRes><dialog></dialog><header><a><left>Header links</left><center>Plantafel von 00.00 bis 24:00</center><right>Header rechts</right></a></header><footer><a><left>27.12.2007 10:24</left><center>TestUser</center><right>Seite %1 von %2</right></a></footer></printProperties>"
				+ "<title><dc>Planende OE: Endoskopie</dc><fn>SansSerif</fn><fs>10</fs><fb>X</fb><fi>X</fi><fc>CEE0DE</fc></title>"
				+ "<a><rx>5 </rx><ri>ZGASTRO</ri>"
				+ "<dc>Gastroskopie</dc><fn></fn><fs>00</fs><fb></fb><fi></fi><fc></fc></a>"
				+ main.getResourceData(true)
				+ main.getColTitelData(true)
				+ main.getAppData(true)
				+ main.getAvailabilitiesData(true)
				+ main.getMarksData(true)
				+ main.getPatternData(true)
				+ main.getPatternAssingData(true)
				+ main.getCommentData(true) + "</print>";
		return s;
	}

	/**
	 * Toggles zoom. With zoom off, it zooms the columns, the resources and, when shown, the
	 * day-based resources to this resource, records its ids and redoes the layout. With zoom on,
	 * it calls closeZoomMode instead, whatever resource is passed.
	 */
	protected void setZoom(Resource resource) {
		if (!this.schedulerProperty.zoomMode) {
			this.getColCon().setColInZoomMode(resource.getColID());
			this.getResCon()
					.setResInZoomMode(resource.getColID(), resource.getResID());
			if (this.getSchedulerProperty().showDayBasedApp) {
				this.getResDayCon().setResInZoomMode(resource.getColID(),
						resource.getResID());
			}
			this.schedulerProperty.saveColID = resource.getColID();
			this.schedulerProperty.saveResID = resource.getResID();
			this.schedulerProperty.zoomMode = true;
			this.schedulerProperty.zoomCollMode = false;

			this.helper.unselectIfNecessary(
					resource.getColID(), resource.getResID());
			this.updateSE();
		} else {
			this.helper.closeZoomMode(true);
		}
	}

	/**
	 * Flattens all resource lists in container order; an index in this list is the column index
	 * that print uses in per-resource mode.
	 */
	private void makeRessArray() {
		Iterator<ArrayList<Resource>> it = this.getResCon().getAsIterator();
		this.ressources = new ArrayList<Resource>();
		while (it.hasNext()) {
			ArrayList<Resource> al = it.next();
			this.ressources.addAll(al);
		}
	}

	/**
	 * Counts the resource lists rather than the resources, and replaces ressources with an empty
	 * list.
	 */
	private int getResCount() {
		int count = 0;
		Iterator<ArrayList<Resource>> it = this.getResCon().getAsIterator();
		this.ressources = new ArrayList<Resource>();
		while (it.hasNext()) {
			it.next();
			count++;
		}
		return count;
	}

	/**
	 * Kill all reference objects to allow the garbage collector to work.
	 */
	@Override
	public void destroyMe() {
		// The print flags are cleared before the base cleanup runs.
		this.schedulerProperty.print = false;
		this.schedulerProperty.printPreview = false;
		super.destroyMe();

		this.pf = null;
		if (this.aset != null) {
			this.aset.clear();
		}
		this.aset = null;
		if (this.printerJ != null) {
			// Cancels any running job before dropping the reference.
			this.printerJ.cancel();
		}
		this.printerJ = null;
		this.ground2 = null;
		this.ground1 = null;
		if (this.headerLeft != null) {
			this.headerLeft.clear();
		}
		this.headerLeft = null;
		if (this.headerCenter != null) {
			this.headerCenter.clear();
		}
		this.headerCenter = null;
		if (this.headerRight != null) {
			this.headerRight.clear();
		}
		this.headerRight = null;
		if (this.footerLeft != null) {
			this.footerLeft.clear();
		}
		this.footerLeft = null;
		if (this.footerCenter != null) {
			this.footerCenter.clear();
		}
		this.footerCenter = null;
		if (this.footerRight != null) {
			this.footerRight.clear();
		}
		this.footerRight = null;

		if (this.ressources != null) {
			this.ressources.clear();
		}
		this.ressources = null;
		this.frame = null;
	}

	@Override
	protected void destroyPrint() {
	}

	/**
	 * @param p
	 *          TRUE if print preview
	 */
	protected void setPrintPreview(boolean p) {
		this.schedulerProperty.printPreview = p;
	}

	/**
	 * Result of the print dialog; it stays true when no dialog is shown, so printing goes on.
	 */
	boolean doPrint = true;

	/**
	 * Displays the standard Printer Dialog before printing the page. Printer Dailog
	 * is optional in this program
	 * 
	 * @return true if printing shall go on
	 */
	protected boolean callPrintDialog() {
		// Runs the dialog on the event thread: directly when already on it, otherwise waiting
		// through invokeAndWait. Errors are logged, and the current doPrint is returned.
		this.helper.logEntering(this.name, "callPrintDialog");

		try {
			PrintDialogRunnable pdr = new PrintDialogRunnable(this);
			if (EventQueue.isDispatchThread()) {
				pdr.run();
			}else {
				SwingUtilities.invokeAndWait(pdr);
			}
		} catch (RuntimeException e) {
			helper.logError(this.name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		} catch (InterruptedException e) {
			helper.logError(this.name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		} catch (InvocationTargetException e) {
			helper.logError(this.name, "callPrintDialog", "Fehler beim Drucken", e);
			e.printStackTrace(System.err);
		}
		this.helper.logExiting(this.name, "callPrintDialog");
		return this.doPrint;
	}

  // print job
	@Override
	public void run() {
		// The job name is the title text; the job then calls print page by page with the options
		// in aset.
		try {
			this.printerJ.setJobName(this.getSchedulerTitel().getDescription());
			this.printerJ.print(this.aset);
		} catch (PrinterException pe) {
			this.helper.logThrowing(this.name, "setDataAndPrint", pe);
			pe.printStackTrace();
		}
	}

	protected double getImageableWidth(PageFormat thePf) {
		return thePf.getImageableWidth();
	}

	protected double getImageableHeight(PageFormat thePf) {
		return thePf.getImageableHeight();
	}

	protected boolean isPrinting() {
		// True only while the print dialog is open.
		return this.printDialogDisplaied;
	}

	protected void cancelPrinting() {
		if (this.printerJ != null) {
		   this.printerJ.cancel();
		}
	}

	class PrintDialogRunnable implements Runnable {

		SchedulerControlImpl sched;

		PrintDialogRunnable(SchedulerControlImpl theSched) {
			this.sched = theSched;
		}

		@Override
		public void run() {
			// The dialog is shown only when there is more than one print service; with one or
			// none, doPrint keeps its value.
			PrintService[] prservices = PrintServiceLookup.lookupPrintServices(null,
					null);
			// If there is only one printer, the printer dialog is not shown.
			if (prservices.length > 1) {
				SchedulerPrint.this.printDialogDisplaied = true;
				// printDialog returns false when the user cancels, and it updates aset with the
				// chosen options.
				SchedulerPrint.this.doPrint = SchedulerPrint.this.printerJ
						.printDialog(SchedulerPrint.this.aset);
				SchedulerPrint.this.printDialogDisplaied = false;
			}
			SchedulerPrint.this.helper
					.logExiting(SchedulerPrint.this.name, "callPrinterDialog");
		}
	}
}
