/*
 * Runnable that captures one name, origin, value and timestamp and, when run, passes them in that
 * order to zza on the given zzcs, so the call can be queued and executed later on another thread.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzcs;

/**
 * Event used to run GMS Measurement Events on a Thread.
 */
public final class MeasurementEvent implements Runnable {
  public final zzcs measurementService;
  public final String name, origin;
  public final Object value;
  public final long timestamp;

  public MeasurementEvent(zzcs measurementService, String name, String origin, Object value, long timestamp) {
    this.measurementService = measurementService;
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    measurementService.zza(name, origin, value, timestamp);
  }
}
