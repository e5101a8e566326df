/*
 * Scroll-back event built on EventBase: either a fixed method ID with the caller's argument, a
 * second fixed ID with a preset argument, or a caller-chosen ID.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.event;

public class ScrollBackEvent extends EventBase{
	private static final long serialVersionUID = 370254188301352612L;

	public ScrollBackEvent(Object pSource,String pArg) {
		super(pSource,16389, pArg);
	}
	
	public ScrollBackEvent(Object pSource){
		super(pSource,-1552,"handleScrollBack");
	}
	
	public ScrollBackEvent(Object pSource,int pListenerMethodID){
		super(pSource,pListenerMethodID,"handleFunctionSelected");
	}

}
