/*
 * When run, stores a session timeout in milliseconds through the prefsHolder and logs the value.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzcs;

public final class SessionTimeoutSetter implements Runnable {
    public final zzcs prefsHolder;
    public final long timeoutMillis;

    public SessionTimeoutSetter(zzcs prefsHolder, long timeoutMillis) {
        this.prefsHolder = prefsHolder;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        // The value is written through set on field o of the zzgp result before the log line
        // below.
        this.prefsHolder.zzgp().o.set(this.timeoutMillis);
        // The message text is fixed, and the timeout is passed as a boxed Long.
        this.prefsHolder.zzgo().zzjk().zzg("Session timeout duration set", Long.valueOf(this.timeoutMillis));
    }
}
