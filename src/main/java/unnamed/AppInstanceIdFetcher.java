/*
 * Fetches an app instance id on a worker thread and returns it through a shared AtomicReference,
 * which serves as both the result slot and the lock. run holds the reference's monitor for its
 * whole body and calls notify in finally. A thread waiting on that monitor therefore wakes on
 * success, when no service interface is available, or on RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzdr;
import com.google.android.gms.measurement.internal.zzh;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdFetcher implements Runnable {
    public final zzdr service;
    public final AtomicReference resultHolder;
    public final zzh request;

    public AppInstanceIdFetcher(zzdr service, AtomicReference atomicReference, zzh request) {
        this.service = service;
        this.resultHolder = atomicReference;
        this.request = request;
    }

    @Override
    public final void run() {
        synchronized (this.resultHolder) {
            try {
                zzag zzb = zzdr.zzd(service);
                if (zzb == null) {
                    this.service.zzgo().zzjd().zzbx("Failed to get app instance id");
                    return;
                }
                this.resultHolder.set(zzb.zzc(this.request));
                // A non-null id is passed to two more zzdr members before zzdr.zze runs; a null id
                // skips those two calls but still reaches zze.
                String str = (String) this.resultHolder.get();
                if (str != null) {
                    this.service.zzge().zzcm(str);
                    this.service.zzgp().j.zzcc(str);
                }
                zzdr.zze(this.service);
            } catch (RemoteException e) {
                this.service.zzgo().zzjd().zzg("Failed to get app instance id", e);
            } finally {
                this.resultHolder.notify();
            }
        }
    }
}
