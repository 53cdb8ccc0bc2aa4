package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The minified build's name for Compose's updateChangedFlags as ComposableAction's restart lambdas
 * call it (the build merged it into a class of coroutine helpers).
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** kotlin.ResultKt.throwOnFailure under the name TaskSuspendLambda calls it. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
