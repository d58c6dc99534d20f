/*
 * UTF-8 helpers. A Utf8Coder is chosen once at class load, the unsafe-based one only when both
 * Utf8Support flags allow it, and validation and encoding calls go through it. encodedLength sizes
 * a string before encoding, and the partialState methods pack the bytes of an unfinished sequence
 * into one int.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class Utf8Utils {

    public static final Utf8Coder implementation;

    static {
        implementation = (Utf8Support.HAS_UNSAFE_ARRAY_OPERATIONS && Utf8Support.HAS_UNSAFE_BYTE_BUFFER_OPERATIONS)
                ? new UnsafeUtf8Processor() : new Utf8Processor();
    }

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // State 0 starts fresh, and only a result of 0 counts as valid.
        return implementation.partialIsValidUtf8(0, bytes, index, limit) == 0;
    }

    public static int partialState(byte[] bytes, int index, int limit) {
        // The byte before index is the sequence's first byte, so index must be at least 1, and
        // limit - index must be 0, 1 or 2. With no further bytes, a first byte of -20 is returned
        // as is, while -5 gives -1.
        int byte1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return byte1 > -12 ? -1 : byte1;
            case 1:
                int byte2 = bytes[index];
                return byte1 <= -12 && byte2 <= -65 ? byte1 ^ (byte2 << 8) : -1;
            case 2:
                return partialState3(byte1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    public static int partialState3(int byte1, int byte2, int byte3) {
        return (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) ? byte1 ^ (byte2 << 8) ^ (byte3 << 16) : -1;
    }

    public static int encodedLength(CharSequence sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;


        while (i < utf16Length && sequence.charAt(i) < 128) {
            i++;
        }


        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                // (127 - c) >>> 31 keeps only the sign bit, adding 1 for any c above 127. For
                // example, 'é' (233) adds 1, for two bytes in total.
                utf8Length += (127 - c) >>> 31;
            } else {
                int extraLength = 0;
                int length = sequence.length();
                for (; i < length; i++) {
                    char c2 = sequence.charAt(i);
                    if (c2 < 2048) {
                        extraLength += (127 - c2) >>> 31;
                    } else {
                        // A char from 2048 up adds two bytes to its base one. A surrogate pair
                        // adds two bytes to its own two chars and skips the low half, giving four
                        // bytes.
                        extraLength += 2;
                        // A surrogate must start a valid pair, which takes two chars
                        if (Character.MIN_SURROGATE <= c2 && c2 <= Character.MAX_SURROGATE) {
                            if (Character.codePointAt(sequence, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new UnpairedSurrogateException(i, length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += extraLength;
                break;
            }
        }

        // An int overflow shows up as a total below the char count, and the message adds 2^32
        // back.
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        return implementation.encodeUtf8(in, out, offset, length);
    }

    public static void encodeToBuffer(CharSequence sequence, ByteBuffer byteBuffer) {
        Utf8Coder coder = implementation;
        if (byteBuffer.hasArray()) {
            int arrayOffset = byteBuffer.arrayOffset();
            ((Buffer) byteBuffer).position(
                    encodeUtf8(sequence, byteBuffer.array(), byteBuffer.position() + arrayOffset, byteBuffer.remaining())
                            - arrayOffset);
            return;
        }
        if (byteBuffer.isDirect()) {
            coder.encodeUtf8Direct(sequence, byteBuffer);
            return;
        }
        Utf8Coder.encodeUtf8Default(sequence, byteBuffer);
    }
}
