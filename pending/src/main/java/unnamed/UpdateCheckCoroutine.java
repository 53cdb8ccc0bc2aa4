package unnamed;

import com.lornera.cjd.data.UpdateInfo;
import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.coroutines.Continuation;

// Several coroutine bodies merged into one class; kind selects which one runs.
public final class UpdateCheckCoroutine extends SuspendBlock implements BinaryCallback {
    public final int kind;
    public final boolean enabled;
    /**
     * Not final because create stores the scope here after construction for kinds 0 and 1.
     */
    public Object subject;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always builds kind 2. The other constructor takes kind explicitly.
     */
    public UpdateCheckCoroutine(boolean enabled, UpdateInfo updateInfo, UpdateViewModel updateViewModel, ObservableState showDebugFromSettings, ObservableState debugFromSettingsWork, ObservableState showUpdateDialog, Continuation continuation) {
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
                AnimationDriver driver1 = (AnimationDriver) first;
                AnimationDriver driver2 = (AnimationDriver) second;
                AnimationDriver driver3 = (AnimationDriver) third;
                AnimationDriver driver4 = (AnimationDriver) fourth;
                UpdateCheckCoroutine coroutine = new UpdateCheckCoroutine(enabled, driver1, driver2, driver3, driver4, continuation, 0);
                coroutine.subject = value;
                return coroutine;
            }
            case 1: {
                AnimationDriver driver1 = (AnimationDriver) first;
                AnimationDriver driver2 = (AnimationDriver) second;
                AnimationDriver driver3 = (AnimationDriver) third;
                AnimationDriver driver4 = (AnimationDriver) fourth;
                UpdateCheckCoroutine coroutine = new UpdateCheckCoroutine(enabled, driver1, driver2, driver3, driver4, continuation, 1);
                coroutine.subject = value;
                return coroutine;
            }
            default: {
                UpdateInfo updateInfo = (UpdateInfo) this.subject;
                UpdateViewModel updateViewModel = (UpdateViewModel) first;
                ObservableState showDebugFromSettings = (ObservableState) second;
                ObservableState debugFromSettingsWork = (ObservableState) third;
                ObservableState showUpdateDialog = (ObservableState) fourth;
                return new UpdateCheckCoroutine(enabled, updateInfo, updateViewModel, showDebugFromSettings, debugFromSettingsWork, showUpdateDialog, continuation);
            }
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        NoResult done = NoResult.VALUE;
        TaskScope scope = (TaskScope) o;
        Continuation continuation = (Continuation) o1;
        switch (kind) {
            // Kinds 0 and 2 discard invokeSuspend's result and return done. Only kind 1 passes its
            // result on.
            case 0: {
                ((UpdateCheckCoroutine) create(scope, continuation)).invokeSuspend(done);
                return done;
            }
            case 1:
                return ((UpdateCheckCoroutine) create(scope, continuation)).invokeSuspend(done);
            default: {
                ((UpdateCheckCoroutine) create(scope, continuation)).invokeSuspend(done);
                return done;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int kind = this.kind;
        NoResult done = NoResult.VALUE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        boolean enabled = this.enabled;
        Object first = this.first;
        switch (kind) {
            case 0: {
                TaskScope scope = (TaskScope) this.subject;
                // Rethrows a failed resume result before any work starts.
                CoroutineSuspendHelper.throwOnFailure(o);
                AnimationDriver driver = (AnimationDriver) first;
                // When enabled, steps start for the first and second drivers. Otherwise the first,
                // third and fourth drivers each get one.
                if (enabled) {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 0), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((AnimationDriver) second, null, 1), 3);
                } else {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 2), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((AnimationDriver) third, null, 3), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((AnimationDriver) fourth, null, 4), 3);
                }
                return done;
            }
            case 1: {
                TaskScope scope = (TaskScope) this.subject;
                CoroutineSuspendHelper.throwOnFailure(o);
                AnimationDriver driver = (AnimationDriver) first;
                JobHandle job;
                if (enabled) {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 5), 3);
                    job = CoroutineBuilders.launch(scope, null, new AnimationStep((AnimationDriver) second, null, 6), 3);
                } else {
                    CoroutineBuilders.launch(scope, null, new AnimationStep(driver, null, 7), 3);
                    CoroutineBuilders.launch(scope, null, new AnimationStep((AnimationDriver) third, null, 8), 3);
                    job = CoroutineBuilders.launch(scope, null, new AnimationStep((AnimationDriver) fourth, null, 9), 3);
                }
                // Returns the last launched job, from the second or the fourth driver.
                return job;
            }
            default: {
                UpdateViewModel updateViewModel = (UpdateViewModel) first;
                UpdateInfo updateInfo = (UpdateInfo) this.subject;
                CoroutineSuspendHelper.throwOnFailure(o);
                // Show the update dialog once per version when no debug screen is up.
                if (enabled && updateInfo != null && !(Boolean) ((ObservableState) second).getValue() && !(Boolean) ((ObservableState) third).getValue()
                        && updateViewModel.shouldShowDialog(updateInfo.getVersionName())) {
                    StdHelpers.setState((ObservableState) fourth, true);
                    // Runs only after the dialog state is set to true.
                    updateViewModel.markDialogShown(updateInfo.getVersionName());
                }
                return done;
            }
        }
    }

    /**
     * Used by create for kinds 0 and 1. subject stays null until create sets it.
     */
    public UpdateCheckCoroutine(boolean enabled, AnimationDriver driver1, AnimationDriver driver2, AnimationDriver driver3, AnimationDriver driver4, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.enabled = enabled;
        first = driver1;
        second = driver2;
        third = driver3;
        fourth = driver4;
    }
}
