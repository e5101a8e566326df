package at.tsa.gallenix.appmntmgmnt.scheduler.event;

/**
 * Event wird gefeuert, wenn auf dem Scheduler ein Kontext Menu geöffnet wird.
 */

public class ContextMenuEvent extends EventBase{
	private static final long serialVersionUID = 8820307792429447865L;

	/**
	 * Listener method ID 16385 tags this event for dispatch.
	 */
	public ContextMenuEvent(Object pSource,String pArg) {
		super(pSource,16385, pArg);
	}

}
