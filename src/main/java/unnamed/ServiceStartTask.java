/*
 * Runnable that first passes config to zzbt.zza for the service and only then calls
 * service.start(), keeping that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbt;
import com.google.android.gms.measurement.internal.zzcr;

public final class ServiceStartTask implements Runnable {

  public final zzbt service;
  public final zzcr config;

  public ServiceStartTask(zzbt service, zzcr config) {
    this.service = service;
    this.config = config;
  }

  public final void run() {
    zzbt.zza(this.service, this.config);
    this.service.start();
  }

}
