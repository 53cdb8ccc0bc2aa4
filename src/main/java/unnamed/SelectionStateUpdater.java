/*
 * Action whose behaviour is fixed by the constructor that built it; the shared fields hold
 * different types per mode. Mode 0 stores the id from a TerminalState's BetaConfig and then passes
 * the entry's tag to a callback. Mode 1 stores the entry as the selection and flips two boolean
 * states.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SelectionStateUpdater implements Action {
    public final int mode;
    public final CommandHistoryEntry entry;
    public final MutableState primaryState;
    public final Object source;

    public final Object flagState;

    /**
     * Mode 1: source and flagState are boolean states that getValue sets to false and true
     * respectively.
     */
    public SelectionStateUpdater(CommandHistoryEntry formItem, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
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
    public SelectionStateUpdater(CommandHistoryEntry entry, TerminalState source, FloatCallback callback, MutableState terminalConfigId) {
        this.mode = 0;
        this.entry = entry;
        this.source = source;
        this.flagState = callback;
        this.primaryState = terminalConfigId;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                TerminalState instance = (TerminalState) source;
                FloatCallback callback = (FloatCallback) flagState;
                String tag = entry.command;
                BetaConfig betaConfig = instance.result;
                // Stores null when the state has no BetaConfig, clearing the id before the
                // callback runs.
                primaryState.setValue(betaConfig != null ? Long.valueOf(betaConfig.id) : null);
                callback.invoke(tag);
                return Unit.INSTANCE;
            default:
                // The selection is written first, then source is cleared and flagState raised, all
                // in this fixed order.
                primaryState.setValue(entry);
                ((MutableState) source).setValue(Boolean.FALSE);
                ((MutableState) flagState).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

}
