package unnamed;

import androidx.compose.runtime.MutableState;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The minified build's dispatch class of small click actions. Missing from the first commit;
 * written from its callers. Kind 25 is the update dialog's "下次再说" (UpdateDialogContent2): the
 * view model dismisses the prompt (a force update refuses, and the dialog stays), then the dialog's
 * state is set off. Kind 4 (DeferredActionTask kind 0's scan request, whose request is a view
 * model the tree lacks) is not written; nothing in the tree constructs that DeferredActionTask kind.
 */
public final class TaskFunction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        if (kind == 25 && ((UpdateViewModel) first).dismissUpdate()) {
            ((MutableState) second).setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
