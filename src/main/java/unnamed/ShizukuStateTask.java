package unnamed;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reads Shizuku's state off the main thread for the "use Shizuku instead" start (AppInitCoroutine
 * variant 5 runs it with withContext on the IO dispatcher): the pair (a Shizuku service answers,
 * this app holds its permission). Missing from the first commit; written from that caller, the
 * only one, which starts it as kind 2.
 */
public final class ShizukuStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public ShizukuStateTask(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShizukuStateTask(2, continuation, kind);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShizukuStateTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new Pair<>(ShizukuHelper.isRunning(), ShizukuHelper.hasPermission());
    }
}
