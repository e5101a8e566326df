/*
 * Carries a named event from a custom control, with either parameters or a JCCFException, and
 * turns it into a DOM document of the form msg/event.
 */
package com.gallenix.tech.client.jccf;

import java.util.EventObject;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JCCFEvent extends EventObject
{
    private java.lang.String eventname = null;
    private JCCFParams params = new JCCFParams();
    private JCCFException exception = null;

    private final static String DEFAULT_EXCEPTION_EVENTNAME = "ERROR";

    public JCCFEvent(Object source, String eventname) {
        super(source);
        this.eventname = eventname;
    }

    /**
     * Events built from an exception always carry the name ERROR.
     */
    public JCCFEvent(Object source, JCCFException exception) {
        super(source);
        this.exception = exception;
        this.eventname = DEFAULT_EXCEPTION_EVENTNAME;
    }

    public void addParameter(JCCFParam param){
        params.addParameter(param);
    }

    public JCCFParam[] getParams() {
        return params.getParams();
    }

    public JCCFException getException() {
        return exception;
    }


    /**
     * Setting an exception on a named event keeps its name but switches its XML from parameters to
     * the excp element.
     */
    public void setException(JCCFException exception) {
        this.exception = exception;
    }

    /**
     * Builds a new document on each call through the default JAXP factory; the result looks like
     * <msg><event name="X">...</event></msg>.
     */
    public Document getXMLDoc() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        DocumentBuilder builder = factory.newDocumentBuilder();

        // Create a new empty document
        Document doc = builder.newDocument();

        // <msg>
        //   <event name="....">
        //     params or
        //     <excp ....>
        //   </event>
        // </msg>

        // <msg>
        Element elemMSG = doc.createElement("msg");
        doc.appendChild(elemMSG);

        // <event>
        Element elemEvent = doc.createElement("event");
        elemMSG.appendChild(elemEvent);

        // A null name leaves the event element without a name attribute.
        if(this.eventname != null)
        {
            Attr attrName = doc.createAttribute("name");
            attrName.setNodeValue(this.eventname);
            elemEvent.setAttributeNode(attrName);
        }

        // An exception takes precedence: when one is set, no parameters are written, even if
        // parameters were added.
        if(this.exception != null)
            this.exception.appendXML(doc, elemEvent);
        else if(this.params != null)
            this.params.appendXML(doc, elemEvent);

        return doc;
    }

}
