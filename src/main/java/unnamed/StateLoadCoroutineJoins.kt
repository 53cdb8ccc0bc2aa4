@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutationInterruptedException
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/*
 * The names the first commit's StateLoadCoroutine.kt uses and nothing in the tree defines, written
 * from StateLoadCoroutine (their only caller) with only the members it calls. Its two mutation
 * runners are R8-merged copies of Compose's MutatorMutex.mutate, whose state (the lock and the slot
 * of the current mutator) and Mutator class are private to the library: the guards below hold that
 * state. Its loaders read data whose bodies the first commit lacks: StateLoadSource declares that
 * work.
 */

/** runMutation's owner: a MutatorMutex's lock and the slot of its current mutation. */
class PriorityMutationGuard {
    val mutex: Mutex = Mutex()
    val currentMutation: AtomicReference<PriorityMutation?> = AtomicReference(null)

    companion object {
        /**
         * MutatorMutex.tryMutateOrCancel: installs [mutation] over the current one if it may
         * interrupt it (cancelling the displaced job), else throws.
         */
        fun tryAcquire(owner: PriorityMutationGuard, mutation: PriorityMutation) {
            while (true) {
                val previous = owner.currentMutation.get()
                if (previous != null && !mutation.canInterrupt(previous)) {
                    throw CancellationException("Current mutation had a higher priority")
                }
                if (owner.currentMutation.compareAndSet(previous, mutation)) {
                    previous?.job?.cancel(MutationInterruptedException())
                    return
                }
            }
        }
    }
}

/** A MutatorMutex's mutator: a mutation of [job] at [priority]. */
class PriorityMutation(val priority: MutatePriority, val job: Job) {
    fun canInterrupt(other: PriorityMutation): Boolean = priority >= other.priority
}

/** runExclusiveMutation's owner, the same state (its mutations all run at the default priority). */
class ExclusiveMutationGuard {
    val mutex: Mutex = Mutex()
    val currentMutation: AtomicReference<ExclusiveMutation?> = AtomicReference(null)
}

class ExclusiveMutation(val job: Job)

/** foundation's MutationInterruptedException, whose message is the one runExclusiveMutation passes. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun InterruptedMutationException(message: String): CancellationException = MutationInterruptedException()

/**
 * What observeCases and the two loaders read: the first commit holds none of these bodies, and
 * nothing in the tree calls them (the pages load through the view model), so the work is declared
 * here and the owner of the states sets [source]. While none is set, a load throws (its finally
 * still clears the busy flag).
 */
interface StateLoadSource {
    fun fetchNotifications(context: Context): List<Any>

    fun fetchSettings(context: Context): List<Any>

    fun readPrimary(context: Context): Any?

    fun readSecondary(context: Context): Any?

    suspend fun handleCase(item: Any, driver: Animatable<*, *>, loading: MutableState<Boolean>, ready: MutableState<Boolean>)

    companion object {
        @Volatile
        @JvmStatic
        var source: StateLoadSource? = null

        fun current(): StateLoadSource =
            source ?: throw UnsupportedOperationException("StateLoadCoroutine 的数据来源不在首次提交中")
    }
}

fun fetchNotifications(context: Context): List<Any> = StateLoadSource.current().fetchNotifications(context)

fun fetchSettings(context: Context): List<Any> = StateLoadSource.current().fetchSettings(context)

object SettingsReader {
    fun readPrimary(context: Context): Any? = StateLoadSource.current().readPrimary(context)

    fun readSecondary(context: Context): Any? = StateLoadSource.current().readSecondary(context)
}

suspend fun handleCase(item: Any, driver: Animatable<*, *>, loading: MutableState<Boolean>, ready: MutableState<Boolean>) =
    StateLoadSource.current().handleCase(item, driver, loading, ready)
