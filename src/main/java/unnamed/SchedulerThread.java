/*
 * Worker thread that runs queued ScheduledTasks one after another. It first blocks until it
 * acquires the permit from zzbo.zza. It then drains the queue, waiting on lock for up to 30
 * seconds when idle, and exits once the queue is still empty under zzbo.zzc's monitor. On exit it
 * releases the permit, wakes waiters on that monitor and passes null to whichever zzbo setter
 * matches this thread.
 */
package unnamed;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzbo;

import java.util.concurrent.BlockingQueue;

/**
 * A Thread that processes ScheduledTasks.
 */
public final class SchedulerThread extends Thread {
  public final zzbo measurement;
  public final Object lock;
  public final BlockingQueue<ScheduledTask<?>> queue;

  public SchedulerThread(zzbo measurementService, String name, BlockingQueue<ScheduledTask<?>> queue) {
    this.measurement = measurementService;
    Preconditions.checkNotNull(name);
    Preconditions.checkNotNull(queue);
    this.lock = new Object();
    this.queue = queue;
    setName(name);
  }

  public final void onInterrupted(InterruptedException interruptedException) {
    this.measurement.zzgo().zzjg().zzg(String.valueOf(getName()).concat(" was interrupted"), interruptedException);
  }

  @Override
  public final void run() {
    boolean acquired = false;
    // Interrupts are logged and the acquire is retried, so the loop ends only once the permit is
    // held.
    while (true) {
      if (acquired) {
        break;
      }
      try {
        zzbo.zza(this.measurement).acquire();
        acquired = true;
      } catch (InterruptedException e) {
        onInterrupted(e);
      }
    }
    try {
      // Despite its name, this holds the thread's starting priority, not a thread id.
      int myTid = Process.getThreadPriority(Process.myTid());
      while (true) {
        ScheduledTask task = (ScheduledTask) this.queue.poll();
        if (task != null) {
          // Tasks with inheritPriority run at that starting priority; all other tasks run at 10.
          Process.setThreadPriority(task.inheritPriority ? myTid : 10);
          task.run();
        } else {
          synchronized (this.lock) {
            // Waits only when the queue is empty and zzbo.zzb returns false; a notify on lock ends
            // the wait early.
            if (this.queue.peek() == null && !zzbo.zzb(this.measurement)) {
              try {
                this.lock.wait(30000);
              } catch (InterruptedException e2) {
                onInterrupted(e2);
              }
            }
          }
          // The final emptiness check runs under the same monitor that the cleanup below holds.
          synchronized (zzbo.zzc(this.measurement)) {
            if (this.queue.peek() == null) {
              break;
            }
          }
        }
      }
    } finally {
      synchronized (zzbo.zzc(this.measurement)) {
        zzbo.zza(this.measurement).release();
        zzbo.zzc(this.measurement).notifyAll();
        if (this == zzbo.zzd(this.measurement)) {
          zzbo.zza(this.measurement, null);
        } else if (this == zzbo.zze(this.measurement)) {
          zzbo.zzb(this.measurement, null);
        } else {
          this.measurement.zzgo().zzjd().zzbx("Current scheduler thread is neither worker nor network");
        }
      }
    }
  }
}
