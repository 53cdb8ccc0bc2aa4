/*
 * Action whose behaviour is fixed by the constructor that built it; the shared fields hold
 * different types per mode. Mode 0 stores the id from a TerminalState's BetaConfig and then passes
 * the entry's tag to a callback. Mode 1 stores the entry as the selection and flips two boolean
 * states.
 */
package unnamed;

public final class SelectionStateUpdater implements Action {
    public final int mode;
    public final FormEntry entry;
    public final MutableState primaryState;
    public final Object source;

    public final Object flagState;

    /**
     * Mode 1: source and flagState are boolean states that getValue sets to false and true
     * respectively.
     */
    public SelectionStateUpdater(FormEntry formItem, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        mode = 1;
        entry = formItem;
        primaryState = mutableState;
        source = mutableState2;
        flagState = mutableState3;
    }


    /**
     * Mode 0: source holds the TerminalState and flagState holds the callback, which is why
     * getValue casts them back.
     */
    public SelectionStateUpdater(FormEntry entry, TerminalState source, FloatCallback callback, MutableState terminalConfigId) {
        this.mode = 0;
        this.entry = entry;
        this.source = source;
        this.flagState = callback;
        this.primaryState = terminalConfigId;
    }

    @Override
    public final Object getValue() {
        Unit unit = Unit.a;
        switch (mode) {
            case 0:
                TerminalState instance = (TerminalState) source;
                FloatCallback callback = (FloatCallback) flagState;
                String tag = entry.b;
                BetaConfig betaConfig = instance.d;
                // Stores null when the state has no BetaConfig, clearing the id before the
                // callback runs.
                primaryState.setValue(betaConfig != null ? Long.valueOf(betaConfig.a) : null);
                callback.invoke(tag);
                return unit;
            default:
                // The selection is written first, then source is cleared and flagState raised, all
                // in this fixed order.
                primaryState.setValue(entry);
                ((MutableState) source).setValue(Boolean.FALSE);
                ((MutableState) flagState).setValue(Boolean.TRUE);
                return unit;
        }
    }

}
