package unnamed;

import android.content.Context;

/**
 * Composable body for three dialogs selected by kind. The fields are shared slots whose types
 * depend on which constructor set them, and invoke casts them back to match.
 */
public final class DialogContent implements ComposeCallback2 {
    public final int kind;
    public final Object exception;
    public final TaskScope data;
    public final Object callback;
    public final Context context;
    public final Object updateState;
    public final MutableStateHolder enabledState;
    public final Object dismissState;

    /**
     * Kind 2 assigns the holders, in order, to enabledState, updateState, dismissState, exception
     * and callback. They reach the confirm action in that same order.
     */
    public DialogContent(TaskScope taskScope, MutableStateHolder mutableStateHolder, MutableStateHolder mutableStateHolder2, MutableStateHolder mutableStateHolder3, MutableStateHolder mutableStateHolder4, MutableStateHolder mutableStateHolder5, Context context) {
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
     * Kind 1 stores the target in exception, the label in updateState and the holder in
     * dismissState.
     */
    public DialogContent(DecaySpec target, ComposeCallback callback, TaskScope taskScope, Context context, String label, ScopeHolder holder, MutableStateHolder enabledState) {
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
     * Kind 0 stores the counters in exception and callback. The holders go to enabledState
     * (keep-on), updateState (loading) and dismissState (busy).
     */
    public DialogContent(TaskScope taskScope, Context context, CounterState startCounter, CounterState endCounter,
                         MutableStateHolder mutableStateHolder, MutableStateHolder mutableStateHolder2, MutableStateHolder mutableStateHolder3) {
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
        VoidResult unit = VoidResult.INSTANCE;
        EmptyMarker empty = ComposerSlots.EMPTY;
        Object callback = this.callback;
        Object exception = this.exception;
        Object dismissState = this.dismissState;
        Object updateState = this.updateState;
        switch (kind) {
            case 0: {
                CounterState startCounter = (CounterState) exception;
                CounterState endCounter = (CounterState) callback;
                ObservableFlag loadingState = (MutableStateHolder) updateState;
                MutableStateHolder busyState = (MutableStateHolder) dismissState;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                // When shouldExecute declines, skipToGroupEnd keeps what was emitted on the
                // previous pass.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    FillModifier fillWidth = ModifierExt.fillMaxWidth;
                    ColumnMeasure columnPolicy = ButtonStyle.columnPolicy(new Spacing(16.0F, true, new SpacingAlignment(5)),
                            Palette.columnAlignment, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocals locals = composer.getCurrentCompositionLocalMap();
                    UiModifier columnModifier = Layouts.materializeModifier(composer, fillWidth);
                    // A new node is created while inserting, and the existing one is reused
                    // otherwise. The node then receives policy, locals, key hash and modifier.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }

                    ComposeFlag setPolicy = Palette.setMeasurePolicy;
                    ComposeUtilsKt.update(setPolicy, composer, columnPolicy);
                    ComposeFlag setLocals = Palette.setLocalMap;
                    ComposeUtilsKt.update(setLocals, composer, locals);
                    Integer boxedHash = keyHash;
                    ComposeFlag setHash = Palette.setKeyHash;
                    ComposeUtilsKt.update(setHash, composer, boxedHash);
                    ComposeUtilsKt.finishKeyHash(composer);
                    ComposeFlag setModifier = Palette.setModifier;
                    ComposeUtilsKt.update(setModifier, composer, columnModifier);
                    // While loading, a spinner row replaces the settings. Each branch opens its
                    // own replace group key, so their slots never mix.
                    boolean loading = (Boolean) loadingState.getValue();
                    EmptyModifier baseModifier = EmptyModifier.INSTANCE;
                    if (loading) {
                        composer.startReplaceGroup(-378464357);
                        ModifierRow rowState = RowLayouts.rowPolicy(SharedFactories.rowArrangement, Palette.rowAlignment, composer, 54);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocals rowLocals = composer.getCurrentCompositionLocalMap();
                        UiModifier rowModifier = Layouts.materializeModifier(composer, fillWidth);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode();
                        } else {
                            composer.useNode();
                        }

                        ComposeUtilsKt.update(setPolicy, composer, rowState);
                        ComposeUtilsKt.update(setLocals, composer, rowLocals);
                        LayoutHelpers.updateKeyHash(hashCode, composer, setHash, composer);
                        ComposeUtilsKt.update(setModifier, composer, rowModifier);

                        ProgressIndicator.circular(null, 20.0F, 0.0F, 0L, 0L, composer, 48, 29);
                        Spacers.spacer(composer, ModifierExt.width(baseModifier, 12.0F));
                        TextStyleInfo bodyStyle = ((ThemeInfo) composer.consume(ThemeLocals.typography)).bodyStyle;
                        TextViews.text("读取中...", null, ((FontInfo) composer.consume(ThemeLocals.colors)).textColor, 0L, 0L, null, 0L, 0, false, 0,
                                0, bodyStyle, composer, 6, 0, 65530);
                        // endNode(true) closes the row node, and endNode(false) closes the replace
                        // group opened above it.
                        composer.endNode(true);
                        composer.endNode(false);
                    } else {
                        composer.startReplaceGroup(-377666045);
                        MutableStateHolder keepOnState = this.enabledState;
                        boolean keepOn = (Boolean) keepOnState.getValue();
                        boolean busy = (Boolean) busyState.getValue();
                        TaskScope scope = data;
                        boolean scopeChanged = composer.changedRef(scope);
                        Context context = this.context;
                        // The toggle callback is rebuilt when the scope, context, either counter
                        // or the keep-on holder changes. Otherwise the remembered one is reused.
                        boolean invalid = scopeChanged | composer.changedRef(context) | composer.changed(startCounter)
                                | composer.changed(endCounter) | composer.changed(keepOnState);
                        Object toggle = composer.rememberedValue();
                        ObservableFlag keepOnFlag;
                        if (!invalid && toggle != empty) {
                            keepOnFlag = keepOnState;
                        } else {
                            ConnectionCallback onToggle = new ConnectionCallback(scope, context, busyState, startCounter, endCounter, keepOnState);
                            keepOnFlag = keepOnState;
                            composer.updateRememberedValue(onToggle);
                            toggle = onToggle;
                        }

                        Dialogs.switchRow("不锁屏", "插电时保持屏幕常亮", keepOn, (ComposeCallback) toggle, null, false, busy, composer, 54, 176);
                        int startValue = startCounter.getCount();
                        int endValue = endCounter.getCount();
                        boolean startChanged = composer.changed(startCounter);
                        Object startSetter = composer.rememberedValue();
                        // Each counter gets its own setter, rebuilt only when that counter object
                        // changes.
                        if (startChanged || startSetter == empty) {
                            startSetter = new CounterSetter(startCounter, 4);
                            composer.updateRememberedValue(startSetter);
                        }

                        ComposeCallback onStartChange = (ComposeCallback) startSetter;
                        boolean endChanged = composer.changed(endCounter);
                        Object endSetter = composer.rememberedValue();
                        if (endChanged || endSetter == empty) {
                            endSetter = new CounterSetter(endCounter, 5);
                            composer.updateRememberedValue(endSetter);
                        }

                        // The range selector receives the inverse of the keep-on state, read from
                        // the holder at this point.
                        ComposeUtils.rangeSelector(startValue, endValue, onStartChange, (ComposeCallback) endSetter,
                                !(Boolean) keepOnFlag.getValue(), Paddings.padding(baseModifier, 0.0F, 8.0F, 1), composer, 196608);
                        // Closes the replace group. The outer endNode(true) then closes the column
                        // node.
                        composer.endNode(false);
                    }

                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                DecaySpec target = (DecaySpec) exception;
                ComposeCallback onDone = (ComposeCallback) callback;
                String label = (String) updateState;
                ScopeHolder holder = (ScopeHolder) dismissState;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Object dismissAction = composer.rememberedValue();
                    MutableStateHolder enabledState = this.enabledState;
                    // The dismiss and cancel actions are created once and never rebuilt. They
                    // depend only on enabledState, which is not checked for changes.
                    if (dismissAction == empty) {
                        dismissAction = new ResultAction(8, enabledState);
                        composer.updateRememberedValue(dismissAction);
                    }

                    ContentSlot onDismiss = (ContentSlot) dismissAction;
                    Object cancelAction = composer.rememberedValue();
                    if (cancelAction == empty) {
                        cancelAction = new ResultAction(9, enabledState);
                        composer.updateRememberedValue(cancelAction);
                    }

                    ContentSlot onCancel = (ContentSlot) cancelAction;
                    ButtonSpec cancelButton = new ButtonSpec("取消", onCancel, false, false, null, 28);
                    // The clear action is rebuilt when the target, callback, scope, context, label
                    // or holder changes.
                    boolean targetChanged = composer.changedRef(target) | composer.changed(onDone);
                    TaskScope scope = data;
                    boolean scopeChanged = targetChanged | composer.changedRef(scope);
                    Context context = this.context;
                    boolean invalid = composer.changedRef(context) | scopeChanged | composer.changed(label) | composer.changedRef(holder);
                    Object clearAction = composer.rememberedValue();
                    DecaySpec rememberedTarget;
                    if (!invalid && clearAction != empty) {
                        rememberedTarget = target;
                    } else {
                        // rememberedTarget holds the current target on both paths, so the block
                        // action sees the same target as the clear action.
                        ActionInvoker invoker = new ActionInvoker(enabledState, onDone, rememberedTarget = target, scope, context, label, holder, 0);
                        composer.updateRememberedValue(invoker);
                        clearAction = invoker;
                    }

                    ContentSlot onClear = (ContentSlot) clearAction;
                    ButtonSpec clearButton = new ButtonSpec("仅清除更新提醒", onClear, false, false, null, 28);
                    boolean blockInvalid = composer.changedRef(rememberedTarget) | composer.changed(onDone) | composer.changedRef(scope)
                            | composer.changedRef(context) | composer.changed(label) | composer.changedRef(holder);
                    Object blockAction = composer.rememberedValue();
                    if (blockInvalid || blockAction == empty) {
                        // Takes the same inputs as the clear action; only the last argument
                        // differs, 1 instead of 0.
                        ActionInvoker invoker = new ActionInvoker(enabledState, onDone, rememberedTarget, scope, context, label, holder, 1);
                        composer.updateRememberedValue(invoker);
                        blockAction = invoker;
                    }

                    // Buttons appear in the order cancel, clear, then block.
                    ButtonSpec[] buttons = new ButtonSpec[3];
                    buttons[0] = cancelButton;
                    buttons[1] = clearButton;
                    ContentSlot onBlock = (ContentSlot) blockAction;
                    buttons[2] = new ButtonSpec("同时禁止联网并清除", onBlock, false, false, null, 28);

                    Dialogs.optionDialog("未禁止软件更新联网", onDismiss, OptionsList.listOf(buttons), false, null,
                            OptionsList.defaultContent, composer, 196662, 24);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                MutableStateHolder updateFlag = (MutableStateHolder) updateState;
                MutableStateHolder dismissFlag = (MutableStateHolder) dismissState;
                MutableStateHolder targetFlag = (MutableStateHolder) exception;
                MutableStateHolder callbackFlag = (MutableStateHolder) callback;
                UiComposer composer = (UiComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Context context = this.context;
                    boolean contextChanged = composer.changedRef(context);
                    TaskScope scope = data;
                    boolean invalid = contextChanged | composer.changedRef(scope);
                    Object confirmAction = composer.rememberedValue();
                    MutableStateHolder enabledState = this.enabledState;
                    // The confirm action is rebuilt only when the context or scope changes. The
                    // holders are not checked, so a new holder object alone does not rebuild it.
                    if (invalid || confirmAction == empty) {
                        ActionInvoker invoker = new ActionInvoker(scope, enabledState, updateFlag, dismissFlag, targetFlag, callbackFlag, context);
                        composer.updateRememberedValue(invoker);
                        confirmAction = invoker;
                    }

                    ContentSlot onConfirm = (ContentSlot) confirmAction;
                    Object cancelAction = composer.rememberedValue();
                    // Created once, since it depends only on enabledState.
                    if (cancelAction == empty) {
                        cancelAction = new ResultAction(22, enabledState);
                        composer.updateRememberedValue(cancelAction);
                    }

                    Dialogs.confirmDialog(null, "⚠️ 注意，暂停系统应用是极其危险的操作，会导致黑屏、死机、无法开机等可怕的事情，你确保你能接受这些可怕的后果，再进行操作。",
                            "接受", "取消", onConfirm, (ContentSlot) cancelAction, composer, 200112, 1);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
