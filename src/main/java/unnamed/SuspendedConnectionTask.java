/*
 * A ConnectionTask2 built on zabd whose onSuspended reports a suspended connection to the zaah
 * callback, always passing 1 as the argument.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaah;
import com.google.android.gms.common.api.internal.zabd;

/**
 * Reports a suspended connection to the callback.
 */
public final class SuspendedConnectionTask extends ConnectionTask2 {

    public final zaah callback;

    public SuspendedConnectionTask(zaah callback, zabd zabdVar) {
        super(zabdVar);
        this.callback = callback;
    }

    @Override
    public final void onSuspended() {
        callback.onConnectionSuspended(1);
    }
}
