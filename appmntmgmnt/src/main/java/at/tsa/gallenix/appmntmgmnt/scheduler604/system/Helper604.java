package at.tsa.gallenix.appmntmgmnt.scheduler604.system;

import at.tsa.gallenix.appmntmgmnt.scheduler.Scheduler;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.Helper;
import at.tsa.gallenix.appmntmgmnt.scheduler.system.SchedulerProperty;
import at.tsa.gallenix.appmntmgmnt.scheduler604.SchedulerControlImpl;

/**
 * Helper des Schedulers 604: gibt die Ereignisse zusätzlich an den JCCF-Kontext des Controls.
 */
public class Helper604 extends Helper {

	public Helper604(SchedulerProperty theSchedulerProperty, Scheduler theScheduler) {
		super(theSchedulerProperty, theScheduler);
	}

	/**
	 * Die Listener bekommen das Ereignis, danach der Host über SchedulerControlImpl.fireEvent.
	 */
	@Override
	protected void fireEvent(String eventName, String data) {
		// The listeners get the event first. The following cast needs the scheduler given to the
		// constructor to be a SchedulerControlImpl, or ClassCastException is thrown after the
		// listeners have already run.
		super.fireEvent(eventName, data);
		((SchedulerControlImpl) scheduler).fireEvent(eventName, data);
	}
}
