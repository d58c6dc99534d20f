/*
 * Wraps a zzfa service. Its zzmb() result goes to the base class, and three of its components are
 * exposed through typed getters that each delegate straight to the service.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfa;
import com.google.android.gms.measurement.internal.zzfg;

public class MeasurementServiceWrapper extends MeasurementBase implements Callback {
    public final zzfa service;

    public MeasurementServiceWrapper(zzfa service) {
        super(service.zzmb());
        Preconditions.checkNotNull(service);
        this.service = service;
    }

    public zzfg getAppSettings() {
        return this.service.zzjo();
    }

    public Logger3 getEventLogger() {
        return this.service.zzjp();
    }

    public StateManager getStateManager() {
        return this.service.zzjq();
    }
}
