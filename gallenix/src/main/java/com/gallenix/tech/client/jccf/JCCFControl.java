/*
 * Hosts a custom control inside a Swing panel and is the one path through which the host reaches
 * it. setUsedControl has to run first: a subclass creates the control, which gets a new context
 * whose event support reports back to this panel, and until then callMethod and callMethodWithData
 * reply with a JCCF002 error. Host calls arrive as an XML message, as a method name with string
 * data, or as deflated hex data. They are dispatched by reflection and come back as XML method
 * replies, or as error replies built by generateErrorString. Events go the other way: the
 * control's events are turned into XML and handed to the host listeners.
 */
package com.gallenix.tech.client.jccf;

import com.gallenix.tech.client.jccf.debug.JCCFDebugConsole;
import com.gallenix.tech.client.jccf.util.ClassUtilities;
import com.gallenix.tech.client.jccf.util.Util;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;

import javax.swing.JPanel;

/**
 * Base control of the framework: loads a custom control by name, hands it its context, forwards
 * method calls to it and passes its events on to the host's listeners.
 */
public abstract class JCCFControl extends JPanel implements JCCFControlEventlListenerI {

    /** True when the host is the Java GUI. */
    public static boolean javagui = false;

    /** Log levels of setLogLevel(int), 0 to 5. */
    private static final Level[] LOGLEVELS = new Level[] {Level.OFF, Level.SEVERE, Level.WARNING, Level.INFO, Level.FINE, Level.ALL};

    /**
     * Its console level is set through setLogLevel, setUsedControl gives it the control name, and
     * the same logger is handed to the custom control's context.
     */
    protected JCCFLogger log = JCCFLogger.create(Logger.getAnonymousLogger(), null);

    protected EventQueue appEventQueue = null;

    protected boolean oldcontrol = false;

    /**
     * Assigned only after init(context) has returned, so a control whose init throws is never
     * used; while null, callMethod and callMethodWithData reply with a JCCF002 error.
     */
    protected JCCFControlI customcontrol = null;

    /**
     * A copy-on-write list, so doFireCustomEvent iterates a snapshot and a listener may add or
     * remove listeners during an event without disturbing the loop.
     */
    protected Collection extEventListeners = new CopyOnWriteArrayList();

    /**
     * Created anew by each successful setUsedControl; displayDebugConsole needs it.
     */
    protected JCCFContext context = null;

    private String compname = null;

    /**
     * Set by displayDebugConsole; calls, replies and events are recorded only while the console is
     * still displayable, that is, not disposed.
     */
    private JCCFDebugConsole debugconsole = null;

    /**
     * Implemented by the subclasses: creates the custom control, null when it can't be had.
     */
    protected abstract JCCFControlI getUsedControl(String compname, String classname);

    /**
     * Creates the custom control, hands it its context and shows it inside this control.
     * @return "" or the error string
     */
    public synchronized String setUsedControl(String compname, String classname) {
        if (log.isTrace()) log.trace("JCCFControl","setUsedControl","START " + compname + " " + classname);
        this.compname = compname;
        log.setControlname(compname);
        // A one-element array lets the Runnable hand back its error string; it stays "" on
        // success.
        final String[] res = new String[] {""};
        final String name = compname;
        final String cls = classname;
        Runnable create = new Runnable() {
            public void run() {
                JCCFControlI control = getUsedControl(name, cls);
                if (control == null) {
                    JCCFException ex = new JCCFException(JCCFException.SEVERE, JCCFException.JCCF014, JCCFException.JCCF014STR
                            + " component = " + name + " class = " + cls);
                    if (log.isError()) log.error("JCCFControl","setUsedControl",ex.getMessage());
                    res[0] = generateErrorString(ex, "setUsedControl");
                    return;
                }
                // The context's event support gets this panel as its listener, so events the
                // control fires arrive in customEvent; the context is built before init so the
                // control receives it there.
                context = new JCCFContext(name, new JCCFControlEventSupport(), JCCFControl.this, null);
                context.setLogger(log);
                context.getEventsupport().addControlEventListener(JCCFControl.this);
                control.init(context);
                customcontrol = control;
                // Whatever was shown before, such as a control loaded earlier, is replaced by the
                // new component filling the centre.
                removeAll();
                setLayout(new BorderLayout());
                add(control.getControl(), BorderLayout.CENTER);
                validate();
            }
        };
        try {
            // Swing components must be changed on the event dispatch thread. Running inline there
            // avoids invokeAndWait, which throws when called from that thread; from any other
            // thread the call blocks until the control is shown, so res[0] is set before it is
            // read.
            if (EventQueue.isDispatchThread())
                create.run();
            else
                EventQueue.invokeAndWait(create);
        } catch (InterruptedException e) {
            if (log.isError()) log.error("JCCFControl","setUsedControl",JCCFException.JCCF015STR + compname,e);
            res[0] = generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF015, JCCFException.JCCF015STR + compname, e), "setUsedControl");
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","setUsedControl",JCCFException.JCCF016STR + compname,e);
            // invokeAndWait wraps anything the Runnable throws in an InvocationTargetException, so
            // getCause() passes on the exception of getUsedControl or init itself.
            res[0] = generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF016, JCCFException.JCCF016STR + compname, e.getCause()), "setUsedControl");
        }
        if (log.isDebug()) log.debug("JCCFControl","setUsedControl","END " + res[0]);
        return res[0];
    }

    /**
     * Name given to the last setUsedControl, set even when creating the control failed.
     */
    public String getCompname() {
        return compname;
    }

    /**
     * Folder the framework was loaded from; the plugin jars lie there.
     */
    protected String getPluginPath() {
        File root = ClassUtilities.getClassPathComponentRoot(JCCFControl.class);
        if (root == null) {
            if (log.isError()) log.error("JCCFControl","getPluginPath",JCCFException.JCCF003STR);
            return null;
        }
        // A root that is not a directory is only logged; its path is still returned.
        if (!root.isDirectory()) {
            if (log.isError()) log.error("JCCFControl","getPluginPath",JCCFException.JCCF006STR + root);
        }
        return root.getPath();
    }

    protected String getJarFilename(String compname) {
        // String.valueOf turns a null plugin path into the text "null" instead of throwing. For
        // plugin path /opt/lib and compname chart the result is /opt/lib/chart.jar where the
        // separator is '/'.
        return new StringBuffer(String.valueOf(getPluginPath())).append(File.separator).append(compname).append(".jar").toString();
    }

    /**
     * The error string, in the form of a method reply carrying the exception.
     */
    protected String generateErrorString(JCCFException ex, String methodname) {
        try {
            // Builds a one-method reply carrying ex, the same form a successful call returns, so
            // the host reads errors and results alike.
            JCCFMethod method = new JCCFMethod(methodname);
            method.setException(ex);
            JCCFMethods methods = new JCCFMethods();
            methods.addMethod(method);
            return XMLUtil.createStringFromDoc(methods.getXMLDoc());
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","generateErrorString",JCCFException.JCCF001STR + methodname,e);
            // When not even the XML reply can be built, the host gets the plain exception text.
            return JCCFException.text(ex);
        }
    }

    /**
     * Calls the methods of an XML message on the custom control.
     * @param xml &lt;msg&gt;&lt;meth name="..."&gt;&lt;para .../&gt;&lt;/meth&gt;&lt;/msg&gt;
     * @return the mret reply of each method
     */
    public synchronized String callMethod(String xml) {
        if (log.isTrace()) log.trace("JCCFControl","callMethod","START " + xml);
        // The call is recorded before parsing, so malformed messages show up in the console as
        // well.
        if (debugconsole != null && debugconsole.isDisplayable()) debugconsole.addMethodCall(xml);
        String result;
        try {
            JCCFMethods methods = JCCFMethods.getFromXML(XMLUtil.createDocument(xml));
            // null from getFromXML gives a JCCF004 reply; any exception while parsing or invoking
            // goes to the catch and gives JCCF005.
            if (methods == null)
                result = generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF004, JCCFException.JCCF004STR + xml), "callMethod");
            else if (customcontrol == null)
                result = generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF002, JCCFException.JCCF002STR + compname), "callMethod");
            else {
                // The parsed methods are invoked on the control and the same object is then
                // serialized as the reply.
                methods.invokeMethods(customcontrol);
                result = XMLUtil.createStringFromDoc(methods.getXMLDoc());
            }
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","callMethod",JCCFException.JCCF005STR + xml,e);
            result = generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF005, JCCFException.JCCF005STR + xml, e), "callMethod");
        }
        if (debugconsole != null && debugconsole.isDisplayable()) debugconsole.addMethodResponse(result);
        if (log.isDebug()) log.debug("JCCFControl","callMethod","END " + result);
        return result;
    }

    public synchronized String callMethod(String methodname, String data) {
        return callMethodWithData(methodname, data);
    }

    /**
     * The host sends the data deflated and hex coded; length is the length of the unpacked data.
     */
    public synchronized String callMethodCompressed(String methodname, int length, String data) {
        if (log.isTrace()) log.trace("JCCFControl","callMethodCompressed","START " + methodname + " " + length);
        String unpacked;
        try {
            Inflater inflater = new Inflater();
            // Odd-length or non-hex data throws NumberFormatException from fromHexString and ends
            // in the JCCF005 reply.
            inflater.setInput(Util.fromHexString(data));
            // length has to be at least the unpacked size: inflate fills at most length bytes, and
            // if input is left over, finished() is false and the call is rejected. E.g. data
            // unpacking to 120 bytes with length 100 gives n = 100 and an error; with length 200,
            // n = 120 and only those bytes are decoded as UTF-8.
            byte[] bytes = new byte[length];
            int n = inflater.inflate(bytes);
            boolean complete = inflater.finished();
            // end() releases the inflater's native memory before the completeness check.
            inflater.end();
            if (!complete)
                throw new java.util.zip.DataFormatException("incomplete data, " + n + " bytes unpacked");
            unpacked = new String(bytes, 0, n, "UTF-8");
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","callMethodCompressed",JCCFException.JCCF005STR + methodname,e);
            return generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF005, JCCFException.JCCF005STR + methodname, e), methodname);
        }
        // Goes through the synchronized callMethod(String, String) while the lock is already held,
        // which Java allows since monitors are reentrant.
        return callMethod(methodname, unpacked);
    }

    /**
     * Calls methodname(String) on the custom control, or methodname() where it has no methodname(String).
     * @return the return value through makeReturnString, or the error string
     */
    protected String callMethodWithData(String methodname, String data) {
        if (log.isTrace()) log.trace("JCCFControl","callMethodWithData","START " + methodname + " " + data);
        if (customcontrol == null)
            return generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF002, JCCFException.JCCF002STR + compname + " " + methodname), methodname);
        if (debugconsole != null && debugconsole.isDisplayable()) debugconsole.addMethodCall(methodname + " " + data);
        String result;
        try {
            Method m;
            try {
                // A methodname(String) overload is preferred; only when it is missing is the
                // no-argument form looked up, and if that is missing too, the second
                // NoSuchMethodException ends in the JCCF001 reply. getMethod finds public methods
                // only, inherited ones included.
                m = getCustomControlClass().getMethod(methodname, new Class[] {String.class});
            } catch (NoSuchMethodException e) {
                m = getCustomControlClass().getMethod(methodname, new Class[0]);
            }
            // The arguments follow the found method's arity, so data is dropped for a no-argument
            // method; a null return becomes the empty string.
            Object ret = m.invoke(customcontrol, m.getParameterTypes().length == 0 ? new Object[0] : new Object[] {data});
            result = makeReturnString(methodname, ret == null ? "" : ret.toString());
        } catch (InvocationTargetException e) {
            // A JCCFException thrown by the control reaches the host unchanged, with its own code
            // and level; any other exception becomes JCCF000 with the original as cause.
            JCCFException ex = e.getCause() instanceof JCCFException ? (JCCFException) e.getCause()
                    : new JCCFException(JCCFException.SEVERE, JCCFException.JCCF000, JCCFException.JCCF000STR + methodname, e.getCause());
            if (log.isError()) log.error("JCCFControl","callMethodWithData",ex.getMessage(),e.getCause());
            result = generateErrorString(ex, methodname);
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","callMethodWithData",JCCFException.JCCF001STR + methodname,e);
            result = generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF001, JCCFException.JCCF001STR + methodname, e), methodname);
        }
        if (debugconsole != null && debugconsole.isDisplayable()) debugconsole.addMethodResponse(result);
        if (log.isDebug()) log.debug("JCCFControl","callMethodWithData","END " + result);
        return result;
    }

    /**
     * Puts the value into a method reply.
     */
    protected String makeReturnString(String methodname, String value) {
        JCCFMethod method = new JCCFMethod(methodname);
        // The value is always typed STRING, whatever type the control method returned.
        method.setReturn(new JCCFReturn(JCCFType.STRING, value));
        JCCFMethods methods = new JCCFMethods();
        methods.addMethod(method);
        try {
            return XMLUtil.createStringFromDoc(methods.getXMLDoc());
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","makeReturnString",JCCFException.JCCF001STR + methodname,e);
            // Fallback: the bare value, without the reply wrapper.
            return value;
        }
    }

    public synchronized void setProperty(String name, String value) {
        if (log.isTrace()) log.trace("JCCFControl","setProperty","START " + name + " " + value);
        try {
            // setProperty(String, String) is looked up on each call; a control without it, or no
            // control at all, makes the call fail, and the failure is only logged, nothing reaches
            // the host.
            getCustomControlClass().getMethod("setProperty", new Class[] {String.class, String.class})
                    .invoke(customcontrol, new Object[] {name, value});
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","setProperty",JCCFException.JCCF001STR + compname + " " + name,e);
        }
    }

    public synchronized String getProperty(String name) {
        // Unlike setProperty, this goes through callMethodWithData, so a control without
        // getProperty(String) falls back to getProperty() and errors come back as replies.
        return callMethodWithData("getProperty", name);
    }

    /**
     * Version of a plugin: plugin.version of the META-INF/plugin.properties in its jar.
     */
    public synchronized String getVersionInfo(String compname) {
        if (log.isTrace()) log.trace("JCCFControl","getVersionInfo","START " + compname);
        JCCFException ex;
        // Success returns the bare version text, failure an error reply, each case at WARNING with
        // its own code: no jar JCCF009, no entry JCCF007, no plugin.version key JCCF011, a read
        // error JCCF010.
        File file = new File(getJarFilename(compname));
        if (!file.isFile())
            ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF009, JCCFException.JCCF009STR + file);
        else {
            try {
                Properties props = readJarProperties(file, "META-INF/plugin.properties");
                if (props == null)
                    ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF007, JCCFException.JCCF007STR + file);
                else if (props.getProperty("plugin.version") != null) {
                    if (log.isDebug()) log.debug("JCCFControl","getVersionInfo","END " + props.getProperty("plugin.version"));
                    return props.getProperty("plugin.version");
                } else
                    ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF011, JCCFException.JCCF011STR + file);
            } catch (Exception e) {
                ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF010, JCCFException.JCCF010STR + file, e);
            }
        }
        if (log.isWarn()) log.warn("JCCFControl","getVersionInfo",ex.getMessage());
        return generateErrorString(ex, "getVersionInfo");
    }

    /**
     * Version of the framework: version of the META-INF/GALLENIXBasisControl.properties in its jar.
     */
    public String getBasisControlVersionInfo() {
        if (log.isTrace()) log.trace("JCCFControl","getBasisControlVersionInfo","START ");
        JCCFException ex;
        File file = null;
        try {
            // Any exception here leaves file null and is reported like a missing location, as
            // JCCF019.
            file = ClassUtilities.getClassPathComponentFile(JCCFControl.class);
        } catch (Exception e) {
        }
        if (file == null)
            ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF019, JCCFException.JCCF019STR);
        else if (!file.isFile())
            ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF020, JCCFException.JCCF020STR + file);
        else {
            try {
                Properties props = readJarProperties(file, "META-INF/GALLENIXBasisControl.properties");
                if (props == null)
                    ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF013, JCCFException.JCCF013STR + file);
                else if (props.getProperty("version") != null) {
                    if (log.isDebug()) log.debug("JCCFControl","getBasisControlVersionInfo","END " + props.getProperty("version"));
                    return props.getProperty("version");
                } else
                    ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF012, JCCFException.JCCF012STR + file);
            } catch (Exception e) {
                // A read error reports the same JCCF012 as a missing version key, with the
                // exception as cause.
                ex = new JCCFException(JCCFException.WARNING, JCCFException.JCCF012, JCCFException.JCCF012STR + file, e);
            }
        }
        if (log.isWarn()) log.warn("JCCFControl","getBasisControlVersionInfo",ex.getMessage());
        return generateErrorString(ex, "getBasisControlVersionInfo");
    }

    /**
     * The properties of an entry of a jar, null when the jar has no such entry.
     */
    private static Properties readJarProperties(File file, String name) throws java.io.IOException {
        // The jar is closed in finally, so also when the entry is missing or loading fails.
        JarFile jar = new JarFile(file);
        try {
            ZipEntry entry = jar.getEntry(name);
            if (entry == null)
                return null;
            Properties props = new Properties();
            InputStream is = jar.getInputStream(entry);
            props.load(is);
            is.close();
            return props;
        } finally {
            jar.close();
        }
    }

    /**
     * Writes the jars an update message carries (parameters of type BYA) into the plugin path.
     * @return "" or the error string
     */
    public synchronized String updateVersion(String xml) {
        if (log.isTrace()) log.trace("JCCFControl","updateVersion","START ");
        try {
            JCCFUpdate update = JCCFUpdate.getFromXML(XMLUtil.createDocument(xml));
            if (update == null)
                return generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF005, JCCFException.JCCF005STR + "no update"), "updateVersion");
            JCCFParam[] params = update.getParams();
            for (int i = 0; params != null && i < params.length; i++) {
                // Only parameters whose value is a byte array are written; others are skipped.
                if (!(params[i].getValue() instanceof byte[]))
                    continue;
                // A name must equal its own last path element, so "a.jar" is written while
                // "lib/a.jar" or "../a.jar" ends the update with a JCCF005 reply; files written
                // before it stay.
                if (!new File(params[i].getName()).getName().equals(params[i].getName()))
                    return generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF005, JCCFException.JCCF005STR + params[i].getName()), "updateVersion");
                // An existing file of the same name is overwritten.
                File file = new File(getPluginPath(), params[i].getName());
                FileOutputStream os = new FileOutputStream(file);
                os.write((byte[]) params[i].getValue());
                os.close();
                if (log.isInfo()) log.info("JCCFControl","updateVersion",update.getCompname() + " " + update.getVersion() + " -> " + file);
            }
            // "" means success, also when the update carries no byte-array parameters.
            return "";
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","updateVersion",JCCFException.JCCF005STR,e);
            return generateErrorString(new JCCFException(JCCFException.SEVERE, JCCFException.JCCF005, JCCFException.JCCF005STR, e), "updateVersion");
        }
    }

    /**
     * 0 to 5 = OFF, SEVERE, WARNING, INFO, FINE, ALL
     */
    public void setLogLevel(int level) {
        // E.g. 3 selects INFO; -1, or 6 and above, switch console output off.
        log.setConsolehandlerlevel(level >= 0 && level < LOGLEVELS.length ? LOGLEVELS[level] : Level.OFF);
    }

    /**
     * Opens the debug console of the loaded control.
     */
    public void displayDebugConsole() {
        // Without a loaded control there is no context, so only a warning is logged.
        if (context == null) {
            if (log.isWarn()) log.warn("JCCFControl","displayDebugConsole",JCCFException.JCCF002STR);
            return;
        }
        debugconsole = context.showDebugConsole();
    }

    /**
     * Order: console, then the custom control before the context it was given, then the listeners
     * and the shown component; afterwards method calls reply JCCF002 until setUsedControl runs
     * again.
     */
    public void free() {
        if (log.isTrace()) log.trace("JCCFControl","free","START " + compname);
        if (debugconsole != null) debugconsole.dispose();
        debugconsole = null;
        if (customcontrol != null) customcontrol.free();
        customcontrol = null;
        if (context != null) context.free();
        context = null;
        extEventListeners.clear();
        removeAll();
    }

    public void addGALLENIXControlListener(JCCFControlListenerI listener) {
        extEventListeners.add(listener);
    }

    public void removeGALLENIXControlListener(JCCFControlListenerI listener) {
        extEventListeners.remove(listener);
    }

    /**
     * Custom events of the loaded control, through its context.
     */
    public void customEvent(JCCFEvent event) {
        // Reached through the context's event support, with which setUsedControl registered this
        // panel.
        fireCustomEvent(event);
    }

    public void fireCustomEvent(JCCFEvent event) {
        try {
            // If serialization fails, the error is only logged and no listener gets the event.
            doFireCustomEvent(XMLUtil.createStringFromDoc(event.getXMLDoc()));
        } catch (Exception e) {
            if (log.isError()) log.error("JCCFControl","fireCustomEvent",JCCFException.JCCF001STR + compname,e);
        }
    }

    /**
     * Hands the event XML to every listener.
     */
    protected void doFireCustomEvent(String xml) {
        if (log.isTrace()) log.trace("JCCFControl","doFireCustomEvent","START " + xml);
        if (debugconsole != null && debugconsole.isDisplayable()) debugconsole.addEventCall(xml);
        Iterator iter = extEventListeners.iterator();
        // A listener that throws stops delivery to those after it; when called through
        // fireCustomEvent the exception is only logged.
        while (iter.hasNext())
            ((JCCFControlListenerI) iter.next()).customEvent(xml);
    }

    protected Class getCustomControlClass() {
        // null while no control is loaded; callMethodWithData checks customcontrol first,
        // setProperty does not.
        return customcontrol == null ? null : customcontrol.getClass();
    }

    protected String getCustomControlClassName() {
        return customcontrol == null ? null : customcontrol.getClass().getName();
    }

    public JCCFLogger getLogger() {
        return log;
    }
}
