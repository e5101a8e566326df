/*
 * Focus event with three constructors: a fixed method ID plus caller argument, a second fixed ID
 * with a preset argument, or a caller-chosen ID with a preset argument.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.event;

public class GotFocusEvent extends EventBase{
	private static final long serialVersionUID = -2656094503071770126L;
	
	public GotFocusEvent(Object pSource,String pArg) {
		super(pSource,16387, pArg);
	}
	
	public GotFocusEvent(Object pSource){
		super(pSource,-1558,"handleGotFocus");
	}
	
	public GotFocusEvent(Object pSource,int pListenerMethodID){
		super(pSource,pListenerMethodID,"handleFunctionSelected");
	}

}
