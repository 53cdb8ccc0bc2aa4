/*
 * Wraps a byte array as a non-nullable value that can be built from bytes or from their text form.
 * It converts back to text through ByteEncoding, compares by array content and writes itself to a
 * DecaySpec output.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayValue2 extends BaseValue implements Encodable {
  public final byte[] value;

  public ByteArrayValue2(final String s) {
    this.value = ByteEncoding.decode(s);
  }

  public ByteArrayValue2(final byte[] value) {
    // Keeps the caller's array itself, not a copy, so later writes to that array change this
    // value.
    this.value = value;
  }

  @Override
  public String asString() {
    return ByteEncoding.encode(this.value);
  }

  @Override
  public String toString() {
    return ByteEncoding.encode(this.value);
  }

  @Override
  public boolean isNullable() {
    return false;
  }

  @Override
  public int hashCode() {
    return AnimationSpec2.hashBytes(this.value);
  }

  @Override
  public boolean equalsValue(
      final BaseValue b) {
    if (!(b instanceof ByteArrayValue2)) return false;
    return Arrays.equals(this.value, ((ByteArrayValue2) b).value);
  }

  @Override
  public void encode(final DecaySpec out, final boolean buffered) {
    out.writeBytes(22, buffered, this.value);
  }

  @Override
  public int encodedSize(final boolean size) {
    return DecaySpec.varintSize(this.value.length, size);
  }
}
