/*
 * Runnable that, when run, passes the stored conditional user property to the static zzcs.zzb
 * together with the service it was created with.
 */
package unnamed;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.zzcs;

public final class ConditionalUserPropertyTask implements Runnable {
    public final AppMeasurement.ConditionalUserProperty property;
    public final zzcs service;

    public ConditionalUserPropertyTask(zzcs service, AppMeasurement.ConditionalUserProperty property) {
        this.service = service;
        this.property = property;
    }

    @Override
    public final void run() {
        zzcs.zzb(service, property);
    }
}
