/*
 * Holds one shared EntryPool, built once at class initialization from a PoolEntry of 16 with the
 * default entry factory.
 */
package unnamed;

public abstract class SharedBufferHolder {
    public static final EntryPool pool;

    static {
        EntryFactory factory = FormatUtils.defaultEntryFactory;
        PoolEntry entry = new PoolEntry(16, factory);
        pool = new EntryPool(entry);
    }
}
