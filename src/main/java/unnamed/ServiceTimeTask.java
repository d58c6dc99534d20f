/*
 * Runnable that calls zzeq.zza with a captured zzeq instance and timestamp, so that call happens
 * wherever and whenever the task is run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzeq;

public final class ServiceTimeTask implements Runnable {
    public final zzeq task;
    public final long timestamp;

    public ServiceTimeTask(zzeq task, long timestamp) {
        this.task = task;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        zzeq.zza(this.task, this.timestamp);
    }
}
