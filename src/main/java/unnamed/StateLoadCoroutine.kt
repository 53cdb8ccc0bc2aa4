/*
 * Loads screen data into Compose state and runs mutations one at a time. observeCases launches
 * handleCase for cases taken from a channel, and the two loaders raise a busy flag, fetch on
 * Dispatchers.IO, publish into MutableState and clear the flag in finally. Both mutation runners
 * record the caller's Job in the guard's atomic slot, run the action under the guard's mutex, and
 * clear the slot only if it still holds their own mutation.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Takes each received case, prefers one that is already queued behind it, and launches its handling
internal suspend fun observeCases(
    cases: ReceiveChannel<Any>,
    driver: Animatable<*, *>,
    loading: MutableState<Boolean>,
    ready: MutableState<Boolean>,
    scope: CoroutineScope,
) {
    for (case in cases) {
        // At most one queued case is taken, and it replaces the one just received, so with A, B
        // and C queued, A is dropped, B is launched, and the next pass handles C.
        val latest = cases.tryReceive().getOrNull() ?: case
        scope.launch {
            handleCase(latest, driver, loading, ready)
        }
    }
}

// Loads entries in the background and appends them to the current list
internal suspend fun loadNotifications(
    notifications: MutableState<List<Any>>,
    isRefreshing: MutableState<Boolean>,
    loaded: MutableState<Boolean>,
    context: Context,
) {
    // The finally block resets this flag even when the fetch throws or the coroutine is cancelled.
    isRefreshing.value = true
    try {
        val currentNotifications = notifications.value
        val newNotifications = withContext(Dispatchers.IO) {
            fetchNotifications(context)
        }
        // The list read before the fetch is the base, so 3 existing and 2 fetched entries give a
        // 5-entry list.
        notifications.value = currentNotifications + newNotifications
        loaded.value = true
    } finally {
        isRefreshing.value = false
    }
}

/**
 * Replaces the settings list and then reads primary and secondary on the caller's dispatcher; if
 * fetchSettings throws, none of the three states change.
 */
internal suspend fun loadSettings(
    settings: MutableState<List<Any>>,
    isLoading: MutableState<Boolean>,
    primary: MutableState<Any?>,
    secondary: MutableState<Any?>,
    context: Context,
) {
    isLoading.value = true
    try {
        val newSettings = withContext(Dispatchers.IO) {
            fetchSettings(context)
        }
        settings.value = newSettings
        primary.value = SettingsReader.readPrimary(context)
        secondary.value = SettingsReader.readSecondary(context)
    } finally {
        isLoading.value = false
    }
}

// Registers a mutation for the calling job, then runs the action while holding the owner's lock
internal suspend fun <R> runMutation(
    owner: PriorityMutationGuard,
    scope: CoroutineScope,
    action: suspend () -> R,
): R {
    // The scope must carry a Job; the non-null assertion throws otherwise.
    val job = scope.coroutineContext[Job]!!
    val mutation = PriorityMutation(MutatePriority.Default, job)
    PriorityMutationGuard.tryAcquire(owner, mutation)
    val lock = owner.mutex
    lock.lock()
    try {
        try {
            return action()
        } finally {
            // This clears the slot only if it still holds this call's mutation, so a mutation
            // registered later is left in place.
            owner.currentMutation.compareAndSet(mutation, null)
        }
    } finally {
        lock.unlock(null)
    }
}

// Replaces any running mutation (cancelling its job), then runs the action while holding the lock
internal suspend fun <R> runExclusiveMutation(
    mutex: ExclusiveMutationGuard,
    scope: CoroutineScope,
    action: suspend () -> R,
): R {
    val job = scope.coroutineContext[Job]!!
    val mutation = ExclusiveMutation(job)
    val current = mutex.currentMutation
    while (true) {
        val previous = current.get()
        if (previous != null) {
            val priority = MutatePriority.Default
            if (priority < priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
        }
        // The loop retries until this mutation is installed over the value just read, so a
        // concurrent swap between get and compareAndSet is never lost.
        if (current.compareAndSet(previous, mutation)) {
            // The displaced job is cancelled only after the swap succeeds, and it gets
            // InterruptedMutationException as the cause.
            previous?.job?.cancel(InterruptedMutationException("Mutation interrupted"))
            break
        }
    }
    val lock = mutex.mutex
    lock.lock()
    try {
        try {
            return action()
        } finally {
            current.compareAndSet(mutation, null)
        }
    } finally {
        lock.unlock(null)
    }
}
