/*
 * Mutable holder for an item key and its size along the main axis, with one shared default spec
 * constant.
 */
package unnamed;

public final class CachedItem {
    public static final ConfigurableHelper DEFAULT_SPEC = new ConfigurableHelper(17);
    public Object key;
    public int mainAxisSize;

    @Override
    public final String toString() {
        return "CachedItem(key=" + this.key + ", mainAxisSize=" + this.mainAxisSize + ")";
    }
}
