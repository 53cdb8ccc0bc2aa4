/*
 * Packs five coroutine bodies into one SuspendLambda, and kind chooses which body runs. Kind 0
 * loads an installed package's icon. Kind 1 completes transitions for dialog entries that are no
 * longer shown. Kind 2 launches text drag detection. Kind 3 shows a toast for a pending operation
 * result. Kind 4 asks a shell executor to stop. invoke builds a fresh instance through create and
 * runs invokeSuspend with Unit. In create, kinds 0, 2 and 4 store the coroutine scope in subject,
 * while kinds 1 and 3 carry a State in subject from construction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.compose.foundation.text.LongPressTextDragObserverKt;
import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;

import com.lornera.cjd.ui.notification.NotificationViewModel;

import java.io.Closeable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Suspend lambda bodies shared in one class; {@code kind} selects which body runs.
 */
public final class ContinuationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied unchanged by create. Any value above 3 selects the shell-stop body.
     */
    public final int kind;
    /**
     * Holds the coroutine scope passed to create for kinds 0, 2 and 4, or the observed State for
     * kinds 1 and 3. It is not final because create assigns it after construction.
     */
    public Object subject;
    public final Object first;
    public final Object second;

    /**
     * Used by kinds 1 and 3, whose State goes into subject. The 2 passed to SuspendLambda is the
     * arity.
     */
    public ContinuationTask(State holder, Object first, Object second, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.subject = holder;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves subject null until create fills it with the scope.
     */
    public ContinuationTask(Object first, Object second, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0: {
                ContinuationTask continuationTask = new ContinuationTask((Context) first, (String) second, continuation, 0);
                continuationTask.subject = obj;
                return continuationTask;
            } case 1: {
                // obj is dropped here, because this kind passes its State on in subject in place
                // of the scope.
                return new ContinuationTask((State) subject, (DialogNavigator) first, (SnapshotStateList) second, continuation, 1);
            } case 2: {
                ContinuationTask continuationTask = new ContinuationTask((PointerInputScope) first, (TextDragObserver) second, continuation, 2);
                continuationTask.subject = obj;
                return continuationTask;
            } case 3: {
                return new ContinuationTask((State) subject, (Context) first, (NotificationViewModel) second, continuation, 3);
            } default: {
                ContinuationTask continuationTask = new ContinuationTask((ShellExecutor) first, (ConfigRepository) second, continuation, 4);
                continuationTask.subject = obj;
                return continuationTask;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                return ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            } case 1: {
                ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            } case 2: {
                return ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            } case 3: {
                ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            } default: {
                ((ContinuationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                Object applicationIcon;
                CoroutineScope coroutineScope = (CoroutineScope) subject;
                CoroutineUtils.throwOnFailure(obj);
                Context context = (Context) first;
                String str = (String) second;
                // Any throwable from the lookup, including an unknown package name, becomes a
                // Failure value, which the return maps to null. The caller therefore gets either
                // the icon or null and never an exception.
                try {
                    applicationIcon = context.getPackageManager().getApplicationIcon(str);
                } catch (Throwable error) {
                    applicationIcon = ResultUtils.createFailure(error);
                }
                return applicationIcon instanceof Failure ? null : applicationIcon;
            } case 1: {
                CoroutineUtils.throwOnFailure(obj);
                // The State's value is read once as a Set of back-stack entries and iterated.
                Iterable iterable = (Iterable) ((Set) ((State) subject).getValue());
                DialogNavigator navigator = (DialogNavigator) first;
                SnapshotStateList blockedItemSet = (SnapshotStateList) second;
                // An entry is marked complete only if it is neither on the dialog back stack nor
                // among the dialogs still being disposed.
                for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) iterable) {
                    if (!((List) navigator.getBackStack$navigation_compose_release().getValue()).contains(entry) && !blockedItemSet.contains(entry)) {
                        navigator.onTransitionComplete$navigation_compose_release(entry);
                    }
                }
                return Unit.INSTANCE;
            } case 2: {
                CoroutineUtils.throwOnFailure(obj);
                // Returns the launched Job, so the caller can cancel detection. UNDISPATCHED runs
                // the detection body on the current thread until its first suspension, before
                // launch returns.
                CoroutineScope coroutineScope2 = (CoroutineScope) subject;
                PointerInputScope compositeCallback = (PointerInputScope) first;
                TextDragObserver stateHolder2 = (TextDragObserver) second;
                // The body of foundation's detectDownAndDragGesturesWithObserver: its two workers
                // (pre-drag and drag) are package-private there, so the library function that
                // launches both undispatched in its own scope is launched instead.
                return BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (Function2) (scope, continuation) -> LongPressTextDragObserverKt.detectDownAndDragGesturesWithObserver(compositeCallback, stateHolder2, (Continuation) continuation));
            } case 3: {
                CoroutineUtils.throwOnFailure(obj);
                Result2 result = (Result2) ((State) subject).getValue();
                // A null result means there is nothing to report. After the toast,
                // clearOperationResult is called so the same result is not shown again on a later
                // run.
                if (result != null) {
                    Context context2 = (Context) first;
                    NotificationViewModel notificationViewModel = (NotificationViewModel) second;
                    boolean succeeded = result instanceof Success;
                    Handler handler = ToastUtils.handler;
                    // A success with null data shows an empty message. A failure without a message
                    // falls back to a fixed text.
                    if (succeeded) {
                        String str2 = (String) result.data();
                        ToastUtils.showSuccess(context2, str2 == null ? "" : str2);
                    } else {
                        String error = Result2Kt.errorMessage(result);
                        ToastUtils.showError(context2, error == null ? "操作失败" : error);
                    }
                    notificationViewModel.clearOperationResult();
                }
                return Unit.INSTANCE;
            } default: {
                CoroutineScope coroutineScope3 = (CoroutineScope) subject;
                CoroutineUtils.throwOnFailure(obj);
                ShellExecutor shellExecutor = (ShellExecutor) first;
                try {
                    // Acts only while the executor has not finished. It sets cancelled first,
                    // sends the cancel script only if the session has started, and schedules a
                    // follow-up task three seconds later.
                    if (!shellExecutor.finished.get()) {
                        shellExecutor.cancelled.set(true);
                        if (shellExecutor.started) {
                            shellExecutor.runCommand(shellExecutor.session.cancelScript);
                        }
                        ShellExecutor.scheduler.schedule(new TaskRunner(16, shellExecutor), 3L, TimeUnit.SECONDS);
                    }
                    // Mirrors runCatching: obj becomes Unit on success, or a Failure wrapping the
                    // error.
                    obj = Unit.INSTANCE;
                } catch (Throwable error) {
                    obj = ResultUtils.createFailure(error);
                }
                ConfigRepository configRepository = (ConfigRepository) second;
                Throwable exceptionOrNull = ResultUtils.exceptionOrNull(obj);
                // On failure, the terminal state is replaced in a compareAndSet retry loop. If
                // another writer changes the value between the read and the write, the loop
                // re-reads it and copies again, so that change is kept. The copy records the error
                // message after a fixed prefix.
                if (exceptionOrNull != null) {
                    MutableStateFlow mutableState = configRepository.mutableState;
                    while (true) {
                        Object value = mutableState.getValue();
                        TerminalState activationState = (TerminalState) value;
                        if (mutableState.compareAndSet(value, TerminalState.copy(activationState, false, false, null, null, "停止请求失败：" + exceptionOrNull.getMessage(), 91))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

}
