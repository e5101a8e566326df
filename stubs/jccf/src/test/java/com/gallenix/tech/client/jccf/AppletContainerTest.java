package com.gallenix.tech.client.jccf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appletviewer.AppletViewer;

import com.gallenix.gui.client.utl.system.ColorRadioButton;
import com.gallenix.tech.client.jccf.applet.JCCFAppletContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AppletContainerTest {

    static <T> List<T> find(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) find(child, type, found);
        return found;
    }

    static JButton button(Container c, String text) {
        for (JButton b : find(c, JButton.class, new ArrayList<>()))
            if (b.getText().equals(text)) return b;
        throw new AssertionError(text);
    }

    static List<JDialog> dialogs() {
        List<JDialog> found = new ArrayList<>();
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isVisible()) found.add((JDialog) w);
        return found;
    }

    @Test
    public void loadCallAndConsole() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try { AppletViewer.main(new String[] {JCCFAppletContainer.class.getName()}); } catch (Exception e) { throw new RuntimeException(e); }
        });
        JCCFAppletContainer applet = null;
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && !find(f, JCCFAppletContainer.class, new ArrayList<>()).isEmpty())
                applet = find(f, JCCFAppletContainer.class, new ArrayList<>()).get(0);
        final JCCFAppletContainer a = applet;
        List<JTextField> fields = find(a, JTextField.class, new ArrayList<>());
        List<JComboBox> combos = find(a, JComboBox.class, new ArrayList<>());
        List<JTextArea> areas = find(a, JTextArea.class, new ArrayList<>());
        JTextArea method = areas.get(0).isEditable() ? areas.get(0) : areas.get(1);
        JTextArea console = areas.get(0).isEditable() ? areas.get(1) : areas.get(0);
        try {
            SwingUtilities.invokeAndWait(() -> {
                fields.get(0).setText("GALLENIXUtilities");
                fields.get(1).setText("com.gallenix.gui.client.utl.ColorSelector");
                combos.get(1).setSelectedItem("JAVA");
                button(a, "load").doClick();
            });
            JDialog dialog = dialogs().get(0);
            String colors = "&lt;COLORS&gt;&lt;T_COLORS&gt;&lt;A&gt;&lt;ID&gt;1&lt;/ID&gt;&lt;TEXT&gt;Frei&lt;/TEXT&gt;&lt;COLOR&gt;00FF00&lt;/COLOR&gt;&lt;/A&gt;"
                    + "&lt;A&gt;&lt;ID&gt;2&lt;/ID&gt;&lt;TEXT&gt;Belegt&lt;/TEXT&gt;&lt;COLOR&gt;FF0000&lt;/COLOR&gt;&lt;/A&gt;&lt;/T_COLORS&gt;&lt;/COLORS&gt;";
            SwingUtilities.invokeAndWait(() -> {
                method.setText("<msg><meth name=\"setColors\"><para name=\"data\" type=\"STR\">" + colors + "</para></meth></msg>");
                button(a, "call").doClick();
            });
            assertEquals(2, find(dialog, ColorRadioButton.class, new ArrayList<>()).size());
            dialog.dispose();

            SwingUtilities.invokeAndWait(() -> {
                fields.get(1).setText("com.gallenix.tech.client.jccf.test.TestObject1");
                button(a, "load").doClick();
            });
            assertTrue(console.getText(), console.getText().contains("JCCF017"));
            int length = console.getText().length();
            SwingUtilities.invokeAndWait(() -> {
                combos.get(0).setSelectedItem("OFF");
                button(a, "load").doClick();
            });
            assertEquals(length, console.getText().length());
        } finally {
            for (Window w : Window.getWindows()) w.dispose();
        }
    }
}
