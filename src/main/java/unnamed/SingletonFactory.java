package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmi;

/**
 * Holds a single shared instance of zzmi.
 */

public final class SingletonFactory implements zzmi {
  /**
   * The class adds no state of its own, so one instance suffices.
   */
  public static final zzmi INSTANCE = new SingletonFactory();

}
