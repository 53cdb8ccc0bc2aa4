/*
 * Wraps a byte array as a Value whose string form (encode and toString) comes from
 * ByteEncoder.fromBytes. Equality and hashing both work on the array's contents. Serialization
 * writes it through CodedOutput.writeEncoded with code 27, and the size is derived from the array
 * length alone.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayValue extends Value implements ValueType {
    public final byte[] data;

    public ByteArrayValue(final byte[] data) {
        super();
        this.data = data;
    }

    @Override
    public final String encode() {
        return ByteEncoder.fromBytes(this.data);
    }

    @Override
    public final int hashCode() {
        return AnimationSpec2.hash(this.data);
    }

    @Override
    public final boolean isEqualTo(final Value value) {
        // Compares contents, not references, so two wrappers of distinct arrays holding the same
        // bytes are equal; any other Value type is unequal.
        return value instanceof ByteArrayValue && Arrays.equals(this.data, ((ByteArrayValue)value).data);
    }

    @Override
    public final void writeTo(final CodedOutput codedOutput, final boolean withTag) {
        codedOutput.writeEncoded(27, withTag, this.data);
    }

    @Override
    public final boolean isNull() {
        return false;
    }

    @Override
    public final int computeSize(final boolean withTag) {
        return CodedOutput.encodedLength(this.data.length, withTag);
    }

    @Override
    public final String toString() {
        return ByteEncoder.fromBytes(this.data);
    }
}
