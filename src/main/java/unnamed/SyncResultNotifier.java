package unnamed;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzcs;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores the result of a lookup in the atomic reference and wakes the thread waiting on it.
 */
public final class SyncResultNotifier implements Runnable {
    public final zzcs owner;
    public final AtomicReference resultRef;

    public SyncResultNotifier(zzcs owner, AtomicReference atomicReference) {
        this.owner = owner;
        this.resultRef = atomicReference;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(this.owner.zzgq().zza(this.owner.zzgf().zzal(), zzaf.zzakm));
            } finally {
                // notify sits in finally, so a waiter on resultRef wakes even if the lookup
                // throws. It runs while the monitor is held, as notify requires.
                this.resultRef.notify();
            }
        }
    }
}
