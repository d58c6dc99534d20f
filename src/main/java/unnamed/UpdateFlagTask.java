/*
 * Runnable that, when run, passes its stored zzcs target and boolean to the static zzcs.zza.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzcs;

public final class UpdateFlagTask implements Runnable {
    public final zzcs target;
    public final boolean flag;

    @Override
    public final void run() {
        zzcs.zza(this.target, this.flag);
    }


    public UpdateFlagTask(zzcs target, boolean z) {
        this.target = target;
        this.flag = z;
    }
}
