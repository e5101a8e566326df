/*
 * Exercises the colour and font selectors from outside. The first test starts the selector program
 * with standard output captured, then looks for a shown frame whose colour chooser holds the grey
 * named in the printed colour data. The other two tests load a selector into a WinControl by
 * component and class name and drive it through callMethod. An XML message gets a reply that
 * carries the result escaped, while a method name with an argument gets it plain. Each test opens
 * real Swing windows, so it disposes its frame before it ends.
 */
package com.gallenix.gui.client.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallenix.selector.Main;
import com.gallenix.tech.client.jccf.JCCFControlTest;
import com.gallenix.tech.client.jccf.win.WinControl;

import java.awt.Color;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SelectorTest {

    /**
     * Font data for setFonts: Serif, FB set, FI empty, size 14. The assertions below expect this
     * to select Serif, style index 2 and size 14.
     */
    static final String FONT = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><FONT><FN>Serif</FN><FB>X</FB><FI></FI><FS>14</FS>"
            + "<FNH>Schrift:</FNH><FHS>Stil:</FHS><FHSI>Größe:</FHSI></FONT>";

    @Test
    public void selectorProgramShowsColorAndPrintsIt() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Captured as UTF-8 so that the umlauts in the printed colour text compare correctly. It
        // is restored in finally, so a failure here cannot leave later tests printing into the
        // buffer.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Main.main(new String[0]);
            // The sleep gives the program time to build its window. The empty invokeAndWait then
            // returns only after the event queue has run everything queued before it.
            Thread.sleep(1000);
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            System.setOut(out);
        }
        // Decoded with the same charset the PrintStream wrote in.
        String printed = buffer.toString("UTF-8");
        assertTrue(printed, printed.contains("controlReady: "));
        assertTrue(printed, printed.contains("<TEXT>Außerhalb Öffnungszeit</TEXT><COLOR>808080</COLOR>"));
        // Frame.getFrames also returns frames left by other tests, so only a visible frame that
        // holds a chooser counts. Its colour must be the printed 808080, read as 0x80 for each of
        // red, green and blue.
        for (Frame frame : Frame.getFrames()) {
            List<JColorChooser> choosers = JCCFControlTest.find(frame, JColorChooser.class, new ArrayList<>());
            if (frame.isVisible() && !choosers.isEmpty()) {
                assertEquals(new Color(0x80, 0x80, 0x80), choosers.get(0).getColor());
                frame.dispose();
                return;
            }
        }
        // Reached only when no visible frame held a colour chooser.
        throw new AssertionError("no frame with a colour chooser");
    }

    @Test
    public void fontSelectorThroughWinControl() throws Exception {
        WinControl control = new WinControl();
        JFrame frame = JCCFControlTest.show(control);
        try {
            // The tests take an empty answer from setUsedControl as a successful load.
            assertEquals("", control.setUsedControl("GALLENIXUtilities", "com.gallenix.gui.client.utl.FontSelector"));
            control.callMethod("setFonts", FONT);
            // The three lists are found in component order: name, style and size.
            List<JList> lists = JCCFControlTest.find(control, JList.class, new ArrayList<>());
            assertEquals(3, lists.size());
            assertEquals("Serif", lists.get(0).getSelectedValue());
            assertEquals(2, lists.get(1).getSelectedIndex());
            assertEquals("14", lists.get(2).getSelectedValue());

            // Selections are changed on the event thread, as Swing requires, and are done before
            // the next call reads them.
            SwingUtilities.invokeAndWait(() -> {
                lists.get(0).setSelectedValue("Monospaced", true);
                lists.get(1).setSelectedIndex(1);
                lists.get(2).setSelectedValue("20", true);
            });
            // With the XML message form the returned XML comes back escaped inside the reply.
            // After style index 1 is chosen, the assertion expects FI to be X and FB to be a
            // blank.
            String reply = control.callMethod("<msg><meth name=\"getSelFont\"/></msg>");
            assertTrue(reply, reply.contains("&lt;FONT&gt;&lt;FN&gt;Monospaced&lt;/FN&gt;&lt;FI&gt;X&lt;/FI&gt;&lt;FB&gt; &lt;/FB&gt;&lt;FS&gt;20&lt;/FS&gt;&lt;/FONT&gt;"));

            String fonts = control.callMethod("<msg><meth name=\"getAvailableFonts\"/></msg>");
            assertTrue(fonts, fonts.contains("&lt;FONTS&gt;&lt;A&gt;&lt;NA&gt;"));

            // the host's named call of the getters, which take no argument
            String named = control.callMethod("getSelFont", "");
            // The named form returns the same font XML unescaped.
            assertTrue(named, named.contains("<FONT><FN>Monospaced</FN><FI>X</FI><FB> </FB><FS>20</FS></FONT>"));
            assertTrue(control.callMethod("getAvailableFonts", "").contains("<FONTS><A><NA>"));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void brokenDataIsAnsweredNotThrown() throws Exception {
        WinControl control = new WinControl();
        JFrame frame = JCCFControlTest.show(control);
        try {
            assertEquals("", control.setUsedControl("GALLENIXUtilities", "com.gallenix.gui.client.utl.FontSelector"));
            // Truncated XML is answered with an empty string rather than an exception. The
            // selector then reports Dialog as its font name.
            assertEquals("", control.callMethod("setFonts", "<FONT><FN>"));
            String reply = control.callMethod("<msg><meth name=\"getSelFont\"/></msg>");
            assertTrue(reply, reply.contains("&lt;FN&gt;Dialog&lt;/FN&gt;"));
            WinControl colors = new WinControl();
            // The second control is added to the shown frame on the event thread, so that it joins
            // a displayed hierarchy.
            SwingUtilities.invokeAndWait(() -> frame.getContentPane().add(colors));
            assertEquals("", colors.setUsedControl("GALLENIXUtilities", "com.gallenix.gui.client.utl.ColorSelector"));
            assertEquals("", colors.callMethod("setColors", "<COLORS><T_COLORS><A>"));
            // Truncated colour data leaves the colour selector with empty TI and T_COLORS
            // elements.
            assertEquals("<COLORS><TI/><T_COLORS/></COLORS>", colors.callMethod("getColors", ""));
        } finally {
            frame.dispose();
        }
    }
}
