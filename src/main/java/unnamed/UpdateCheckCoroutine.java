/*
 * Coroutine body with three jobs chosen by kind. Kinds 0 and 1 launch animation steps on up to
 * four Animatables, with the set depending on enabled. Kind 2 decides whether to show the update
 * dialog. create builds a fresh instance with the same fields for each start, and invoke then runs
 * invokeSuspend once with Unit. The UpdateInfo constructor always sets kind 2, and the Animatable
 * constructor takes kind as its last argument.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import com.lornera.cjd.data.UpdateInfo;
import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

// Several coroutine bodies merged into one class; kind selects which one runs.
public final class UpdateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final boolean enabled;
    /**
     * The only mutable field. create stores the launch scope here for kinds 0 and 1, while kind 2
     * keeps its UpdateInfo here.
     */
    public Object subject;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public UpdateCheckCoroutine(boolean enabled, UpdateInfo updateInfo, UpdateViewModel updateViewModel, MutableState showDebugFromSettings, MutableState debugFromSettingsWork, MutableState showUpdateDialog, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation parameters.
        super(2, continuation);
        kind = 2;
        this.enabled = enabled;
        subject = updateInfo;
        first = updateViewModel;
        second = showDebugFromSettings;
        third = debugFromSettingsWork;
        fourth = showUpdateDialog;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Animatable driver1 = (Animatable) first;
                Animatable driver2 = (Animatable) second;
                Animatable driver3 = (Animatable) third;
                Animatable driver4 = (Animatable) fourth;
                // A new instance per start keeps each run's subject separate. value is the
                // CoroutineScope that invoke passes in.
                UpdateCheckCoroutine coroutine = new UpdateCheckCoroutine(enabled, driver1, driver2, driver3, driver4, continuation, 0);
                coroutine.subject = value;
                return coroutine;
            }
            case 1: {
                Animatable driver1 = (Animatable) first;
                Animatable driver2 = (Animatable) second;
                Animatable driver3 = (Animatable) third;
                Animatable driver4 = (Animatable) fourth;
                UpdateCheckCoroutine coroutine = new UpdateCheckCoroutine(enabled, driver1, driver2, driver3, driver4, continuation, 1);
                coroutine.subject = value;
                return coroutine;
            }
            default: {
                // Kind 2 ignores value and carries subject over, so each run checks the UpdateInfo
                // given at construction.
                UpdateInfo updateInfo = (UpdateInfo) this.subject;
                UpdateViewModel updateViewModel = (UpdateViewModel) first;
                MutableState showDebugFromSettings = (MutableState) second;
                MutableState debugFromSettingsWork = (MutableState) third;
                MutableState showUpdateDialog = (MutableState) fourth;
                return new UpdateCheckCoroutine(enabled, updateInfo, updateViewModel, showDebugFromSettings, debugFromSettingsWork, showUpdateDialog, continuation);
            }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        switch (kind) {
            // Kinds 0 and 2 discard invokeSuspend's result and return Unit. Only kind 1 passes its
            // result on.
            case 0: {
                ((UpdateCheckCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1:
                return ((UpdateCheckCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default: {
                ((UpdateCheckCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        boolean enabled = this.enabled;
        Object first = this.first;
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.subject;
                CoroutineSuspendHelper.throwOnFailure(o);
                Animatable driver = (Animatable) first;
                // When enabled, steps 0 and 1 are launched on first and second. Otherwise steps 2,
                // 3 and 4 are launched on first, third and fourth. None of the returned jobs is
                // kept.
                if (enabled) {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 0), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((Animatable) second, null, 1), 3);
                } else {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 2), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((Animatable) third, null, 3), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((Animatable) fourth, null, 4), 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) this.subject;
                CoroutineSuspendHelper.throwOnFailure(o);
                Animatable driver = (Animatable) first;
                Job job;
                // Kind 1 launches steps 5 to 9 on the same pattern and returns the last job
                // launched: second's when enabled, fourth's otherwise. invoke passes that job on.
                if (enabled) {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 5), 3);
                    job = CoroutineBuilders.launch(scope, null, new AnimationStep((Animatable) second, null, 6), 3);
                } else {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 7), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((Animatable) third, null, 8), 3);
                    job = CoroutineBuilders.launch(scope, null, new AnimationStep((Animatable) fourth, null, 9), 3);
                }
                return job;
            }
            default: {
                UpdateViewModel updateViewModel = (UpdateViewModel) first;
                UpdateInfo updateInfo = (UpdateInfo) this.subject;
                CoroutineSuspendHelper.throwOnFailure(o);
                // Show the update dialog once per version when no debug screen is up.
                if (enabled && updateInfo != null && !(Boolean) ((MutableState) second).getValue() && !(Boolean) ((MutableState) third).getValue()
                        && updateViewModel.shouldShowDialog(updateInfo.getVersionName())) {
                    // All five conditions must hold. A null updateInfo short-circuits before
                    // getVersionName is called, and either debug state being true blocks the
                    // dialog. The dialog state is set before the version is marked as shown.
                    StdHelpers.setState((MutableState) fourth, true);
                    updateViewModel.markDialogShown(updateInfo.getVersionName());
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * With a kind other than 0 or 1, invoke reaches the default branches, which cast first to
     * UpdateViewModel.
     */
    public UpdateCheckCoroutine(boolean enabled, Animatable driver1, Animatable driver2, Animatable driver3, Animatable driver4, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.enabled = enabled;
        first = driver1;
        second = driver2;
        third = driver3;
        fourth = driver4;
    }
}
