package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Compose calls AppsPageComposable makes under minified names (FormatUtils.rememberCoroutineScope
 * and runEffect, VelocityResult.rememberComposableLambda), made here as the inlined Compose 1.7.5
 * code makes them.
 */
final class AppsPageCalls {
    private AppsPageCalls() {
    }

    /** rememberCoroutineScope's value: a scope of the composition's context, cancelled when forgotten. */
    static CoroutineScope compositionScope(Composer composer) {
        return new ScopedCoroutines(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
    }

    /** LaunchedEffect(key) { block }. */
    static void launchedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    /** A remembered coroutine scope that is cancelled when the composition forgets it. */
    private static final class ScopedCoroutines implements CoroutineScope, RememberObserver {
        private final CoroutineScope scope;

        ScopedCoroutines(CoroutineScope scope) {
            this.scope = scope;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            CoroutineScopeKt.cancel(scope, null);
        }

        @Override
        public void onAbandoned() {
            CoroutineScopeKt.cancel(scope, null);
        }
    }
}
