/*
 * Wraps a StateCache built over a KeyValueStore, together with an ItemBinder. Lookups,
 * subscriptions and contains go to the cache, release goes to the delegate binder, and bindItem
 * adds composition bookkeeping around the delegate's binding. all() first releases every element
 * of the pending set through the delegate and then returns the cache's full map.
 */
package unnamed;

import java.util.Map;

public final class ObservableStateMap implements KeyValueStore, ItemBinder {
    public final ItemBinder delegate;
    public final PendingSet pending;
    public final StateCache cache;

    public ObservableStateMap(KeyValueStore keyValueStore, Map map, ItemBinder itemBinder) {
        KeyMapper keyMapper = new KeyMapper(1, keyValueStore);
        LogHolder logHolder = RegistryLocals.current;
        this.cache = new StateCache(map, keyMapper);
        this.delegate = itemBinder;
        PendingSet emptySet = EmptySets.EMPTY;
        this.pending = new PendingSet();
    }

    @Override
    public final Subscription subscribe(String str, ContentSlot contentSlot) {
        return cache.subscribe(str, contentSlot);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.cache.contains(obj);
    }

    @Override
    public final Map all() {
        PendingSet pendingSet = this.pending;
        Object[] objArr = pendingSet.elements;
        long[] jArr = pendingSet.metadata;
        int length = jArr.length - 2;
        // visits every occupied slot of the hash table
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // If this test equals the mask, none of the word's eight bytes marks an occupied
                // slot, and the word is skipped.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Each word scans eight slots except the last one (i == length), where the
                    // expression gives 8 - 1 = 7.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // A control byte below 128 marks an occupied slot, and that slot's element
                        // is at index i * 8 + i3.
                        if ((255 & j) < 128) {
                            this.delegate.release(objArr[(i << 3) + i3]);
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return this.cache.all();
    }

    @Override
    public final Object get(String str) {
        return this.cache.get(str);
    }

    @Override
    public final void bindItem(Object obj, ComposableBlock content, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(-858296452);
        // Bits of i say whether each argument is already known to have changed. When a pair of
        // bits is zero, the composer is asked instead: for obj, a change sets 4 and no change sets
        // 2.
        if ((i & 6) == 0) {
            i2 = (composer.changed(obj) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(content) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(this) ? 256 : 128;
        }
        // Mask 147 keeps the three unchanged bits (2, 16 and 128) plus bit 0. When only those
        // three are set, the result is 146 and the body may be skipped.
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // i2 & 126 passes on the flags for obj and content and drops bit 0 and the flags for
            // this.
            this.delegate.bindItem(obj, content, composer, i2 & 126);
            boolean changedInstance = composer.changed(this) | composer.changed(obj);
            Object rememberedValue = composer.rememberedValue();
            // A new ItemBindingFunction is remembered on first composition or when this or obj has
            // changed; otherwise the stored one is reused.
            if (changedInstance || rememberedValue == ComposerDefaults.EMPTY) {
                rememberedValue = new ItemBindingFunction(22, this, obj);
                composer.updateRememberedValue(rememberedValue);
            }
            Objects2.disposableEffect(obj, (ComposeCallback) rememberedValue, composer);
        } else {
            composer.skipToGroupEnd();
        }
        ApplyRecord end = composer.endRestartGroup();
        // A non-null ApplyRecord means the group can restart. Its block is set to a ScopeUpdate
        // built from the same obj and content and the original flags i.
        if (end != null) {
            end.block = new ScopeUpdate(this, obj, content, i, 8);
        }
    }

    @Override
    public final void release(Object obj) {
        this.delegate.release(obj);
    }
}
