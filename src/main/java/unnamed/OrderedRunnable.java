/*
 * Runs the wrapped task through the service's zzg, with a zzly call just before it and a zzlt call
 * just after.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfa;

public final class OrderedRunnable implements Runnable {
    public final zzfa service;
    public final Runnable task;

    public OrderedRunnable(zzfa service, Runnable task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public final void run() {
        service.zzly();
        service.zzg(task);
        service.zzlt();
    }

}
