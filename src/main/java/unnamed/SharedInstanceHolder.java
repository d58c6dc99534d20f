/*
 * Empty zzmi implementation offered as one shared INSTANCE, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmi;

public final class SharedInstanceHolder implements zzmi {

	public static final zzmi INSTANCE = new SharedInstanceHolder();
}
