/*
 * Sends the measurementEnabled call with info through the connection obtained from zzdr.zzd,
 * logging instead of throwing when no connection is available or the remote call fails.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzdr;
import com.google.android.gms.measurement.internal.zzh;

public final class MeasurementEnabledTask implements Runnable {

  public final zzdr service;
  public final zzh info;

  public MeasurementEnabledTask(zzdr service, zzh info) {
    this.service = service;
    this.info = info;
  }

  public final void run() {
    zzag service = zzdr.zzd(this.service);
    // No connection: the failure is logged and nothing is sent.
    if (service == null) {
      this.service.zzgo().zzjd().zzbx("Failed to send measurementEnabled to service");
      return;
    }
    try {
      service.zzb(info);
      // Reached only after zzb succeeds; a RemoteException skips it.
      zzdr.zze(this.service);
    } catch (RemoteException e) {
      this.service.zzgo().zzjd().zzg("Failed to send measurementEnabled to the service", e);
    }
  }

}
