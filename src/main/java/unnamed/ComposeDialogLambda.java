/*
 * Two-argument composable lambda taking a Composer and changed flags, with behaviour picked by
 * `kind` and five captured objects. Kind 0 shows a confirm/cancel dialog about showing system
 * apps. Kinds 1 and 2 call SwitchItem or AppListItem again with their captured arguments. Any
 * other kind builds a box whose modifier carries a remembered listener and emits content and then
 * clickable content inside it.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.DialogParts.MathUtils;

public final class ComposeDialogLambda implements Function2 {
    /**
     * 0, 1 and 2 pick their own cases, and every other value takes the box branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Here the branch selector is the last parameter, and the second captured slot must be a
     * MutableState.
     */
    public ComposeDialogLambda(Object obj, MutableState state, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = state;
        this.third = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                Context context = (Context) this.first;
                MutableState firstState = (MutableState) this.second;
                MutableState secondState = (MutableState) this.third;
                MutableState thirdState = (MutableState) this.fourth;
                MutableState fourthState = (MutableState) this.fifth;
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // Composes only when the composer accepts bit 0 together with (flags & 3)
                // differing from 2; otherwise the group is skipped.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    // The confirm action is keyed only on the context; the four states are
                    // captured when it is built and do not trigger a rebuild.
                    boolean changed = composer.changed(context);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerDefaults.EMPTY) {
                        DispatchedAction dispatchedAction = new DispatchedAction(context, firstState, secondState, thirdState, fourthState);
                        composer.updateRememberedValue(dispatchedAction);
                        remembered = dispatchedAction;
                    }
                    Action confirmAction = (Action) remembered;
                    // The second rememberedValue call reads the next remembered slot. The cancel
                    // action is made once, when that slot is EMPTY, and is never replaced
                    // afterwards.
                    Object cancelAction = composer.rememberedValue();
                    if (cancelAction == ComposerDefaults.EMPTY) {
                        cancelAction = new FlagSetterTask(16, firstState);
                        composer.updateRememberedValue(cancelAction);
                    }
                    Dialogs.ConfirmDialogWithLabel("显示系统应用", "禁止系统应用联网可能导致账号、推送、应用商店或系统服务异常。", "继续", "取消", confirmAction, (Action) cancelAction, composer, 200118, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags passed on come from ResultUtils.changedFlags(1), not from the incoming
                // integer.
                SwitchItems.SwitchItem((String) this.first, (Action) this.second, (Modifier) this.third, (Boolean) this.fourth, (ItemColors) this.fifth, composer2, ResultUtils.changedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeUtils.AppListItem((String) this.first, (Modifier) this.second, (Action) this.third, (ItemShape) this.fourth, (ComposableFunction3) this.fifth, composer3, ResultUtils.changedFlags(1));
                return Unit.INSTANCE;
            default:
                Modifier baseModifier = (Modifier) this.first;
                MutableState optionState = (MutableState) this.second;
                ComposableLambda content = (ComposableLambda) this.third;
                ClickableContent clickableContent = (ClickableContent) this.fourth;
                Action onClick = (Action) this.fifth;
                Composer composer4 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if ((intValue & 3) != 2 || !composer4.getSkipping()) {
                    // The listener is remembered once per position and wraps the captured option
                    // state.
                    Object listener = composer4.rememberedValue();
                    if (listener == ComposerDefaults.EMPTY) {
                        listener = new OptionHolder(22, optionState);
                        composer4.updateRememberedValue(listener);
                    }
                    // The listener is attached to the base modifier before materialization, so the
                    // box node receives the combined modifier.
                    Modifier listeningModifier = VelocityResult.withListener(baseModifier, (FloatCallback) listener);
                    // TopStart alignment with true as the second argument; kind 0 in
                    // ComposeContentLambda passes false instead.
                    MeasurePolicy boxPolicy = BoxLayout.measurePolicy(InsetsProvider.TopStart, true);
                    int keyHash = Long.hashCode(composer4.getCompoundKeyHash());
                    CompositionLocalMap locals = composer4.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifiers.materialize(composer4, listeningModifier);
                    UiNodes.COMPANION.getClass();
                    composer4.startNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer4.useNode();
                    }
                    MathUtils.set(InsetsProvider.NINE_BYTE, composer4, boxPolicy);
                    MathUtils.set(InsetsProvider.EIGHT_BYTE, composer4, locals);
                    MathUtils.set(InsetsProvider.TEN_BYTE, composer4, Integer.valueOf(keyHash));
                    MathUtils.initNode(composer4);
                    MathUtils.set(InsetsProvider.SEVEN_BYTE, composer4, materialized);
                    // The content lambda is emitted before the clickable content, so the clickable
                    // part follows it in child order within the same box.
                    content.invoke(composer4, 0);
                    clickableContent.Content(onClick, composer4, 6);
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The first captured slot is a String, and the branch selector comes from the last parameter.
     */
    public ComposeDialogLambda(String s, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.first = s;
        this.second = obj;
        this.third = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
    }
}
