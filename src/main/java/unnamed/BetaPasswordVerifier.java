package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A history change on repo.scope (clear, delete, pin, note): under repo.lock, {@code transform}
 * maps the entries, the new list is saved and shown; when {@code dropsResult} answers true for the
 * shown result, that result is dropped too. A history that could not be read (storageError) is left
 * alone. The name is the decompiler's; missing from the first commit, written from its callers in
 * TerminalViewModel.
 */
public final class BetaPasswordVerifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfigRepository repo;
    public final Function1 dropsResult;
    public final Function1 transform;

    public BetaPasswordVerifier(ConfigRepository repo, Function1 dropsResult, Function1 transform, Continuation continuation) {
        super(2, continuation);
        this.repo = repo;
        this.dropsResult = dropsResult;
        this.transform = transform;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BetaPasswordVerifier(repo, dropsResult, transform, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BetaPasswordVerifier) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        synchronized (repo.lock) {
            MutableStateFlow stateFlow = repo.mutableState;
            TerminalState prevState = (TerminalState) stateFlow.getValue();
            if (prevState.storageError) {
                return Unit.INSTANCE;
            }
            List entries = ListOps.take(100, FormatUtils.normalizeList((List) transform.invoke(prevState.entries)));
            try {
                repo.historyStore.saveHistory(entries);
            } catch (Exception e) {
                // Mask 95 keeps everything but the error.
                while (!stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, false, false, null, null, e.getMessage(), 95))) {
                    prevState = (TerminalState) stateFlow.getValue();
                }
                return Unit.INSTANCE;
            }
            while (true) {
                boolean drop = dropsResult != null && prevState.result != null && (Boolean) dropsResult.invoke(prevState.result);
                // Mask 71 keeps loading, pending, stopping and storageError; 79 the result as well.
                if (stateFlow.compareAndSet(prevState, TerminalState.copy(prevState, false, false, null, entries, null, drop ? 71 : 79))) {
                    break;
                }
                prevState = (TerminalState) stateFlow.getValue();
            }
        }
        return Unit.INSTANCE;
    }
}
