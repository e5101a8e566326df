/*
 * Holds an ordered list of JCCFMethod entries and moves it between XML and live calls. getFromXML
 * collects every meth element of a parsed document, getXMLDoc writes the list back under a new msg
 * root, and invokeMethods runs each entry against one target object. The list is created lazily on
 * the first add, and every reader treats a null list and an empty list alike.
 */
package com.gallenix.tech.client.jccf;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JCCFMethods {
    /**
     * Raw list of JCCFMethod; stays null until addMethod or setMethods is called, which is why
     * each reader checks for null first.
     */
    private ArrayList methods = null;

    public void addMethod (JCCFMethod method) {
        if (methods == null) {
            methods = new ArrayList(3);
        }
        methods.add(method);
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by either side are shared.
     */
    public void setMethods(ArrayList methods) {
        this.methods = methods;
    }

    /**
     * Returns null, not an empty array, when nothing was added.
     */
    public JCCFMethod[] getMethods () {
        if (methods == null || methods.size() == 0)
            return null;
        return (JCCFMethod[]) methods.toArray(new JCCFMethod[methods.size()]);
    }

    public static JCCFMethods getFromXML (Document doc) throws ParserConfigurationException {
        // getElementsByTagName matches meth elements at any depth, in document order, so nesting
        // does not change the order of the calls.
        NodeList meths = doc.getElementsByTagName("meth");
        if (meths == null || meths.getLength() == 0) return null;
        JCCFMethods jccfmethods = new JCCFMethods();
        for (int i = 0; i < meths.getLength();i++) {
            Node meth = meths.item(i);
            jccfmethods.addMethod(JCCFMethod.getFromXML(meth));
        }
        return jccfmethods;
    }

    public Document getXMLDoc () throws ParserConfigurationException {
        if (methods == null || methods.size() == 0)
            return null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.newDocument();
        Element elemMSG = doc.createElement("msg");
        doc.appendChild(elemMSG);
        for (int i = 0; i < methods.size(); i++) {
            JCCFMethod method = (JCCFMethod) methods.get(i);
            method.appendXML(doc,elemMSG);
        }
        return doc;
    }

    /**
     * Runs in list order; the first exception stops the loop and leaves the later methods
     * uncalled.
     */
    public void invokeMethods (Object obj) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (methods == null || methods.size() == 0)
            return;
        for (int i = 0; i < methods.size(); i++) {
            JCCFMethod method = (JCCFMethod) methods.get(i);
            method.invokeMethod(obj);
        }
    }
}
