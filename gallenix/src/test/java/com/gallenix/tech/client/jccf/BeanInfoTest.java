/*
 * Checks that the bean infos of the four control classes describe methods that really exist, and
 * that a compressed call is unpacked before it reaches the loaded control. The first test compares
 * each method descriptor against the control class and requires the named methods plus one event
 * set with two listener methods. The second test builds a JCCFControl that always loads an echoing
 * control, so the unpacked text comes straight back in the reply.
 */
package com.gallenix.tech.client.jccf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gallenix.base.java.JavaControl;
import com.gallenix.base.java.JavaControlBeanInfo;
import com.gallenix.tech.client.jccf.java.JCCFJavaControl;
import com.gallenix.tech.client.jccf.java.JCCFJavaControlBeanInfo;
import com.gallenix.tech.client.jccf.util.Util;
import com.gallenix.tech.client.jccf.win.JCCFWinControl;
import com.gallenix.tech.client.jccf.win.JCCFWinControlBeanInfo;
import com.gallenix.tech.client.jccf.win.WinControl;
import com.gallenix.tech.client.jccf.win.WinControlBeanInfo;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;

public class BeanInfoTest {

    /** A custom control that answers with the data it is given. */
    public static class EchoControl implements JCCFControlI {
        public void init(JCCFContext context) { }
        public javax.swing.JComponent getControl() { return new javax.swing.JPanel(); }
        public Object getPrint() { return null; }
        public void free() { }
        /**
         * Returns its argument unchanged, so a reply shows exactly what the framework passed in
         * after unpacking.
         */
        public String echo(String data) { return data; }
    }

    /**
     * For each method descriptor, getMethod throws when the control class lacks a method of that
     * name and those parameter types, which fails the test. The return types must also agree.
     * Every name in names must then appear among the described methods.
     */
    private void describes(Class<?> control, BeanInfo info, String... names) throws Exception {
        MethodDescriptor[] methods = info.getMethodDescriptors();
        assertNotNull(control.getName(), methods);
        List<String> found = new ArrayList<>();
        for (MethodDescriptor md : methods) {
            found.add(md.getName());
            assertEquals(md.getMethod().getReturnType(), control.getMethod(md.getName(), md.getMethod().getParameterTypes()).getReturnType());
        }
        for (String name : names)
            assertTrue(control.getName() + " " + found, found.contains(name));
        EventSetDescriptor[] events = info.getEventSetDescriptors();
        // The first event set must be the control event set with exactly two listener methods.
        assertEquals("GALLENIXControlEventSet", events[0].getName());
        assertEquals(2, events[0].getListenerMethodDescriptors().length);
    }

    @Test
    public void beanInfosDescribeTheControls() throws Exception {
        describes(WinControl.class, new WinControlBeanInfo(), "setUsedControl", "callMethod", "getVersionInfo", "setLogLevel", "free");
        describes(JavaControl.class, new JavaControlBeanInfo(), "setUsedControl", "setProperty", "displayDebugConsole");
        describes(JCCFWinControl.class, new JCCFWinControlBeanInfo(), "callMethodCompressed", "updateVersion", "getBasisControlVersionInfo");
        describes(JCCFJavaControl.class, new JCCFJavaControlBeanInfo(), "callMethodCompressed", "setLogLevel", "getVersionInfo");
    }

    @Test
    public void compressedCallIsUnpacked() throws Exception {
        byte[] data = JCCFControlTest.COLORS.getBytes("UTF-8");
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        // Spare room over the input length covers the case where deflate output is longer than the
        // input. One deflate call is then enough, and n is the packed length.
        byte[] packed = new byte[data.length + 64];
        int n = deflater.deflate(packed);
        // The packed bytes are sent as a hex string.
        String hex = Util.toHexString(java.util.Arrays.copyOf(packed, n));

        // Overriding getUsedControl makes setUsedControl load an EchoControl, whatever names it is
        // given.
        JCCFControl control = new JCCFControl() {
            protected JCCFControlI getUsedControl(String compname, String classname) {
                return new EchoControl();
            }
        };
        assertEquals("", control.setUsedControl("x", "y"));
        // The original length travels with the hex text. The echoed reply contains Belegt, which
        // comes from the colour data.
        String reply = control.callMethodCompressed("echo", data.length, hex);
        assertTrue(reply, reply.contains("Belegt"));
        // ZZ is not a packed hex string, so the reply is an exception message with category 1 and
        // id 5 rather than a thrown error.
        String broken = control.callMethodCompressed("echo", data.length, "ZZ");
        assertTrue(broken, broken.startsWith("<msg><mret name=\"echo\"><excp cat=\"1\" id=\"5\">"));
    }
}
