/*
 * Readiness event; EventBase stores its fixed method ID and turns a null argument into an empty
 * string.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.event;

public class ControlReady extends EventBase {
	private static final long serialVersionUID = 3335853385684300686L;

	public ControlReady(Object pSource, String pArg) {
		super(pSource,16384, pArg);
	}
}
