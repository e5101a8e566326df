/*
 * Renders the pages of a Printable into scaled images once, during construction, and stacks them
 * in a scrollable column with a print button above. The loop draws page indexes 0 to theNumOfPages
 * minus one and stops early when the Printable stops reporting PAGE_EXISTS. The images are never
 * redrawn afterwards. The button forwards to the print action.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604.preview;

import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Druckvorschau: zeigt die Seiten, die das Printable zeichnet, verkleinert untereinander und
 * einen Knopf, der den Druck über die PreviewPrintAction startet.
 */
public class PreviewPanle extends JPanel implements ActionListener {

	private static final long serialVersionUID = -2931566812296641855L;

	private PreviewPrintAction printAction;

	private Helper helper;

	/** Die Seiten als Bilder. */
	private JPanel pages = new JPanel();

	private JButton printButton = new JButton("Drucken");

	public PreviewPanle(Printable thePrintable, PageFormat thePageFormat, int theNumOfPages, double theScale,
			PreviewPrintAction thePrintAction, Helper theHelper) {
		super(new BorderLayout(0, 0));
		printAction = thePrintAction;
		helper = theHelper;
		helper.logEntering("PreviewPanle", "PreviewPanle", theNumOfPages + " " + theScale);

		pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
		pages.setBackground(Color.GRAY);
		// The image size is the page size times the scale, truncated to whole pixels; for example,
		// 595 by 842 at 0.5 gives 297 by 421.
		int width = (int) (thePageFormat.getWidth() * theScale);
		int height = (int) (thePageFormat.getHeight() * theScale);
		for (int i = 0; i < theNumOfPages; i++) {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			// The fill comes first because a new TYPE_INT_RGB image starts black.
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width, height);
			// Scaling after the fill lets the Printable draw in page coordinates, while the fill
			// covers the image in pixel units.
			g.scale(theScale, theScale);
			g.setColor(Color.BLACK);
			try {
				// A page past the end leaves the loop without adding its image. If print throws,
				// the exception is logged and the partly drawn page is still added.
				if (thePrintable.print(g, thePageFormat, i) != Printable.PAGE_EXISTS)
					break;
			} catch (Exception ex) {
				helper.logThrowing("PreviewPanle", "PreviewPanle", ex);
				ex.printStackTrace(System.err);
			}
			g.dispose();
			JLabel page = new JLabel(new ImageIcon(image));
			page.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			// Names run from page1 upward, one above the zero-based index.
			page.setName("page" + (i + 1));
			pages.add(page);
		}

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		printButton.addActionListener(this);
		buttons.add(printButton);
		add(buttons, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(pages);
		scroll.getVerticalScrollBar().setUnitIncrement(20);
		// The preferred size is one scaled page plus 40 pixels across and 20 down. The label
		// border alone takes 20 in each direction.
		scroll.setPreferredSize(new Dimension(width + 40, height + 20));
		add(scroll, BorderLayout.CENTER);
		helper.logExiting("PreviewPanle", "PreviewPanle");
	}

	/** Druckknopf. */
	public void actionPerformed(ActionEvent e) {
		helper.logEntering("PreviewPanle", "actionPerformed");
		// The panel does no printing itself; it only hands the click to the shared print action.
		printAction.print();
	}
}
