/*
 * Converts UTF-16 text to UTF-8 bytes inside a caller-given window of an array, and checks whether
 * a byte range holds well-formed UTF-8. Both methods first pass quickly over a leading ASCII run,
 * then handle the one- to four-byte forms one unit at a time.
 */
package unnamed;

/**
 * Encodes character sequences to UTF-8 bytes and validates UTF-8 byte ranges.
 */
@SuppressWarnings("DuplicatedCode")
public final class Utf8Processor extends Utf8Base {
  @Override
  public int encodeUtf8(final CharSequence in, final byte[] out, final int offset, final int length) {
    int utf16Length = in.length();
    int j = offset;
    int i = 0;
    // limit is the exclusive end of the writable window. Each multi-byte branch checks that its
    // whole sequence fits before writing.
    int limit = offset + length;
    // Copy the leading ASCII run directly.
    for (char c; i < utf16Length && i + j < limit && (c = in.charAt(i)) < 0x80; i++) {
      out[j + i] = (byte) c;
    }
    // All of the input was ASCII and fit in the window, so the end position is offset plus the
    // input length.
    if (i == utf16Length) {
      return offset + utf16Length;
    }
    else {
      j += i;
      for (char c; i < utf16Length; i++) {
        c = in.charAt(i);
        if (c < 0x80 && j < limit) {
          out[j++] = (byte) c;
        }
        else if (c < 0x800 && j <= limit - 2) { 
          // Two-byte form: the lead constant becomes 0xC0 once cast to a byte. For example, U+00E9
          // gives 0xC3 then 0xA9.
          out[j++] = (byte) ((0xF << 6) | (c >>> 6));
          out[j++] = (byte) (0x80 | (0x3F & c));
        }
        else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && j <= limit - 3) {
          out[j++] = (byte) ((0xF << 5) | (c >>> 12));
          out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
          out[j++] = (byte) (0x80 | (0x3F & c));
        }
        else if (j <= limit - 4) {
          // Any surrogate with four bytes of room reaches this branch. A high surrogate must be
          // followed by a low one, or the index of the bad char is reported.
          if (i + 1 != utf16Length) {
            char low = in.charAt(++i);
            if (Character.isSurrogatePair(c, low)) {
              int codePoint = Character.toCodePoint(c, low);
              out[j++] = (byte) ((0xF << 4) | (codePoint >>> 18));
              out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
              out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
              out[j++] = (byte) (0x80 | (0x3F & codePoint));
            }
            else {
              i--;
              throw new UnpairedSurrogateException(i, utf16Length);
            }
          }
          else {
            throw new UnpairedSurrogateException((i - 1), utf16Length);
          }
        }
        else if (Character.MIN_SURROGATE <= c
            && c <= Character.MAX_SURROGATE
            && (i + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
          throw new UnpairedSurrogateException(i, utf16Length);
        }
        else {
          // No branch matched, so the rest of the window is too short for this character's encoded
          // length.
          throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + j);
        }
      }
      return j;
    }
  }

  @Override
  public int partialIsValidUtf8(int state, final byte[] bytes, int index, final int limit) {
    // Skip leading ASCII bytes.
    while (index < limit && bytes[index] >= 0) {
      index++;
    }
    if (index >= limit) {
      return 0;
    }

    while (index < limit) {
      final int byte1 = bytes[index++];
      if (byte1 >= 0) {
        continue;
      }

      if (byte1 < -32) {
        // Two-byte form.
        if (index >= limit) {
          // A two-byte lead that is the last byte is returned itself as the incomplete state.
          return byte1;
        }
        // Leads 0xC0 and 0xC1 (below -62) would be overlong. A continuation byte must be 0x80 to
        // 0xBF, which is at most -65 as a signed byte.
        if (byte1 < -62 || bytes[index++] > -65) {
          return -1;
        }
      }
      else if (byte1 < -16) {
        // Three-byte form.
        if (index >= limit - 1) {
          return Utf8Helper.incompleteStateFor(bytes, index, limit);
        }
        final byte byte2 = bytes[index++];
        // Rejects a bad continuation byte, overlong forms after 0xE0 (second byte below 0xA0) and
        // surrogate code points after 0xED (second byte from 0xA0 up).
        if (byte2 > -65 || ((byte1 == -32) && byte2 < -96)
            || ((byte1 == -19) && byte2 >= -96)
            || bytes[index++] > -65) {
          return -1;
        }
      }
      else {
        // Four-byte form.
        if (index >= limit - 2) {
          return Utf8Helper.incompleteStateFor(bytes, index, limit);
        }
        final byte byte2 = bytes[index++];
        // The shifted sum rejects lead and second-byte pairs that fall outside the valid four-byte
        // range.
        if (byte2 > -65
            || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
            || bytes[index++] > -65
            || bytes[index++] > -65) {
          return -1;
        }
      }
    }
    return 0;
  }
}
