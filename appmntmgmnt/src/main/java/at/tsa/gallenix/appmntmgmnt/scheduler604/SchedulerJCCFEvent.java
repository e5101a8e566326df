package at.tsa.gallenix.appmntmgmnt.scheduler604;

import com.gallenix.tech.client.jccf.JCCFEvent;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * SchedulerJCCFEvent extends JCCFEvent
 */
public class SchedulerJCCFEvent extends JCCFEvent{
  private static final long serialVersionUID = 1L;
  
  /** eventname */
  private String eventname = "";
  
  /** params */
  private String params = "";


  /**
   * Standartkonstruktor der Klasse.
   * @param source - Object source
   * @param eventname - eventname
   * @param params - params
   */
  public SchedulerJCCFEvent(Object source, String eventname, String params) {
    // The event name is passed to the superclass and also kept here for the XML and toString.
    super(source, eventname);
    this.eventname = eventname;
    this.params = params;
  }
  
  /**
   * Erstellt ein XML-Dokument mit dem Eventnamen und den Parametern.
   * 
   * @return Eine XML-Document
   * @throws ParserConfigurationException 
   */
  public Document getXMLDoc() throws ParserConfigurationException{

    /*
     * a document must be created
     */
    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
    // A fresh factory and builder are created on each call, so no parser state is shared between
    // events.
    DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

    /*
     * root elements
     */
    Document doc = docBuilder.newDocument();
    // The resulting structure is event containing name and params, each holding a single text
    // node.
    Element elemEvent = doc.createElement("event");
    doc.appendChild(elemEvent);

    /*
     * name element
     */
    Element elemName = doc.createElement("name");
    elemEvent.appendChild(elemName);
    Text textEventName = doc.createTextNode(this.eventname);
    elemName.appendChild(textEventName);

    /*
     * params element
     */
    Element elemParams = doc.createElement("params");
    elemEvent.appendChild(elemParams);
    // params goes in as one text node, so any markup inside it is escaped on output instead of
    // becoming child elements.
    Text textParams = doc.createTextNode(this.params);
    elemParams.appendChild(textParams);

    return doc;
  }

  /** (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString(){
    return "SchedulerJCCFEvent eventname: " + this.eventname + " params: " + this.params;
  }
}
