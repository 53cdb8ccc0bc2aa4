/*
 * Encodable string value backed by a char array, written as identifier 30, then a length of twice
 * the char count, then two bytes per char. encodedLength must report the same byte count that
 * encode writes, and contentEquals and hashCode both depend on every char of the array.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayValue extends EncodablePrimitive implements StringValue {
    public final char[] chars;

    public CharArrayValue(char[] chars) {
        this.chars = chars;
    }

    @Override
    public final void encode(EncodingOutput out, boolean annotate) {
        char[] arr = this.chars;
        int len = arr.length;
        out.writeIdentifier(30, annotate);
        int byteLen = len * 2;
        out.writeLength(byteLen);
        byte[] buf = new byte[8];
        int i = 0;
        // len & ~3 rounds down to a multiple of four: with 6 chars end is 4, so the loop writes
        // one 8-byte chunk and the last 2 chars go out below as 4 bytes.
        int end = len & ~3;
        // Each char is written as two big-endian bytes, four chars per chunk
        while (i < end) {
            char c0 = arr[i];
            char c1 = arr[i + 1];
            char c2 = arr[i + 2];
            char c3 = arr[i + 3];
            i += 4;
            buf[0] = (byte) (c0 >> 8);
            buf[1] = (byte) c0;
            buf[2] = (byte) (c1 >> 8);
            buf[3] = (byte) c1;
            buf[4] = (byte) (c2 >> 8);
            buf[5] = (byte) c2;
            buf[6] = (byte) (c3 >> 8);
            buf[7] = (byte) c3;
            out.write(buf, 0, 8);
        }
        // The tail holds at most three chars, so it fits in the first six bytes of the reused
        // buffer.
        if (i < len) {
            int bi = 0;
            do {
                char c = arr[i];
                i++;
                buf[bi] = (byte) (c >> 8);
                buf[bi + 1] = (byte) c;
                bi += 2;
            } while (i < len);
            out.write(buf, 0, bi);
        }
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean annotate) {
        return EncodingOutput.lengthOf(this.chars.length * 2, annotate);
    }

    @Override
    public final boolean contentEquals(EncodablePrimitive other) {
        if (!(other instanceof CharArrayValue)) {
            return false;
        }
        CharArrayValue that = (CharArrayValue) other;
        return Arrays.equals(this.chars, that.chars);
    }

    @Override
    public final int hashCode() {
        char[] arr = this.chars;
        int len = arr.length;
        // Seeded with length plus one and folded from the last char to the first; for the single
        // char 'A' the seed 2 becomes 2 * 257 ^ 65 = 579.
        int hash = len + 1;
        for (int i = len - 1; i >= 0; i--) {
            hash = (hash * 257) ^ arr[i];
        }
        return hash;
    }

    @Override
    public final String getString() {
        return new String(this.chars);
    }

    @Override
    public final String toString() {
        return getString();
    }
}
