/*
 * Wraps a FontSelect panel in a Utils component and exchanges font settings as XML. setFonts reads
 * header labels, style labels, a test string and an initial font from tagged child elements,
 * builds the panel and lays it out through update. getSelFont writes the chosen font back as a
 * FONT document, and getAvailableFonts lists the name of every font in the local graphics
 * environment. Failures are appended to colorChoiceProperty.error, and update shows that text in a
 * message.
 */
package com.gallenix.gui.client.utl;

import com.gallenix.selector.font.FontSelect;
import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.util.XMLUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FontSelector extends Utils {
	private static final long	serialVersionUID	= 1819586565717931942L;
	/**
	 * Null until setFonts or update creates it; update falls back to a panel built with all-null
	 * arguments.
	 */
	private FontSelect fontSelector;
	
	public void update(String noData) {
		helper.logEntering("FontSelector", "update");
		try {
			setVisible(false);
			removeAll();
			// getParent must not be null; its size is stored in the shared property before the
			// panel is added.
			Dimension d = getParent().getSize();
			colorChoiceProperty.choice_width = (int) d.getWidth();
			colorChoiceProperty.choice_heigth = (int) d.getHeight();
			setLayout(new BorderLayout());
			if (fontSelector == null) {
				fontSelector = new FontSelect(null, null, null, null, null, null, null, null, null);
			}
			add(fontSelector, BorderLayout.CENTER);
		} catch (Exception e) {
			helper.logThrowing("FontSelector", "update", e);
			colorChoiceProperty.error.append("update: " + e.toString() + ".\n");
			e.printStackTrace();
		} finally {
			validate();
			repaint();
			setVisible(true);
			// Shows whatever error text has been collected so far, including text from setFonts or
			// getSelFont.
			if (colorChoiceProperty.error.length() > 0)
				helper.showMessage(colorChoiceProperty.error.toString());
			helper.logExiting("FontSelector", "update");
		}
	}

	@Override
	public void destroyMe(String noData) {
		helper.logEntering("FontSelector", "free");
		// The base method logs and then drops the property and helper, so nothing after this line
		// can use them.
		super.destroyMe(noData);
		colorChoiceProperty = null;
		helper = null;
		if (fontSelector != null) {
			fontSelector.free();
		}
		fontSelector = null;
		if (helper != null) {
			helper.logExiting("FontSelector", "free");
		}
	}

	/**
	 *
	 * @param data
	 *            XML Daten
	 */
	public void setFonts(String data) {
		helper.logEntering("FontSelector",  "setFonts", data);
		try {
			// The helper parses data into a root node, and each lookup below reads one child
			// element by its tag.
			NodeList nodeList = helper.getRootNode(data).getChildNodes();

			String headerFontName = XMLUtil.getNodeValueS(nodeList, "FNH");
			String headerFontStyle = XMLUtil.getNodeValueS(nodeList, "FHS");
			String headerFontSize = XMLUtil.getNodeValueS(nodeList, "FHSI");
			
			String pain = XMLUtil.getNodeValueS(nodeList, "SP");
			String italic = XMLUtil.getNodeValueS(nodeList, "SI");
			String bold = XMLUtil.getNodeValueS(nodeList, "SB");
			String boldItalic = XMLUtil.getNodeValueS(nodeList, "SBI");
			String testString = XMLUtil.getNodeValueS(nodeList, "TS");
			
			String fontName = XMLUtil.getNodeValueS(nodeList, "FN");
			
			// FI and FB are turned into booleans by the helper; getSelFont writes these flags as
			// "X" or a blank.
			boolean fItalic = helper.getBooleanValue(XMLUtil.getNodeValueS(nodeList, "FI"));
			boolean fBold = helper.getBooleanValue(XMLUtil.getNodeValueS(nodeList, "FB"));
			int size = XMLUtil.getNodeValueI(nodeList, "FS");

			Font font = null;
			// A missing or empty FN leaves font null, so the panel starts without an initial font.
			if (fontName != null && !fontName.equals("")) {
				// Style is built from the two flags, for example FI and FB both set give Font.BOLD
				// + Font.ITALIC, that is 1 + 2 = 3.
				int stayl = Font.PLAIN;
				if (fItalic && fBold) {
					stayl = Font.BOLD + Font.ITALIC;
				} else if (fItalic) {
					stayl = Font.ITALIC;
				} else if (fBold) {
					stayl = Font.BOLD;
				}
				font = new Font(fontName, stayl, size);
			}
			fontSelector = new FontSelect(headerFontName, headerFontStyle, headerFontSize, pain, italic, bold, boldItalic, font, testString);
			// update adds the new panel to the layout and shows any recorded errors.
			update("");
		} catch (Exception e) {
			helper.logThrowing("FontSelector", "getColors", e);
			// On failure the panel is replaced by an all-null one, but update is not called here,
			// so it appears only on the next update.
			fontSelector = new FontSelect(null, null, null, null, null, null, null, null, null);
			colorChoiceProperty.error.append("setFonts: " + e.toString() + ". Daten" + data + "\n");
			e.printStackTrace(System.err);
		}
		helper.logExiting("FontSelector", "setFonts");
	}

	public String getSelFont(String noData) {
		helper.logEntering("FontSelector",  "getSelFont");
		Element attrib;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();

			Element root = doc.createElement("FONT");
			doc.appendChild(root);

			// If no panel exists yet, this throws and the catch returns an empty string.
			Font f = fontSelector.getSelectedFont();

			// Name
			attrib = doc.createElement("FN");
			root.appendChild(attrib);
			// FN carries the family name, not the face name that getAvailableFonts reports.
			attrib.appendChild(doc.createTextNode(f.getFamily()));

			// Italic
			attrib = doc.createElement("FI");
			root.appendChild(attrib);
			if (f.isItalic()) {
				attrib.appendChild(doc.createTextNode("X"));
			} else {
				attrib.appendChild(doc.createTextNode(" "));
			}
			// Bold
			attrib = doc.createElement("FB");
			root.appendChild(attrib);
			if (f.isBold()) {
				attrib.appendChild(doc.createTextNode("X"));
			} else {
				attrib.appendChild(doc.createTextNode(" "));
			}
			attrib = doc.createElement("FS");
			root.appendChild(attrib);
			// A 12-point bold font, for example, yields <FONT><FN>family</FN><FI>
			// </FI><FB>X</FB><FS>12</FS></FONT>.
			String size = Integer.toString(f.getSize());
			attrib.appendChild(doc.createTextNode(size));
			String result = helper.createStringFromDoc(doc);
			helper.logExiting("FontSelector", "getSelFont", result);
			return result;
		} catch (Exception e) {
			helper.logThrowing("FontSelector", "getSelFont", e);
			colorChoiceProperty.error.append("getSelFont: " + e.toString() + ".\n");
			e.printStackTrace(System.err);
			return "";
		}
	}

	public String getAvailableFonts(String noData) {
		helper.logEntering("FontSelector",  "getAvailableFonts");
		try {
			DocumentBuilderFactory dbf;
			DocumentBuilder db;
			Document doc;

			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			doc = db.newDocument();

			// The document is still empty, so FONTS becomes its root element.
			appendAvailableFonts(doc);
			String result = helper.createStringFromDoc(doc);
			helper.logExiting("FontSelector", "getAvailableFonts", result);
			return result;
		} catch (Exception e) {
			helper.logThrowing("FontSelector", "getAvailableFonts", e);
			colorChoiceProperty.error.append("getAvailableFonts: " + e.toString() + ".\n");
			e.printStackTrace(System.err);
			helper.logExiting("FontSelector", "getAvailableFonts");
		}
		return "";
	}

	protected void appendAvailableFonts(Document doc) {
		GraphicsEnvironment graphics;
		Font[] fonts;
		Element root;
		Element attrib;
		Element item;
		int x;
		int i;
		Node firstChild;
		try {
			graphics = GraphicsEnvironment.getLocalGraphicsEnvironment();
			fonts = graphics.getAllFonts();
			root = doc.createElement("FONTS");
			// FONTS is nested under an existing root when there is one; an empty font array leaves
			// FONTS empty.
			firstChild = doc.getFirstChild();
			if (firstChild != null) {
				firstChild.appendChild(root);
			} else {
				doc.appendChild(root);
			}
			if (fonts == null || fonts.length == 0) {
				return;
			}
			i = fonts.length;
			for (x = 0; x < i; x++) {
				item = doc.createElement("A");
				root.appendChild(item);

				// Name
				attrib = doc.createElement("NA");
				item.appendChild(attrib);
				// Each font adds <A><NA>name</NA></A>; since these are face names, one family can
				// add several entries, such as its plain and bold faces.
				attrib.appendChild(doc.createTextNode(fonts[x].getFontName()));
			}
			return;
		} catch (Exception ex) {
			helper.logThrowing("FontSelector", "appendAvailableFonts", ex);
			// The error is recorded and swallowed, and the caller still serializes whatever was
			// built.
			colorChoiceProperty.error.append("availableFonts_Get: " + ex.toString() + ".\n");
		}
		return;
	}
	


	@Override
	public String getVersionInfo(String noData) {
		helper.logEntering("FontSelector",  "getVersionInfo");
		helper.logExiting("FontSelector", "getVersionInfo", "7.2.1");		
		return "7.2.1";
	}

	@Override
	public JComponent getControl() {
		return this;
	}

	@Override
	public Object getPrint() {
		return this;
	}

	@Override
	public void init(JCCFContext context) {
		this.context = context;
		if (context != null) {
			colorChoiceProperty.log = context.getLogger();
		}

	}

}
