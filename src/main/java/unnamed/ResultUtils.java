package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * The minified build merged these library helpers into one class; each member hands on to the
 * real library function it stands for.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** kotlinx.coroutines' delay, called with the caller's continuation (typed Object so that
     * Kotlin callers see a plain function). */
    @SuppressWarnings("unchecked")
    public static Object delay(long timeMillis, Object continuation) {
        return DelayKt.delay(timeMillis, (Continuation<? super kotlin.Unit>) continuation);
    }

    /** kotlinx.coroutines' withContext, called with the caller's continuation (as delay above). */
    @SuppressWarnings("unchecked")
    public static Object withContext(kotlin.coroutines.CoroutineContext context, Object block, Object continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(context, (kotlin.jvm.functions.Function2) block, (Continuation) continuation);
    }

    public static int changedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /**
     * What both integrity gates call on failure (LorneraApplication logs it as "beta verification
     * cleared"): stores the beta-verified flag with the given value, false there.
     */
    public static void markCompromised(android.content.Context context, boolean betaVerified) {
        context.getSharedPreferences("beta_prefs", 0).edit().putBoolean("beta_verified", betaVerified).apply();
    }

    /** Registers route on the navigation graph with content as its composable page. */
    public static void addRoute(androidx.navigation.NavGraphBuilder builder, String route, androidx.compose.runtime.internal.ComposableLambda content) {
        androidx.navigation.compose.NavGraphBuilderKt.composable(builder, route, java.util.Collections.emptyList(), java.util.Collections.emptyList(),
                null, null, null, null, (kotlin.jvm.functions.Function4) content);
    }

    /** kotlin.collections' setOf(element): a set holding element alone. */
    public static java.util.Set setOf(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }

    /** Compose's updateChangedFlags (the restart lambdas' name for it). */
    public static int normalizeFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Compose's updateChangedFlags (the restart lambdas' name for it). */
    public static int adjustChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
