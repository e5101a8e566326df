package com.gallenix.tech.client.jccf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallenix.kurve.core.JCCFKurveAXBridge;
import com.gallenix.tech.client.jccf.util.Util;
import com.gallenix.tech.client.jccf.win.JCCFWinControl;
import com.gallenix.tech.client.jccf.win.WinControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

/**
 * The framework's tools with the framework loaded from its jar, as the programs run it.
 */
public class JCCFToolsTest {

    @Test
    public void chartDriverHandsItsDataToTheChartControl() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            JCCFTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buffer.toString("UTF-8");
        assertTrue(printed, printed.contains("Puls, Blutdruck. (line_chart)\n  Systolischer Blutdruck [mmHg] 0 nodes"));
        assertTrue(printed, printed.contains("<msg><mret name=\"setChartData\"><para type=\"STR\">"));
    }

    @Test
    public void versionsFromThePropertiesAndTheUpdate() throws Exception {
        JCCFWinControl control = new JCCFWinControl();
        assertEquals("", control.setUsedControl("kurve", JCCFKurveAXBridge.class.getName()));
        assertEquals("1.0", control.getBasisControlVersionInfo());
        WinControl utilities = new WinControl();
        assertEquals("", utilities.setUsedControl("GALLENIXUtilities", "com.gallenix.gui.client.utl.ColorSelector"));
        assertEquals("1.0 / 7.1.0.02", utilities.getVersionInfo());

        File plugin = new File(control.getPluginPath(), "kurve.jar");
        plugin.delete();
        assertTrue(control.getVersionInfo("kurve").contains("id=\"9\""));

        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        JarOutputStream jos = new JarOutputStream(jar);
        jos.putNextEntry(new JarEntry("META-INF/plugin.properties"));
        jos.write("plugin.version=2.5\n".getBytes("ISO-8859-1"));
        jos.close();
        String update = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><!DOCTYPE msg SYSTEM \"msg.dtd\"><msg>"
                + "<update name=\"kurve\" version=\"2.5\">\n<para name=\"kurve.jar\" type=\"BYA\">"
                + Util.toHexString(jar.toByteArray()) + "</para>\n</update></msg>";
        try {
            assertEquals("", control.updateVersion(update));
            assertEquals("2.5", control.getVersionInfo("kurve"));
            Files.write(plugin.toPath(), new byte[] {1, 2, 3});
            assertTrue(control.getVersionInfo("kurve").contains("id=\"10\""));
        } finally {
            plugin.delete();
        }
    }
}
