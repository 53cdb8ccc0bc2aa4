package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * The minified build's name for kotlin's lambda base class (kotlin.jvm.internal.Lambda, built
 * with the lambda's arity), which ScopedLambda extends.
 */
@SuppressWarnings("rawtypes")
public abstract class LambdaBase extends Lambda {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
