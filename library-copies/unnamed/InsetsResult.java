/*
 * Immutable holder that pairs an InsetsValue with two booleans named start and end.
 */
package unnamed;

public final class InsetsResult
{
    public final InsetsValue value;
    public final boolean start;
    public final boolean end;

    public InsetsResult(final InsetsValue value, final boolean start, final boolean end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }
}
