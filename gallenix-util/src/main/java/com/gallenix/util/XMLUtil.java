/*
 * Static helpers over DOM nodes. getNode and getNodeValueS scan a NodeList for the first node with
 * an exactly matching name, and getNodeValueS returns that node's first child's trimmed value.
 * getNodeValueI parses that value as an int. createStringFromDoc serializes a document's root
 * element to an ISO-8859-1 string, trying a Xalan serializer first and a JDK-internal serializer
 * second, both through reflection. Failures are printed or swallowed and become null, an empty
 * string or 0 rather than being thrown, except for number parsing.
 */
package com.gallenix.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.xml.transform.OutputKeys;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility to parse XML documents
 *
 */

public class XMLUtil
{

  /**
   * constructor
   */
  public XMLUtil()
  {
  }

  // get the Node for a specific part of a XML document
 public static Node getNode(NodeList theNodeList, String theName){
      // Only direct members of the list are checked, in order; a null list throws inside the try,
      // which prints the error and yields null.
      Node node = null;
      try{
           for (int x = 0; x < theNodeList.getLength(); x++) {
               node = theNodeList.item(x);
               if(node.getNodeName().equals(theName)){
                   return node;
               }
           }
      }
      catch ( Exception ex){
          ex.printStackTrace(System.out);
      }
      return null;
  }

 // give back the value from the XML file as a String
  public static String getNodeValueS(NodeList theNodeList, String theName){
      Node node = null;
      String retString = "";

      try{
           for (int x = 0; x < theNodeList.getLength(); x++) {
               node = theNodeList.item(x);
               // A match without a child doesn't stop the scan, so a later node with the same name
               // can still supply the value.
               if(node.getNodeName().equals(theName)){
                   Node nodeV = node.getFirstChild();
                   if (nodeV !=null){
                        // For a text child this is its text, e.g. ' 42 ' becomes '42'; an element
                        // child has a null value, so trim throws and '' is returned after
                        // printing.
                        retString = nodeV.getNodeValue().trim();
                        return retString;
                   }
               }
           }
           return retString;
      }
      catch ( Exception ex){
          ex.printStackTrace(System.out);
      }
      return retString;
  }

  public static int getNodeValueI(NodeList theNodeList, String theName)
  {
    String lVal = getNodeValueS(theNodeList, theName);
    // A missing node and empty text both give 0; text such as abc throws NumberFormatException to
    // the caller.
    if (lVal.length() > 0)
      return Integer.parseInt(lVal);
    else
      return 0;
  }

  public static String createStringFromDoc(Document doc) {

    String lResult = "";

    try {
      //xalan 1.4 solution, loaded by reflection
      try {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();

        // Xalan's setOutputFormat is looked up with a Properties parameter, since getMethod
        // matches exact parameter types.
        Class lClsOutputFormat1_4 = Properties.class;

        Properties lOutputFormat1_4 = new Properties();
        lOutputFormat1_4.setProperty(OutputKeys.INDENT, "no");
        lOutputFormat1_4.setProperty(OutputKeys.ENCODING, "ISO-8859-1");

        // If this class is absent, ClassNotFoundException sends control to the second attempt
        // below.
        Class lClsSerializer1_4 = Class.forName("org.apache.xalan.serialize.SerializerToXML");
        Object lSerializer1_4 = lClsSerializer1_4.newInstance();

        Method lMethSetOutputFormat1_4 = lClsSerializer1_4.
            getMethod("setOutputFormat", new Class[] {lClsOutputFormat1_4});

        Method lMethSetOutputStream1_4 = lClsSerializer1_4.
            getMethod("setOutputStream", new Class[] {OutputStream.class});

        lMethSetOutputFormat1_4.invoke(lSerializer1_4,
                                       new Object[] {lOutputFormat1_4});

        lMethSetOutputStream1_4.invoke(lSerializer1_4, new Object[] {fos});

        Method lMethSerialize1_4 = lClsSerializer1_4.
            getMethod("serialize", new Class[] {Node.class});

        // Only the root element's subtree is written, so nodes beside the root, such as a leading
        // comment, are left out.
        lMethSerialize1_4.invoke(lSerializer1_4,
                                 new Object[] {doc.getDocumentElement()});

        // The bytes are decoded with the same ISO-8859-1 used to write them.
        lResult = new String(fos.toByteArray(), "ISO-8859-1");
      }
      catch (Exception ex2) {
        // Any failure in the first attempt, at any step, lands here.
        lResult = "";
        //xalan 1.5 or higher, loaded by reflection
        try {
          ByteArrayOutputStream fos = new ByteArrayOutputStream();

          // These classes are resolved at run time, so the code still compiles where they are
          // absent.
          Class lClsOutputFormat1_5 = Class.forName(
              "com.sun.org.apache.xml.internal.serialize.OutputFormat");
          Object lOutputFormat1_5 = lClsOutputFormat1_5.newInstance();

          Method lMethSetIndent1_5 = lClsOutputFormat1_5.
              getMethod("setIndent", new Class[] {Integer.TYPE});
          Method lMethSetEncoding1_5 = lClsOutputFormat1_5.
              getMethod("setEncoding", new Class[] {String.class});
          Method lMethSetMediaType1_5 = lClsOutputFormat1_5.
              getMethod("setMediaType", new Class[] {String.class});

          // Zero indent and ISO-8859-1, matching the charset used to decode the bytes below.
          lMethSetIndent1_5.invoke(lOutputFormat1_5, new Object[] {new Integer(0)});
          lMethSetEncoding1_5.invoke(lOutputFormat1_5, new Object[] {"ISO-8859-1"});
          lMethSetMediaType1_5.invoke(lOutputFormat1_5, new Object[] { "XML"});

          Class lClsSerializer1_5 = Class.forName(
              "com.sun.org.apache.xml.internal.serialize.XMLSerializer");
          Object lSerializer1_5 = lClsSerializer1_5.newInstance();
          Method lMethSetOutputFormat1_5 = lClsSerializer1_5.
              getMethod("setOutputFormat", new Class[] {lClsOutputFormat1_5});
          Method lMethSetOutputStream1_5 = lClsSerializer1_5.
              getMethod("setOutputByteStream", new Class[] {OutputStream.class});

          lMethSetOutputFormat1_5.invoke(lSerializer1_5,
                                         new Object[] {lOutputFormat1_5});

          lMethSetOutputStream1_5.invoke(lSerializer1_5, new Object[] {fos});

          // Here serialize takes an Element, unlike the Node parameter looked up for Xalan.
          Method lMethSerialize1_5 = lClsSerializer1_5.getMethod("serialize",
              new Class[] {Element.class});

          lMethSerialize1_5.invoke(lSerializer1_5,
                                   new Object[] {doc.getDocumentElement()});

          lResult = new String(fos.toByteArray(), "ISO-8859-1");
        }
        catch (Exception ex1) {
          // When both attempts fail, the result is an empty string and nothing is printed.
          lResult = "";
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
      return "";
    }
    return lResult;
  }
}
