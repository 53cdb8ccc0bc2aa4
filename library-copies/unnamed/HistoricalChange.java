/*
 * Immutable record of one sampled change: its uptime timestamp, a packed position and pan offset,
 * a scale factor and the starting position. toString formats the packed longs through LongBox
 * rather than printing raw numbers.
 */
package unnamed;

public final class HistoricalChange {
    public final long uptimeMillis;
    public final long position;
    public final float scaleFactor;
    public final long panOffset;
    public final long originalPosition;

    public HistoricalChange(long uptimeMillis, long position, float scaleFactor, long panOffset, long originalPosition) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;
        this.originalPosition = originalPosition;
    }

    @Override
    public final String toString() {
        return "HistoricalChange(uptimeMillis=" + this.uptimeMillis + ", position=" + ((Object) LongBox.format(this.position)) + ", scaleFactor=" + this.scaleFactor + ", panOffset=" + ((Object) LongBox.format(this.panOffset)) + ")";
    }
}
