/*
 * Splits each packed sample into two floats with a shared timestamp. The high 32 bits go to a and
 * the low 32 bits go to b.
 */
package unnamed;

public final class s61 {
    // Stores X coordinate history
    public final fy2 a;
    /**
     * Receives the low-word floats, stamped with the same time as the matching entry in a.
     */
    public final fy2 b;
    public long c;

    public s61() {
        this.a = new fy2();
        this.b = new fy2();
    }

    public final void a(final long time, final long packed) {
        // Unpack the two 32-bit floats
        final float x = Float.intBitsToFloat((int)(packed >> 32));
        this.a.a(x, time);
        final float y = Float.intBitsToFloat((int)(packed & 0xFFFFFFFFL));
        this.b.a(y, time);
    }
}
