package at.tsa.gallenix.appmntmgmnt.scheduler.event;

/**
 * Gefeuert wird das Event, wenn ein Menüitem vom Kontextmenue gewählt wird.
 * 
 * Als Argument wird die FunktionsCodeablage mitgegeben.
 * 
 *
 */

public class FunctionSelectedEvent extends EventBase{
	private static final long serialVersionUID = -1831052033587185430L;
	
	/**
	 * Listener method ID 16386. The argument carries the function code.
	 */
	public FunctionSelectedEvent(Object pSource,String pArg) {
		super(pSource,16386, pArg);
	}
	
	/**
	 * Uses fixed ID -1570 and the listener method name as the argument.
	 */
	public FunctionSelectedEvent(Object pSource){
		super(pSource,-1570,"handleFunctionSelected");
	}
	
	public FunctionSelectedEvent(Object pSource,int pListenerMethodID){
		super(pSource,pListenerMethodID,"handleFunctionSelected");
	}

}
