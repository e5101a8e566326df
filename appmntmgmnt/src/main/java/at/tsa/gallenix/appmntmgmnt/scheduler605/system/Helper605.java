/*
 * Overrides makeSelResAlls so that it appends the appointment selection element and then the
 * progress selection element to the given document, in that order.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler605.system;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler604.system.Helper604;

import org.w3c.dom.Document;

public class Helper605 extends Helper604 {

	public Helper605(SchedulerProperty theSchedulerProperty,
			Scheduler theScheduler) {
		super(theSchedulerProperty, theScheduler);
	}
	
	@Override
	protected void makeSelResAlls(Document doc) {
		this.appendSelAppmntsElement(doc);
		this.appendSelProgressesElement(doc);
	}

}
