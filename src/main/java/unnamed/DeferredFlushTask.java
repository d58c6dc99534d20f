/*
 * DelayedTask tied to a parent Chunk whose flush step calls zzlk on the zzeq service it was built
 * with.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzeq;

public final class DeferredFlushTask extends DelayedTask {
    public final zzeq service;

    public DeferredFlushTask(zzeq service, Chunk parent) {
        super(parent);
        this.service = service;
    }

    @Override
    public final void flush() {
        this.service.zzlk();
    }
}
