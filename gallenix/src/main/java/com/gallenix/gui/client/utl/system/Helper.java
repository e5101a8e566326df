package com.gallenix.gui.client.utl.system;

import com.gallenix.gui.client.utl.Utils;
import com.gallenix.gui.client.utl.UtilsProperty;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.io.StringReader;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Wraps logging, DOM lookups and message dialogs around a shared UtilsProperty, whose log and
 * error buffer it writes to.
 */
public class Helper 
{
	/** The color choice property. */
	private UtilsProperty colorChoiceProperty = null;
	
	/** The utils, e.g. plugin. */
	private Utils utils = null;
	
	/**
	 * Instantiates a new helper.
	 *
	 * @param colorChoiceProperty the color choice property
	 * @param utils the utils
	 */
	public Helper(UtilsProperty colorChoiceProperty, Utils utils)
	{
		this.colorChoiceProperty 		= colorChoiceProperty;
		this.utils						= utils;
		
		// Dereferences utils, so a null utils fails here at construction rather than on later use.
		this.utils.getName();
	}
	
	/**
	 * Writes the text to the info log.
	 *
	 * @param theText
	 */
	public void trace(String theText)
	{
		colorChoiceProperty.log.info(theText);
	}
	
	/**
	 * Gets the value of the node.
	 *
	 * @param theNodeList the node list
	 * @param theName the the name of the node
	 * @return the String value of the node
	 */
	public String getNodeValueS1(NodeList theNodeList, String theName)
	{		
		Node node 		= null;
		Node nodeV 		= null;
		String retString 	= null;
		
		try
		{
			// Linear scan in which the first usable match wins; the name compare is
			// case-sensitive, unlike getNode1.
			for(int x = 0; x < theNodeList.getLength (); x++) 
			{
				//Holt Node zur Liste
				node = theNodeList.item (x);
				
				//Prüft ob Name mit dem übergebenen
				//String übereinstimmt
				if(node.getNodeName ().equals(theName)) 
				{
					// Only the first child is read. If that child is an element, its node value is
					// null, trim throws, and the catch returns "".
					nodeV = node.getFirstChild ();
					
					//Prüft ob Node vorhanden ist
					if(nodeV != null) 
					{
						retString = nodeV.getNodeValue().trim();
						
						// A matching element with no child is skipped and the scan goes on to
						// later nodes of the same name.
						break;
					}
				}
			}
			
			if(retString == null)
			{
				// Callers get "" rather than null when nothing matches.
				retString = "";
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.out);
			
			retString = "";
		}
				
		return retString;
	}
	
	/**
	 * Gets the Node.
	 *
	 * @param theNodeList the node list
	 * @param theName			the name of the node
	 * @return the Node
	 */
	public Node getNode1(NodeList theNodeList, String theName)
	{		
		Node node = null;
	
		try
		{						
			for(int x = 0; x < theNodeList.getLength (); x++) 
			{
				//Holt Node zur Liste
				node = theNodeList.item (x);
				
				//Prüft ob Name mit dem übergebenen
				//String übereinstimmt
				if(node.getNodeName ().equalsIgnoreCase(theName)) 
				{
					// Case-insensitive match that returns the first hit.
					return node;
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.out);
		}
				
		// Null when nothing matches or an exception is caught, so callers must check.
		return null;
	}
	
	/**
	 * Move a xml document to a string
	 * 
	 * @param doc as a xml document
	 */
	public String createStringFromDoc(Document doc)
	{
		return XMLUtil.createStringFromDoc(doc);
	}
	
	/**
	 * Create a time stamp as a string value.
	 *
	 * @return the time stamp
	 */
	public String getTimeStamp()
	{
		String timeStamp 			= "";
	
		Calendar cal 				= Calendar.getInstance();
		
		String zahl 				= "";
		
		zahl 						= String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		// Pads each field to two digits, e.g. day 5 gives "05". The result has the form
		// "dd.MM.yyyy, HH:mm:ss" followed by two spaces.
		timeStamp 					+= zahl.length() < 2 ? "0" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) : String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		timeStamp 					+= ".";

		zahl 						= String.valueOf(cal.get(Calendar.MONTH) + 1);
		timeStamp 					+= zahl.length() < 2 ? "0" + String.valueOf(cal.get(Calendar.MONTH) + 1) : String.valueOf(cal.get(Calendar.MONTH) + 1);
		timeStamp 					+= ".";
		
		timeStamp 					+= cal.get(Calendar.YEAR);
		timeStamp 					+= ", ";
		
		zahl 						= String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		timeStamp 					+= zahl.length() < 2 ? "0" + String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) : String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		timeStamp 					+= ":";
		
		zahl 						= String.valueOf(cal.get(Calendar.MINUTE));
		timeStamp 					+= zahl.length() < 2 ? "0" + String.valueOf(cal.get(Calendar.MINUTE)) : String.valueOf(cal.get(Calendar.MINUTE));
		timeStamp 					+= ":";
		
		zahl 						= String.valueOf(cal.get(Calendar.SECOND));
		timeStamp 					+= zahl.length() < 2 ? "0" + String.valueOf(cal.get(Calendar.SECOND)) : String.valueOf(cal.get(Calendar.SECOND));
		
		timeStamp 					+= "  ";
		
		return timeStamp;
	}

	/**
	 * Show message at scrren.
	 *
	 * @param theText the text
	 */
	public void showMessage(String theText)
	{
		// Fixed title; the dialog, logging and buffer reset happen in the two-argument overload.
		showMessage("Information (Version 7.1.0.02)", theText);
		
		this.colorChoiceProperty.log.error(theText);	
		this.colorChoiceProperty.error.setLength(0);
	}
	
	/**
	 * Show message at scrren.
	 *
	 * @param theTitle the title
	 * @param theText the text
	 */
	public void showMessage(String theTitle, String theText)
	{
		// Hier wird ein Dialog mit "OK" Button ausgegeben
		JOptionPane 	jOptionPane		= new JOptionPane(theText, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
		JDialog 		jDialog 		= jOptionPane.createDialog(null, theTitle);
		
		// The dialog from createDialog is modal, so this call blocks until the user closes it;
		// logging happens only afterwards.
		jDialog.setVisible(true);
		
		this.colorChoiceProperty.log.error(theText);	
		// Empties the shared error buffer after the message has been reported.
		this.colorChoiceProperty.error.setLength(0);
	}
	
	/**
	 * Gets the boolean value, e.g. 'X' or '1'. 
	 *
	 * @param theBooleanString the string to parse
	 * @return if true
	 */
	public boolean getBooleanValue(String theBooleanString)
	{
		// Null input throws. "x", " X " and "1" count as true; everything else is false.
		return theBooleanString.trim().equalsIgnoreCase("X") || theBooleanString.trim().equals("1");
	}
	
	/**
	 * Title: logInfo
	 * Description: Message for info to LOG
	 * 
	 * @param msg String
	 * 
	 * @return	void
	 */
	public void logInfo(String msg) 
	{
		// log may be null; all log helpers then do nothing.
		if(this.colorChoiceProperty.log != null)
		{
			this.colorChoiceProperty.log.info(msg);
		}
	};
	
	/**
	 * Title: logEntering
	 * Description: Message for Entering to LOG
	 * 
	 * @param className String
	 * @param methodName String
	 * 
	 * @return	void
	 */
	public void logEntering(String className, String methodName) 
	{
		if(this.colorChoiceProperty.log != null)
		{
			this.colorChoiceProperty.log.info(className, methodName, "START ");
		}
	};	

	/**
	 * Title: logEntering
	 * Description: Message for Entering to LOG
	 * 
	 * @param className String
	 * @param methodName String
	 * @param msg String
	 * 
	 * @return	void
	 */
	public void logEntering(String className, String methodName, String msg) 
	{
		if(this.colorChoiceProperty.log != null)
		{
			this.colorChoiceProperty.log.info(className, "START " + methodName, msg);
		}
	};	

	/**
	 * Title: logExiting
	 * Description: Message for Exiting to LOG
	 * 
	 * @param className String
	 * @param methodName String
	 * 
	 * @return	void
	 */
	
	public void logExiting(String className, String methodName) 
	{
		if(this.colorChoiceProperty.log != null)
		{
			this.colorChoiceProperty.log.info(className, methodName, "END ");
		}
	};	
	
	/**
	 * Title: logExiting
	 * Description: Message for Exiting to LOG
	 * 
	 * @param className String
	 * @param methodName String
	 * @param msg String
	 * 
	 * @return	void
	 */
	public void logExiting(String className, String methodName, String msg) 
	{
		if(this.colorChoiceProperty.log != null)
		{
			this.colorChoiceProperty.log.info(className, "END " + methodName, msg);
		}
	};	

	/**
	 * Title: logThrowing
	 * Description: Message for Throwing to LOG
	 * 
	 * @param classname String
	 * @param methodname String
	 * @param throwable Throwable
	 * 
	 * @return	void
	 */
	public void logThrowing(String classname, String methodname, Throwable throwable) 
	{
		if (this.colorChoiceProperty.log != null)
		{
			this.colorChoiceProperty.log.error(classname, methodname, "", throwable);
		}
	}
	
	/**
	 * Gets the root node.
	 *
	 * @param pData the date as a string, a kind of JCCF-XML protocol
	 * @return the root node
	 * @throws Exception the exception
	 */
	public Node getRootNode(String pData) throws Exception
	{
		/** XML document */
		Document doc 							= null;

		/** first node as the xml root node */
		Node node								= null;
				
		/** input from string; read as characters, so the declared encoding does not apply */
		InputSource ibStream 	= null;

		// Null or empty input returns null without parsing, so callers chaining getChildNodes must
		// handle that.
		if(pData == null || pData.equals(""))
			return null;
		
		ibStream 		= new InputSource(new StringReader(pData));
		
		// no DOCTYPE, so no external entities are resolved
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Any input containing a DOCTYPE makes parse throw.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		
		doc 			= factory.
							newDocumentBuilder().
							parse(ibStream);
		
		// Usually the root element, but a leading comment or processing instruction would be
		// returned instead.
		node 			= doc.getFirstChild();
				
		return node;
	}	
}
