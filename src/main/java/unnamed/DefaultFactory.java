/*
 * Exposes one shared instance of this member-less zzmi implementation as DEFAULT_INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmi;

public final class DefaultFactory implements zzmi {
  public static final zzmi DEFAULT_INSTANCE = new DefaultFactory();
}
