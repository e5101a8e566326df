/*
 * Checks the debug console and the logger of a WinControl. The first test opens the console, makes
 * one call and fires one custom event, then expects one entry in each console list. It also
 * expects that selecting the call shows its message and a reply with the version in the console's
 * text areas. The second test redirects standard output and checks which log messages pass at a
 * numeric level and at a named level.
 */
package com.gallenix.tech.client.jccf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallenix.tech.client.jccf.debug.JCCFDebugConsole;
import com.gallenix.tech.client.jccf.win.WinControl;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DebugConsoleLoggingTest {

    @Test
    public void debugConsoleListsCallsRepliesAndEvents() throws Exception {
        WinControl control = new WinControl();
        assertEquals("", control.setUsedControl(JCCFControlTest.UTILS, JCCFControlTest.COLORSELECTOR));
        // The console is opened on the event thread, then found among the visible windows. If
        // several are shown, the last one found is used.
        SwingUtilities.invokeAndWait(control::displayDebugConsole);
        JCCFDebugConsole console = null;
        for (Window w : Window.getWindows())
            if (w instanceof JCCFDebugConsole && w.isVisible()) console = (JCCFDebugConsole) w;
        try {
            control.callMethod("<msg><meth name=\"getVersionInfo\"/></msg>");
            // Fires through the control's context so that the console records an event entry.
            control.context.getControlEventSupport().fireCustomEvent(new JCCFEvent(this, "Shown"));
            List<JList> lists = JCCFControlTest.find(console, JList.class, new ArrayList<>());
            // In component order the event list comes before the method list.
            JList events = lists.get(0);
            JList methods = lists.get(1);
            assertEquals(1, methods.getModel().getSize());
            // Selecting the logged call fills the text areas with its message and its reply.
            SwingUtilities.invokeAndWait(() -> methods.setSelectedIndex(0));
            List<String> texts = new ArrayList<>();
            for (JTextArea area : JCCFControlTest.find(console, JTextArea.class, new ArrayList<>())) texts.add(area.getText());
            assertTrue(texts.toString(), texts.contains("<msg><meth name=\"getVersionInfo\"/></msg>"));
            assertTrue(texts.toString(), texts.toString().contains("7.1.0.02"));
            assertEquals(1, events.getModel().getSize());
        } finally {
            console.dispose();
        }
    }

    @Test
    public void logLevelDropsLowerMessages() throws Exception {
        WinControl control = new WinControl();
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush with the default charset matches the later buffer.toString().
        System.setOut(new PrintStream(buffer, true));
        try {
            // At level 2 the info message is dropped and the warning is printed.
            control.setLogLevel(2);
            control.getLogger().info("Cls", "meth", "info message");
            control.getLogger().warn("Cls", "meth", "warn message");
            // At the named level FINE, debug messages are printed with the tag FINE and trace
            // messages are still dropped.
            control.setLogLevel("FINE");
            control.getLogger().debug("Cls", "meth", "debug message");
            control.getLogger().trace("Cls", "meth", "trace message");
        } finally {
            System.setOut(out);
        }
        String printed = buffer.toString();
        assertFalse(printed, printed.contains("info message"));
        // (?s) lets the dot match line ends, so the warning may sit anywhere in the output but
        // must end its own line.
        assertTrue(printed, printed.matches("(?s).* WARNING Cls\\.meth - warn message\n.*"));
        assertTrue(printed, printed.contains(" FINE Cls.meth - debug message"));
        assertFalse(printed, printed.contains("trace message"));
    }
}
