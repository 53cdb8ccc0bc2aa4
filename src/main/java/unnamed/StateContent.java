package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The box content that ScreenContent kind 0 shows under the speed slider with the slider's state
 * (kind 1). The first commit holds no body for it and nothing says what it draws, so it draws
 * nothing.
 */
public final class StateContent implements Function3 {
    public final int kind;
    public final MutableState state;

    public StateContent(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return Unit.INSTANCE;
    }
}
