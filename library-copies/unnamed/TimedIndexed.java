/*
 * BaseEntry that also reports a millisecond timestamp and an integer index.
 */
package unnamed;

public interface TimedIndexed extends BaseEntry {
    long getTimestampMillis();
    int getIndex();
}
