/*
 * Runnable that, when run, gets an object from zzbv.zza for the stored service, calls zzly on it,
 * then gets it again and calls zze with the stored metadata, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbv;
import com.google.android.gms.measurement.internal.zzl;

public final class AppMeasurementTask implements Runnable {
    public final zzl appMetadata;
    public final zzbv service;

    public AppMeasurementTask(zzbv service, zzl appMetadata) {
        this.service = service;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        zzbv.zza(service).zzly();

        zzbv.zza(service).zze(appMetadata);
    }
}
