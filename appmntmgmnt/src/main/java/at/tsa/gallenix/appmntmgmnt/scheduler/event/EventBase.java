package at.tsa.gallenix.appmntmgmnt.scheduler.event;

import java.util.EventObject;

/**
 * Dieses abstrakte Objekt dient der Erzeugung verschiedener Event Objekte für die Übergabe von Ereignissen in der Scheduler Componente.
 *
 */
public abstract class EventBase extends EventObject{
	private static final long serialVersionUID = 7691851080528660565L;
	
	private int gListenerMethodID = 0;
	private String gArg = "";
	
	/**
	 * The listener method ID is kept as given. The argument goes through setArg, so it is never
	 * null.
	 */
	public EventBase(Object pSource,int pListenerMethodID,String pArg) {
		super(pSource);
		gListenerMethodID = pListenerMethodID;
		this.setArg(pArg);
	}

	public int getListenerMethodID(){
		return gListenerMethodID;
	}
	
	/**
	 * Final because the constructor calls it, so no subclass can change what runs during
	 * construction. A null argument is stored as an empty string.
	 */
	final public void setArg(String pArg){
		this.gArg = (pArg == null?"":pArg);
	}

	public String getArg(){
		return this.gArg;
	}

}
