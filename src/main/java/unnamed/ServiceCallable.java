/*
 * When called, runs zzly() on the object that zzbv.zza(measurement) returns, then returns
 * zzjq().w(first, second, third) from that same object; any exception reaches the caller.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbv;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable
{

    public final zzbv measurement;
    public final String first;
    public final String second;
    public final String third;

    public ServiceCallable(zzbv measurement, String first, String second, String third)
    {
        this.measurement = measurement;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call()
        throws Exception
    {
        zzbv.zza(measurement).zzly();
        return zzbv.zza(measurement).zzjq().w(first, second, third);
    }
}
