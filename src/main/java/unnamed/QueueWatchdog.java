package unnamed;

import com.google.android.gms.measurement.internal.zzdr;

/**
 * Watchdog for detecting if the Task's queue is too long.
 */
public final class QueueWatchdog extends DelayedTask {
  public final zzdr logger;

  public QueueWatchdog(zzdr measurementService, Callback callback) {
    super(callback);
    this.logger = measurementService;
  }

  @Override
  public final void onTimeout() {
    // Only logs a warning. The queue itself is left untouched.
    logger.zzgo().zzjg().zzbx("Tasks have been queued for a long time");
  }
}
