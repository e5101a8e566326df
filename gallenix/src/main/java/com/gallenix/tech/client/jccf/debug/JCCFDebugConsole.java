/*
 * A non-modal Swing dialog for watching and driving a JCCF control. Its "xml" tab lets a user type
 * XML and send it through the context's control, either as a custom event or as a method call, and
 * lists the event XML and method request/response pairs that callers record through addEventCall,
 * addMethodCall and addMethodResponse. Its "log" tab shows records from the context's
 * java.util.logging Logger through a Handler that the constructor attaches, filtered by the level
 * picked in the combo box. Closing the window runs dispose, which calls free to detach that
 * handler and empty both list models. The add methods therefore work only until free has run, and
 * a response must follow its call.
 */
package com.gallenix.tech.client.jccf.debug;

import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.JCCFEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.ErrorManager;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JCCFDebugConsole extends JDialog {
	private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	private JTabbedPane tabbedPane = new JTabbedPane();

	private JPanel consolePanel = new JPanel();

	private JScrollPane consoleScoll = new JScrollPane();

	private JTextArea consoleTextArea = new JTextArea();

	private JPanel xmlPanel = new JPanel();

	private JPanel eventPanel = new JPanel();

	private JScrollPane eventScoll = new JScrollPane();

	private JTextArea eventTextArea = new JTextArea();

	private JButton eventButton = new JButton("send event");

	private JScrollPane xmlEventLogScoll = new JScrollPane();

	private JTextArea xmlEventLogTextArea = new JTextArea();

	private JScrollPane eventListScoll = new JScrollPane();

	private JList eventList = new JList();

	private JPanel methodPanel = new JPanel();

	private JScrollPane methodScoll = new JScrollPane();

	private JTextArea methodTextArea = new JTextArea();

	private JButton methodButton = new JButton("call method");

	private JScrollPane xmlMethodRequestLogScoll = new JScrollPane();

	private JTextArea xmlMethodRequestLogTextArea = new JTextArea();

	private JScrollPane xmlMethodResponseLogScoll = new JScrollPane();

	private JTextArea xmlMethodResponseLogTextArea = new JTextArea();

	private JScrollPane methodListScoll = new JScrollPane();

	private JList methodList = new JList();

	private JSplitPane eventMethodSplitPane = new JSplitPane(
			JSplitPane.HORIZONTAL_SPLIT);

	private JPanel logPanel = new JPanel();

	private JLabel logComboBoxLabel = new JLabel("Logger");

	private JComboBox logComboBox = new JComboBox();

	private JPopupMenu popupMenu = new JPopupMenu();

	private JMenuItem clearMenuItem = new JMenuItem("clear");
	
	/**
	 * Registered on the context's Logger in the constructor; free removes it and sets this to
	 * null.
	 */
	private JCCFDebugConsoleTextAreaHandler handler = null;

	/**
	 * Holds one entry per addEventCall; the popup's clear item and free empty it.
	 */
	private XMLListModel eventlistmodel = new XMLListModel(this);

	/**
	 * Holds one entry per addMethodCall; addMethodResponse fills the response of its last entry.
	 */
	private XMLListModel methodlistmodel = new XMLListModel(this);
	
	/**
	 * Supplies both the logger and the control; the constructor dereferences it, so it must not be
	 * null.
	 */
	private JCCFContext context=null;
	
	/**
	 * context is assigned before initForm because the combo box listener that initForm registers
	 * reads context, and that listener runs when initForm sets the initial selection.
	 */
	public JCCFDebugConsole(JCCFContext context) {
		this.setModal(false);
		this.setTitle("JCCFBasisControl - DebugConsole");
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// With DO_NOTHING_ON_CLOSE, every close goes through this listener and so through the
		// overridden dispose, which releases the handler and the list models.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				JCCFDebugConsole.this.dispose();
			}
		});
		this.context=context;
		initForm();
		handler = new JCCFDebugConsoleTextAreaHandler(this, consoleTextArea);
		this.context.getLogger().getLogger().addHandler(handler);
	}
	
	/**
	 * free runs before super.dispose so the logger stops appending to the console area once the
	 * window is gone.
	 */
	public void dispose()
	{
		free();
		super.dispose();
	}

	private void initForm() {
		this.getContentPane().setLayout(new BorderLayout());
		
		// These entries must be Level names because setCurrentLogLevel passes them to Level.parse;
		// for example "FINE" becomes Level.FINE with value 500.
		DefaultComboBoxModel model = new DefaultComboBoxModel(new String[] {
				"OFF", "SEVERE", "WARNING", "INFO", "FINE", "ALL" });
		logComboBox.setModel(model);
		logComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setCurrentLogLevel();
			}
		});
		// JComboBox fires an action event on setSelectedItem, so the OFF level is pushed to the
		// logger while the form is still being built.
		logComboBox.setSelectedItem("OFF");
		logComboBox.setPreferredSize(new Dimension(50, 20));

		logPanel.add(logComboBox);

		// One popup menu serves the console area and both lists; getInvoker tells which one was
		// right-clicked. A text area is emptied, and otherwise the invoker is one of the two
		// lists, whose XMLListModel is cleared.
		popupMenu.add(clearMenuItem);
		clearMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (popupMenu.getInvoker() instanceof JTextArea) {
					((JTextArea) popupMenu.getInvoker()).setText("");
				} else {
					((XMLListModel) ((JList) popupMenu.getInvoker()).getModel())
							.removeAllElements();
				}
			}
		});

		eventButton.setToolTipText("send xml as custom event");
		// The event's source is a fresh Object and its payload is the raw text of the event area;
		// nothing is sent while the context has no control.
		eventButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (context.getControl() != null) {
					context.getControl().fireCustomEvent(
							new JCCFEvent(new Object(),
									eventTextArea.getText()));
				}
			}
		});

		methodButton.setToolTipText("call method via xml");
		// The text is handed to the control unchanged, and nothing happens when no control is set.
		methodButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (context.getControl() != null) {
					context.getControl().callMethod(methodTextArea.getText());
				}
			}
		});

		consoleScoll.setPreferredSize(new Dimension(400, 200));
		consoleScoll.getViewport().add(consoleTextArea, null);
		eventScoll.setPreferredSize(new Dimension(100, 100));
		eventScoll.setMinimumSize(new Dimension(100, 100));
		eventScoll.getViewport().add(eventTextArea, null);
		methodScoll.setPreferredSize(new Dimension(100, 100));
		methodScoll.setMinimumSize(new Dimension(100, 100));
		methodScoll.getViewport().add(methodTextArea, null);
		xmlEventLogScoll.setPreferredSize(new Dimension(400, 200));
		xmlEventLogScoll.getViewport().add(xmlEventLogTextArea, null);
		xmlMethodRequestLogScoll.setPreferredSize(new Dimension(400, 200));
		xmlMethodRequestLogScoll.setMinimumSize(new Dimension(400, 200));
		xmlMethodRequestLogScoll.getViewport()
				.add(xmlMethodRequestLogTextArea, null);
		xmlMethodResponseLogScoll.setPreferredSize(new Dimension(400, 200));
		xmlMethodResponseLogScoll.setMinimumSize(new Dimension(400, 200));
		xmlMethodResponseLogScoll.getViewport().add(xmlMethodResponseLogTextArea,
				null);
		consoleTextArea.setWrapStyleWord(false);
		consoleTextArea.setLineWrap(false);
		consoleTextArea.setEditable(false);
		xmlMethodRequestLogTextArea.setWrapStyleWord(false);
		xmlMethodRequestLogTextArea.setLineWrap(true);
		xmlMethodRequestLogTextArea.setEditable(false);
		xmlMethodResponseLogTextArea.setWrapStyleWord(false);
		xmlMethodResponseLogTextArea.setLineWrap(true);
		xmlMethodResponseLogTextArea.setEditable(false);
		xmlEventLogTextArea.setWrapStyleWord(false);
		xmlEventLogTextArea.setLineWrap(true);
		xmlEventLogTextArea.setEditable(false);
		eventTextArea.setWrapStyleWord(false);
		eventTextArea.setLineWrap(true);
		eventTextArea.setEditable(true);
		methodTextArea.setWrapStyleWord(false);
		methodTextArea.setLineWrap(true);
		methodTextArea.setEditable(true);
		eventListScoll.setPreferredSize(new Dimension(200, 150));
		eventListScoll.setMinimumSize(new Dimension(200, 150));
		eventListScoll.getViewport().add(eventList);
		methodListScoll.setPreferredSize(new Dimension(200, 150));
		methodListScoll.setMinimumSize(new Dimension(200, 150));
		methodListScoll.getViewport().add(methodList);
		// Single selection lets the selection listener show exactly one item's XML.
		eventList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		methodList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		eventList.setModel(eventlistmodel);
		// The event list passes no response area, so only the recorded event XML is shown.
		eventList.addListSelectionListener(new XMLListItemSelectionListener(
				xmlEventLogTextArea, null));
		methodList.setModel(methodlistmodel);
		methodList.addListSelectionListener(new XMLListItemSelectionListener(
				xmlMethodRequestLogTextArea, xmlMethodResponseLogTextArea));
		// The same popup instance is shared by all three components, which is why the clear action
		// relies on getInvoker.
		consoleTextArea.addMouseListener(new PopupMenuMouseListener(this, popupMenu));
		eventList.addMouseListener(new PopupMenuMouseListener(this, popupMenu));
		methodList.addMouseListener(new PopupMenuMouseListener(this, popupMenu));

		eventPanel.setLayout(new GridBagLayout());
		eventPanel.setBorder(BorderFactory.createTitledBorder("event"));
		eventPanel.add(eventScoll, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
						0, 0, 0, 0), 0, 0));
		eventPanel.add(eventButton, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		eventPanel.add(eventListScoll, new GridBagConstraints(0, 1, 2, 1, 0.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		eventPanel.add(xmlEventLogScoll, new GridBagConstraints(0, 2, 2, 1,
				1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		methodPanel.setLayout(new GridBagLayout());
		methodPanel.setBorder(BorderFactory.createTitledBorder("method"));
		methodPanel.add(methodScoll, new GridBagConstraints(0, 0, 1, 1, 1.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		methodPanel.add(methodButton, new GridBagConstraints(1, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		methodPanel.add(methodListScoll, new GridBagConstraints(0, 1, 2, 1,
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		methodPanel.add(xmlMethodRequestLogScoll, new GridBagConstraints(0, 2, 2,
				1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		methodPanel.add(xmlMethodResponseLogScoll, new GridBagConstraints(0, 3,
				2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		eventMethodSplitPane.add(eventPanel, JSplitPane.LEFT);
		eventMethodSplitPane.add(methodPanel, JSplitPane.RIGHT);
		eventMethodSplitPane.setOneTouchExpandable(true);
		eventMethodSplitPane.setDividerLocation(0.5);

		xmlPanel.setLayout(new GridBagLayout());
		xmlPanel.setBorder(BorderFactory.createTitledBorder("business parts"));
		// A gridheight of 0 is GridBagConstraints.REMAINDER, so the split pane fills the rest of
		// the column.
		xmlPanel.add(eventMethodSplitPane, new GridBagConstraints(0, 0, 1, 0,
				1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		consolePanel.setLayout(new GridBagLayout());
		consolePanel.setBorder(BorderFactory.createTitledBorder("console"));
		consolePanel.add(logComboBoxLabel, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		consolePanel.add(logPanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));
		consolePanel.add(consoleScoll, new GridBagConstraints(0, 1, 2, 1, 1.0,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		tabbedPane.add(xmlPanel, "xml");
		tabbedPane.add(consolePanel, "log");

		this.getContentPane().add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * The parsed Level is stored on the logger and read back by the handler's publish. For
	 * example, WARNING (900) makes publish drop INFO records (800).
	 */
	private void setCurrentLogLevel() {
		context.getLogger().setDebugconsolehandlerlevel(Level
				.parse((String) logComboBox.getSelectedItem()));
	}

	/**
	 * This can run twice, once from dispose and again from finalize. The null checks on the models
	 * allow that, and Logger.removeHandler returns silently when handler is already null.
	 */
	public void free() {
		context.getLogger().getLogger().removeHandler(handler);
		handler = null;
		if (eventlistmodel != null) {
			eventlistmodel.removeAllElements();
		}
		eventlistmodel = null;
		if (methodlistmodel != null) {
			methodlistmodel.removeAllElements();
		}
		methodlistmodel = null;
	}

	/**
	 * A second call to free after dispose is harmless because each step tolerates null fields.
	 */
	public void finalize() throws Throwable {
		super.finalize();
		free();

	}

	/**
	 * The new entry is stamped with the current time and has no response until addMethodResponse
	 * is called.
	 */
	public void addMethodCall(String methodxml) {
		methodlistmodel.addElement(new XMLListItem(new Date(), methodxml));
	}

	/**
	 * Nothing is recorded when no call exists yet. After calls A then B, a response is attached to
	 * B. The list is not notified, so the response area shows it only when the entry is next
	 * selected.
	 */
	public void addMethodResponse(String methodxml) {
		if (methodlistmodel.getSize() == 0)
			return;
		// the response belongs to the most recently recorded call
		XMLListItem item = (XMLListItem) methodlistmodel.get(methodlistmodel
				.getSize() - 1);
		item.setResponseXML(methodxml);
	}

	public void addEventCall(String eventxml) {
		eventlistmodel.addElement(new XMLListItem(new Date(), eventxml));
	}

	/**
	 * Builds one line in the form "time LEVEL controlname - class.method - message - thrown".
	 * Parts that are null or empty are left out, but the dot between class and method is always
	 * written. The time is the moment of formatting, not the record's own timestamp.
	 */
	static class JCCFDebugConsoleTextAreaFormatter extends Formatter {
		final JCCFDebugConsole debugConsole;
		
		JCCFDebugConsoleTextAreaFormatter(JCCFDebugConsole console) {
			debugConsole=console;
		}

		public String format(LogRecord record) {
			StringBuffer sb = new StringBuffer();

			sb.append(new Date(System.currentTimeMillis()));
			sb.append(" ");

			if (record.getLevel() != null
					&& record.getLevel().toString().length() > 0) {
				sb.append(record.getLevel().toString());
				sb.append(" ");
			}
			if (debugConsole.context.getLogger().getControlname() != null && debugConsole.context.getLogger().getControlname().length() > 0) {
				sb.append(debugConsole.context.getLogger().getControlname());
				sb.append(" - ");
			}

			if (record.getSourceClassName() != null
					&& record.getSourceClassName().length() > 0) {
				sb.append(record.getSourceClassName());
			}
			sb.append(".");
			if (record.getSourceMethodName() != null
					&& record.getSourceMethodName().length() > 0) {
				sb.append(record.getSourceMethodName());
			}

			if (record.getMessage() != null
					&& record.getMessage().length() > 0) {
				sb.append(" - ");
				sb.append(record.getMessage());
			}
			if (record.getThrown() != null) {
				sb.append(" - ");
				sb.append(record.getThrown());
			}

			String str = sb.toString();
			return str;
		}
	}

	/**
	 * Writes formatted records into the console text area after filtering them against the level
	 * chosen in the dialog.
	 */
	static class JCCFDebugConsoleTextAreaHandler extends Handler {
		private JTextArea textarea;
		final JCCFDebugConsole debugConsole;
		
		public JCCFDebugConsoleTextAreaHandler(JCCFDebugConsole console, JTextArea textarea) {
			debugConsole=console;
			this.textarea=null;
			this.textarea=textarea;
			setFormatter(new JCCFDebugConsoleTextAreaFormatter(console));
		}

		public void publish(LogRecord record) {
			
			if (this.textarea == null)
				return;

			// Level values are compared numerically. With OFF (Integer.MAX_VALUE) selected, no
			// ordinary record passes, and with ALL (Integer.MIN_VALUE) selected, every record
			// passes.
			if (record.getLevel().intValue()<debugConsole.context.getLogger().getDebugconsolehandlerlevel().intValue())
				return;
			
			String msg=null;
			
			// messages shorter than three characters show up as empty lines
			try {
				// If the formatter throws, the error goes to the handler's ErrorManager and the
				// record is dropped.
				if (record.getMessage() == null) {
					msg = "";
				} 
				else {
					if (record.getMessage().length()<3) {
						msg = "";
					}
					else {
						msg = getFormatter().format(record);
					}
				}
			} 
			catch (Exception ex) {
				reportError(null, ex, ErrorManager.FORMAT_FAILURE);
				return;
			}
			
			// The newline is appended here because the formatter does not end its lines, so each
			// record takes exactly one line of the area.
			msg=new StringBuffer(msg).append("\n").toString();

			textarea.append(msg);
			
		}

		/**
		 * The handler holds no resources, so close and flush have nothing to do.
		 */
		public void close() throws SecurityException {
			
		}

		public void flush() {
	
		}

	}

	static class PopupMenuMouseListener extends MouseAdapter {
		private final JPopupMenu popmen;
		final JCCFDebugConsole debugConsole;

		public PopupMenuMouseListener(JCCFDebugConsole console, JPopupMenu popmen) {
			debugConsole=console;
			this.popmen = popmen;
		}

		public void mouseReleased(MouseEvent me) {
			if (me.isPopupTrigger()) {
				popmen.show(me.getComponent(), me.getX(), me.getY());
			}
		}
	}

	/**
	 * Stores XMLListItem objects but hands the JList a display string; getXMLListItem gives
	 * callers the raw item instead.
	 */
	static class XMLListModel extends DefaultListModel {
		private SimpleDateFormat format;
		final JCCFDebugConsole debugConsole;
		
		XMLListModel(JCCFDebugConsole console) {
			debugConsole=console;
			// The pattern gives day.month.year, hours:minutes:seconds and milliseconds, then a
			// trailing colon.
			format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss S:");
		}

		public XMLListItem getXMLListItem(int index) {
			return (XMLListItem) super.getElementAt(index);
		}

		/**
		 * The value returned here is what the JList renders for each row.
		 */
		public Object getElementAt(int index) {
			int len;
			XMLListItem item = (XMLListItem) super.getElementAt(index);
			if (item == null || item.getTimestamp() == null)
				return null;
			else {
				// show the timestamp and at most the first 80 characters of the request
				String partxml = null;
				// A null request gives -1, and Math.min(80, -1) stays -1, so no substring is taken
				// and partxml stays null. A 200-character request is cut to 80 characters, and a
				// 30-character one is shown whole.
				len = (item.getRequestXML() == null) ? -1 : item.getRequestXML()
						.length();
				len = Math.min(80, len);
				if (len != -1) {
					partxml = item.getRequestXML().substring(0, len);
				}
				return new StringBuffer(format.format(item.getTimestamp()))
						.append(" ").append(partxml).toString();
			}
		}
	}

	/**
	 * Holds one recorded exchange: the time it was recorded, the request or event XML, and the
	 * response set later by addMethodResponse.
	 */
	class XMLListItem {
		private Date timestamp = null;

		private String requestxml = null;

		private String responsexml = null;

		public XMLListItem(Date timestamp, String requestxml) {

			this.timestamp = timestamp;
			this.requestxml = requestxml;
		}

		public Date getTimestamp() {
			return this.timestamp;
		}

		public void setTimestamp(Date timestamp) {
			this.timestamp = timestamp;
		}

		public String getRequestXML() {
			return this.requestxml;
		}

		public void setRequestXML(String requestxml) {
			this.requestxml = requestxml;
		}

		public String getResponseXML() {
			return this.responsexml;
		}

		public void setResponseXML(String responsexml) {
			this.responsexml = responsexml;
		}

		/**
		 * toString uses only the timestamp, so it needs a non-null timestamp.
		 */
		public String toString() {
			return timestamp.toString();
		}
	}

	/**
	 * Copies the selected entry's XML into the given text areas; a null response area means only
	 * the request is shown.
	 */
	class XMLListItemSelectionListener implements ListSelectionListener {
		private JTextArea xmlrequestarea = null;

		private JTextArea xmlresponsearea = null;

		public XMLListItemSelectionListener(JTextArea xmlrequestarea,
				JTextArea xmlresponsearea) {

			this.xmlrequestarea = xmlrequestarea;
			this.xmlresponsearea = xmlresponsearea;
		}

		public void valueChanged(ListSelectionEvent e) {
			// Intermediate events during a drag are skipped, so the text is updated only once the
			// selection has settled.
			if (e.getValueIsAdjusting()) {
				return;
			}
			// The areas are cleared first, so they stay empty when the selection is removed or the
			// checks below fail.
			xmlrequestarea.setText("");
			if (xmlresponsearea != null)
				xmlresponsearea.setText("");
			if (!(e.getSource() instanceof JList)) {
				return;
			}
			JList list = (JList) e.getSource();
			int index = list.getSelectedIndex();
			if (index < 0)
				return;
			// The model is checked before the cast because the raw item is needed, not the display
			// string from getElementAt.
			if (!(list.getModel() instanceof XMLListModel)) {
				return;
			}
			XMLListItem item = ((XMLListModel) list.getModel())
					.getXMLListItem(index);
			if (item == null)
				return;
			xmlrequestarea.setText(item.getRequestXML());
			if (xmlresponsearea != null)
				xmlresponsearea.setText(item.getResponseXML());
		}
	}

}
