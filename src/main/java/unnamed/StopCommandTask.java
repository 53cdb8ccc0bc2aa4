package unnamed;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The terminal's stop coroutine: ContinuationTask kind 4 and the TaskRunner kind 16 it schedules,
 * taken over here because both are MIXED files that stay in pending. The stop runs the session's
 * cancel script (touch cancelled, kill -TERM/-KILL the process group).
 */
public final class StopCommandTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShellExecutor executor;
    public final ConfigRepository repo;

    public StopCommandTask(ShellExecutor executor, ConfigRepository repo, Continuation continuation) {
        super(2, continuation);
        this.executor = executor;
        this.repo = repo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopCommandTask(executor, repo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((StopCommandTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ShellExecutor shellExecutor = executor;
        try {
            // Only an unfinished executor is stopped. cancelled is set first, the cancel script is
            // run only if the executor started, and the open process is closed three seconds later
            // if the run still has not finished.
            if (!shellExecutor.finished.get()) {
                shellExecutor.cancelled.set(true);
                if (shellExecutor.started) {
                    shellExecutor.runCommand(shellExecutor.session.cancelScript);
                }
                ShellExecutor.scheduler.schedule(() -> {
                    if (!shellExecutor.finished.get()) {
                        Closeable closeable = (Closeable) shellExecutor.activeCloseable.get();
                        if (closeable != null) {
                            try {
                                closeable.close();
                            } catch (Throwable ignored) {
                                // close failures are ignored
                            }
                        }
                    }
                }, 3L, TimeUnit.SECONDS);
            }
        } catch (Throwable error) {
            MutableStateFlow mutableState = repo.mutableState;
            // Compare-and-set retry, so a concurrent write is not lost. A null exception message is
            // concatenated as "null".
            while (true) {
                Object value = mutableState.getValue();
                if (mutableState.compareAndSet(value, TerminalState.copy((TerminalState) value, false, false, null, null, "停止请求失败：" + error.getMessage(), 91))) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
