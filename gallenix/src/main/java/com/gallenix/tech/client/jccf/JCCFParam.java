/*
 * Represents one named, typed call argument and converts it to and from a param element whose name
 * and type attributes hold the name and the JCCFType code, and whose text holds the value. Reading
 * checks the attributes, resolves the type code, then lets the type parse the text. Writing
 * mirrors this and marks a null value with a null attribute, so a null survives the round trip.
 */
package com.gallenix.tech.client.jccf;

import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class JCCFParam {
    private String name = null;
    private Object value = null;
    private JCCFType type = null;

    public JCCFParam (String name, JCCFType type, Object value) {
        this.name = name;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Failures from a missing attribute, an unknown type code or a ParseException from the value
     * are reported as ParserConfigurationException. A NumberFormatException from an INT or LON
     * text is unchecked and passes through unwrapped.
     */
    public static JCCFParam getFromXML (Node para) throws ParserConfigurationException {
        if (para == null) return null;
        NamedNodeMap attributes = para.getAttributes();
        if (attributes == null)
            throw new ParserConfigurationException ("Node has not attributes!" + para);
        if (attributes.getNamedItem("name") == null)
            throw new ParserConfigurationException ("Node has not attribute name!" + para);
        if (attributes.getNamedItem("type") == null)
            throw new ParserConfigurationException ("Node has not attribute type!" + para);
        if (attributes.getNamedItem("name") == null)
            throw new ParserConfigurationException ("Node has not attribute name!" + para);
        String paramname = attributes.getNamedItem("name").getNodeValue();
        String paramtype = attributes.getNamedItem("type").getNodeValue();
        JCCFType type = JCCFType.getTypeFromXML(paramtype);
        if (type == null)
            throw new ParserConfigurationException ("Type " + paramtype + " is unknown!");
        try {
            JCCFParam param = new JCCFParam(paramname,type,getParamValue(para,type));
            return param;
        } catch (ParseException e) {
            throw new ParserConfigurationException(e.getMessage());
        }
    }

    /**
     * The null attribute wins whatever its value. Without it, the first child's text is parsed:
     * type DOU with text 291,45 gives Double 291.45 under the German number format. An element
     * with no child yields the empty String for any type.
     */
    private static Object getParamValue (Node param, JCCFType type) throws ParseException {
        if (param == null) return null;
        if (param.hasAttributes()) {
            Node paramnull = param.getAttributes().getNamedItem("null");
            if (paramnull != null) return null;
        }
        Node valuenode = param.getFirstChild();
        if (valuenode == null) return "";
        return type.getValueFromXML(valuenode.getNodeValue());
	}


    public void appendXML (Document doc,Element parent) throws ParserConfigurationException {
        Element elemParam = doc.createElement("param");
        parent.appendChild(elemParam);
        if (name != null) {
            Attr attrName = doc.createAttribute("name");
            attrName.setNodeValue(name);
            elemParam.setAttributeNode(attrName);
        }
        Attr attrType = doc.createAttribute("type");
        attrType .setNodeValue(type.getXMLType());
        elemParam.setAttributeNode(attrType );
        if (value == null ) {
            Attr attrNull = doc.createAttribute("null");
            attrNull .setNodeValue("true");
            elemParam.setAttributeNode(attrNull);
        }
        // The local value shadows the field; getXMLValue returns null for a null field, so a null
        // param gets no text node.
        String value = type.getXMLValue(this.value);
        if (value != null) {
            elemParam.appendChild(doc.createTextNode(value));
        }
    }
}
