package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click that sets a Boolean state. Missing from the first commit; written from its callers with
 * the kinds they use: 16 clears the state (ComposeDialogLambda's cancel, which closes its dialog),
 * 29 sets it (the capsule page's click-target row, which opens the caller's app choice).
 */
public final class FlagSetterTask implements Function0<Unit> {
    public final int kind;
    public final MutableState state;

    public FlagSetterTask(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        state.setValue(kind != 16);
        return Unit.INSTANCE;
    }
}
