/*
 * Runnable that resets analytics data through a zzcs instance in a fixed order. It runs three zzcs
 * calls, logs the reset and calls zzlj. It may then store the construction timestamp and may pass
 * a flag derived from zzadj. Finally it calls resetAnalyticsData and, when the zzalk flag is set,
 * calls zza with an empty AtomicReference.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzcs;

import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsResetTask implements Runnable {
    public final zzcs measurementService;
    public final long timestamp;

    public AnalyticsResetTask(zzcs measurementService, long timestamp) {
        this.measurementService = measurementService;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zzcs measurementService = this.measurementService;
        long timestamp = this.timestamp;
        measurementService.zzaf();
        measurementService.zzgb();
        measurementService.zzcl();
        measurementService.zzgo().zzjk().zzbx("Resetting analytics data (FE)");
        measurementService.zzgj().zzlj();

        // The timestamp is written to h only when zzbe accepts the value from zzgf().zzal();
        // otherwise it is dropped.
        if (measurementService.zzgq()
                .zzbe(measurementService.zzgf().zzal())) {
            measurementService.zzgp().h.set(timestamp);
        }

        // isEnabled is read once, before the reset, so the c call and zzara both get the same
        // negated value.
        boolean enabled = measurementService.zzadj.isEnabled();
        if (!measurementService.zzgq().zzhu()) {
            measurementService.zzgp().c(!enabled);
        }

        measurementService.zzgg().resetAnalyticsData();
        measurementService.zzara = !enabled;
        if (this.measurementService.zzgq().zza(zzaf.zzalk)) {
            this.measurementService.zzgg().zza(new AtomicReference<String>());
        }
    }
}
