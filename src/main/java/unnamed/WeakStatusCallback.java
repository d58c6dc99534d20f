/*
 * Holds a zaaw only through a weak reference, so this callback does not keep it alive.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabr;

import java.lang.ref.WeakReference;

public final class WeakStatusCallback extends zabr {
    public WeakReference<zaaw> callbackRef;

    public WeakStatusCallback(zaaw callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void zas() {
        zaaw callback = this.callbackRef.get();
        // Once the zaaw has been garbage-collected, zas returns without doing anything.
        if (callback == null) {
            return;
        }
        // zaa is called statically with the live callback.
        zaaw.zaa(callback);
    }
}
