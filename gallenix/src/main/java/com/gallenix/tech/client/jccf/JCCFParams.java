/*
 * Keeps the ordered argument list of one call and derives from it parallel arrays of argument
 * classes and argument values, where index i of both arrays describes the same JCCFParam. It is
 * filled from the element children of a method node or through addParameter. It is written back as
 * param elements under a given parent.
 */
package com.gallenix.tech.client.jccf;

import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JCCFParams {
    private ArrayList params = null;

    public void addParameter (JCCFParam param) {
        if (params == null) {
            params = new ArrayList(3);
        }
        params.add(param);
    }

    public JCCFParam[] getParams () {
        if (params == null || params.size() == 0)
            return null;
        return (JCCFParam[]) params.toArray(new JCCFParam[params.size()]);
    }

    /**
     * Classes come from JCCFType, so numbers map to Integer, Long and Double, never to int, long
     * or double. Returns null when empty, as getParamValues does.
     */
    public Class[] getParamClasses () {
        if (params == null || params.size() == 0)
            return null;
        ArrayList classes = new ArrayList(params.size());
        for (int i = 0; i < params.size(); i++) {
            JCCFParam param = (JCCFParam) params.get(i);
            classes.add(param.getType().getClassType());
       }
        return (Class[]) classes.toArray(new Class[classes.size()]);
    }

    public Object[] getParamValues () {
        if (params == null || params.size() == 0)
            return null;
        ArrayList objects = new ArrayList(params.size());
        for (int i = 0; i < params.size(); i++) {
            JCCFParam param = (JCCFParam) params.get(i);
            objects.add(param.getValue());
       }
        return objects.toArray(new Object[objects.size()]);
    }

    /**
     * Only element child nodes count as parameters; whitespace text nodes and other non-element
     * nodes, which have no attributes, are skipped.
     */
    public static JCCFParams getFromXML (Node meth) throws ParserConfigurationException {
        // A node without element children gives an empty JCCFParams rather than null, and its
        // getParams then returns null.
        if (meth == null) return null;
        JCCFParams jccfparams = new JCCFParams();
        Node para = meth.getFirstChild();
        while(para != null) {
            if (para.getNodeType() == Node.ELEMENT_NODE)
                jccfparams.addParameter(JCCFParam.getFromXML(para));
            para = para.getNextSibling();
        }
        return jccfparams;
    }


    /**
     * Appends directly to parent without adding a wrapper element; nothing is written when the
     * list is empty.
     */
    public void appendXML (Document doc,Element parent) throws ParserConfigurationException {
        if (params == null || params.size() == 0)
            return;
        for (int i = 0; i < params.size(); i++) {
            JCCFParam param = (JCCFParam) params.get(i);
            param.appendXML(doc, parent);
        }
    }
}
