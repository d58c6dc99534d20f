/*
 * Key that pairs an int type with a byte array, with equality and hash based on the array's
 * contents rather than its identity.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
  public final int type;
  public final byte[] payload;

  public ByteArrayKey(final int type, final byte[] payload) {
    this.type = type;
    this.payload = payload;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof ByteArrayKey)) return false;
    ByteArrayKey key = (ByteArrayKey) o;
    if (this.type != key.type) return false;
    // Arrays.equals compares element by element and treats two null payloads as equal.
    return Arrays.equals(this.payload, key.payload);
  }

  @Override
  public final int hashCode() {
    // Both type and array contents feed the hash, so keys that are equal under equals always hash
    // alike.
    return ((this.type) + 0x20F) * 31 + Arrays.hashCode(this.payload);
  }
}
