/*
 * UTF-8 validation, encoding and decoding over byte arrays; ByteBuffer encoding is handed to the
 * base class default. Each array method first runs a tight loop over leading ASCII, then switches
 * to a general loop. That loop classifies lead bytes by their signed value: below -32 starts a
 * two-byte sequence, below -16 a three-byte one, and anything else four bytes. Validation returns
 * 0 for complete valid input, -1 for malformed input, or a carry-over state for an unfinished
 * tail. Encoding returns the end position, and decoding builds a String or throws.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzvt;

import java.nio.ByteBuffer;

public final class Utf8Processor2 extends Utf8Processor {
    @Override
    public final int partialIsValidUtf8(int state, byte[] buffer, int index, int limit) {
        // ASCII bytes are non-negative as signed Java bytes. An all-ASCII range returns 0 at once.
        while (index < limit && buffer[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte byte1 = buffer[index];
            if (byte1 < 0) {
                if (byte1 < -32) {
                    // A two-byte lead as the final byte is unfinished, so the lead byte itself is
                    // returned as the carry-over state.
                    if (next >= limit) {
                        return byte1;
                    }
                    // -62 is 0xC2, so leads 0xC0 and 0xC1, which would be overlong, are rejected.
                    // A second byte above -65 (0xBF) is not a continuation byte.
                    if (byte1 < -62 || buffer[next] > -65) {
                        return -1;
                    }
                    next++;
                } else if (byte1 < -16) {
                    // Fewer than two bytes follow the lead, so the partial sequence is turned into
                    // a carry-over state.
                    if (next >= limit - 1) {
                        return Utf8Utils.incompleteState(buffer, next, limit);
                    }
                    byte byte2 = buffer[next];
                    // Rejects a non-continuation second byte, overlong forms after 0xE0 (second
                    // byte below 0xA0), UTF-16 surrogate code points after 0xED (second byte 0xA0
                    // or above), and a non-continuation third byte.
                    if (byte2 > -65
                            || (byte1 == -32 && byte2 < -96)
                            || (byte1 == -19 && byte2 >= -96)
                            || buffer[next + 1] > -65) {
                        return -1;
                    }
                    next += 2;
                } else if (next >= limit - 2) {
                    return Utf8Utils.incompleteState(buffer, next, limit);
                } else {
                    byte byte2 = buffer[next];
                    if (byte2 > -65
                            || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                            || buffer[next + 1] > -65
                            || buffer[next + 2] > -65) {
                        return -1;
                    }
                    next += 3;
                }
            }
            index = next;
        }
        return 0;
    }

    @Override
    public final int encodeUtf8(CharSequence sequence, byte[] buffer, int offset, int length) {
        int utf16Length = sequence.length();
        int limit = offset + length;
        int index;
        // Fast path for leading ASCII characters
        for (index = 0; index < utf16Length; index++) {
            int position = index + offset;
            if (position >= limit) {
                break;
            }
            char c = sequence.charAt(index);
            if (c >= '\u0080') {
                break;
            }
            buffer[position] = (byte) c;
        }
        // Everything was ASCII and fit, so the position just past the last written byte is
        // returned.
        if (index == utf16Length) {
            return offset + utf16Length;
        }
        int position = offset + index;
        for (; index < utf16Length; index++) {
            char c = sequence.charAt(index);
            // Every branch also checks the room left before limit. A character that does not fit
            // falls through to the surrogate branch, which reports the failure.
            if (c < '\u0080' && position < limit) {
                buffer[position++] = (byte) c;
            } else if (c < '\u0800' && position <= limit - 2) {
                // Two-byte form. For example, U+00E9 gives 0xC3 0xA9.
                buffer[position++] = (byte) (c >>> 6 | 0x3c0);
                buffer[position++] = (byte) (c & 0x3f | 0x80);
            } else if ((c >= '\ud800' && '\udfff' >= c) || position > limit - 3) {
                // With four bytes free, a valid high and low pair is written as one four-byte
                // sequence and both chars are consumed. An unpaired surrogate throws
                // Utf8Exception.
                if (position <= limit - 4) {
                    int lowIndex = index + 1;
                    if (lowIndex != sequence.length()) {
                        char low = sequence.charAt(lowIndex);
                        if (Character.isSurrogatePair(c, low)) {
                            int codePoint = Character.toCodePoint(c, low);
                            buffer[position++] = (byte) (codePoint >>> 18 | 0xf0);
                            buffer[position++] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                            buffer[position++] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                            buffer[position++] = (byte) (codePoint & 0x3f | 0x80);
                            index = lowIndex;
                            continue;
                        }
                        index = lowIndex;
                    }
                    throw new Utf8Exception(index - 1, utf16Length);
                }
                // Too little room: an unpaired surrogate is still reported as Utf8Exception, while
                // any other character runs out of space with ArrayIndexOutOfBoundsException.
                if ('\ud800' <= c && c <= '\udfff') {
                    int lowIndex = index + 1;
                    if (lowIndex == sequence.length() || !Character.isSurrogatePair(c, sequence.charAt(lowIndex))) {
                        throw new Utf8Exception(index, utf16Length);
                    }
                }
                throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append("Failed writing ").append(c).append(" at index ").append(position).toString());
            } else {
                // Three-byte form for non-surrogate chars from U+0800 upward. For example, U+20AC
                // gives E2 82 AC.
                buffer[position++] = (byte) (c >>> 12 | 0x1e0);
                buffer[position++] = (byte) (c >>> 6 & 0x3f | 0x80);
                buffer[position++] = (byte) (c & 0x3f | 0x80);
            }
        }
        return position;
    }

    @Override
    public final void encodeUtf8Into(CharSequence sequence, ByteBuffer byteBuffer) {
        Utf8Processor.encodeUtf8Default(sequence, byteBuffer);
    }

    @Override
    public final String decodeUtf8(byte[] bytes, int index, int size) throws zzvt {
        // OR of the three values is negative if any one is negative, so a single test rejects a
        // negative index, a negative size, or a range running past the array.
        if ((index | size | ((bytes.length - index) - size)) >= 0) {
            int limit = index + size;
            // size chars always suffice, because each byte yields at most one char; four bytes
            // yield two.
            char[] resultArr = new char[size];
            int resultPos = 0;
            while (index < limit) {
                byte currentByte = bytes[index];
                if (!Assertions.isOneByte(currentByte)) {
                    break;
                }
                index++;
                resultArr[resultPos] = (char) currentByte;
                resultPos++;
            }
            int resultPos2 = resultPos;
            while (index < limit) {
                int nextByte = index + 1;
                byte b1 = bytes[index];
                if (Assertions.isOneByte(b1)) {
                    int resultPos3 = resultPos2 + 1;
                    resultArr[resultPos2] = (char) b1;
                    index = nextByte;
                    resultPos2 = resultPos3;
                    while (index < limit) {
                        byte b2 = bytes[index];
                        if (!Assertions.isOneByte(b2)) {
                            break;
                        }
                        index++;
                        resultArr[resultPos2] = (char) b2;
                        resultPos2++;
                    }
                } else if (b1 < -32) {
                    // A sequence cut off by the end of the range throws the exception built by
                    // zzvt.zzwr, and so do the three- and four-byte cases below.
                    if (nextByte < limit) {
                        Assertions.handleTwoBytes(b1, bytes[nextByte], resultArr, resultPos2);
                        index = nextByte + 1;
                        resultPos2++;
                    } else {
                        throw zzvt.zzwr();
                    }
                } else if (b1 < -16) {
                    if (nextByte < limit - 1) {
                        int nextByte2 = nextByte + 1;
                        Assertions.handleThreeBytes(b1, bytes[nextByte], bytes[nextByte2], resultArr, resultPos2);
                        index = nextByte2 + 1;
                        resultPos2++;
                    } else {
                        throw zzvt.zzwr();
                    }
                } else if (nextByte < limit - 2) {
                    int nextByte3 = nextByte + 1;
                    int nextByte4 = nextByte3 + 1;
                    Assertions.handleFourBytes(b1, bytes[nextByte], bytes[nextByte3], bytes[nextByte4], resultArr, resultPos2);
                    index = nextByte4 + 1;
                    // A four-byte sequence becomes a surrogate pair, so two chars are written.
                    resultPos2 += 2;
                } else {
                    throw zzvt.zzwr();
                }
            }
            // Only the chars actually produced are used; the array may be longer than the result.
            return new String(resultArr, 0, resultPos2);
        }
        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
    }
}
