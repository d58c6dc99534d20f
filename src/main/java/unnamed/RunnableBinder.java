/*
 * A Runnable that, when run, gets the object zzbv.zza returns for the service. On that object it
 * calls zzly, then zzc with the stored request and callback.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbv;
import com.google.android.gms.measurement.internal.zzfh;
import com.google.android.gms.measurement.internal.zzh;

public final class RunnableBinder implements Runnable {
    public final zzbv service;
    public final zzfh request;
    public final zzh callback;

    public RunnableBinder(zzbv service, zzfh request, zzh callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // zza is called separately for each step. The zzly call comes before zzc.
        zzbv.zza(service).zzly();
        zzbv.zza(service).zzc(request, callback);
    }

}
