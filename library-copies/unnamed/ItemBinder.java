/*
 * Callbacks to bind an item with context and composer, then release it.
 */
package unnamed;

public interface ItemBinder {
    void bindItem(Object obj, ItemContext context, Composer composer, int i);

    void release(Object obj);
}
