package com.lornera.cjd;

import android.view.Choreographer;

import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import org.robolectric.util.ReflectionHelpers;

/**
 * Compose keeps one AndroidUiDispatcher per JVM, holding the Choreographer of the first test and
 * flags of callbacks that Robolectric drops between tests; after that no recomposition runs. A
 * Compose test that clicks calls this first, so its frames reach the current Choreographer.
 */
final class ComposeDispatcherReset {
    private ComposeDispatcherReset() {
    }

    static void reset() {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance());
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(main.get(MonotonicFrameClock.Key), "choreographer", Choreographer.getInstance());
    }
}
