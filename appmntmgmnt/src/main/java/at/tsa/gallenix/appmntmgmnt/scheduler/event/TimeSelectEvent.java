/*
 * Time-select event built on EventBase: either a fixed method ID with the caller's argument, a
 * second fixed ID with a preset argument, or a caller-chosen ID.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.event;

public class TimeSelectEvent extends EventBase{
	private static final long serialVersionUID = 3335853385684300686L;

	public TimeSelectEvent(Object pSource,String pArg) {
		super(pSource,16392, pArg);
	}
	
	public TimeSelectEvent(Object pSource){
		super(pSource,-1550,"handleTimeSelect");
	}
	
	public TimeSelectEvent(Object pSource,int pListenerMethodID){
		super(pSource,pListenerMethodID,"handleFunctionSelected");
	}

}
