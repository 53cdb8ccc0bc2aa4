package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/*
 * Library names UpdateCheckCoroutine calls under the minified build's names, each pointed at the
 * real member.
 */

/** kotlin's Result.throwOnFailure, which a resumed suspend body runs first. */
final class CoroutineSuspendHelper {
    private CoroutineSuspendHelper() {
    }

    static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

/** kotlinx.coroutines' launch with its defaults (mask 3: no context, default start). */
final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}

/** MutableState's value setter. */
final class StdHelpers {
    private StdHelpers() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static void setState(MutableState state, Object value) {
        state.setValue(value);
    }
}
