/*
 * Register-card change event; EventBase keeps the method ID and turns a null argument into an
 * empty string, so getArg never returns null.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler.event;

public class RegcardChangedEvent extends EventBase{
	private static final long serialVersionUID = -1253986502986331355L;

	public RegcardChangedEvent(Object pSource,String pArg) {
		super(pSource,16388, pArg);
	}
	
	public RegcardChangedEvent(Object pSource){
		super(pSource,-1555,"handleRegcardChanged");
	}
	
	public RegcardChangedEvent(Object pSource,int pListenerMethodID){
		super(pSource,pListenerMethodID,"handleFunctionSelected");
	}

}
