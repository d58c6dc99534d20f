/*
 * Captures a start time together with a zzgu and a zzjs. Each zzfz call builds a fresh
 * zzgn.zzq.zza through chained builders that record the milliseconds since startTime along with
 * details and a value derived from config.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.firebase_ml.zzgn;
import com.google.android.gms.internal.firebase_ml.zzgu;
import com.google.android.gms.internal.firebase_ml.zzif;
import com.google.android.gms.internal.firebase_ml.zzjo;
import com.google.android.gms.internal.firebase_ml.zzjs;
import com.google.android.gms.internal.firebase_ml.zzjz;

public final class ElapsedTimeEvent
    implements zzif {
  public final long startTime;

  public final zzgu details;

  public final zzjs config;

  public ElapsedTimeEvent(long startTime, zzgu details, zzjs config) {
    super();
    this.startTime = startTime;
    this.details = details;
    this.config = config;
  }

  @Override
  public final zzgn.zzq.zza zzfz() {
    // startTime must also come from SystemClock.elapsedRealtime; a start of 5000 read at 5320
    // records 320.
    long startTime = this.startTime;
    zzgu details = this.details;
    zzjs config = this.config;
    return zzgn.zzq.zzeu().zzb(zzgn.zzz.zzfp().zzg(zzgn.zzs.zzey().zzi(SystemClock.elapsedRealtime() - startTime).zzc(details).zzp(zzjz.zzxf).zzq(true).zzr(true)).zze(zzjo.zzb(config)));
  }
}
