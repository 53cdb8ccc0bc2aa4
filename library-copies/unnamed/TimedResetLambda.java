/*
 * Coroutine lambda with two bodies chosen by classId, which each constructor fixes: 0 for the
 * (long, Continuation) form and 1 for the form that also captures an ig1. create builds a fresh
 * instance carrying the captured values, and invoke creates one and runs invokeSuspend at once.
 * Body 0 calls scrollBy on the receiver's state with its offset and $delay, and body 1 replaces
 * the captured state's value with a new ValueHolder.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class TimedResetLambda extends zk2 implements yj0 {
    // Selects which merged lambda body runs.
    public final int classId;
    public final long $delay;
    public Object L$0;

    public TimedResetLambda(long j, Continuation continuation) {
        super(2, continuation);
        this.classId = 0;
        this.$delay = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                TimedResetLambda timedResetLambda = new TimedResetLambda(this.$delay, continuation);
                // Body 0 gets its ScrollOffsetCalculator as the call argument, so it is stored in
                // L$0 here.
                timedResetLambda.L$0 = obj;
                return timedResetLambda;
            default:
                // Body 1 ignores obj and keeps the state it captured.
                return new TimedResetLambda((ig1) this.L$0, this.$delay, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                TimedResetLambda timedResetLambda = (TimedResetLambda) create((ScrollOffsetCalculator) obj, (Continuation) obj2);
                iv2 unit = iv2.a;
                // The result of invokeSuspend is discarded; iv2.a is returned either way.
                timedResetLambda.invokeSuspend(unit);
                return unit;
            default:
                TimedResetLambda timedResetLambda2 = (TimedResetLambda) create((i20) obj, (Continuation) obj2);
                iv2 unit2 = iv2.a;
                timedResetLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                ScaleConverter scaleConverter = ((ScrollOffsetCalculator) this.L$0).state;
                scaleConverter.scrollBy(scaleConverter.offset, this.$delay, 1);
                return iv2.a;
            default:
                ig1 mutableState = (ig1) this.L$0;
                ResultUtils.throwOnFailure(obj);
                // An existing holder is first replaced by null and then by a new ValueHolder. With
                // no holder, only the new one is set.
                if (((ValueHolder) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                }
                mutableState.setValue(new ValueHolder());
                return iv2.a;
        }
    }

    public TimedResetLambda(ig1 capturedState, long delayMillis, Continuation continuation) {
        super(2, continuation);
        this.classId = 1;
        this.$delay = delayMillis;
        this.L$0 = capturedState;
    }
}
