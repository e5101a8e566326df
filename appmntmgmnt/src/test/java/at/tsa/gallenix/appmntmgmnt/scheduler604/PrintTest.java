/*
 * Checks the scheduler's print layout against the pages that are actually drawn. printedPages asks
 * a SchedulerPrint for page 0, 1, 2 and on, drawing each onto an offscreen image until a page is
 * refused, just as a printer job asks. layout builds a print object for one print-data string on
 * the event thread. The tests compare the count from getNumberOfPages with the drawn count, and
 * change one flag of the print data at a time by plain text replacement. The last test sends a
 * real job to the default printer and counts the page objects in the PDF it writes.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler604;

import static at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.tsa.gallenix.appmntmgmnt.scheduler604.preview.PreviewPanle;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.print.PrintServiceLookup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

public class PrintTest {

    /** Pages the print object draws, as a printer asks for them one after the other. */
    static int printedPages(SchedulerPrint sp) throws Exception {
        // pages is both the index asked for and the count found: with two pages, indices 0 and 1
        // return PAGE_EXISTS, index 2 does not, and 2 is returned.
        int pages = 0;
        BufferedImage image = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);
        // The cap stops a print object that never refuses a page from looping forever; in that
        // case 50 is returned.
        while (pages < 50) {
            // Each page gets a fresh Graphics2D that is disposed afterwards, so state set while
            // drawing one page does not carry into the next.
            Graphics2D g = image.createGraphics();
            int result = sp.print(g, sp.pf, pages);
            g.dispose();
            if (result != Printable.PAGE_EXISTS) return pages;
            pages++;
        }
        return pages;
    }

    /** Lays out the print data as callPrintPreview does and returns the print object. */
    static SchedulerPrint layout(SchedulerControlImpl s, String data) throws Exception {
        // A one-element array carries the object out of the lambda, which may only capture
        // effectively final locals.
        SchedulerPrint[] sp = new SchedulerPrint[1];
        SwingUtilities.invokeAndWait(() -> {
            JFrame fr = new JFrame();
            sp[0] = new SchedulerPrint(false, false);
            // Preview mode, a printer job and the default width are all set before setDataAndPrint
            // runs, and the object sits in a frame that is never made visible.
            sp[0].setPrintPreview(true);
            sp[0].printerJ = PrinterJob.getPrinterJob();
            fr.getContentPane().add(sp[0]);
            sp[0].defaultWidth = 800;
            // An AssertionError thrown here comes back from invokeAndWait as an
            // InvocationTargetException, so a false result still fails the calling test.
            assertTrue(sp[0].setDataAndPrint(data, fr));
        });
        return sp[0];
    }

    @Test
    public void previewShowsThePagesOfThePrintData() throws Exception {
        // The extra argument makes Main open the print preview, which must appear as exactly one
        // PreviewPanle in the scheduler.
        SchedulerControlImpl s = start(Main.class, SchedulerControlImpl.class, "callPrintPreview");
        try {
            List<PreviewPanle> previews = find(s, PreviewPanle.class, new ArrayList<>());
            assertEquals(1, previews.size());
            // the time scale and the comments under it fill two pages
            int pages = Integer.parseInt(s.sp.getNumberOfPages(s.sp.pf));
            assertEquals(2, pages);
            List<JLabel> shown = new ArrayList<>();
            // Page images are told apart from the other labels in the preview by a name starting
            // with "page"; labels with a null name are skipped.
            for (JLabel l : find(previews.get(0), JLabel.class, new ArrayList<>()))
                if (l.getName() != null && l.getName().startsWith("page")) shown.add(l);
            assertEquals(pages, shown.size());
            // The preview, the reported page count and the drawn pages must all agree.
            assertEquals(pages, printedPages(s.sp));
        } finally {
            close(s);
        }
    }

    @Test
    public void layoutRulesGiveTheirPageCounts() throws Exception {
        SchedulerControlImpl s = start(Main.class, SchedulerControlImpl.class);
        try {
            // Each layout below differs from this data in one tag only, made by text replacement;
            // the replaced tag must occur in the data exactly as written, otherwise the variant
            // lays out the same as the default.
            String data = SchedulerPrint.testSe(new Main());
            SchedulerPrint down = layout(s, data);
            int pagesDown = Integer.parseInt(down.getNumberOfPages(down.pf));
            assertEquals(pagesDown, printedPages(down));

            // With scaleHeight set to X the whole layout must fit on a single drawn page.
            SchedulerPrint onePage = layout(s, data.replace("<scaleHeight> </scaleHeight>", "<scaleHeight>X</scaleHeight>"));
            assertEquals(1, printedPages(onePage));

            SchedulerPrint perResource = layout(s, data.replace("<printRes></printRes>", "<printRes>X</printRes>"));
            int perResourcePages = printedPages(perResource);
            assertEquals(Integer.parseInt(perResource.getNumberOfPages(perResource.pf)), perResourcePages);
            // Printing per resource must give a positive multiple of five pages; five is the
            // number of resource titles the day column below builds for 20060127.
            assertTrue(perResourcePages >= 5 && perResourcePages % 5 == 0);

            // A column for 20060127, 500 wide, gets every resource of that day from the default
            // layout and must make one title for each of them.
            ColumnPrint column = new ColumnPrint("20060127", "Fr", "", 0, "", "", "", s, s.getSchedulerProperty(), s.getHelper());
            column.setWidth(500);
            column.setResources(down.getResCon().getAllResource("20060127"));
            assertEquals(5, column.getResourcesTitles().size());

            SchedulerPrint noComments = layout(s, data.replace("<enableComments>X</enableComments>", "<enableComments> </enableComments>"));
            // For the variants without comments and with the other orientation only the agreement
            // of reported and drawn counts is checked, not a fixed number.
            assertEquals(Integer.parseInt(noComments.getNumberOfPages(noComments.pf)), printedPages(noComments));

            SchedulerPrint landscape = layout(s, data.replace("<orientation>X</orientation>", "<orientation> </orientation>"));
            assertEquals(Integer.parseInt(landscape.getNumberOfPages(landscape.pf)), printedPages(landscape));
        } finally {
            close(s);
        }
    }

    @Test
    public void printerGetsThePagesAndTheJobIsFollowed() throws Exception {
        // The test is skipped rather than failed when the machine has no default print service.
        Assume.assumeTrue("a printer (see README)", PrintServiceLookup.lookupDefaultPrintService() != null);
        // The default printer is expected to write PDF files into a PDF folder in the user's home;
        // started marks the point from which new files count.
        File dir = new File(System.getProperty("user.home"), "PDF");
        long started = System.currentTimeMillis();
        SchedulerControlImpl s = start(Main.class, SchedulerControlImpl.class, "callPrinter");
        try {
            String printID = s.getPrintID();
            assertEquals("232331556464", printID);
            // isPrinting reads "X" while the job runs; polling stops after at most 100 rounds of
            // 100 ms, after which it must read a single blank.
            for (int i = 0; i < 100 && s.isPrinting(printID).equals("X"); i++) Thread.sleep(100);
            assertEquals(" ", s.isPrinting(printID));
            File pdf = null;
            // Polls up to 100 times at 200 ms for a .pdf modified no earlier than one second
            // before the start; when several match, the last one in the listing wins.
            for (int i = 0; i < 100 && pdf == null; i++) {
                File[] files = dir.listFiles();
                for (int j = 0; files != null && j < files.length; j++)
                    if (files[j].lastModified() >= started - 1000 && files[j].getName().endsWith(".pdf")) pdf = files[j];
                Thread.sleep(200);
            }
            assertTrue("no PDF in " + dir, pdf != null);
            // One more second so the PDF writer can finish the file before it is read.
            Thread.sleep(1000);
            // ISO-8859-1 maps every byte to exactly one char, so the binary PDF can be searched as
            // text without any decoding errors.
            String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
            // Matches "/Type /Page" followed by any char except s, so page objects count and
            // "/Type /Pages" tree nodes do not.
            Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page[^s]").matcher(content);
            int pages = 0;
            while (m.find()) pages++;
            // The printer must get as many pages as the print object draws.
            assertEquals(printedPages(s.sp), pages);
        } finally {
            close(s);
        }
    }
}
