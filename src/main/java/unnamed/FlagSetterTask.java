/*
 * Performs one fixed effect on a passed-in MutableState, chosen by mode. Most modes store a
 * constant (true, false, an empty string or null) and return Unit.INSTANCE, while modes 13, 19,
 * 20, 21, 26 and 27 read the state and return its value or something built from it. Write modes
 * give the same state however often they run.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagSetterTask implements Action {
    /**
     * Chooses the branch in invoke; it is fixed for the object's life, so one instance always does
     * the same thing.
     */
    public final int mode;
    
    public FlagSetterTask(final int mode, final MutableState eventSink) {
        this.mode = mode;
        this.eventSink = eventSink;
    }
    
    /**
     * Shared with the caller, so writes here are seen by anyone reading the same state; read modes
     * expect it to hold a value of the type they cast to.
     */
    public final MutableState eventSink;
    
    @Override
    public final Object invoke() {
                // Result for failure paths only: modes 19 and 13 return this null if Logger.fail
                // returns, and mode 20 returns it when eventSink is null.
                Object invoke = null;
                switch (this.mode) {
                    // Any mode not listed, such as 29 or -1, behaves like modes 0 to 3 and 24 and
                    // stores true.
                    default:
                        this.eventSink.setValue(true);
                        return Unit.INSTANCE;
                    case 28:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 27:
                        // Mode 27 wraps the stored Function1 in a new LazyListIntervalContent on
                        // every call; nothing is cached.
                        return new LazyListIntervalContent((Function1) this.eventSink.getValue());
                    case 26:
                        // Mode 26 runs the stored action and casts its result to LazyLayoutItemProvider;
                        // any other result type throws ClassCastException.
                        return (LazyLayoutItemProvider) ((Function0) this.eventSink.getValue()).invoke();
                    case 25:
                        this.eventSink.setValue("");
                        return Unit.INSTANCE;
                    case 24:
                        this.eventSink.setValue(true);
                        return Unit.INSTANCE;
                    case 23:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 22:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 21: {
                        // Mode 21 unboxes the stored Boolean, so a null state throws
                        // NullPointerException here rather than returning null.
                        final Boolean b = (Boolean) this.eventSink.getValue();
                        b.booleanValue();
                        return b;
                    }
                    case 20:
                        // Mode 20 hands back the stored List itself, without copying.
                        return this.eventSink != null ? (List) this.eventSink.getValue() : invoke;
                    case 19: {
                        // Mode 19 returns the stored value when present, e.g. "x" comes back as
                        // "x"; on null it warns and calls Logger.fail.
                        final Object requiredValue = this.eventSink.getValue();
                        if (requiredValue != null) {
                            return requiredValue;
                        }
                        Logger.warn("Required value was null.");
                        Logger.fail();
                        return invoke;
                    }
                    case 18:
                        // Modes 17, 18 and 25 reset the state to an empty string.
                        this.eventSink.setValue("");
                        return Unit.INSTANCE;
                    case 17:
                        this.eventSink.setValue("");
                        return Unit.INSTANCE;
                    case 16:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 15:
                        // Modes 14 and 15 clear the state to null.
                        this.eventSink.setValue(null);
                        return Unit.INSTANCE;
                    case 14:
                        this.eventSink.setValue(null);
                        return Unit.INSTANCE;
                    case 13: {
                        // Mode 13 follows the same null rule as mode 19.
                        final Object requiredValue2 = this.eventSink.getValue();
                        if (requiredValue2 != null) {
                            return requiredValue2;
                        }
                        Logger.warn("Required value was null.");
                        Logger.fail();
                        return invoke;
                    }
                    case 10:
                        // Modes 4 to 12, 16, 22, 23 and 28 all store false; e.g. mode 5 leaves the
                        // state false and returns Unit.INSTANCE.
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 9:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 8:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 7:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 6:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 5:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 4:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 3:
                        // Modes 0 to 3, 24 and the default store true.
                        this.eventSink.setValue(true);
                        return Unit.INSTANCE;
                    case 2:
                        this.eventSink.setValue(true);
                        return Unit.INSTANCE;
                    case 1:
                        this.eventSink.setValue(true);
                        return Unit.INSTANCE;
                    case 0:
                        this.eventSink.setValue(true);
                        return Unit.INSTANCE;
                    case 11:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                    case 12:
                        this.eventSink.setValue(false);
                        return Unit.INSTANCE;
                }
    }
}
