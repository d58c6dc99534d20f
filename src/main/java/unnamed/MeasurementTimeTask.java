/*
 * Holds an owner and a timestamp and, when run, passes both to the static zza.zza, so that call
 * can be queued as a Runnable.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zza;

public final class MeasurementTimeTask implements Runnable {
    public final long timestamp;
    public final zza owner;

    public MeasurementTimeTask(zza zza1, long timestamp) {
        this.owner = zza1;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zza.zza(this.owner, this.timestamp);
    }
}
