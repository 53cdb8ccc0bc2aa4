/*
 * Wraps a byte array as a value that sizes, compares, prints and serializes itself by its bytes.
 * It never reports itself as default, and writeTo always passes the fixed value 26 along with the
 * bytes.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayValue3 extends ValueBase implements ValueInterface
{
    @Override
    public final int computeSize(boolean field)
    {
        return Output.computeSize(bytes.length, field);
    }
    /**
     * Holds the caller's array itself, not a copy, so later changes to that array change this
     * value's size, text and equality.
     */
    public final byte[] bytes;

    public ByteArrayValue3(byte[] value)
    {
        bytes = value;
    }

    @Override
    public final boolean isDefault()
    {
        return false;
    }

    @Override
    public final String asString() {return ByteFormat.format(bytes);}

    @Override
    public final int hashCode()
    {
        return AnimationSpec2.hash(bytes);
    }

    @Override
    public final boolean isSameValue(ValueBase other)
    {
        if (!(other instanceof ByteArrayValue3))
        {
            return false;
        }
        else {
            ByteArrayValue3 value = (ByteArrayValue3)other;
            // Equal only to another ByteArrayValue3 with the same length and contents; any other
            // ValueBase compares unequal.
            return Arrays.equals(bytes,  value.bytes);
        }
    }

    @Override
    public final String toString()
    {
        return ByteFormat.format(bytes);
    }

    @Override
    public final void writeTo(Output outputs, boolean skipIfDefault)
    {
        outputs.writeBytes(26, skipIfDefault, bytes);
    }
}
