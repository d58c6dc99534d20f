/*
 * Fills the shared AtomicReference with a value looked up through the service, for a thread
 * waiting on that reference, which serves as both result slot and monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzcs;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingQueryTask
  implements Runnable
{
  public final zzcs service;
  public final AtomicReference result;
  
  public BlockingQueryTask(zzcs paramzzcs, AtomicReference paramAtomicReference)
  {
    this.service = paramzzcs;
    this.result = paramAtomicReference;
  }
  
  public final void run()
  {
    synchronized (this.result)
    {
      try
      {
        this.result.set(this.service.zzgq().zzc(this.service.zzgf().zzal(), zzaf.zzako));
      }
      finally
      {
        // Sits in finally so a waiter is woken even if the lookup throws; notify wakes only one
        // waiting thread.
        this.result.notify();
      }
      return;
    }
  }
}
