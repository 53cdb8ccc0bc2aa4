/*
 * Runs one of sixteen small actions on a single MutableState, chosen by classId. Body 0 invokes
 * the Function0 the state holds, bodies 3, 7 and 8 set TRUE, body 12 sets null and body 10 returns
 * the stored value. Every other body, the default included, sets FALSE, and all bodies except 10
 * return Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    // Selects which merged lambda body runs.
    public final int classId;
    public final MutableState state;

    public StateResetAction(int i, MutableState state) {
        this.classId = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            // The state must hold a non-null Function0, otherwise the cast or the call throws.
            case 0:
                ((Function0) state.getValue()).invoke();
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.TRUE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                state.setValue(Boolean.FALSE);
                return unit;
            case 7:
                state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                Object cachedValue = state.getValue();
                // Returns the stored value itself rather than Unit. On null it reports the message
                // and calls Logger.fail, and returns null only if that call comes back.
                if (cachedValue != null) {
                    return cachedValue;
                }
                ErrorReporter.report("Required value was null.");
                Logger.fail();
                return null;
            case 11:
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                state.setValue((Object) null);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
