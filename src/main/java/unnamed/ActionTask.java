package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The confirm button of the history dialog (HistoryDialogLambda branch 2): with clearAll on it
 * clears the whole history, else it deletes the targeted entry; then the dialog closes and the
 * target is dropped. Nothing runs while {@code enabled} is off (the page passes whether the history
 * could be read). The first commit lacks the class; written from its caller.
 */
public final class ActionTask implements Function0 {
    public final boolean enabled;
    public final Function0 onClear;
    public final MutableState clearAll;
    public final MutableState target;
    public final Function1 onDelete;
    public final MutableState open;

    public ActionTask(boolean enabled, Function0 onClear, MutableState clearAll, MutableState target, Function1 onDelete, MutableState open) {
        this.enabled = enabled;
        this.onClear = onClear;
        this.clearAll = clearAll;
        this.target = target;
        this.onDelete = onDelete;
        this.open = open;
    }

    @Override
    public Object invoke() {
        if (enabled) {
            if ((Boolean) clearAll.getValue()) {
                onClear.invoke();
            } else if (target.getValue() != null) {
                onDelete.invoke(target.getValue());
            }
        }
        open.setValue(Boolean.FALSE);
        target.setValue(null);
        return Unit.INSTANCE;
    }
}
