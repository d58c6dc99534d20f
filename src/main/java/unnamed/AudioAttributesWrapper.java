/*
 * Holds a platform AudioAttributes plus a legacy stream type that starts at -1. Equality, hashing
 * and text use the wrapped attributes alone, so two wrappers with equal attributes but different
 * stream types compare equal.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

/**
 * Compatibility wrapper around {@code AudioAttributes}.
 */
@TargetApi(21)
public class AudioAttributesWrapper implements AudioAttributesHolder {
  public AudioAttributes attributes;
  public int legacyStreamType = -1;

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AudioAttributesWrapper)) return false;
    AudioAttributesWrapper that = (AudioAttributesWrapper) o;
    return attributes.equals(that.attributes);
  }

  @Override
  public int hashCode() {
    return attributes.hashCode();
  }

  @Override
  public String toString() {
    return "AudioAttributesCompat: audioattributes=" + attributes;
  }
}
