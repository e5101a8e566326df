/*
 * Carries an update message made of a component name, a version and its typed parameters.
 * getFromXML reads the name and version attributes of an update element and turns its element
 * children into the parameters through JCCFParams.
 */
package com.gallenix.tech.client.jccf;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JCCFUpdate {
    /**
     * Starts as an empty list so addParameter works without a call to setParams; after
     * setParams(null), later addParameter calls throw NullPointerException.
     */
    private JCCFParams params = new JCCFParams();
    private String compname = null;
    private String version = null;

    public JCCFUpdate(String compname, String version) {
        this.compname = compname;
        this.version = version;
    }

    public void addParameter (JCCFParam param) {
        params.addParameter(param);
    }

    /**
     * Returns null rather than an empty array when there are no parameters.
     */
    public JCCFParam[] getParams () {
        return params.getParams();
    }

    public void setParams(JCCFParams params) {
        this.params = params;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static JCCFUpdate getFromXML (Document doc) throws ParserConfigurationException {
        // update elements are found at any depth in the document; a document without one gives
        // null, not an exception.
        NodeList updates = doc.getElementsByTagName("update");
        if (updates == null || updates.getLength() == 0) return null;
        // only the first update element is used
        for (int i = 0; i < 1;i++) {
            Node update = updates.item(i);
            NamedNodeMap attributes = update.getAttributes();
            // A missing name or version attribute is reported as ParserConfigurationException
            // naming the node.
            if (attributes == null)
                throw new ParserConfigurationException ("Node has not attributes!" + update);
            if (attributes.getNamedItem("name") == null)
                throw new ParserConfigurationException ("Node has not attribute name!" + update);
            if (attributes.getNamedItem("version") == null)
                throw new ParserConfigurationException ("Node has not attribute version!" + update);
            Node compname = attributes.getNamedItem("name");
            Node version = attributes.getNamedItem("version");
            JCCFUpdate jccfupdate = new JCCFUpdate(compname.getNodeValue(),version.getNodeValue());
            // The parameters are the direct children of the update element.
            jccfupdate.setParams(JCCFParams.getFromXML(update));
            return jccfupdate;
        }
        return null;
	}
}
