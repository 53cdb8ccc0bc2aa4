package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * The first commit lacks the class; written from its two callers, which build it in two shapes.
 * <p>
 * Kind 0, the confirm button of the history dialog (HistoryDialogLambda branch 2): with clearAll on
 * it clears the whole history, else it deletes the targeted entry; then the dialog closes and the
 * target is dropped. Nothing runs while {@code enabled} is off (the page passes whether the history
 * could be read).
 * <p>
 * Kind 1, the system-update block switch's work, which ApplySystemUpdateFunction hands to the
 * page's callback: UpdateBlockToggleJob (variant 0) with the switch's new value, launched under the
 * switch's title in the page's scope (UpdateBlockLaunch).
 */
public final class ActionTask implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onClear;
    public final MutableState clearAll;
    public final MutableState target;
    public final Function1 onDelete;
    public final MutableState open;
    public final CoroutineScope scope;
    public final Context context;
    public final String title;
    public final FeatureState running;
    public final PlaybackListener blockState;

    public ActionTask(boolean enabled, Function0 onClear, MutableState clearAll, MutableState target, Function1 onDelete, MutableState open) {
        this.kind = 0;
        this.enabled = enabled;
        this.onClear = onClear;
        this.clearAll = clearAll;
        this.target = target;
        this.onDelete = onDelete;
        this.open = open;
        this.scope = null;
        this.context = null;
        this.title = null;
        this.running = null;
        this.blockState = null;
    }

    public ActionTask(CoroutineScope scope, Context context, String title, boolean enabled, FeatureState running, PlaybackListener blockState) {
        this.kind = 1;
        this.enabled = enabled;
        this.onClear = null;
        this.clearAll = null;
        this.target = null;
        this.onDelete = null;
        this.open = null;
        this.scope = scope;
        this.context = context;
        this.title = title;
        this.running = running;
        this.blockState = blockState;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            UpdateBlockLaunch.launch(scope, title, enabled, context, running, blockState);
            return Unit.INSTANCE;
        }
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
