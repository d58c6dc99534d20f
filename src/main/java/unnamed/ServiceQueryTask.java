package unnamed;

import com.google.android.gms.measurement.internal.zzbv;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that runs a query through {@link zzbv} with the stored arguments.
 */
public final class ServiceQueryTask implements Callable {
    public final zzbv owner;

    public final String appId;

    public final String origin;

    public final String name;

    public ServiceQueryTask(zzbv owner, String appId, String origin, String name) {
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() throws Exception {
        // zzly() runs on the same looked-up object before B. B's result is returned unchanged.
        zzbv.zza(owner).zzly();
        return zzbv.zza(owner).zzjq().B(appId, origin, name);
    }
}
