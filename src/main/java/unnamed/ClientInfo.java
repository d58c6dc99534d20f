/*
 * AutoValue value type that pairs an Origin OS type with Android client details.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientInfo {
  public enum Origin {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    // The numeric value is not kept.
    Origin(int value) {}
  }

  public abstract Origin getOsType();

  public abstract AndroidClientDetails getClientInfo();
}
