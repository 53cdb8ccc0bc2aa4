/*
 * Holds small suspend entry points, each of which drives one coroutine step on the holder object
 * passed to it. The steps include shell checks with a fallback, countdowns, delivering worker
 * results, flow collection, animations, frame loops and scoped tasks. The functions share no state
 * among themselves. runPlaybackLoop has no exit condition, and collectBackground runs as long as
 * its scope is active.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import androidx.work.CoroutineWorker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.SettingsListPresenter as ListPresenter
import unnamed.StatusProviderHolder as ProviderHolder
import unnamed.TaskScopeHolder as ScopeHolder

suspend fun checkOucBlocked(scope: ScopeHolder): Boolean {
    return try {
        // Returns the negation of isOucNetworkingEnabled; any other failure falls back to
        // isSystemUpdateBlockEnabled.
        !ActivationShell.isOucNetworkingEnabled()
    } catch (e: Exception) {
        // Cancellation is rethrown so that it is not treated as a failed shell check and replaced
        // by the fallback.
        if (e is CancellationException) throw e
        isSystemUpdateBlockEnabled(scope)
    }
}

/**
 * Counts down by one each second. A counter at 3 takes three delays and ends at 0, and a counter
 * that starts at 0 or below returns at once.
 */
suspend fun drainCounter(counter: CounterState) {
    while (counter.get() > 0) {
        delay(1000)
        counter.set(counter.get() - 1)
    }
}

suspend fun runWorkerResult(worker: CoroutineWorker) {
    val future = worker.future
    try {
        // Any Throwable from doWork, including cancellation, is stored in the worker's future
        // instead of reaching the caller.
        future.set(worker.doWork())
    } catch (e: Throwable) {
        future.setException(e)
    }
}

// Collects the host's state flow; never returns normally.
suspend fun observeStateHost(host: StateHost) {
    val first = ValueRef()
    val second = ValueRef()
    val third = ValueRef()
    host.store.flow.collect(RefCollector(first, second, third, host, 2))
}

suspend fun runTaskHandle(handle: TaskHandle) {
    runTask(handle, null)
}

suspend fun resetSpringState(scope: ScopeHolder) {
    scope.animationState.animateTo(
        0f,
        spring(stiffness = 400f, visibilityThreshold = 0.5f),
        true,
    ) { }
}

suspend fun resetSyncSession(session: SyncSession, index: Int) {
    with(session.state) {
        // The file handle is closed only when the session is not already at this index with zero
        // chunks. update(index, 0) runs in every case.
        if ((expectedIndex as CounterState).get() != index || (receivedChunks as CounterState).get() != 0) {
            session.fileHandle.close()
            session.fileHandle.outputStream = null
            session.config
        }
        update(index, 0)
        activeBitmap = null
        session.outputHandle?.flush()
    }
}

suspend fun runAnimationLoop(runner: AnimationRunner) {
    with(runner.animatable) {
        // Snapping to 0 first makes each call replay the full 700 ms tween, even when an earlier
        // run left the value at 1.
        snapTo(0f)
        animateTo(
            1f,
            tween(700, easing = progressEasing),
        )
    }
}

suspend fun runPlaybackLoop(controller: PlaybackController) {
    controller.pendingStartFrame?.await()
    // Refreshes the host controller once per frame while one is set, and waits on
    // pendingStartFrame between iterations when it is non-null.
    while (true) {
        if (controller.hostController != null) {
            withFrameMillis { }
            controller.hostController?.let { (it as HostController).refresh() }
        }
        controller.pendingStartFrame?.await()
    }
}

suspend fun observeState(observer: StateObserver) {
    observer.store.flow.collect(ObserverCollector(2, observer))
}

suspend fun loadFeatureItems(holder: DataRepository): Any? {
    return runScoped(ScopedTask(holder.pending, null, 29))
}

suspend fun collectBackground(scope: CoroutineScope) {
    while (scope.coroutineContext.isActive) {
        withFrameNanos { }
    }
}

suspend fun refreshSettingsItem(holder: ListPresenter) {
    val entry = holder.currentEntry() ?: return
    val key = entry.first
    val position = entry.second.value
    // Returns without notifying when there is no current entry or no listener.
    val listener = holder.settingListener ?: return
    listener.onSettingChanged(key, position)
}

suspend fun runSuspendAction(source: FetchHolder): Any? {
    return source.action()
}

suspend fun runPointerHandler(holder: PointerHandlerHolder) {
    with(holder.handler) {
        holder.invoke()
    }
}

suspend fun refreshStatus(holder: ProviderHolder) {
    runScoped(ProviderTask(holder, null, 2))
}

suspend fun observeSyncTarget(target: SyncTarget) {
    val ref = StateRef()
    target.store.flow.collect(SyncCollector(2, ref, target))
}

suspend fun runNotificationSetup(holder: ActionHolder): Any? {
    return holder.action()
}
