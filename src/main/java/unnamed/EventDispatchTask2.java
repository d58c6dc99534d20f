/*
 * Runnable that makes two calls on the object that zzbv.zza returns for the stored service:
 * zzly(), then zzc with the stored event and origin.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzbv;

public final class EventDispatchTask2 implements Runnable {
    public final zzbv service;
    public final zzad event;
    public final String origin;

    @Override
    public final void run() {
        // zzly runs before zzc on every run.
        zzbv.zza(this.service).zzly();
        zzbv.zza(this.service).zzc(this.event, this.origin);
    }

    public EventDispatchTask2(zzbv service, zzad event, String origin) {
        this.service = service;
        this.event = event;
        this.origin = origin;
    }
}
