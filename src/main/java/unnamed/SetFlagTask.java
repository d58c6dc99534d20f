/*
 * Runnable that calls zzj(true) on the target's zzadj field when run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzcs;

public final class SetFlagTask implements Runnable {

  public final zzcs target;

  public SetFlagTask(zzcs target) {
    this.target = target;
  }

  public final void run() {
    this.target.zzadj.zzj(true);
  }

}
