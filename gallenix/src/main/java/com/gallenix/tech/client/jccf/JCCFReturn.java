package com.gallenix.tech.client.jccf;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Title: JCCFReturn</p>
 * <p>Description: A JCCFReturn holds the typed result of a method invocation.</p>
 */

public class JCCFReturn {
    private Object value = null;
    private JCCFType type = null;

        /**
         * Create an Return with the classtype, and the value.
         *
         * @param type      Class
         * @param value     Object
         */
    public JCCFReturn(JCCFType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public JCCFType getType() {
        return type;
    }

    public void setType(JCCFType type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }


    /**
     * Appends an XML Return element to an existing parent document.
     * @param doc           Document where the element is appended
     * @param parent        Parent element where the Return is appended
     * @throws              ParserConfigurationException if the doc is not usable
     */
    public void appendXML (Document doc, Element parent) throws ParserConfigurationException {
        // The result is written as a "para" element without a name attribute, the same form shown
        // in the JCCFType example.
        Element elemRet = doc.createElement("para");
        parent.appendChild(elemRet);
        Attr attrType = doc.createAttribute("type");
        attrType .setNodeValue(type.getXMLType());
        elemRet.setAttributeNode(attrType );
        // A null value gets null="true" and, since getXMLValue returns null for it, no text node.
        if (value == null ) {
            Attr attrNull = doc.createAttribute("null");
            attrNull .setNodeValue("true");
            elemRet.setAttributeNode(attrNull);
        }
        String value = type.getXMLValue(this.value);
        if (value != null) {
            elemRet.appendChild(doc.createTextNode(value));
        }
    }
}
