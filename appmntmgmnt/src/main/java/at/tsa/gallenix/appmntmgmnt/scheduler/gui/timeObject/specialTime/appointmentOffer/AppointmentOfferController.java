/*
 * Collects appointment offers in the inherited map hm, one list per key built by Helper.getResKey
 * from column ID and resource ID. Both addSpecialTimes overloads look up that list, create and
 * register an empty one on first use, then append a new AppointmentOffer; they differ only in
 * taking a duration or an end time. A failed construction is logged through helper and printed to
 * System.err instead of being thrown, so callers see no error and the offer is just absent.
 * getAllAppOffer reads the stored entries back through the inherited getAllSpecialTimes.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.appointmentOffer;

import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecialTime;
import at.tsa.gallenix.appmntmgmnt.scheduler.gui.timeObject.specialTime.SpecitalTimeController;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class AppointmentOfferController extends SpecitalTimeController {

	public AppointmentOfferController(Node pNode,
			SchedulerProperty schedulerProperty, Helper helper) {
		super(pNode, schedulerProperty, helper);
	}

	public AppointmentOfferController(SchedulerProperty schedulerProperty,
			Helper helper) {
		super(schedulerProperty, helper);
	}
	
	public String toString(){
		return "AppointmentOfferController" + super.toString();
	}
	
	/**
	 * With this method an appointment offer will be added to the map,
	 * keyed by column ID and resource ID.
	 * @param theFontBold is the Fontweigth.
	 * @param theFontItalic is the FontStyle.
	 */
	public void addSpecialTimes(String theColID, String theResID,
			String theKey, String theTimeFrom,
			int theDuration, String theDescription, int thePrio,
			String theBackGroundColor, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		
		try{
			
			// A null list means nothing is stored yet for this column and resource, so an empty
			// list is put under the same key before the add.
			ArrayList<SpecialTime> vectorAppointmentOffer = hm.get(Helper.getResKey(theColID, theResID));
			if(vectorAppointmentOffer == null){
				vectorAppointmentOffer = new ArrayList<SpecialTime>();
				hm.put(Helper.getResKey(theColID, theResID), vectorAppointmentOffer);
			}
			// Entries pile up in call order with no check on theKey, so adding the same offer
			// twice stores two entries.
			vectorAppointmentOffer.add(new AppointmentOffer(theColID, theResID, theKey, theTimeFrom, theDuration,
					theDescription, thePrio, theBackGroundColor, theFontName,
					theFontSize, theFontBold, theFontItalic, theFontColor,
					theMenuID, schedulerProperty, helper));
		}
		catch(Exception ex){
			// The exception stops here; an empty list may already have been registered for the key
			// even though no offer was added.
			helper.logThrowing("AppointmentOfferController", "addSpecialTimes", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}
	
	public void addSpecialTimes(String theColID, String theResID,
			String theKey, String theTimeFrom,
			String theTimeTo, String theDescription, int thePrio,
			String theBackGroundColor, String theFontName, int theFontSize,
			String theFontBold, String theFontItalic, String theFontColor, String theMenuID) {
		
		try{
			ArrayList<SpecialTime> vectorAppointmentOffer = hm.get(Helper.getResKey(theColID, theResID));
			if(vectorAppointmentOffer == null){
				vectorAppointmentOffer = new ArrayList<SpecialTime>();
				hm.put(Helper.getResKey(theColID, theResID), vectorAppointmentOffer);
			}
			vectorAppointmentOffer.add(new AppointmentOffer(theColID, theResID, theKey, theTimeFrom, theTimeTo,
					theDescription, thePrio, theBackGroundColor, theFontName,
					theFontSize, theFontBold, theFontItalic, theFontColor,
					theMenuID, schedulerProperty, helper));
		}
		catch(Exception ex){
			// Logged as addSpecialTimes2 so the log tells this end-time overload apart from the
			// duration overload.
			helper.logThrowing("AppointmentOfferController", "addSpecialTimes2", ex);
			ex.printStackTrace(System.err);
			System.err.println(ex);
		}
	}
	
	
	/**
	 * With this method all appointmentoffer, wich occur on a resource, can be requested.
	 */
	public ArrayList<AppointmentOffer> getAllAppOffer(String resID, String colID){
		// Arguments go on in the order resID, colID, the reverse of the addSpecialTimes parameter
		// order, and the list returned is the one getAllSpecialTimes gives.
		ArrayList al = getAllSpecialTimes(resID, colID);
		return al;
	}
}
