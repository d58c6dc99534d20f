/*
 * Finishes deferred setup once a lifecycle delegate exists. It hands the delegate to the helper,
 * then calls a() on each object in the helper's pending collection with the value from zab.
 * Afterwards it clears that collection and passes a null Bundle to the helper.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

public final class DeferredLifecycleCreatedListener implements OnDelegateCreatedListener {
    public final DeferredLifecycleHelper helper;

    public DeferredLifecycleCreatedListener(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        DeferredLifecycleHelper.zaa(this.helper, lifecycleDelegate);

        for (Object task : DeferredLifecycleHelper.zaa(this.helper)) {
            ((DeferredLifecycleHelper.a) task).a(DeferredLifecycleHelper.zab(this.helper));
        }

        // Clearing after the loop means each pending object is called once and is not kept for
        // later delegates.
        DeferredLifecycleHelper.zaa(this.helper).clear();
        DeferredLifecycleHelper.zaa(this.helper, (Bundle) null);
    }

}
