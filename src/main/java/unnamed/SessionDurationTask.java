/*
 * A Runnable that stores the given duration through set on the n field of zzgp's result. It then
 * logs the value with the "Minimum session duration set" message.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzcs;

public final class SessionDurationTask implements Runnable {
    public final zzcs preferences;
    public final long durationMillis;

    public SessionDurationTask(zzcs preferences, long durationMillis) {
        this.preferences = preferences;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        this.preferences.zzgp().n.set(this.durationMillis);
        this.preferences.zzgo().zzjk().zzg("Minimum session duration set", this.durationMillis);
    }
}
