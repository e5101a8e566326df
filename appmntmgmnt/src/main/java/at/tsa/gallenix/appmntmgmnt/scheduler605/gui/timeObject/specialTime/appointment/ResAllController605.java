/*
 * Turns XML nodes into appointments and progress entries and hands them to the inherited
 * controller collections. Each child of the given node stands for one entry; its own child
 * elements, looked up by short tag names, supply the constructor arguments, and the "type"
 * attributes of the "dc" and "tt" elements supply two further strings. Appointments go through
 * addAppiontents and progress entries through addResAll. Errors are logged through the helper and
 * printed to standard error rather than thrown.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler605.gui.timeObject.specialTime.appointment;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationController;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.ResourceAllocationSortProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.appointment.Appointment;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.resourceAllocation.progress.Progress;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResAllController605 extends ResourceAllocationController {

	/**
	 * Only forwards its arguments; the helper, schedulerProperty and scheduler fields used below
	 * are inherited from the superclass.
	 */
	public ResAllController605(SchedulerProperty schedulerProperty,
			Helper helper, Scheduler scheduler) {
		super(schedulerProperty, helper, scheduler);
	}
	
    //Abfrage des ChildNodes
    @Override
    public void setAppointments(Node pNode) {

        // One try surrounds the whole loop, so an exception from any node reading or Appointment
        // construction ends it: entries already added stay, the rest are skipped.
        try {
        	
            NodeList nodeList = pNode.getChildNodes();

            // With no child nodes the loop does nothing and no appointment is added.
            for (int i = 0; i < nodeList.getLength(); i++) {
            	
                NodeList nodeList2 = nodeList.item(i).getChildNodes();

                // The "tm" text is turned into a boolean by the helper, and the "so" children
                // become the sort-property list passed near the end.
                addAppiontents(new Appointment(
                		this.helper.getNodeValueS(nodeList2,"ci"),
                		this.helper.getNodeValueS(nodeList2,"ri"),
                		this.helper.getNodeValueS(nodeList2,"ti"),
                		this.helper.getNodeValueS(nodeList2,"tk"),
                		this.helper.getNodeValueS(nodeList2,"tf"),
                		this.helper.getNodeValueI(nodeList2,"du"),
                		this.helper.getNodeValueS(nodeList2,"mv"),
                		this.helper.getNodeValueS(nodeList2,"dc"),
                		this.helper.getNodeValueI(nodeList2,"pr"),
                		this.helper.getNodeValueS(nodeList2,"bg"),
                		this.helper.getNodeValueS(nodeList2,"fn"),
                		this.helper.getNodeValueI(nodeList2,"fs"),
                		this.helper.getNodeValueS(nodeList2,"fb"),
                		this.helper.getNodeValueS(nodeList2,"fi"),
                		this.helper.getNodeValueS(nodeList2,"fc"),
                		this.helper.getBooleanValue(this.helper.getNodeValueS(nodeList2,"tm")),		
                		this.helper.getNodeValueS(nodeList2,"mi"),
                		this.helper.getNodeValueS(nodeList2,"tt"),
				        this.helper.getNodeAttributeS(nodeList2, "dc", "type"),
				        this.helper.getNodeAttributeS(nodeList2, "tt", "type"),
				        this.helper.getBooleanValue(this.helper.getNodeValueS(nodeList2,"ttd")),
                		this.schedulerProperty,
                		this.helper,           
                		this.helper.getNodeValueArrayList(nodeList2,"so"),
                		this.scheduler));
                
            }       

        } catch (Exception ex) {
        	// The exception is reported three ways: through the helper's log, as a stack trace and
        	// as a single line on standard error.
        	this.helper.logThrowing("ResAllController605", "setAppointments", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }
    
    /**
     * Builds an appointment from already parsed values, turning theDayBased from text into a
     * boolean first; this boolean goes between theFontColor and theMenuID, the slot that
     * setAppointments fills from "tm".
     */
    public void addAppointment(String theColID, String theResID,
    		String theAppmentID, String theKey, String theTimeFrom,
    		int theDuration, String theMovable, String theDescription,
    		int thePrio, String theBackGroundColor,
    		String theFontName, int theFontSize,
    		String theFontBold, String theFontItalic, String theFontColor,
    		String theDayBased,
    		ArrayList<ResourceAllocationSortProperty> appSortProp, String theMenuID,
    		String theToolTip, String theDescriptionAsHtml,
    		String theToolTipAsHtml, boolean theShowTooltip) {

    	boolean dayBased = false;
    	
    	dayBased = this.helper.getBooleanValue(theDayBased);
    	
        // Only a failing Appointment constructor or add is caught here; the conversion above runs
        // outside the try.
        try {
        	addAppiontents(new Appointment(theColID, theResID, theAppmentID,
        			theKey, theTimeFrom, theDuration, theMovable, theDescription,
        			thePrio, theBackGroundColor, theFontName, theFontSize, theFontBold,
        			theFontItalic, theFontColor, dayBased,
        			theMenuID, theToolTip, theDescriptionAsHtml, theToolTipAsHtml,
        			theShowTooltip, this.schedulerProperty, this.helper,
        			appSortProp, this.scheduler));
        } catch (Exception ex) {
        	this.helper.logThrowing("ResAllController605", "addAppointment", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }
    
    /**
     * Builds a Progress from parsed values and adds it through addResAll; the constructor gets a
     * fixed false in the position where addAppointment passes its day-based flag.
     */
    public void addProgress(String theColID, String theResID,
    		String theKey, String theTimeFrom, int theDuration,
    		String theDescription, int thePrio, String theBackGroundColor,
    		String theFontName, int theFontSize, String theFontBold,
    		String theFontItalic, String theFontColor, String theMenuID,
    		String theToolTip, String theDescriptionAsHtml, String theToolTipAsHtml,
    		boolean theShowTooltip) {
		// Because the try sits here, a failing Progress affects only that one entry when called
		// from the loop in setProgresss.
		try {
			addResAll(new Progress(theColID, theResID, theKey, theTimeFrom, theDuration,
					theDescription, thePrio, theBackGroundColor, theFontName,
					theFontSize, theFontBold, theFontItalic, theFontColor, false,
					theMenuID, theToolTip, theDescriptionAsHtml, theToolTipAsHtml,
					theShowTooltip, this.schedulerProperty, this.helper, this.scheduler));
		} catch (Exception ex) {
			this.helper.logThrowing("ResAllController605", "addProgress", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
		}
    }

    //Abfrage des ChildNodes
    public void setProgresss(Node pNode) {

        // Reads each child's "id" element as the key, where appointments read "ti" and "tk".
        // Failures while building one Progress are caught inside addProgress, so the loop goes on
        // with the next node; other errors inside this loop stop it.
        try {
        	
            NodeList nodeList = pNode.getChildNodes();

            for (int i = 0; i < nodeList.getLength(); i++) {
                NodeList nodeList2 = nodeList.item(i).getChildNodes();

                addProgress(
                		this.helper.getNodeValueS(nodeList2,"ci"),
                		this.helper.getNodeValueS(nodeList2,"ri"),
                		this.helper.getNodeValueS(nodeList2,"id"),
                		this.helper.getNodeValueS(nodeList2,"tf"),
                		this.helper.getNodeValueI(nodeList2,"du"),
                		this.helper.getNodeValueS(nodeList2,"dc"),
                		this.helper.getNodeValueI(nodeList2,"pr"),
                		this.helper.getNodeValueS(nodeList2,"bg"),
                		this.helper.getNodeValueS(nodeList2,"fn"),
                		this.helper.getNodeValueI(nodeList2,"fs"),
                		this.helper.getNodeValueS(nodeList2,"fb"),
                		this.helper.getNodeValueS(nodeList2,"fi"),
                		this.helper.getNodeValueS(nodeList2,"fc"),
                		this.helper.getNodeValueS(nodeList2,"mi"),
                		this.helper.getNodeValueS(nodeList2,"tt"),
				        this.helper.getNodeAttributeS(nodeList2, "dc", "type"),
				        this.helper.getNodeAttributeS(nodeList2, "tt", "type"),
				        this.helper.getBooleanValue(this.helper.getNodeValueS(nodeList2,"ttd")));
            }
           
        } catch (Exception ex) {
            this.helper.logThrowing("ResAllController605", "setProgresss", ex);
            ex.printStackTrace(System.err);
            System.err.println(ex);
        }
    }

}
