/*
 * Composable content lambda with three bodies selected by kind. Each constructor fixes the kind
 * and packs its arguments into the same untyped fields. Kind 0 lays out a column that shows a
 * loading row while one state is true, and otherwise shows a keep-screen-on toggle and a start/end
 * time picker bound to two counters. Kind 1 shows an option dialog with cancel, clear-only and
 * block-and-clear buttons, and kind 2 shows a warning confirmation dialog. Each body remembers its
 * callbacks in the composer, rebuilds them only when their captured inputs change, and skips
 * entirely when nothing changed.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DialogParts.ComposeUtilsKt;

public final class DialogContent implements Function2 {
    /**
     * Selects the body that invoke runs: 0 for the settings column, 1 for the option dialog, and 2
     * (the default branch) for the warning dialog.
     */
    public final int kind;
    /**
     * Holds the start counter for kind 0, the target state for kind 1, and the fourth state
     * argument for kind 2.
     */
    public final Object exception;
    public final CoroutineScope data;
    /**
     * Holds the end counter for kind 0, the completion function for kind 1, and the fifth state
     * for kind 2.
     */
    public final Object callback;
    public final Context context;
    /**
     * Holds a loading flag for kind 0, a String label for kind 1, and the second state for kind 2,
     * which is why it is typed as Object.
     */
    public final Object updateState;
    public final MutableState enabledState;
    /**
     * Holds the busy flag for kind 0, a holder state for kind 1, and the third state for kind 2.
     */
    public final Object dismissState;

    /**
     * Kind 2 constructor: the first state becomes enabledState, and the remaining four fill
     * updateState, dismissState, exception and callback in that order.
     */
    public DialogContent(CoroutineScope taskScope, MutableState mutableStateHolder, MutableState mutableStateHolder2, MutableState mutableStateHolder3, MutableState mutableStateHolder4, MutableState mutableStateHolder5, Context context) {
        super();
        this.kind = 2;
        this.context = context;
        this.data = taskScope;
        this.enabledState = mutableStateHolder;
        this.updateState = mutableStateHolder2;
        this.dismissState = mutableStateHolder3;
        this.exception = mutableStateHolder4;
        this.callback = mutableStateHolder5;
    }

    /**
     * Kind 1 constructor, which stores the label String in updateState.
     */
    public DialogContent(MutableState target, Function1 callback, CoroutineScope taskScope, Context context, String label, MutableState holder, MutableState enabledState) {
        super();
        this.kind = 1;
        this.exception = target;
        this.callback = callback;
        this.data = taskScope;
        this.context = context;
        this.updateState = label;
        this.dismissState = holder;
        this.enabledState = enabledState;
    }

    /**
     * Kind 0 constructor: the two counters go into exception and callback, and the three states go
     * into enabledState, updateState and dismissState.
     */
    public DialogContent(CoroutineScope taskScope, Context context, CounterState startCounter, CounterState endCounter,
                         MutableState mutableStateHolder, MutableState mutableStateHolder2, MutableState mutableStateHolder3) {
        super();
        this.kind = 0;
        this.data = taskScope;
        this.context = context;
        this.exception = startCounter;
        this.callback = endCounter;
        this.enabledState = mutableStateHolder;
        this.updateState = mutableStateHolder2;
        this.dismissState = mutableStateHolder3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // rememberedValue returns this sentinel for a slot that was never written, and the code
        // below uses it to detect the first composition of each remembered callback.
        Object empty = Composer.Companion.getEmpty();
        Object callback = this.callback;
        Object exception = this.exception;
        Object dismissState = this.dismissState;
        Object updateState = this.updateState;
        switch (kind) {
            case 0: {
                CounterState startCounter = (CounterState) exception;
                CounterState endCounter = (CounterState) callback;
                MutableState loadingState = (MutableState) updateState;
                MutableState busyState = (MutableState) dismissState;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. In that case, skipToGroupEnd keeps the previous output.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(DialogContentJoins.spacedBy(16.0F),
                            Alignment.Companion.getStart(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
                    // Opens the column node that the endNode after both branches closes. A new
                    // node is built only while inserting; otherwise the existing node is reused.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }

                    // The measure policy, composition locals, key hash and modifier are written to
                    // the node before any children are emitted into it.
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeUtilsKt.update(setPolicy, composer, columnPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeUtilsKt.update(setLocals, composer, locals);
                    Integer boxedHash = keyHash;
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUtilsKt.update(setHash, composer, boxedHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeUtilsKt.update(setModifier, composer, columnModifier);
                    boolean loading = (Boolean) loadingState.getValue();
                    Modifier baseModifier = Modifier.Companion;
                    // The two branches use replace groups with different keys, so slots remembered
                    // in one branch are never read back by the other when the loading flag flips.
                    if (loading) {
                        composer.startReplaceGroup(-378464357);
                        MeasurePolicy rowState = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
                        int hashCode = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, fillWidth);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }

                        ComposeUtilsKt.update(setPolicy, composer, rowState);
                        ComposeUtilsKt.update(setLocals, composer, rowLocals);
                        ComposeCalls.setKeyHash(hashCode, composer, setHash);
                        ComposeUtilsKt.update(setModifier, composer, rowModifier);

                        // Loading row: a circular indicator of size 20, a spacer 12 wide, then the
                        // label in the theme's bodyMedium style, all inside a full-width row
                        // centred both ways.
                        DialogContentJoins.circular(null, 20.0F, 0.0F, 0L, 0L, composer, 0);
                        Spacers.spacer(composer, ComposeCalls.width(baseModifier, 12.0F));
                        TextStyle bodyStyle = composer.consume(TypographyKt.getLocalTypography()).getBodyMedium();
                        DialogContentJoins.text("读取中...", bodyStyle, composer, 6);
                        // (text colour: the theme's onSurface)
                        // endNode(true) closes the row node, and endNode(false) closes the replace
                        // group opened above it.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-377666045);
                        MutableState keepOnState = this.enabledState;
                        boolean keepOn = (Boolean) keepOnState.getValue();
                        boolean busy = (Boolean) busyState.getValue();
                        CoroutineScope scope = data;
                        boolean scopeChanged = composer.changedInstance(scope);
                        Context context = this.context;
                        // The checks are joined with | rather than || so that every changed call
                        // runs and records its value on each pass, which keeps the later slot
                        // reads in step.
                        boolean invalid = scopeChanged | composer.changedInstance(context) | composer.changed(startCounter)
                                | composer.changed(endCounter) | composer.changed(keepOnState);
                        Object toggle = composer.rememberedValue();
                        MutableState keepOnFlag;
                        // The stored toggle is reused only when one exists and none of scope,
                        // context, the two counters or keepOnState changed. Otherwise a fresh
                        // ScreenTimeoutToggle is stored.
                        if (!invalid && toggle != empty) {
                            keepOnFlag = keepOnState;
                        } else {
                            ScreenTimeoutToggle onToggle = new ScreenTimeoutToggle(scope, context, busyState, startCounter, endCounter, keepOnState);
                            keepOnFlag = keepOnState;
                            composer.updateRememberedValue(onToggle);
                            toggle = onToggle;
                        }

                        Dialogs.InputField("不锁屏", "插电时保持屏幕常亮", keepOn, (Function1) toggle, null, false, busy, composer, 54, 176);
                        // Counts are read on every pass, so the picker shows current values even
                        // when the setters below are reused.
                        int startValue = startCounter.getCount();
                        int endValue = endCounter.getCount();
                        // Each counter setter is keyed only on its own counter, so replacing the
                        // end counter leaves the start setter in place.
                        boolean startChanged = composer.changed(startCounter);
                        Object startSetter = composer.rememberedValue();
                        if (startChanged || startSetter == empty) {
                            startSetter = new CounterCallback(startCounter, 4);
                            composer.updateRememberedValue(startSetter);
                        }

                        Function1 onStartChange = (Function1) startSetter;
                        boolean endChanged = composer.changed(endCounter);
                        Object endSetter = composer.rememberedValue();
                        if (endChanged || endSetter == empty) {
                            endSetter = new CounterCallback(endCounter, 5);
                            composer.updateRememberedValue(endSetter);
                        }

                        // The fifth argument is the negation of the keep-on state, read again from
                        // the state at this point.
                        ComposeUtils.TimePickerRow(startValue, endValue, onStartChange, (Function1) endSetter,
                                !(Boolean) keepOnFlag.getValue(), DialogContentJoins.paddingVertical(baseModifier, 8.0F), composer, 196608);
                        composer.endReplaceGroup();
                    }

                    // Closes the column node after either branch has emitted its children.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState target = (MutableState) exception;
                Function1 onDone = (Function1) callback;
                String label = (String) updateState;
                MutableState holder = (MutableState) dismissState;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Object dismissAction = composer.rememberedValue();
                    MutableState enabledState = this.enabledState;
                    // The dismiss and cancel actions are remembered with no keys, so they are
                    // built on the first composition only and keep the enabledState captured at
                    // that time.
                    if (dismissAction == empty) {
                        dismissAction = new CloseAction(8, enabledState);
                        composer.updateRememberedValue(dismissAction);
                    }

                    Function0 onDismiss = (Function0) dismissAction;
                    Object cancelAction = composer.rememberedValue();
                    if (cancelAction == empty) {
                        cancelAction = new CloseAction(9, enabledState);
                        composer.updateRememberedValue(cancelAction);
                    }

                    Function0 onCancel = (Function0) cancelAction;
                    ButtonParams cancelButton = new ButtonParams("取消", onCancel, false, false, null, 28);
                    // The clear action is keyed on target, onDone, scope, context, label and
                    // holder, and a change in any of them rebuilds it.
                    boolean targetChanged = composer.changedInstance(target) | composer.changed(onDone);
                    CoroutineScope scope = data;
                    boolean scopeChanged = targetChanged | composer.changedInstance(scope);
                    Context context = this.context;
                    boolean invalid = composer.changedInstance(context) | scopeChanged | composer.changed(label) | composer.changedInstance(holder);
                    Object clearAction = composer.rememberedValue();
                    MutableState rememberedTarget;
                    if (!invalid && clearAction != empty) {
                        rememberedTarget = target;
                    } else {
                        // rememberedTarget is assigned inside the argument list, so both branches
                        // leave it equal to target.
                        ActionInvoker invoker = new ActionInvoker(enabledState, onDone, rememberedTarget = target, scope, context, label, holder, 0);
                        composer.updateRememberedValue(invoker);
                        clearAction = invoker;
                    }

                    Function0 onClear = (Function0) clearAction;
                    ButtonParams clearButton = new ButtonParams("仅清除更新提醒", onClear, false, false, null, 28);
                    boolean blockInvalid = composer.changedInstance(rememberedTarget) | composer.changed(onDone) | composer.changedInstance(scope)
                            | composer.changedInstance(context) | composer.changed(label) | composer.changedInstance(holder);
                    Object blockAction = composer.rememberedValue();
                    // The block action uses the same keys as the clear action. The two
                    // ActionInvokers differ only in their final argument, 0 versus 1.
                    if (blockInvalid || blockAction == empty) {
                        ActionInvoker invoker = new ActionInvoker(enabledState, onDone, rememberedTarget, scope, context, label, holder, 1);
                        composer.updateRememberedValue(invoker);
                        blockAction = invoker;
                    }

                    // The buttons are handed to the dialog in this order: cancel, clear-only, then
                    // block-and-clear.
                    ButtonParams[] buttons = new ButtonParams[3];
                    buttons[0] = cancelButton;
                    buttons[1] = clearButton;
                    Function0 onBlock = (Function0) blockAction;
                    buttons[2] = new ButtonParams("同时禁止联网并清除", onBlock, false, false, null, 28);

                    // onDismiss goes to the dialog itself and is separate from the cancel button's
                    // own action.
                    Dialogs.OptionDialog("未禁止软件更新联网", onDismiss, DialogParts.Lists.listOfArray(buttons), false, null,
                            DialogContentJoins.defaultContent, composer, 196662, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState updateFlag = (MutableState) updateState;
                MutableState dismissFlag = (MutableState) dismissState;
                MutableState targetFlag = (MutableState) exception;
                MutableState callbackFlag = (MutableState) callback;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    Context context = this.context;
                    boolean contextChanged = composer.changedInstance(context);
                    CoroutineScope scope = data;
                    boolean invalid = contextChanged | composer.changedInstance(scope);
                    Object confirmAction = composer.rememberedValue();
                    MutableState enabledState = this.enabledState;
                    // The confirm action is rebuilt only when context or scope changes. The four
                    // state arguments it receives are those from the composition that built it.
                    if (invalid || confirmAction == empty) {
                        ActionInvoker invoker = new ActionInvoker(scope, enabledState, updateFlag, dismissFlag, targetFlag, callbackFlag, context);
                        composer.updateRememberedValue(invoker);
                        confirmAction = invoker;
                    }

                    Function0 onConfirm = (Function0) confirmAction;
                    Object cancelAction = composer.rememberedValue();
                    if (cancelAction == empty) {
                        // Cancel is built once with no keys, like the dismiss and cancel actions
                        // of kind 1.
                        cancelAction = new CloseAction(22, enabledState);
                        composer.updateRememberedValue(cancelAction);
                    }

                    // Shows a warning about pausing system apps, with the accept button bound to
                    // onConfirm and the cancel button bound to the cancel action.
                    Dialogs.ConfirmDialogWithLabel(null, "⚠️ 注意，暂停系统应用是极其危险的操作，会导致黑屏、死机、无法开机等可怕的事情，你确保你能接受这些可怕的后果，再进行操作。",
                            "接受", "取消", onConfirm, (Function0) cancelAction, composer, 200112, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
