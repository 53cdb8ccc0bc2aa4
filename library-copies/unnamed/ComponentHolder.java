/*
 * Ties an owner to a new listener and component store; the listener receives this holder while
 * store is still null.
 */
package unnamed;

public final class ComponentHolder {
    public final HolderListener listener;
    public final OptionHolder owner;
    public final ComponentStore store;

    public ComponentHolder(OptionHolder owner) {
        this.owner = owner;
        this.listener = new HolderListener(this);
        this.store = new ComponentStore();
    }
}
