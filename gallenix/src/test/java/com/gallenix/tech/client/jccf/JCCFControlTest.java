/*
 * Tests for the JCCF control host, which loads a component class by name through setUsedControl.
 * It calls methods on that component through callMethod, using either a method name with an
 * argument or a full XML message, and returns results and errors as XML strings. WinControl and
 * JavaControl run the same colour-selector scenario, sharing the find and show helpers. Other
 * tests cover error replies, single invocation under debug logging, and event delivery to a
 * listener and to the Java event adaptor.
 */
package com.gallenix.tech.client.jccf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallenix.base.java.JavaControl;
import com.gallenix.gui.client.utl.system.ColorRadioButton;
import com.gallenix.tech.client.jccf.java.JCCFJavaControlEncEventAdaptor;
import com.gallenix.tech.client.jccf.test.TestObject2;
import com.gallenix.tech.client.jccf.util.XMLUtil;
import com.gallenix.tech.client.jccf.win.WinControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JCCFControlTest {

    /**
     * A two-entry colour list with IDs 1 and 2. The scenario later recolours entry 2 and reads it
     * back through getColors.
     */
    static final String COLORS = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><COLORS><TI>Farben:</TI><T_COLORS>"
            + "<A><ID>1</ID><TEXT>Frei</TEXT><COLOR>00FF00</COLOR></A>"
            + "<A><ID>2</ID><TEXT>Belegt</TEXT><COLOR>FF0000</COLOR></A></T_COLORS></COLORS>";

    static final String UTILS = "GALLENIXUtilities";
    static final String COLORSELECTOR = "com.gallenix.gui.client.utl.ColorSelector";

    /**
     * A depth-first walk that includes c itself. It adds to the list the caller passes in and
     * returns that same list, so callers pass a new list.
     */
    public static <T> List<T> find(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) find(child, type, found);
        return found;
    }

    /**
     * Records controlReady parameters and customEvent XML in the order they arrive, so the tests
     * can check counts and exact content.
     */
    static class Listener implements JCCFControlListenerI {
        final List<String> ready = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        public void controlReady(String param) { ready.add(param); }
        public void customEvent(String xml) { events.add(xml); }
    }

    /** Shows the control in a frame and waits until it has been painted. */
    public static JFrame show(JCCFControl control) throws Exception {
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().add(control);
            frame.setSize(700, 500);
            frame.setVisible(true);
        });
        // Polls up to 50 times at 50 ms (about 2.5 s) until the control is showing, then waits
        // another 500 ms. The empty invokeAndWait returns only after every event queued before it
        // has run.
        for (int i = 0; i < 50 && !control.isShowing(); i++) Thread.sleep(50);
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> { });
        return frame;
    }

    @Test
    public void testDriverReportsException() throws Exception {
        JCCFMethods methods = new JCCFMethods();
        methods.addMethod(new JCCFMethod("testexcepion"));
        methods.invokeMethods(new TestObject2());
        assertEquals("<msg><mret name=\"testexcepion\"><excp cat=\"1\" id=\"1\">JCCF001 - Unspecified error. </excp></mret></msg>",
                XMLUtil.createStringFromDoc(methods.getXMLDoc()));
        // An event built from a JCCFException is rendered as an ERROR event that carries the same
        // category and id as the exception.
        JCCFEvent event = new JCCFEvent(this, new JCCFException(1, 1, "JCCF001 - Unspecified error. ", new NullPointerException()));
        assertTrue(XMLUtil.createStringFromDoc(event.getXMLDoc()).startsWith("<msg><event name=\"ERROR\"><excp cat=\"1\" id=\"1\">"));
    }

    private void colorSelectorJob(JCCFControl control) throws Exception {
        Listener listener = new Listener();
        control.addGALLENIXControlListener(listener);
        JFrame frame = show(control);
        try {
            // An empty string means the component was loaded. Failures come back as XML message
            // strings, as errorsComeBackAsErrorStrings checks.
            assertEquals("", control.setUsedControl(UTILS, COLORSELECTOR));
            control.callMethod("setColors", COLORS);
            control.callMethod("update", "");
            // The buttons are looked up only after update, and the test expects one button for
            // each colour entry.
            List<ColorRadioButton> buttons = find(control, ColorRadioButton.class, new ArrayList<>());
            assertEquals(2, buttons.size());
            String before = control.callMethod("getColors", "");
            assertTrue(before, before.contains("<COLOR>FF0000</COLOR>"));

            JColorChooser chooser = find(control, JColorChooser.class, new ArrayList<>()).get(0);
            SwingUtilities.invokeAndWait(() -> {
                // Picks the button whose ID is 2 whatever the order of the buttons. After that
                // button is selected, the chooser colour 0x12 0x34 0x56 is expected back as 123456
                // on entry 2.
                ColorRadioButton second = buttons.get(0).getId().equals("2") ? buttons.get(0) : buttons.get(1);
                second.doClick();
                chooser.setColor(new Color(0x12, 0x34, 0x56));
            });
            String after = control.callMethod("getColors", "");
            assertTrue(after, after.contains("<ID>2</ID><TEXT>Belegt</TEXT><COLOR>123456</COLOR>"));

            // The full-message form returns an mret reply whose STR parameter holds the getColors
            // result as escaped XML.
            String reply = control.callMethod("<msg>\n <meth name=\"getColors\">\n  <para name=\"data\" type=\"STR\">x</para>\n </meth>\n</msg>");
            assertTrue(reply, reply.startsWith("<msg><mret name=\"getColors\"><para type=\"STR\">&lt;COLORS&gt;"));
            assertTrue(reply, reply.contains("123456"));
            // controlReady must have been fired exactly once during the whole setup.
            assertEquals(1, listener.ready.size());

            // An event fired through the control's event support reaches the listener as a
            // serialized message with a self-closing event element named Picked.
            control.context.getControlEventSupport().fireCustomEvent(new JCCFEvent(this, "Picked"));
            assertEquals("[<msg><event name=\"Picked\"/></msg>]", listener.events.toString());
        } finally {
            // The frame is disposed in finally, so a failed assertion does not leave a window open
            // for later tests.
            frame.dispose();
        }
    }

    @Test
    public void winControlLoadsColorSelector() throws Exception {
        colorSelectorJob(new WinControl());
    }

    @Test
    public void javaControlLoadsColorSelector() throws Exception {
        colorSelectorJob(new JavaControl());
    }

    @Test
    public void errorsComeBackAsErrorStrings() throws Exception {
        WinControl control = new WinControl();
        // A class that is not accepted for this component name yields an error message with cat 2
        // and id 17, not a thrown exception.
        String notRegistered = control.setUsedControl("GALLENIXUtilities", "com.gallenix.tech.client.jccf.test.TestObject2");
        assertTrue(notRegistered, notRegistered.startsWith("<msg><mret name=\"setUsedControl\"><excp cat=\"2\" id=\"17\">"));

        // When getUsedControl returns null, setUsedControl answers with an error carrying cat 1
        // and id 14.
        JCCFControl unloadable = new JCCFControl() {
            protected JCCFControlI getUsedControl(String compname, String classname) { return null; }
        };
        String notCreated = unloadable.setUsedControl(UTILS, COLORSELECTOR);
        assertTrue(notCreated, notCreated.contains("<excp cat=\"1\" id=\"14\">"));

        assertEquals("", control.setUsedControl(UTILS, COLORSELECTOR));
        // An unknown method name and a malformed message both come back as error strings rather
        // than exceptions.
        String noMethod = control.callMethod("noSuchMethod", "");
        assertTrue(noMethod, noMethod.startsWith("<msg><mret name=\"noSuchMethod\"><excp cat=\"1\" id=\"1\">"));
        String noXml = control.callMethod("<msg>");
        assertTrue(noXml, noXml.contains("id=\"5\""));
    }

    /**
     * Counts its own invocations, so a second hidden call would show up as a result other than 1.
     */
    public static class CountingSelector extends com.gallenix.gui.client.utl.ColorSelector {
        int calls;
        public String count(String data) { return String.valueOf(++calls); }
    }

    @Test
    public void debugLoggingCallsTheMethodOnce() throws Exception {
        JCCFControl[] controls = {
            new WinControl() { protected JCCFControlI getUsedControl(String c, String n) { return new CountingSelector(); } },
            new JavaControl() { protected JCCFControlI getUsedControl(String c, String n) { return new CountingSelector(); } } };
        for (JCCFControl control : controls) {
            assertEquals("", control.setUsedControl(UTILS, COLORSELECTOR));
            // Even with log level 4 set, the method must run once per call, so the first call must
            // return 1.
            control.setLogLevel(4);
            assertEquals("1", control.callMethod("count", ""));
        }
    }

    @Test
    public void eventAdaptorHandsEventsToHost() throws Exception {
        JavaControl control = new JavaControl();
        JCCFJavaControlEncEventAdaptor adaptor = new JCCFJavaControlEncEventAdaptor() {
            { source = control; }
        };
        adaptor.addAdaptorToSource();
        // System.out is captured because the adaptor prints each event it fires there. The
        // original stream is restored in finally.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        JFrame frame = null;
        try {
            frame = show(control);
            // The listener method ID is read before and after firing a custom event, and firing
            // the event raises it by one.
            assertEquals(16384, adaptor.getListenerMethodID(null));
            control.doFireCustomEvent("<msg><event name=\"X\"/></msg>");
            assertEquals(16385, adaptor.getListenerMethodID(null));
        } finally {
            System.setOut(out);
            if (frame != null) frame.dispose();
        }
        // Showing the control fires controlReady, which the adaptor prints with an empty argument
        // list.
        assertTrue(buffer.toString(), buffer.toString().contains("fire controlReady []"));
        assertTrue(buffer.toString(), buffer.toString().contains("fire customEvent [<msg><event name=\"X\"/></msg>]"));
    }
}
