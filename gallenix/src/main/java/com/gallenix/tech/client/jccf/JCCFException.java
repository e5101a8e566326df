/*
 * Defines the JCCF error codes, each an int id paired with a message prefix, and an exception that
 * carries a category (SEVERE or WARNING) and one of those ids. The prefixes end in a space so
 * callers can append detail, as JCCFMethod does when it adds the method name to JCCF001STR.
 * appendXML writes the exception as an excp element, which is used inside event and method-return
 * documents; getXMLDoc puts it alone under a msg root.
 */
package com.gallenix.tech.client.jccf;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * JCCFException
 */

public class JCCFException extends Exception {

    /**
     * Each id matches the number in its text prefix, from 0 to 20; the constructors store any int
     * as the id, not only these.
     */
    public final static int JCCF000 = 0;
    public final static String JCCF000STR = "JCCF000 - Error from custom control. ";
    public final static int JCCF001 = 1;
    public final static String JCCF001STR = "JCCF001 - Unspecified error. ";
    public final static int JCCF002 = 2;
    public final static String JCCF002STR = "JCCF002 - Custom control not found. ";
    public final static int JCCF003 = 3;
    public final static String JCCF003STR = "JCCF003 - Can't identify BasePath. ";
    public final static int JCCF004 = 4;
    public final static String JCCF004STR = "JCCF004 - Communication error: Error in xml. No method to call available. ";
    public final static int JCCF005 = 5;
    public final static String JCCF005STR = "JCCF005 - Communication error: Error in xml. ";
    public final static int JCCF006 = 6;
    public final static String JCCF006STR = "JCCF006 - Extracted Path is not a directory. ";
    public final static int JCCF007 = 7;
    public final static String JCCF007STR = "JCCF007 - Plugin has no META-INF/plugin.properties. ";
    public final static int JCCF008 = 8;
    public final static String JCCF008STR = "JCCF008 - XML Parse Exception on: ";
    public final static int JCCF009 = 9;
    public final static String JCCF009STR = "JCCF009 - Jarfile for plugin does not exist. ";
    public final static int JCCF010 = 10;
    public final static String JCCF010STR = "JCCF010 - Error during reading plugin. ";
    public final static int JCCF011 = 11;
    public final static String JCCF011STR = "JCCF011 - Plugin has no property plugin.version. ";
    public final static int JCCF012 = 12;
    public final static String JCCF012STR = "JCCF012 - No GALLENIXBasisControl.properties found. ";
    public final static int JCCF013 = 13;
    public final static String JCCF013STR = "JCCF013 - Jar has no META-INF/GALLENIXBasisControl.properties. ";
    public final static int JCCF014 = 14;
    public final static String JCCF014STR = "JCCF014 - Custom control could not be created. ";
    public final static int JCCF015 = 15;
    public final static String JCCF015STR = "JCCF015 - Creation of custom control was interrupted. ";
    public final static int JCCF016 = 16;
    public final static String JCCF016STR = "JCCF016 - Creation of custom control failed. ";
    public final static int JCCF017 = 17;
    public final static String JCCF017STR = "JCCF017 - Custom control not registered. ";
    public final static int JCCF018 = 18;
    public final static String JCCF018STR = "JCCF018 - Registry warning. ";
    public final static int JCCF019 = 19;
    public final static String JCCF019STR = "JCCF019 - Can't identify JarPath. ";
    public final static int JCCF020 = 20;
    public final static String JCCF020STR = "JCCF020 - Extracted Path is not a file. ";


    /**
     * Category values; any other cat is stored as given and reported by getCatText as an illegal
     * type.
     */
    public final static int SEVERE = 1;
    public final static int WARNING = 2;

    /**
     * Written to XML as a number, for example cat="1" for SEVERE.
     */
    private int cat;

    private int id;

    /**
     * Constructor for JCCFException.
     */
    public JCCFException(int cat, int id, String message) {
        super(message);
        init(cat, id);
    }

    public JCCFException(int cat, int id, String message, Throwable cause) {
        super(message, cause);
        init(cat, id);
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private void init(int cat, int id) {
        this.cat = cat;
        this.id = id;
    }

    /**
     * Maps the numeric category to its label, for example 2 gives WARNING; an unknown value such
     * as 0 returns the illegal-type text and does not throw.
     */
    public String getCatText()
    {
        switch(this.cat)
        {
            case SEVERE: return "SEVERE";
            case WARNING: return "WARNING";
            default: return "Illegal error type!!!";
        }
    }

    /**
     * Produces "CATEGORY: message", for example "SEVERE: JCCF002 - Custom control not found. " for
     * a severe JCCF002.
     */
    public static String text(JCCFException ex) {
        return new StringBuffer().append(ex.getCatText()).append(": ").append(ex.getMessage()).toString();
    }

    /**
     * Appends <excp cat=".." id="..">text</excp> under parent, where the text joins the message
     * and the cause's toString with a newline.
     */
    public void appendXML(Document doc, Element parent) throws ParserConfigurationException
    {
        Element excpParam = doc.createElement("excp");
        parent.appendChild(excpParam);

        Attr attrType = doc.createAttribute("cat");
        attrType.setNodeValue(String.valueOf(this.cat));
        excpParam.setAttributeNode(attrType);

        Attr attrName = doc.createAttribute("id");
        attrName.setNodeValue(String.valueOf(this.id));
        excpParam.setAttributeNode(attrName);

        StringBuffer msg = new StringBuffer();
        if(this.getMessage() != null)
            msg.append(this.getMessage());
        // Example: message "JCCF001 - Unspecified error. run" with an IOException cause gives that
        // message, a newline, then "java.io.IOException: ..."; with no message, only the cause
        // text is written and no newline comes before it.
        if(this.getCause() != null)
        {
            if(msg.length() > 0)
                msg.append("\n");
            msg.append(this.getCause().toString());
        }

        // With neither a message nor a cause, the excp element stays empty and holds only its
        // attributes.
        if(msg.length() > 0)
        {
            org.w3c.dom.Text textnode = doc.createTextNode(msg.toString());
            excpParam.appendChild(textnode);
        }
    }

    /**
     * Unlike the output of JCCFEvent and JCCFMethod, the excp element sits directly under msg,
     * with no event or mret element around it.
     */
    public Document getXMLDoc() throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        DocumentBuilder builder = factory.newDocumentBuilder();

        // Create a new empty document
        Document doc = builder.newDocument();

        // <msg>
        //   <excp>
        //     <Exception>
        //   </excp>
        // </msg>

        // <msg>
        Element elemMSG = doc.createElement("msg");
        doc.appendChild(elemMSG);

        appendXML(doc, elemMSG);

        return doc;
    }

}
