/*
 * Callback contract for scheduler listeners: one handler per kind of scheduler event plus a
 * readiness notice, each receiving only a string naming the event source.
 */
package at.tsa.gallenix.appmntmgmnt.scheduler;

public interface SchedulerListenerI {
	
	public void handleRegcardChanged(String pEventSource);
	public void handleScrollBack(String pEventSource);
	public void handleScrollForward(String pEventSource);
	public void handleGotFocus(String pEventSource);
	public void handleTimeSelect(String pEventSource);
	public void handleTimeChange(String pEventSource);	
	public void handleFunctionSelected(String pEventSource);
	public void handleContextMenu(String pEventSource);
	
	public void controlReady(String pEventSource);

}
