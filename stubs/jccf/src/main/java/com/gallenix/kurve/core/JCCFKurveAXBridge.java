package com.gallenix.kurve.core;

import com.gallenix.tech.client.jccf.JCCFContext;
import com.gallenix.tech.client.jccf.JCCFControlI;

import java.awt.BorderLayout;
import java.io.StringReader;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the chart control ("kurve"), a component of its own that is not part of this
 * project. It reads the chart XML it is given and shows the diagrams and data rows it found.
 */
public class JCCFKurveAXBridge extends JPanel implements JCCFControlI
{
	private final JTextArea text = new JTextArea();

	public JCCFKurveAXBridge()
	{
		super(new BorderLayout());
		text.setEditable(false);
		add(new JScrollPane(text), BorderLayout.CENTER);
	}

	public void init(JCCFContext context)
	{
	}

	public JComponent getControl()
	{
		return this;
	}

	public Object getPrint()
	{
		return this;
	}

	public void free()
	{
	}

	/**
	 * Reads DATA/DIAGRAMS: each diagram with its description and type, each data row with its
	 * description, unit and number of nodes.
	 * @return what was read, one line a diagram or row
	 */
	public String setChartData(String data) throws Exception
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(data)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		StringBuffer sb = new StringBuffer();
		NodeList diagrams = (NodeList) xpath.evaluate("/DATA/DIAGRAMS/item", doc, XPathConstants.NODESET);
		for (int i = 0; i < diagrams.getLength(); i++)
		{
			Node diagram = diagrams.item(i);
			sb.append(xpath.evaluate("DIAGRAM_DESCRIPTION", diagram)).append(" (").append(xpath.evaluate("DIAGRAM_TYPE", diagram)).append(")\n");
			NodeList rows = (NodeList) xpath.evaluate("DATA_ROWS/item", diagram, XPathConstants.NODESET);
			for (int j = 0; j < rows.getLength(); j++)
			{
				Node row = rows.item(j);
				sb.append("  ").append(xpath.evaluate("ROW_DESCRIPTION", row)).append(" [").append(xpath.evaluate("UNIT", row))
					.append("] ").append(xpath.evaluate("count(NODES/item)", row)).append(" nodes\n");
			}
		}
		text.setText(sb.toString());
		System.out.print(sb);
		return sb.toString();
	}
}
