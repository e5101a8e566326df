/*
 * Keeps a list of JCCFControlEventlListenerI listeners and delivers each JCCFEvent to them
 * synchronously on the caller's thread, in registration order.
 */
package com.gallenix.tech.client.jccf;

import java.util.Vector;

public class JCCFControlEventSupport
{

    /**
     * Created lazily on the first add and null until then; duplicate registrations are kept, so
     * such a listener is called once per registration.
     */
    protected java.util.Vector listeners = null;

    public JCCFControlEventSupport() {

    }

    /**
     * Registers a listener for custom events.
     */
    public void addControlEventListener(JCCFControlEventlListenerI listener){
        if(listeners == null)
            listeners = new Vector();

        listeners.add(listener);
    }

    /**
     * Removes a registered listener.
     */
    public void removeControlEventListener(JCCFControlEventlListenerI listener){
        if(listeners != null)
            listeners.remove(listener);
    }

    /**
     * @return the registered listeners or null if there are none
     */
    public JCCFControlEventlListenerI[] getControlEventListener(){
        // An empty list yields null, not an empty array, so callers must check for null.
        if(listeners == null || listeners.size() == 0)
            return null;

        return (JCCFControlEventlListenerI[]) listeners.toArray(new JCCFControlEventlListenerI[0]);
    }

    public void fireCustomEvent(JCCFEvent event) {
        if(listeners != null && listeners.size()!=0)
        {
            for(int i=0; i<listeners.size(); i++)
                ((JCCFControlEventlListenerI)listeners.get(i)).customEvent(event);
        }

    }

    public void clear(){
        if(listeners != null)
            listeners.clear();
    }

}
