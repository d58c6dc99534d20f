/*
 * Under the service lock, calls zzef.zza(service, false). Then, only if zzasg reports that it is
 * not connected, logs and hands connection to zzasg.zza, so the check and the hand-off form one
 * locked step.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzef;

public final class ServiceConnectRunnable implements Runnable
{

    public final zzef service;
    public final zzag connection;

    public ServiceConnectRunnable(zzef service, zzag connection)
    {
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run()
    {
        synchronized(service)
        {
            zzef.zza(service, false);
            if(!service.zzasg.isConnected())
            {
                service.zzasg.zzgo().zzjl().zzbx("Connected to service");
                service.zzasg.zza(connection);
            }
        }
    }
}
