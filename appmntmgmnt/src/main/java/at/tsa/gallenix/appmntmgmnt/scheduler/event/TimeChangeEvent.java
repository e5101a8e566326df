/*
 * Time-change event built on EventBase: either a fixed method ID with the caller's argument, a
 * second fixed ID with a preset argument, or a caller-chosen ID.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.event;

public class TimeChangeEvent extends EventBase{
	private static final long serialVersionUID = 700382440730648346L;

	public TimeChangeEvent(Object pSource,String pArg) {
		super(pSource,16391, pArg);
	}
	
	public TimeChangeEvent(Object pSource){
		super(pSource,-1554,"handleTimeChange");
	}
	
	public TimeChangeEvent(Object pSource, int pListenerMethodID){
		super(pSource,pListenerMethodID,"handleFunctionSelected");
	}

}
