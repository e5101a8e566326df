/*
 * Scroll-forward event built on EventBase: either a fixed method ID with the caller's argument, a
 * second fixed ID with a preset argument, or a caller-chosen ID.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.event;

public class ScrollForwardEvent extends EventBase{
	private static final long serialVersionUID = -6057277091621042174L;

	public ScrollForwardEvent(Object pSource,String pArg) {
		super(pSource,16390, pArg);
	}
	
	public ScrollForwardEvent(Object pSource){
		super(pSource,-1551,"handleScrollForward");
	}

	public ScrollForwardEvent(Object pSource, int pListenerMethodID){
		super(pSource,pListenerMethodID,"handleFunctionSelected");
	}
}
