package unnamed;

import com.google.android.gms.measurement.internal.zzfa;
import com.google.android.gms.measurement.internal.zzff;

/**
 * Hands the job to the service and then starts the service.
 */
public final class DeferredStartTask implements Runnable {

    public final zzfa service;
    public final zzff job;

    public DeferredStartTask(zzfa service, zzff job) {
        this.service = service;
        this.job = job;
    }

    @Override
    public final void run() {
        // The handoff to the service is made before start(), so the job is in place when the
        // service starts.
        zzfa.zza(service, job);
        service.start();
    }
}
