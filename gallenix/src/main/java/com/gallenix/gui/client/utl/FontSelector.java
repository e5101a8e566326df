/*
 * Shows a FontSelect panel and exchanges font settings with the caller as XML strings. setFonts
 * reads header texts, style labels, a sample text and an initial font from the input nodes, builds
 * the panel and calls update, which places the panel in this component. getSelFont writes the
 * chosen font back as a FONT document, and getAvailableFonts lists the fonts of the local graphics
 * environment. Errors are logged and collected in the shared error buffer, which update shows.
 * free releases the panel and, through the base class, the shared objects.
 */
package com.gallenix.gui.client.utl;

import com.gallenix.selector.font.FontSelect;
import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.JCCFControlI;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Diese JClass zeigt das Fenster zur Auswahl und zum Individualisieren von Schriften an.
 */
public
class FontSelector
extends Utils
implements JCCFControlI
{

	private static final long serialVersionUID = 1819586565717931942L;

	/**
	 * Null until setFonts or update creates a panel. update substitutes a panel built from nulls,
	 * so the control can be shown without any input.
	 */
	private FontSelect fontSelector;

	public void update()
	{
		helper.logEntering(getName(), "update");
		try
		{
			// As in the color control, the component is hidden during the rebuild and shown again
			// in the finally block.
			setVisible(false);
			removeAll();

			// Replaces the default size of 800 by 700 in the shared property object with the
			// parent's size. A missing parent ends up in the catch block.
			Dimension d = getParent().getSize();
			colorChoiceProperty.choice_width = (int)d.getWidth();		// Setzt Breite des Parents
			colorChoiceProperty.choice_heigth = (int)d.getHeight();		// Setzt Hoehe des Parents

			setLayout(new BorderLayout());
			// wenn die Klasse nicht initialisiert wurde
			if (fontSelector == null)
				{ 
					fontSelector = new FontSelect(null, null, null, null, null, null, null, null, null); 
				}
			add(fontSelector, BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			helper.logThrowing(getName(), "update", e);
			colorChoiceProperty.error.append("update: "+e.toString()+".\n");
			e.printStackTrace();
		}
		finally
		{
			validate();
			repaint();
			setVisible(true);
			if (colorChoiceProperty.error.length()>0) { helper.showMessage(colorChoiceProperty.error.toString()); }
			helper.logExiting(getName(), "update");
		}
	}

	/*###########################################################################*/
	/*####################    Eigene Methode der Bean    ########################*/
	/*###########################################################################*/

	protected
	void destroyMe()
	{
		helper.logEntering(getName(), "free");

		if (fontSelector != null) { fontSelector.free(); }
        fontSelector = null;
		helper.logExiting(getName(), "free");
		// gibt colorChoiceProperty und helper frei
		super.destroyMe();
	}
	/*###########################################################################*/
	/*##################    Methode um die Fonts zu setzen    ##################*/
	/*###########################################################################*/

	public
	void setFonts(String data)
	{
		helper.logEntering(getName(), "setFonts", data);
		try
		{
			// Every value below is read from the root's child nodes by node name.
			NodeList nodeList = helper.getRootNode(data).getChildNodes();

			String headerFontName = XMLUtil.getNodeValueS(nodeList, UtilsProperty.FNH);
			String headerFontStyle = XMLUtil.getNodeValueS(nodeList, UtilsProperty.FHS);
			String headerFontSize = XMLUtil.getNodeValueS(nodeList, UtilsProperty.FHSI);
			String pain = XMLUtil.getNodeValueS(nodeList, UtilsProperty.SP);
			String italic = XMLUtil.getNodeValueS(nodeList, UtilsProperty.SI);
			String bold = XMLUtil.getNodeValueS(nodeList, UtilsProperty.SB);
			String boldItalic = XMLUtil.getNodeValueS(nodeList, UtilsProperty.SBI);
			String testString = XMLUtil.getNodeValueS(nodeList, UtilsProperty.testString);
			String fontName = XMLUtil.getNodeValueS(nodeList, UtilsProperty.FN);

			boolean fItalic = helper.getBooleanValue(XMLUtil.getNodeValueS(nodeList, UtilsProperty.FI));
			boolean fBold = helper.getBooleanValue(XMLUtil.getNodeValueS(nodeList, UtilsProperty.FB));
			int size = XMLUtil.getNodeValueI(nodeList, UtilsProperty.FS);

			Font font = null;
			// Without a font name, no initial font is built, and null is passed to the panel.
			if ((fontName != null && !fontName.equals("")))
			{
				int stayl = Font.PLAIN;
				// Font.BOLD is 1 and Font.ITALIC is 2, so both flags together give style 3. With
				// neither flag set, the style stays PLAIN (0).
				if (fItalic && fBold) { stayl = Font.BOLD | Font.ITALIC; }
				else if (fItalic) { stayl = Font.ITALIC; }
				else if (fBold) { stayl = Font.BOLD; }
				font = new Font(fontName, stayl, size);
			}
			fontSelector = new FontSelect(headerFontName, headerFontStyle, headerFontSize, pain, italic, bold, boldItalic, font, testString);
			// update is reached only on success. The fallback panel from the catch block is not
			// added until the next update call.
			update();
		}
		catch(Exception e)
		{
			helper.logThrowing(getName(), "getColors", e);
			// Replaces any existing panel with one built from nulls, so the previous selection is
			// lost after a failed call.
			fontSelector = new FontSelect(null, null, null, null, null, null, null, null, null);
			colorChoiceProperty.error.append("setFonts: "+e.toString()+". Daten"+data+"\n");
			e.printStackTrace(System.out);
		}
		helper.logExiting(getName(), "setFonts");
	}

	/*###########################################################################*/
	/*###########    Methode um den gewaehlten Font zurueckzugeben    ###########*/
	/*###########################################################################*/

	public 
	String getSelFont()
	{
		helper.logEntering(getName(), "getSelFont");
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			// The result is a FONT element with children FN, FI, FB and FS, the same names that
			// setFonts reads its initial font from.
			Element root = doc.createElement(UtilsProperty.font);
			doc.appendChild(root);
			Font f = fontSelector.getSelectedFont();
			Element attrib;

			attrib = doc.createElement(UtilsProperty.FN);
			root.appendChild(attrib);
			// Writes the family name, while getAvailableFonts lists face names from getFontName,
			// so the two strings can differ for the same font.
			attrib.appendChild(doc.createTextNode(f.getFamily()));
			attrib = doc.createElement(UtilsProperty.FI);
			root.appendChild(attrib);
			// Flags are written as X when set and a single space when not set. A bold, non-italic
			// 12-point font gives FI as a space, FB as X and FS as 12.
			if (f.isItalic()) { attrib.appendChild(doc.createTextNode("X")); }
			else { attrib.appendChild(doc.createTextNode(" ")); }
			attrib = doc.createElement(UtilsProperty.FB);
			root.appendChild(attrib);
			if (f.isBold()) { attrib.appendChild(doc.createTextNode("X")); }
			else { attrib.appendChild(doc.createTextNode(" ")); }
			attrib = doc.createElement(UtilsProperty.FS);
			root.appendChild(attrib);
			String size = new Integer(f.getSize()).toString();
			attrib.appendChild(doc.createTextNode(size));
			String result = helper.createStringFromDoc(doc);
			helper.logExiting(getName(), "getSelFont", result);
			return result;
		}
		catch(Exception e)
		{
			helper.logThrowing(getName(), "getSelFont", e);
			colorChoiceProperty.error.append("getSelFont: "+e.toString()+".\n");
			e.printStackTrace(System.out);
			// An empty string signals failure, for example when no panel exists yet.
			return "";
		}
	}


	public
	String getAvailableFonts()
	{
		helper.logEntering(getName(), "getAvailableFonts");
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// The document is still empty here, so appendAvailableFonts makes FONTS its root
			// element.
			appendAvailableFonts(doc);
			String result = helper.createStringFromDoc(doc);
			helper.logExiting(getName(), "getAvailableFonts", result);
			return result;
		}
		catch(Exception e)
		{
			helper.logThrowing(getName(), "getAvailableFonts", e);
			colorChoiceProperty.error.append("getAvailableFonts: "+e.toString()+".\n");
			e.printStackTrace(System.out);
			helper.logExiting(getName(), "getAvailableFonts");
			return "";
		}
	}

	protected
	void appendAvailableFonts(Document doc)
	{
		try
		{
			GraphicsEnvironment graphics = GraphicsEnvironment.getLocalGraphicsEnvironment(); 
			Font[] fonts = graphics.getAllFonts();

			Element root = doc.createElement(UtilsProperty.fonts);

			// Nests the list under an existing root element, or makes FONTS the root when the
			// document is empty. This lets the method also extend a document built elsewhere.
			Node firstChild = doc.getFirstChild();

			if (firstChild != null) { firstChild.appendChild(root); }
			else { doc.appendChild(root); }

			if (fonts != null && fonts.length!=0)
			{
				int i=fonts.length;

				for (int x=0 ; x<i ; x++)
				{
					// Each font becomes an A element holding one NA child with the font's face
					// name.
					Element item = doc.createElement(UtilsProperty.a);
					root.appendChild(item);
					Element attrib = doc.createElement(UtilsProperty.f);
					item.appendChild(attrib);
					attrib.appendChild(doc.createTextNode(fonts[x].getFontName()));
				}
			}
		}
		catch(Exception ex)
		{
			// The exception is not passed on, so the caller still serializes whatever part of the
			// list was built.
			helper.logThrowing(getName(), "appendAvailableFonts", ex);
			colorChoiceProperty.error.append("availableFonts_Get: "+ex.toString()+".\n");
		}
	}

	public
	String getVersionInfo()
	{
		helper.logEntering(getName(), "getVersionInfo");
		String result = UtilsProperty.version;
		helper.logExiting(getName(), "getVersionInfo", result);
		return result;
	}

	public
	JComponent getControl()
	{
		return this;
	}
	public
	Object getPrint()
	{
		return this;
	}
	public
	void init(JCCFContext context) 
	{
		this.context = context;
		if(context != null)
		{
			colorChoiceProperty.log = context.getLogger();
		}
	}
	public
	void free()
	{
		destroyMe();
	}
}
