/*
 * Runnable that sends a conditional user property through a zzdr service. It fetches the zzag
 * client via zzdr.zzd. When that client is null, it logs that the data is discarded and stops.
 * Otherwise it calls zza and then zzdr.zze.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzdr;
import com.google.android.gms.measurement.internal.zzh;
import com.google.android.gms.measurement.internal.zzl;

public final class ConditionalPropertySender implements Runnable {
    public final zzdr service;
    public final boolean sendToService;
    public final zzl conditionalProperty;
    public final zzh serviceCallback;
    public final zzl appProperty;

    public ConditionalPropertySender(zzdr service,
                              boolean appInBackground,
                              boolean sendToService,
                              zzl conditionalProperty,
                              zzh serviceCallback,
                              zzl appProperty) {
        this.service = service;
        this.sendToService = sendToService;
        this.conditionalProperty = conditionalProperty;
        this.serviceCallback = serviceCallback;
        this.appProperty = appProperty;
    }

    @Override
    public final void run() {
        zzag serviceClient = zzdr.zzd(this.service);
        if (serviceClient == null) {
            this.service.zzgo().zzjd().zzbx("Discarding data. Failed to send conditional user property to service");
            return;
        }
        // When sendToService is true, null is passed in place of conditionalProperty; zze runs
        // only after zza returns.
        this.service.zza(serviceClient, this.sendToService ? null : conditionalProperty, serviceCallback);
        zzdr.zze(this.service);
    }
}
