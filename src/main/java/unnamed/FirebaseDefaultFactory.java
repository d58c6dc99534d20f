/*
 * Exposes one shared zzmi instance through INSTANCE and declares nothing else.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmi;

public final class FirebaseDefaultFactory implements zzmi {
    public static final zzmi INSTANCE = new FirebaseDefaultFactory();
}
