/*
 * Keeps a cache of entry lists in a packed hash table. When the view model is cleared, it cancels
 * the handle of each entry in every occupied slot and shuts down its owner's scope tracker. The
 * entries stay in the table; only their resources are released.
 */
package unnamed;

public final class ScopedCacheViewModel extends ViewModelBase {
    public final CacheMap cache;

    public ScopedCacheViewModel() {
        CacheMap cache = Defaults.DEFAULT_VALUE;
        this.cache = new CacheMap();
    }

    @Override
    public final void onCleared() {
        final CacheTable table = this.cache;
        final int[] keys = table.keys;
        final Object[] values = table.values;
        final long[] metadata = table.metadata;
        // Metadata holds one control byte per slot, eight per long; lastGroup is the last group to
        // scan, and nothing is scanned when fewer than two longs exist.
        final int lastGroup = metadata.length - 2;
        CacheEntry entry;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // The negative literal is 0x8080808080808080 written in decimal; a group is
                // skipped when every control byte has its top bit set and its low bit clear, since
                // then none of its slots is occupied.
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    int itemIndex;
                    // Each group reads eight slots except the last, which reads seven: with
                    // lastGroup 2, group 0 gives 8 - 0 and group 2 gives 8 - 1, and the shorter
                    // count then ends the loop.
                    final int slotCount = itemIndex = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; ++slot) {
                        // A control byte below 128 has its top bit clear, which marks an occupied
                        // slot.
                        if ((255L & slots) < 128L) {
                            final int index = (group << 3) + slot;
                            final int key = keys[index];
                            final ResultBox resultBox = (ResultBox)values[index];
                            itemIndex = 0;
                            final Object[] items = resultBox.items;
                            final int size = resultBox.size;
                            while (itemIndex < size) {
                                entry = (CacheEntry)items[itemIndex];
                                final CancelHandle handle = entry.closeable;
                                if (handle != null) {
                                    handle.cancel();
                                }
                                entry.closeable = null;
                                final ScopeTracker scopeTracker = (ScopeTracker)entry.owner.tracker;
                                scopeTracker.cancelled = true;
                                scopeTracker.active = false;
                                scopeTracker.clearAll();
                                ++itemIndex;
                            }
                        }
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                ++group;
            }
        }
    }
}
