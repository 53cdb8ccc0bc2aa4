/*
 * Composable body that builds the state for a screen-timeout dialog and passes it to
 * ComposeUtils.ScreenTimeoutDialog. Counter and flag states are recreated when the value they were
 * built from changes. A coroutine scope and two false flags live for the whole composition, and an
 * effect task, three callbacks and a content wrapper are rebuilt when the objects they capture
 * change. rememberedValue returns slots by position, so the reads must keep the same order on
 * every recomposition.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppsPageComposable implements Function2 {
    public final Action $onNavigate;
    public final int $recoverySelectedCount;
    public final int $totalCount;
    public final boolean $wasInRecoveryMode;
    public final Function2 $content;

    public AppsPageComposable(int i, int i2, boolean z, Action action, Function2 function2) {
        this.$totalCount = i;
        this.$recoverySelectedCount = i2;
        this.$wasInRecoveryMode = z;
        this.$onNavigate = action;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Mask 3 picks this lambda's changed bits; 2 means nothing changed, so when skipping is
        // allowed the whole body is skipped and the remembered values stay as they were.
        if (!((intValue & 3) != 2 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
        } else {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue = composer.rememberedValue();
            // ConfigurableHelper.Empty marks a slot that was never written, so the scope is
            // created only on the first composition.
            if (rememberedValue == ConfigurableHelper.Empty) {
                rememberedValue = FormatUtils.rememberCoroutineScope(composer);
                composer.updateRememberedValue(rememberedValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedValue;
            int i2 = this.$totalCount;
            boolean changedInt = composer.changed(i2);
            Object rememberedValue2 = composer.rememberedValue();
            // Keyed on the total count: a different count yields a fresh CounterState built from
            // it, and an unchanged count keeps the existing instance.
            if (changedInt || rememberedValue2 == ConfigurableHelper.Empty) {
                rememberedValue2 = new CounterState(i2);
                composer.updateRememberedValue(rememberedValue2);
            }
            CounterState counterState = (CounterState) rememberedValue2;
            int i3 = this.$recoverySelectedCount;
            boolean changedInt2 = composer.changed(i3);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInt2 || rememberedValue3 == ConfigurableHelper.Empty) {
                rememberedValue3 = new CounterState(i3);
                composer.updateRememberedValue(rememberedValue3);
            }
            CounterState counterState2 = (CounterState) rememberedValue3;
            boolean z = this.$wasInRecoveryMode;
            boolean changedBoolean = composer.changed(z);
            Object rememberedValue4 = composer.rememberedValue();
            // The flag state is rebuilt from wasInRecoveryMode whenever that input changes, which
            // replaces any value set on the old state since.
            if (changedBoolean || rememberedValue4 == ConfigurableHelper.Empty) {
                rememberedValue4 = FlowFactory.mutableStateOf(Boolean.valueOf(z));
                composer.updateRememberedValue(rememberedValue4);
            }
            MutableState mutableState = (MutableState) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            // Both flags start false and are never re-keyed; the first goes to the effect task and
            // the dialog content, the second only to the dialog content.
            if (rememberedValue5 == ConfigurableHelper.Empty) {
                rememberedValue5 = FlowFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue5);
            }
            MutableState mutableState2 = (MutableState) rememberedValue5;
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == ConfigurableHelper.Empty) {
                rememberedValue6 = FlowFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue6);
            }
            MutableState mutableState3 = (MutableState) rememberedValue6;
            // A non-short-circuit OR makes every changed call run and record its slot, keeping the
            // slot order stable; the task is rebuilt when any captured object differs.
            boolean changedAny = composer.changedInstance(context) | composer.changed(counterState) | composer.changed(counterState2) | composer.changed(mutableState);
            Object rememberedValue7 = composer.rememberedValue();
            if (changedAny || rememberedValue7 == ConfigurableHelper.Empty) {
                TaskCoroutine taskCoroutine = new TaskCoroutine(context, mutableState2, counterState, counterState2, mutableState, null);
                composer.updateRememberedValue(taskCoroutine);
                rememberedValue7 = taskCoroutine;
            }
            FormatUtils.runEffect((Function2) rememberedValue7, composer, Unit.INSTANCE);
            // The current counter and flag values are read here, so the dialog gets plain values
            // next to the callbacks that change them.
            int value = counterState.value();
            int value2 = counterState2.value();
            boolean booleanValue = (Boolean) mutableState.getValue();
            boolean changed = composer.changed(counterState);
            Object rememberedValue8 = composer.rememberedValue();
            if (changed || rememberedValue8 == ConfigurableHelper.Empty) {
                // The two counter callbacks differ only in their second argument (2 and 3); each
                // is rebuilt only when its own counter instance changes.
                rememberedValue8 = new CounterCallback(counterState, 2);
                composer.updateRememberedValue(rememberedValue8);
            }
            FloatCallback floatCallback = (FloatCallback) rememberedValue8;
            boolean changed2 = composer.changed(counterState2);
            Object rememberedValue9 = composer.rememberedValue();
            if (changed2 || rememberedValue9 == ConfigurableHelper.Empty) {
                rememberedValue9 = new CounterCallback(counterState2, 3);
                composer.updateRememberedValue(rememberedValue9);
            }
            FloatCallback floatCallback2 = (FloatCallback) rememberedValue9;
            boolean changed3 = composer.changed(mutableState);
            Object rememberedValue10 = composer.rememberedValue();
            if (changed3 || rememberedValue10 == ConfigurableHelper.Empty) {
                rememberedValue10 = new OptionHolder(23, mutableState);
                composer.updateRememberedValue(rememberedValue10);
            }
            FloatCallback floatCallback3 = (FloatCallback) rememberedValue10;
            Function2 function2 = this.$content;
            boolean changed4 = composer.changed(function2);
            Object rememberedValue11 = composer.rememberedValue();
            if (changed4 || rememberedValue11 == ConfigurableHelper.Empty) {
                rememberedValue11 = new ContentWrapper(9, function2);
                composer.updateRememberedValue(rememberedValue11);
            }
            Function2 content = (Function2) rememberedValue11;
            // A fixed integer key identifies this composable lambda group across recompositions;
            // the dialog body captures the scope, the context and all five states.
            ComposableLambda rememberComposableLambda = VelocityResult.rememberComposableLambda(-1789520764, new DialogContent(coroutineScope, context, counterState, counterState2, mutableState, mutableState2, mutableState3), composer);
            ComposeUtils.ScreenTimeoutDialog(value, value2, booleanValue, floatCallback, floatCallback2, floatCallback3, this.$onNavigate, content, rememberComposableLambda, composer, 100663296);
        }
        return Unit.INSTANCE;
    }
}
