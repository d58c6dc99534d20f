package unnamed;

import java.nio.ByteBuffer;

/**
 * Validates and encodes UTF-8.
 */
public abstract class Utf8Coder {

    /**
     * 0 when bytes[index, limit) continue state with well-formed UTF-8, -1 when they are malformed,
     * else the state of an incomplete last character.
     */
    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

    /**
     * Encodes in into out from offset, using at most length bytes; returns the end position.
     */
    public abstract int encodeUtf8(CharSequence in, byte[] out, int offset, int length);

    /**
     * Encodes in into a direct buffer, from its position on.
     */
    public void encodeUtf8Direct(CharSequence in, ByteBuffer out) {
        encodeUtf8Default(in, out);
    }

    /**
     * Encodes in into out with the buffer's own puts, from its position on.
     */
    public static void encodeUtf8Default(CharSequence in, ByteBuffer out) {
        int length = in.length();
        for (int i = 0; i < length; i++) {
            char c = in.charAt(i);
            if (c < 0x80) {
                out.put((byte) c);
            } else if (c < 0x800) {
                out.put((byte) (0xC0 | (c >>> 6)));
                out.put((byte) (0x80 | (0x3F & c)));
            } else if (!Character.isSurrogate(c)) {
                out.put((byte) (0xE0 | (c >>> 12)));
                out.put((byte) (0x80 | (0x3F & (c >>> 6))));
                out.put((byte) (0x80 | (0x3F & c)));
            } else {
                if (i + 1 == length || !Character.isSurrogatePair(c, in.charAt(i + 1))) {
                    throw new UnpairedSurrogateException(i, length);
                }
                int codePoint = Character.toCodePoint(c, in.charAt(++i));
                out.put((byte) (0xF0 | (codePoint >>> 18)));
                out.put((byte) (0x80 | (0x3F & (codePoint >>> 12))));
                out.put((byte) (0x80 | (0x3F & (codePoint >>> 6))));
                out.put((byte) (0x80 | (0x3F & codePoint)));
            }
        }
    }
}
