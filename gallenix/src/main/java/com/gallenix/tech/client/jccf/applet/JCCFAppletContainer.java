/*
 * A Swing applet that serves as a test bench for hosting a control. The top row sets a log level,
 * a component name and class, and a type (WIN or JAVA). Loading creates a fresh control, routes
 * its logger into the console area, binds the named class and shows the control in a non-modal
 * dialog. The "call" button passes the method area's text to that control. The version row reads a
 * jar's plugin.properties and, if its version differs from what a new control reports, sends the
 * jar as hex inside an XML update message.
 */
package com.gallenix.tech.client.jccf.applet;

import com.gallenix.tech.client.jccf.JCCFControl;
import com.gallenix.tech.client.jccf.java.JCCFJavaControl;
import com.gallenix.tech.client.jccf.util.Util;
import com.gallenix.tech.client.jccf.win.JCCFWinControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.zip.ZipEntry;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

//--------------------------------------------------------
/**
 * Java CCF Client Applet
 *
 */
public class JCCFAppletContainer
    extends JApplet
{
    private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    private JPanel consolePanel = new JPanel();
    private JScrollPane consoleScoll = new JScrollPane();
    private JTextArea consoleTextArea = new JTextArea();
    private JPanel dataPanel = new JPanel();
    private JPanel methodPanel = new JPanel();
    private JButton methodCallButton = new JButton("call");
    private JScrollPane methodLogScoll = new JScrollPane();
    private JTextArea methodTextArea  = new JTextArea();
    private JPopupMenu popupMenu = new JPopupMenu();
    private JMenuItem clearTextAreaMenuItem =  new JMenuItem("clear");
    private JPanel toppanel = new JPanel();
    private JComboBox logComboBox = new JComboBox();
    private JTextField componentNameField = new JTextField();
    private JTextField componentClassField = new JTextField();
    private JComboBox componentTypeComboBox = new JComboBox();
    private JButton loadButton = new JButton("load");
    private JTextField newVersionField = new JTextField();
    private JButton newVersionButton = new JButton("load");


    /**
     * Shared by loading, calling and log-level changes. It stays null until the first successful
     * load, so calls and level changes before then return without doing anything. Each load
     * replaces it with a new instance.
     */
    private JCCFControl control = null;

    /**
     * Standard constructor
     */
    public JCCFAppletContainer() {
        // All widgets and listeners are built here, so the applet lifecycle overrides below have
        // nothing to set up.
        initForm();
    }


    private void initForm() {
        this.getContentPane().setLayout(new BorderLayout());


        // These strings are later handed to Level.parse, so each must be a standard Level name.
        // The log listener is registered after setSelectedItem, so selecting "ALL" here triggers
        // no level change.
        DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{"OFF","SEVERE","INFO","CONFIG","FINE","FINER","ALL"});
        logComboBox.setModel(model);
        logComboBox.setSelectedItem("ALL");
        logComboBox.setPreferredSize(new Dimension(50,20));


        // getControlInstance treats "WIN" as the native control and every other value as the Java
        // control.
        model = new DefaultComboBoxModel(new String[]{"WIN","JAVA"});
        componentTypeComboBox.setModel(model);
        componentTypeComboBox.setSelectedItem("WIN");
        componentTypeComboBox.setPreferredSize(new Dimension(60,20));

        componentNameField.setPreferredSize(new Dimension(100,20));
        componentNameField.setText("TestObject1");
        componentClassField.setPreferredSize(new Dimension(250,20));
        componentClassField.setText("com.gallenix.tech.client.jccf.test.TestObject1");

        newVersionField.setPreferredSize(new Dimension(150,20));
        newVersionField.setText("D:/jccftestcontainer/newplugins/TestControl.jar");
        loadButton.setPreferredSize(new Dimension(70,20));
        loadButton.addActionListener(
                new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    loadComponent();
                }
            });

        methodCallButton.addActionListener(
                new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    callMethod();
                }
            });

        newVersionButton.addActionListener(
                new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateVersion();
                }
            });

        logComboBox.addActionListener(
           new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentLogLevel();
            }
        });


        toppanel.add(logComboBox);
        toppanel.add(componentNameField);
        toppanel.add(componentClassField);
        toppanel.add(componentTypeComboBox);
        toppanel.add(loadButton);
        toppanel.add(newVersionField);
        toppanel.add(newVersionButton);


        popupMenu.add(clearTextAreaMenuItem);
        // The one popup menu is shared by both text areas. getInvoker therefore returns whichever
        // area it was last shown on, and only that area is cleared. The cast holds because only
        // the two text areas carry a PopupMenuMouseListener.
        clearTextAreaMenuItem.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ((JTextArea) popupMenu.getInvoker()).setText("");
                }
            });


        consoleScoll.setPreferredSize(new Dimension(200,50));
        consoleScoll.getViewport().add(consoleTextArea, null);

        methodLogScoll.setPreferredSize(new Dimension(200,150));
        methodLogScoll.getViewport().add(methodTextArea,null);

        consoleTextArea.setWrapStyleWord(false);
        consoleTextArea.setLineWrap(false);
        consoleTextArea.setEditable(false);

        methodTextArea.setWrapStyleWord(false);
        methodTextArea.setLineWrap(false);
        // The method area stays editable because its text is the argument for callMethod. The
        // console is read-only and filled only by TextAreaHandler.
        methodTextArea.setEditable(true);

        consoleTextArea.addMouseListener(new PopupMenuMouseListener(this, popupMenu));
        methodTextArea.addMouseListener(new PopupMenuMouseListener(this, popupMenu));





        methodPanel.setLayout(new GridBagLayout());
        methodPanel.setBorder(BorderFactory.createTitledBorder("method"));
        // The method log takes all spare width and height (weights 1.0). The button keeps its
        // preferred size at the top-left of column 1.
        methodPanel.add(methodLogScoll,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        methodPanel.add(methodCallButton,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));


        dataPanel.setLayout(new GridBagLayout());
        dataPanel.setBorder(BorderFactory.createTitledBorder("business parts"));
        dataPanel.add(toppanel,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Weight 1.0 in x with HORIZONTAL fill widens the method panel with the window. Its height
        // stays at the preferred size, including the log's 150-pixel preferred height.
        dataPanel.add(methodPanel,new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        consolePanel.setLayout(new GridBagLayout());
        consolePanel.setBorder(BorderFactory.createTitledBorder("console"));
        consolePanel.add(consoleScoll,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        splitPane.add(dataPanel, JSplitPane.TOP);
        splitPane.add(consolePanel, JSplitPane.BOTTOM);
        splitPane.setOneTouchExpandable(true);

        this.getContentPane().add(splitPane, BorderLayout.CENTER);
    }

    public void destroy() {
        super.destroy();
    }

    public void init() {
        super.init();

    }

    public void start() {
        super.start();
    }

    public void stop() {
        super.stop();
    }






    /**
     * Name and class must both be non-empty, otherwise nothing happens. The selected type is read
     * again inside getControlInstance.
     */
    private void loadComponent() {
        String classname = componentClassField.getText();
        String compname = componentNameField.getText();
        String type = (String) componentTypeComboBox.getSelectedItem();

        if (classname.equals("") || compname.equals("")) {
            return;
        }

        // Builds a new control for every load; any previously loaded control is simply replaced in
        // the field.
        control = getControlInstance();

        // Runs only after the field is assigned, because setCurrentLogLevel returns early while
        // control is null.
        setCurrentLogLevel();

        // Adds a TextAreaHandler only if the logger has none yet. If a later load reaches a logger
        // that already has one, its records are not appended to the console twice.
        Handler[] handlers = control.getLogger().getLogger().getHandlers();
        boolean found = false;
        for(int i=0; i<handlers.length; i++) {
            if (handlers[i] instanceof TextAreaHandler) {
                found = true;
                break;
            }
        }
        if (!found) {
            control.getLogger().getLogger().addHandler(new TextAreaHandler(this, consoleTextArea));
        }

        // Binds the control to the component name and class typed in the top row before it is
        // displayed.
        control.setUsedControl(compname, classname);

        showComponent();
    }

    private void showComponent() {
        if (control == null) {
            return;
        }

        // Each call opens a separate 600x400 dialog, so loading twice leaves two windows.
        // add(control) requires the control to be an AWT Component.
        JDialog dialog = new JDialog();
        dialog.setSize(new Dimension(600,400));

        dialog.getContentPane().add(control);
        // Non-modal, so the applet's buttons stay usable while the component is shown.
        dialog.setModal(false);
        dialog.show();

    }

    private void callMethod() {
        if (control == null) {
            return;
        }
        // The raw text of the method area is forwarded unchanged; how it is parsed is up to the
        // control.
        control.callMethod(methodTextArea.getText());
    }




    /**
     * Reads the plugin version from the jar named in the version field and pushes the jar only
     * when that version differs from the one reported for the component name. Every IOException,
     * including a short read, ends in the catch below.
     */
    private void updateVersion() {
        try {
            String filename = newVersionField.getText();
            String componentName = componentNameField.getText();

            JarFile file = new JarFile(filename);
            ZipEntry entry = file.getEntry(
                "META-INF/plugin.properties");
            InputStream is = file.getInputStream(entry);
            Properties props = new Properties();
            props.load(is);
            is.close();
            // A jar whose properties lack plugin.version yields null here. Since equals(null) is
            // false, such a jar is always sent.
            String version = props.getProperty("plugin.version");
            // The installed version is asked of a fresh control of the currently selected type,
            // not of the control loaded earlier.
            String otherversion = getControlInstance().getVersionInfo(componentName);
            if (!otherversion.equals(version)) {
                // The file length is cast to int, which sizes the buffer for the single read
                // below.
                int filelength = (int) new java.io.File(newVersionField.getText()).length();
                byte[] bytes = new byte[filelength];
                java.io.FileInputStream input = new java.io.FileInputStream(
                    filename);
                // A single read may return fewer bytes than requested. The check below rejects
                // that case, so a partial jar is never sent.
                int nofbytes = input.read(bytes, 0, filelength);
                input.close();
                if (nofbytes == filelength) {
                    StringBuffer xml = new StringBuffer();
                    xml.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
                    xml.append("<!DOCTYPE msg SYSTEM \"msg.dtd\">");
                    xml.append("<msg>");
                    // The update element's name and the para name both come from the component
                    // name field.
                    xml.append("<update name=\"" + componentName + "\" version=\"" +
                               version + "\">");
                    // The jar bytes are embedded as text through Util.toHexString. The para is
                    // tagged type "BYA" and named after the component plus ".jar", e.g.
                    // "TestObject1.jar".
                    xml.append("<para name=\"" + componentName + ".jar\"" +
                               " type=\"BYA\">" + Util.toHexString(bytes) +
                               "</para>");
                    xml.append("</update>");
                    xml.append("</msg>");
                    // The update message goes to yet another new control instance, again chosen by
                    // the type combo box.
                    getControlInstance().updateVersion(xml.toString());
                }
                else {
                    throw new IOException("Not All Bytes read from file " +
                                          filename);
                }
            }
        }
        catch (java.io.IOException e) {
            // Failures are only printed to standard error; nothing is shown in the applet.
            e.printStackTrace();
        }
    }

    private void setCurrentLogLevel() {
        if (control == null) {
            return;
        }
        // Sets the level on the control's logger, not on the handler. Records below the chosen
        // level are therefore dropped before they reach the console. Level.parse succeeds for
        // every entry in the combo box.
        control.getLogger().getLogger().setLevel(Level.parse( (String)
            logComboBox.getSelectedItem()));
    }

    /**
     * Returns a new instance on every call. It returns null only when no type is selected.
     */
    private JCCFControl getControlInstance() {
        String type = (String) componentTypeComboBox.getSelectedItem();
        if (type == null) {
            return null;
        }
        if (type.equals("WIN")) {
            return new JCCFWinControl();
        }
        else {
            return new JCCFJavaControl();
        }
    }

    /**
     * Shows the shared popup at the mouse position when a release counts as the platform's popup
     * trigger.
     */
    public static class PopupMenuMouseListener
                       extends MouseAdapter {
        private final JPopupMenu popmen;
        final JCCFAppletContainer container;

        public PopupMenuMouseListener(JCCFAppletContainer container, JPopupMenu popmen) {
            this.container = container;
            this.popmen = popmen;
        }

        public void mouseReleased(MouseEvent me) {
            if (me.isPopupTrigger()) {
                popmen.show(me.getComponent(), me.getX(), me.getY());
            }
        }
    }

     /**
      * Mirrors log records into a text area using a SimpleFormatter, since a text area has no
      * formatter of its own.
      */
     static class TextAreaHandler
         extends Handler {
       private JTextArea textarea=null;
       final JCCFAppletContainer container;

       public TextAreaHandler(JCCFAppletContainer container, JTextArea textarea) {
           this.container = container;

         /*
          * there is no default formatter for JTextArea
          */
         this.textarea = null;
         this.textarea = textarea;
         setFormatter(new SimpleFormatter());
       }

       /**
        * Nothing is buffered or held open, so close and flush have no work to do.
        */
       public void close() throws SecurityException {}

       public void flush() {}

       public void publish(LogRecord record) {
         String msg=null;

         /*
          * no text area to write to...
          */
           if (textarea == null) {
               return;
           }

         /*
          * check if the event can be logged...
          */
         if( isLoggable(record) == false )
           return;

         /*
          * get a Formatted message...
          */
         try {
           msg = getFormatter().format(record);
         } catch( Exception ex) {
           // A record that fails to format is reported through the handler's ErrorManager and
           // dropped, not written partly.
           reportError(null, ex, ErrorManager.FORMAT_FAILURE);
           return;
         }

         /*
          *...and now let's write...
          */
         textarea.append(getFormatter().getHead(this));
         textarea.append(msg);
         // Moving the caret to the end makes the enclosing scroll pane follow the newest message.
         textarea.setCaretPosition(textarea.getText().length());




       }
     }
}
