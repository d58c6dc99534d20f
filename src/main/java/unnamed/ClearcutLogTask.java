/*
 * Runnable that, when run, passes the stored event id and zzdu payload to zzb on the object that
 * DynamiteClearcutLogger.zza returns for the stored logger, so the call happens on whichever
 * thread runs it.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzdu;
import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;

public final class ClearcutLogTask implements Runnable {
    public final int eventId;
    public final zzdu payload;
    public final DynamiteClearcutLogger logger;

    public ClearcutLogTask(DynamiteClearcutLogger logger, int eventId, zzdu payload) {
        this.logger = logger;
        this.eventId = eventId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        DynamiteClearcutLogger.zza(this.logger).zzb(this.eventId, this.payload);
    }
}
