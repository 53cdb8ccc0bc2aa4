/*
 * Wraps a byte array as a value node that decodes to a String on demand and compares and hashes by
 * byte content. It writes itself through a ValueWriter as a byte field. Decoding runs a
 * table-driven state machine over the bytes and fails when the input is not valid UTF-8.
 */
package unnamed;

import java.util.Arrays;

public final class Utf8ByteString extends ValueNode implements Encodable {
    /**
     * The constructor stores the caller's array as given, so later changes to that array alter
     * equality, hashing and decoding.
     */
    public final byte[] bytes;

    public Utf8ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final String decodeUtf8() {
        int maxArraySize = SizeLimits.MAX_ARRAY_SIZE;
        byte[] bytes = this.bytes;
        int length = bytes.length;
        // One char per input byte is always enough. ASCII gives one char per byte, and each
        // multi-byte sequence yields no more chars than it has bytes, so the surrogate pair from a
        // four-byte sequence still fits.
        char[] chars = new char[length];
        short[] leadingTable = Utf8Tables.LEADING;
        int index = 0;
        int charCount = 0;
        decode: while (index < length) {
            int next = index + 1;
            byte b = bytes[index];
            if (b < 0) {
                // The entry for the leading byte holds starting code point bits above bit 8 and
                // the first state in its low byte. A negative state ends the sequence, and -2
                // makes decoding fail.
                short entry = Utf8Tables.LEADING[b & 0x7f];
                int codePoint = entry >>> 8;
                byte state = (byte) entry;
                while (true) {
                    if (state < 0) {
                        if (state == -2) {
                            break;
                        }
                        if (codePoint <= 65535) {
                            if (charCount >= length) {
                                break;
                            }
                            chars[charCount] = (char) codePoint;
                            charCount++;
                        } else {
                            // A code point above 65535 becomes a surrogate pair. For 0x1F600 the
                            // high unit is (0x1F600 >>> 10) + 55232 = 0xD83D and the low unit is
                            // 0x200 | 0xDC00 = 0xDE00.
                            if (charCount >= length - 1) {
                                break;
                            }
                            int lowIndex = charCount + 1;
                            chars[charCount] = (char) ((codePoint >>> 10) + 55232);
                            charCount += 2;
                            chars[lowIndex] = (char) (codePoint & 0x3ff | 0xdc00);
                        }
                        index = next;
                        continue decode;
                    }
                    if (next >= length) {
                        break;
                    }
                    byte continuation = bytes[next];
                    codePoint = codePoint << 6 | continuation & 0x3f;
                    // Each continuation byte adds its low six bits to the code point, and its high
                    // nibble selects the next state.
                    state = Utf8Tables.TRANSITIONS[state + ((continuation & 0xff) >>> 4)];
                    next++;
                }
            } else if (charCount < length) {
                chars[charCount] = (char) b;
                index = next;
                charCount++;
                continue;
            }
            // Reached on state -2, a sequence cut off at the end, or a full buffer. The -1 makes
            // the code after the loop fail instead of building a String.
            charCount = -1;
            break;
        }
        if (charCount >= 0) {
            return new String(chars, 0, charCount);
        }
        CommonSupport.fail("Invalid UTF-8 input");
        return null;
    }

    @Override
    public final int hashCode() {
        return Hashing.hashBytes(bytes);
    }

    @Override
    public final boolean isEqualTo(ValueNode other) {
        if (!(other instanceof Utf8ByteString)) {
            return false;
        }
        Utf8ByteString utf8ByteString = (Utf8ByteString) other;
        return Arrays.equals(bytes, utf8ByteString.bytes);
    }

    @Override
    public final void writeTo(ValueWriter writer, boolean flag) {
        writer.writeBytes(12, flag, bytes);
    }

    @Override
    public final boolean isLazy() {
        return false;
    }

    @Override
    public final int encodedSize(boolean flag) {
        return ValueWriter.bytesSize(bytes.length, flag);
    }

    @Override
    public final String toString() {
        return decodeUtf8();
    }
}
