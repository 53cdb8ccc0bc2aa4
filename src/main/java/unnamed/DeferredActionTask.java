/*
 * One Action type whose invoke runs one of four unrelated tasks chosen by kind. Each kind reads
 * the four Object slots with a different meaning. The four-argument constructor always builds kind
 * 3 from a context and three states. The five-argument one takes any kind, with slots in callback,
 * stateFlag, owner, context order. Every branch returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredActionTask implements Action {
    public final int kind;
    public final Object context;
    public final Object stateFlag;
    public final Object callback;
    public final Object owner;

    /**
     * Fixes kind 3, which runs the default branch of invoke. savingState goes in stateFlag,
     * pendingOpen in callback and hintMessage in owner.
     */
    public DeferredActionTask(Context context, MutableState savingState, MutableState pendingOpen, MutableState hintMessage) {
        this.kind = 3;
        this.context = context;
        this.stateFlag = savingState;
        this.callback = pendingOpen;
        this.owner = hintMessage;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object owner = this.owner;
        Object callback = this.callback;
        Object stateFlag = this.stateFlag;
        Object context = this.context;
        switch (kind) {
            case 0:
                {
                    Function1 floatCallback = (Function1) callback;
                    MutableState activeState = (MutableState) stateFlag;
                    Object request = owner;
                    Context appContext = (Context) context;
                    ActivationShell shell = ActivationShell.INSTANCE;
                    // For kind 0, when the shell isn't activated only the flag state is set to
                    // true. Otherwise the callback receives a new TaskFunction built with tag 4,
                    // owner and the context.
                    if (!shell.isActivated()) {
                        activeState.setValue(Boolean.TRUE);
                    } else {
                        floatCallback.invoke(new TaskFunction(4, request, appContext));
                    }
                    return unit;
                }
            case 1:
                // Kind 1 only forwards its slots: callback, stateFlag as a Function0, owner as
                // DialogProperties, and context as the layout direction.
                DialogWrapperCalls.updateParameters(callback, (Function0) stateFlag, (DialogProperties) owner, (LayoutDirection) context);
                return unit;
            case 2:
                {
                    Float start = (Float) callback;
                    InfiniteTransition.TransitionAnimationState state = (InfiniteTransition.TransitionAnimationState) stateFlag;
                    Float end = (Float) owner;
                    AnimationSpec ranges = (AnimationSpec) context;
                    // Kind 2 updates the animation only when either endpoint differs. The
                    // comparison uses Float.equals, so NaN matches NaN and 0.0 differs from -0.0.
                    if (!start.equals(state.getInitialValue$animation_core_release()) || !end.equals(state.getTargetValue$animation_core_release())) {
                        state.updateValues$animation_core_release(start, end, ranges);
                    }
                    return unit;
                }
            default:
                {
                    Context appContext2 = (Context) context;
                    State savingState = (MutableState) stateFlag;
                    State pendingOpen = (MutableState) callback;
                    MutableState hintMessage = (MutableState) owner;
                    // In the default branch nothing happens while saving. Once saving is over, a
                    // false pendingOpen only sets a fixed hint, and a true one tries to open the
                    // document picker.
                    if (!(Boolean) savingState.getValue()) {
                        if (!(Boolean) pendingOpen.getValue()) {
                            hintMessage.setValue("\u4fdd\u5b58\u5b8c\u6210\u540e\u5373\u53ef\u67e5\u770b\u76ee\u5f55\u3002");
                        } else {
                            appContext2.getClass();
                            Object opened;
                            try {
                                // A fixed document id on the primary external-storage provider,
                                // passed to the picker as its initial location.
                                Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents",
                                        "primary:Pictures/\u661f\u8000\u5de5\u5177\u7bb1/\u5f53\u524d\u58c1\u7eb8");
                                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                                intent.addCategory("android.intent.category.OPENABLE");
                                intent.setType("image/*");
                                intent.putExtra("android.provider.extra.INITIAL_URI", uri);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                appContext2.startActivity(intent);
                                opened = Boolean.TRUE;
                            } catch (Throwable th) {
                                opened = new Failure(th);
                            }
                            Boolean failed = Boolean.FALSE;
                            // A Failure maps to the FALSE fallback, so only a failed launch sets
                            // the second hint; a successful one leaves hintMessage unchanged.
                            if (!(Boolean) (opened instanceof Failure ? failed : opened)) {
                                hintMessage.setValue("\u65e0\u6cd5\u76f4\u63a5\u6253\u5f00\u76ee\u5f55\uff0c\u8bf7\u5728\u6587\u4ef6\u7ba1\u7406\u4e2d\u8fdb\u5165 Pictures / \u661f\u8000\u5de5\u5177\u7bb1 / \u5f53\u524d\u58c1\u7eb8\u3002");
                            }
                        }
                    }
                    return unit;
                }
        }
    }

    /**
     * Slots are stored by role name only; what each one holds depends on kind, as read in invoke.
     */
    public DeferredActionTask(Object callback, Object stateFlag, Object owner, Object context, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.stateFlag = stateFlag;
        this.owner = owner;
        this.context = context;
    }
}
