/*
 * Computes a value through measurement and stores it in resultRef while holding that reference's
 * monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzcs;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultNotifier implements Runnable
{

    public final zzcs measurement;
    public final AtomicReference resultRef;

    public ResultNotifier(zzcs measurement, AtomicReference resultRef)
    {
        this.measurement = measurement;
        this.resultRef = resultRef;
    }

    @Override
    public final void run()
    {
        synchronized(resultRef)
        {
            try
            {
                resultRef.set(measurement.zzgq().zzbb(measurement.zzgf().zzal()));
            }
            finally
            {
                // Because notify is in finally, a waiting thread is woken even when the
                // computation throws, and resultRef then keeps its previous value.
                resultRef.notify();
            }
        }
    }
}
