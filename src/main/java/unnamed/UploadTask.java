/*
 * When run, passes the event and app info through the service's zzb, then calls zzly and zzc on
 * the object that zzbv.zza returns for the service.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzbv;
import com.google.android.gms.measurement.internal.zzh;

public final class UploadTask
  implements Runnable
{
  public final zzbv service;
  public final zzad event;
  public final zzh appInfo;
  
  public UploadTask(zzbv paramzzbv, zzad paramzzad, zzh paramzzh)
  {
    this.service = paramzzbv;
    this.event = paramzzad;
    this.appInfo = paramzzh;
  }
  
  public final void run()
  {
    zzbv localzzbv = this.service;
    zzad localzzad = this.event;
    zzh localzzh = this.appInfo;
    // The returned event replaces the original, so zzc receives zzb's result rather than the event
    // given to the constructor.
    localzzad = localzzbv.zzb(localzzad, localzzh);
    
    // zzly runs before zzc on the same object.
    zzbv.zza(this.service).zzly();
    zzbv.zza(this.service).zzc(localzzad, this.appInfo);
  }
}
