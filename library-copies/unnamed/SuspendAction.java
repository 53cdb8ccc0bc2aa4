/*
 * Suspend lambda with three variants that do nothing beyond checking their resumed result. invoke
 * builds a fresh SuspendAction with the same variant, bound to the supplied continuation, and runs
 * its body once directly.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendAction extends SuspendLambda implements ComposableFunction3 {
    public final int variant;

    /**
     * The first argument is the arity handed to SuspendLambda; invoke always passes 3 and keeps
     * the current variant.
     */
    public SuspendAction(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                long longValue = ((LongBox) obj2).value;
                Continuation<Unit> continuation = (Continuation) obj3;
                SuspendAction suspendAction = new SuspendAction(3, continuation, 0);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend runs synchronously here with Unit as the result, so this path
                // never suspends and Unit is returned at once.
                suspendAction.invokeSuspend(unit);
                return unit;
            case 1:
                ((Number) obj2).floatValue();
                Continuation<Unit> continuation2 = (Continuation) obj3;
                SuspendAction suspendAction2 = new SuspendAction(3, continuation2, 1);
                Unit unit2 = Unit.INSTANCE;
                suspendAction2.invokeSuspend(unit2);
                return unit2;
            default:
                long longValue2 = ((LongBox) obj2).value;
                Continuation<Unit> continuation3 = (Continuation) obj3;
                SuspendAction suspendAction3 = new SuspendAction(3, continuation3, 2);
                Unit unit3 = Unit.INSTANCE;
                suspendAction3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                // throwOnFailure rethrows when result holds a failure; otherwise the body
                // completes immediately with Unit.
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            case 1:
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
