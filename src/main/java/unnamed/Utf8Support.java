/*
 * Two flags are set once, at class load. Array operations need the Unsafe instance, and buffer
 * operations also need java.nio.Buffer to declare an address field.
 */
package unnamed;

import java.nio.Buffer;

/**
 * What the runtime offers for the unsafe UTF-8 processor.
 */
public final class Utf8Support {

    public static final boolean HAS_UNSAFE_ARRAY_OPERATIONS = UnsafeBytes.UNSAFE != null;

    public static final boolean HAS_UNSAFE_BYTE_BUFFER_OPERATIONS = HAS_UNSAFE_ARRAY_OPERATIONS && hasAddressField();

    public static boolean hasAddressField() {
        try {
            Buffer.class.getDeclaredField("address");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
