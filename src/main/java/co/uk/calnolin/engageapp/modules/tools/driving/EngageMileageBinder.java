/*
 * Hands a bound client the running EngageMileageService instance, so the client can call its
 * methods directly after binding.
 */
package co.uk.calnolin.engageapp.modules.tools.driving;

import android.os.Binder;

public class EngageMileageBinder extends Binder {
    /**
     * Set once in the constructor; every getService call returns this same instance.
     */
    final EngageMileageService service;
    public EngageMileageBinder(EngageMileageService service){
        super();
        this.service = service;
    }

    public EngageMileageService getService(){
        return this.service;
    }

}
