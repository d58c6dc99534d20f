package unnamed;

import com.google.android.gms.internal.firebase_ml.zzfz;

/**
 * Common superclass for immutable wrapper classes around a named string value.
 *
 */
public abstract class NamedValue extends MlModelBase {
  public final String value;

  /** Constructor. */
  public NamedValue(String value) {
    this.value = zzfz.checkNotNull(value);
  }

  @Override
  public final String toString() {
    // Returns the wrapped string as is; subclasses cannot override this.
    return value;
  }
}
