/*
 * Runnable that applies a stored zzfh event and zzh request to the zzbv service when run. It first
 * calls zzly on the object returned by zzbv.zza, then passes it the event and request.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbv;
import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzh;

public final class ServiceEventTask implements Runnable {
    public final zzbv service;
    public final zzfh event;
    public final zzh request;

    public ServiceEventTask(zzbv service, zzfh event, zzh request) {
        this.service = service;
        this.event = event;
        this.request = request;
    }

    @Override
    public final void run() {
        zzbv.zza(service).zzly();
        // zzbv.zza is called again here, not cached, and this call always comes after zzly.
        zzbv.zza(service).zzb(event, request);
    }
}
