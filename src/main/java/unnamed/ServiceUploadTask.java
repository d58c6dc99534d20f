/*
 * When run, gets the object that the static zzbv.zza returns for the held service, then calls zzly
 * on it, then zzf with the held metadata, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbv;
import com.google.android.gms.measurement.internal.zzl;

public final class ServiceUploadTask implements Runnable {
    public final zzbv service;
    public final zzl metadata;

    public ServiceUploadTask(zzbv zzbv1, zzl zzl1) {
        this.service = zzbv1;
        this.metadata = zzl1;
    }

    @Override
    public final void run() {
        zzbv.zza(this.service).zzly();
        zzbv.zza(this.service).zzf(this.metadata);
    }
}
