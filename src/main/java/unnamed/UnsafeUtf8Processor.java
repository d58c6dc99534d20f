/*
 * UTF-8 encoder and range validator that reads and writes array bytes through UnsafeBytes at long
 * offsets. encodeUtf8 copies an ASCII prefix byte for byte, then writes each remaining char as one
 * to four bytes, combining surrogate pairs, and returns the end offset. partialIsValidUtf8 returns
 * 0 when the range ends on a character boundary and -1 on malformed input. When the last character
 * is cut off, it returns a packed state from incompleteCodePoint.
 */
package unnamed;

/**
 * UTF-8 encoding and validation on byte arrays.
 */
public final class UnsafeUtf8Processor extends Utf8Base {

    /**
     * Returns the state for input that ends inside a multi-byte character, or -1 if it is malformed.
     */
    public static int incompleteCodePoint(byte[] bytes, int byte1, long index, int remaining) {
        // remaining counts the bytes after the lead byte that are still inside the range. The
        // callers here pass only 0, 1 or 2.
        switch (remaining) {
            case 0: {
                Utf8Base processor = Utf8Helper.PROCESSOR;
                // With no continuation bytes, leads up to -12 (0xF4) are returned as the state
                // itself. Higher leads (0xF5 to 0xFF) cannot start UTF-8, so they give -1.
                return byte1 > -12 ? -1 : byte1;
            }
            case 1: {
                byte byte2 = UnsafeBytes.getByte(bytes, index);
                Utf8Base processor = Utf8Helper.PROCESSOR;
                // The continuation byte must be at most -65 (0xBF) and is packed into bits 8 to
                // 15. Shift binds tighter than XOR; e.g. byte1 -30 and byte2 -128 give 0x7FE2.
                return byte1 <= -12 && byte2 <= -65 ? byte1 ^ byte2 << 8 : -1;
            }
            case 2:
                return Utf8Helper.incompleteState(byte1, UnsafeBytes.getByte(bytes, index), UnsafeBytes.getByte(bytes, index + 1L));
            default:
                throw new AssertionError();
        }
    }

    @Override
    public final int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
        // offset2 is the write position, and limit is one past the last byte this call may write.
        long offset2 = offset;
        long limit = length + offset2;
        int strLength = in.length();
        // Each char needs at least one byte, so a string with more chars than length can never
        // fit. The whole call is rejected before anything is written.
        if (strLength > length || out.length - length < offset) {
            char unused = in.charAt(strLength - 1);
            throw new ArrayIndexOutOfBoundsException(
                    new StringBuilder(37).append("Failed writing ").append(unused).append(" at index ").append(offset + length).toString());
        }
        int i;
        int c;
        // The ASCII fast path needs no room check, because the test above guarantees strLength
        // bytes of space.
        for (i = 0; i < strLength && (c = in.charAt(i)) < 128 ; i++) {
            UnsafeBytes.putByte(out, offset2++, (byte)c);
        }

        // The result is the offset after the last written byte, not a count; e.g. offset 4 and
        // "abc" return 7.
        if (i == strLength) {
            return (int) offset2;
        }

        for (; i < strLength; i++) {
            char c2 = in.charAt(i);
            if (c2 < 128 && offset2 < limit) {
                UnsafeBytes.putByte(out, offset2++, (byte)c2);
            } else if (c2 < 2048 && offset2 <= limit - 2) {
                UnsafeBytes.putByte(out, offset2++, (byte)(960 | (c2 >>> 6)));
                UnsafeBytes.putByte(out, offset2++, (byte)(128 | (c2 & 63)));
            } else if ((c2 < 55296 || 57343 < c2) && offset2 <= limit - 3) {
                UnsafeBytes.putByte(out, offset2++, (byte)(480 | (c2 >>> 12)));
                UnsafeBytes.putByte(out, offset2++, (byte)(128 | ((c2 >>> 6) & 63)));
                UnsafeBytes.putByte(out, offset2++, (byte)(128 | (c2 & 63)));
            } else if (offset2 <= limit - 4) {
                int last = i + 1;
                if (last != strLength) {
                    char low = in.charAt(last);
                    if (Character.isSurrogatePair(c2, low)) {
                        int codePoint = Character.toCodePoint(c2, low);
                        UnsafeBytes.putByte(out, offset2++, (byte)(240 | (codePoint >>> 18)));
                        UnsafeBytes.putByte(out, offset2++, (byte)(128 | ((codePoint >>> 12) & 63)));
                        UnsafeBytes.putByte(out, offset2++, (byte)(128 | ((codePoint >>> 6) & 63)));
                        UnsafeBytes.putByte(out, offset2++, (byte)(128 | (codePoint & 63)));
                        i = last;
                        continue;
                    }
                    i = last;
                }
                i--;
                throw new UnpairedSurrogateException(i, strLength);
            } else {
                // An unpaired surrogate is reported before running out of space.
                if (('\ud800' <= c2) && (c2 <= '\udfff') &&
                        ((i + 1 == strLength) || !Character.isSurrogatePair(c2, in.charAt(i + 1)))) {
                    throw new UnpairedSurrogateException(i, strLength);
                }
                throw new ArrayIndexOutOfBoundsException(
                        new StringBuilder(46).append("Failed writing ").append(c2).append(" at index ").append(offset2).toString());
            }
        }

        return (int) offset2;
    }

    @Override
    public final int partialIsValidUtf8(int state, byte[] bytes, int startIndex, int endIndex) {
        // The OR of the three values is negative exactly when at least one of them is. One test
        // therefore rejects a negative start, a negative end, or an end past the array.
        if ((startIndex | endIndex | bytes.length - endIndex) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", bytes.length, startIndex, endIndex));
        }

        long offset = startIndex;
        int remaining = (int) (endIndex - offset);

        // Skip a leading run of ASCII bytes when the input is long enough.
        int bytesToCheck = 0;
        if (remaining >= 16) {
            long pos = offset;
            // Counts leading bytes from 0 to 127; e.g. a 20-byte range whose first 18 bytes are
            // ASCII gives bytesToCheck 18.
            while (bytesToCheck < remaining && UnsafeBytes.getByte(bytes, pos) >= 0) {
                bytesToCheck++;
                pos = offset + bytesToCheck;
            }
        }
        remaining -= bytesToCheck;
        offset += bytesToCheck;

        for (; ; ) {
            // Skip ASCII bytes up to the next lead byte.
            byte nextByte = 0;
            while (remaining > 0) {
                // offset is advanced past the lead byte before the break, so afterwards it points
                // at the first continuation byte.
                nextByte = UnsafeBytes.getByte(bytes, offset++);
                if (nextByte < 0) {
                    break;
                }
                remaining--;
            }
            // remaining reaches 0 here only when every byte so far formed complete characters, so
            // the range ends on a boundary.
            if (remaining == 0) {
                return 0;
            }
            // Accounts for the lead byte just read.
            remaining--;
            long pos;
            // A lead below -32 (0xE0) is the two-byte form, 110xxxxx.
            if (nextByte < -32) {
                // Two-byte form
                if (remaining == 0) {
                    return nextByte;
                }

                remaining--;
                // -62 is 0xC2; 0xC0 and 0xC1 would be overlong encodings of ASCII.
                if (nextByte < -62) {
                    return -1;
                }
                pos = offset + 1;
                // Continuation bytes must lie in -128 to -65 (0x80 to 0xBF).
                if (UnsafeBytes.getByte(bytes, offset) > -65 /* invalid */) {
                    return -1;
                }
            } else if (nextByte < -16) {
                // Three-byte form: reject overlong encodings and surrogates.
                if (remaining < 2) {
                    return incompleteCodePoint(bytes, nextByte, offset, remaining);
                }
                remaining -= 2;

                pos = offset + 1;
                byte byte2 = UnsafeBytes.getByte(bytes, offset);
                // After 0xE0 (-32) the second byte must be at least 0xA0 (-96). After 0xED (-19)
                // it must be below 0xA0, since higher values would encode 0xD800 to 0xDFFF.
                if (byte2 > -65 /* invalid */ || (nextByte == -32 && byte2 < -96) /* overlong */ || (nextByte == -19 && byte2 >= -96) /* surrogates */) {
                    return -1;
                }
                offset = pos;
                pos = offset + 1;
                if (UnsafeBytes.getByte(bytes, offset) > -65 /* invalid */) {
                    return -1;
                }
            } else {
                // Four-byte form
                if (remaining < 3) {
                    return incompleteCodePoint(bytes, nextByte, offset, remaining);
                }
                remaining -= 3;
                pos = offset + 1;
                int byte2 = UnsafeBytes.getByte(bytes, offset);
                if (byte2 > -65 /* invalid */) {
                    return -1;
                }
                byte2 += 112;
                // Adding 112 and shifting the lead's low bits to the top makes the result of the
                // shift by 30 nonzero for overlong forms, code points above 0x10FFFF and leads
                // 0xF5 and above. E.g. 0xF0 followed by 0x80 gives -16, which shifts to -1 and is
                // rejected.
                if (byte2 + (nextByte << 28) >> 30 != 0) {
                    return -1;
                }

                offset = pos;
                pos = offset + 1;
                if (UnsafeBytes.getByte(bytes, offset) > -65 /* invalid */) {
                    return -1;
                }

                offset = pos;
                pos = offset + 1;
                if (UnsafeBytes.getByte(bytes, offset) > -65 /* invalid */) {
                    return -1;
                }
            }
            // pos is one past the last continuation byte checked, so the next pass starts at the
            // next character.
            offset = pos;
        }
    }
}
