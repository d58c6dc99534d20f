/*
 * When run, passes the service's zzasg first to zzdr.zza together with a null zzag, then to
 * zzdr.zzb, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzdr;
import com.google.android.gms.measurement.internal.zzef;

public final class ServiceInitTask
  implements Runnable
{
  public final zzef service;
  
  public ServiceInitTask(zzef paramzzef)
  {
    this.service = paramzzef;
  }
  
  public final void run()
  {
    zzdr.zza(this.service.zzasg, (zzag) null);
    zzdr.zzb(this.service.zzasg);
  }
}
