package unnamed;

import com.google.android.gms.internal.measurement.zzut;
import com.google.android.gms.internal.measurement.zzuz;

import java.util.logging.Logger;

/**
 * Loads {@link zzuz} instances.
 */
public abstract class ExtensionRegistryLoader2<T extends zzuz> {

  /**
   * The logger is named after zzut, not after this class.
   */
  public static final Logger LOGGER = Logger.getLogger(zzut.class.getName());
  /** The name of the generated loader. */
  public static String loaderClassName = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader";

  /**
   * loaderClassName is public and not final, so it can be reassigned at runtime.
   */
  public abstract T getRegistry();
}
