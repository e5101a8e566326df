package com.gallenix.tech.client.jccf.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * General XML utilities.
 *
 */
public class XMLUtil {

  public static final String DOCTYPE_SPECIFICATION = "<!DOCTYPE msg SYSTEM \"msg.dtd\">";

  /**
   * Returns the first node in the list with this exact name, or null when none matches or the list
   * fails.
   */
  public static Node getNode(NodeList nl, String nodeName) {
    Node localNode = null;
    try {
      for (int i = 0; i < nl.getLength(); i++) {
        Node currentNode = nl.item(i);
        if (currentNode.getNodeName().equals(nodeName)) {
          return currentNode;
        }
      }
    }
    catch(Exception ex) {
      ex.printStackTrace(System.err);
    }
    return null;
  }

  /**
   * returns the trimmed value of the first matching node that has a value,
   * or "" if no such node is found
   */
  public static String getNodeValueS(NodeList nl, String nodeName) {
    String localValue = null;
    try {
      for (int i = 0; i < nl.getLength(); i++) {
        Node currentNode = nl.item(i);
        if (currentNode.getNodeName().equals(nodeName)) {
          // Only the first child is read, so for mixed or split content only its leading text
          // counts.
          Node valueNode = currentNode.getFirstChild();
          if (valueNode != null) {
            // A node whose first child is an element has a null node value and ends up in the
            // catch, giving "".
            localValue = valueNode.getNodeValue().trim();
            return localValue;
          }
        }
      }
      return "";
    }
    catch(Exception ex) {
      ex.printStackTrace(System.err);
    }
    return "";

  }

  /**
   * Utility method to get the integer value stored in a node.  If there is no
   * value in the node, or the node can't be found, 0 will be returned
   * @param nl NodeList object
   * @param nodeName String
   * @return int
   */
  public static int getNodeValueI(NodeList nl, String nodeName) {
    String nodeContent = getNodeValueS(nl, nodeName);
    // Non-numeric text makes parseInt throw NumberFormatException to the caller.
    if (nodeContent.length() > 0) {
      return Integer.parseInt(nodeContent);
    }
    return 0;
  }

  /**
   * writes a DOM to a string
   * @param doc Document
   * @return String
   */
  public static String createStringFromDoc(Document doc) {
    try {
      StringBuffer sb = null;
      String returnXml = "";
      // set up a transformer
      TransformerFactory transfac = TransformerFactory.newInstance();
      Transformer trans = transfac.newTransformer();
      // With the XML declaration left out, the output can be put into larger messages.
      trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

      // create string from xml tree
      StringWriter sw = new StringWriter();
      StreamResult streamResult = new StreamResult(sw);
      DOMSource source = new DOMSource(doc);
      trans.transform(source, streamResult);
      sb = sw.getBuffer();
      returnXml = sb.toString();
      return returnXml;

    }
    catch(Exception ex) {
      ex.printStackTrace(System.err);
      // The stack trace is printed and the error is still rethrown unchecked, so callers never get
      // a partial string.
      throw new RuntimeException(ex);
    }
  }
  
  /**
   * turns a valid xml string into a Document
   *
   * @param c String
   * @return Document
   * @throws ParserConfigurationException
   * @throws SAXException
   * @throws IOException
   */
  public Document createDocument(String c) throws ParserConfigurationException,
      SAXException, IOException {

    Document doc;
    // Create the builder and parse the string
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Validation runs against msg.dtd; errors only reach LoggingErrorHandler, which prints them
    // and does not throw, so an invalid document can still be returned.
    factory.setValidating(true);
    factory.setIgnoringComments(true);
    factory.setIgnoringElementContentWhitespace(true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    builder.setErrorHandler(new LoggingErrorHandler());
    // Every external entity, whatever its public or system id, resolves to META-INF/msg.dtd on the
    // classpath.
    builder.setEntityResolver(new JCCFDTDResolver());

    // A null string gives an empty new Document instead of a parse.
    if (c == null) {
    	doc = builder.newDocument();
    } else {

	    // include the DOCTYPE specification;
	    // if the message does not have the "<?" (usually <?xml) at the beginning
	    // then we assume it does not have an xml definition line
	    if (c.startsWith("<?")) {
	      // Only the first "?>" is replaced, which puts the DOCTYPE straight after the XML
	      // declaration, where it must come before the root element.
	      c = c.replaceFirst("\\?>", "?>\n" + DOCTYPE_SPECIFICATION);
	    }
	    else {
	      // With no declaration, the DOCTYPE becomes the first thing in the document.
	      c = DOCTYPE_SPECIFICATION + c;
	    }
	
	    StringReader sr = new StringReader(c);
	    doc = builder.parse(new InputSource(sr));
    }
    return doc;
  }

  class JCCFDTDResolver
      implements EntityResolver {

    public JCCFDTDResolver() {
    }

    public InputSource resolveEntity(String publicId, String systemId) {
      URL url = null;
      try {
        // If the resource is absent, url is null and openStream throws a NullPointerException, not
        // the wrapped IOException.
        url = this.getClass().getClassLoader().getResource("META-INF/msg.dtd");
        return new InputSource(url.openStream());
      } catch (IOException ex) {
        throw new RuntimeException(ex);
      }
    }
  }

  class LoggingErrorHandler
      implements ErrorHandler {

    /**
     * Constructor
     */
    LoggingErrorHandler() {
    }

    /**
     * standard error method.
     * @param exception SAXParseException
     * @throws SAXException
     */

    public void error (SAXParseException exception) throws SAXException {
      System.err.println("LoggingErrorHandler: Error in " +
                         exception.getLineNumber() + ", " +
                         exception.getColumnNumber() + " = " + exception + "");
    }

    public void fatalError (SAXParseException exception) throws SAXException {
      System.err.println("LoggingErrorHandler: Fatal error in " +
                         exception.getLineNumber() + ", " +
                         exception.getColumnNumber() + " = " + exception + "");
    }

    public void warning (SAXParseException exception) throws SAXException {
      System.err.println("LoggingErrorHandler: Warning in " +
                         exception.getLineNumber() + ", " +
                         exception.getColumnNumber() + " = " + exception + "");
    }

}

}
