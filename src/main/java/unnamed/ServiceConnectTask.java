package unnamed;

import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzef;

/**
 * Hands the connected remote service to the client unless the client is already connected.
 */
public final class ServiceConnectTask implements Runnable {
    public final zzef connection;
    public final zzag connectionCallback;

    public ServiceConnectTask(zzef connection, zzag connectionCallback) {
        this.connection = connection;
        this.connectionCallback = connectionCallback;
    }

    @Override
    public final void run() {
        synchronized (this.connection) {
            // zzef.zza(connection, false) runs first, under the same lock. The callback is handed
            // over only when zzasg reports not connected.
            zzef.zza(this.connection, false);
            if (!this.connection.zzasg.isConnected()) {
                this.connection.zzasg.zzgo().zzjk().zzbx("Connected to remote service");
                this.connection.zzasg.zza(this.connectionCallback);
            }
        }
    }
}
