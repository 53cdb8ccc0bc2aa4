/*
 * Undoes a registration when disposed, with kind choosing what owner, key and value are and how
 * they are released. Each case casts the three fields to the types it expects, so a mismatch
 * between kind and the stored objects fails with ClassCastException on dispose. The
 * DialogNavigator constructor fixes kind at 1. The general constructor takes any kind, and values
 * other than 0, 1 and 2 take the default branch.
 */
package unnamed;

import java.util.Map;

public final class CleanupAction implements Runnable2
{
    public final int kind;
    public final Object owner;
    public final Object key;
    public final Object value;

    public CleanupAction(final DialogNavigator key, final Item value, final BlockedItemSet owner) {
        this.kind = 1;
        this.key = key;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        final int kind = this.kind;
        final Object value = this.value;
        final Object key = this.key;
        final Object owner = this.owner;
        switch (kind) {
            // The saved state is kept only when the provider removed for key is this very
            // delegate. An empty result drops any entry for key instead of storing an empty map.
            default: {
                final SavedStateProvider savedStateProvider = (SavedStateProvider)owner;
                final Object k = savedStateProvider.providers.remove(key);
                final SavedStateRegistryOwnerDelegate savedStateRegistryOwnerDelegate = (SavedStateRegistryOwnerDelegate)value;
                if (k == savedStateRegistryOwnerDelegate) {
                    final Map savedStates = savedStateProvider.savedStates;
                    final Map c = savedStateRegistryOwnerDelegate.saveState();
                    if (c.isEmpty()) {
                        savedStates.remove(key);
                        break;
                    }
                    savedStates.put(key, c);
                    break;
                }
                break;
            }
            case 2: {
                ((LifecycleOwner)owner).getLifecycle().removeObserver((LifecycleWatcher)key);
                final Cancellable callback = (Cancellable)((CallbackHolder)value).callback;
                if (callback != null) {
                    callback.cancel();
                    break;
                }
                break;
            }
            case 1: {
                final Navigator navigator = (DialogNavigator)key;
                final Item item = (Item)value;
                // The item is marked complete in the navigator state before it is removed from the
                // owner set.
                navigator.getState().markComplete(item);
                ((BlockedItemSet)owner).remove(item);
                break;
            }
            case 0: {
                ((BlockedItemSet)owner).remove(key);
                ((EntryOwner)value).entries.remove(key);
                break;
            }
        }
    }

    public CleanupAction(final Object owner, final Object key, final Object value, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
}
