/*
 * Suspending lambda that takes a float and completes with whether it is strictly above zero, with
 * no suspension point in its body.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Suspending predicate that tests whether a float is positive. */
public final class PositiveFloatPredicate extends SuspendBlock implements Lambda2 {
    public float value;

    public PositiveFloatPredicate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object v, Object cont) {
        float value = ((Number) v).floatValue();
        Continuation completion = (Continuation) cont;
        // Each call builds a fresh instance holding the value and runs its body with the unit
        // result.
        return ((PositiveFloatPredicate) create(Float.valueOf(value), completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Arity 2 matches the value-plus-continuation call shape; the number is converted with
        // floatValue.
        PositiveFloatPredicate predicate = new PositiveFloatPredicate(2, continuation);
        predicate.value = ((Number) object).floatValue();
        return predicate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the test.
        ResultUtils.throwOnFailure(result);
        // Strict comparison: 0f, -0f and NaN all give false.
        return value > 0f;
    }
}
