/*
 * Holds one shared instance of this member-less zzmi implementation.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmi;

public final class SharedInstanceHolder2 implements zzmi {
    public static final zzmi INSTANCE = new SharedInstanceHolder2();
}
