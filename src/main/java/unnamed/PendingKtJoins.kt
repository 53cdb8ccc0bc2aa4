@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The types and members that the first commit's coroutine files (SettingsToggleCoroutine.kt,
 * ApplyStateCoroutine.kt, AnimatingFlagCoroutine.kt, NotificationViewModelCoroutine.kt, ...) name
 * and nothing in the tree defines, written from those files (their only callers) with only the
 * members they call, or joining a library member called under another name.
 */

/** The holder of toggleSettingsA/B: its controller holds the two tasks they run. */
interface ToggleHost {
    val controller: ToggleController
}

/** The two tasks of a ToggleHost: toggleSettingsA performs the first, toggleSettingsB executes the second. */
interface ToggleController {
    val primaryTask: PrimaryToggleTask
    val secondaryTask: SecondaryToggleTask
}

fun interface PrimaryToggleTask {
    suspend fun perform()
}

fun interface SecondaryToggleTask {
    suspend fun execute()
}

/**
 * The animation that ApplyStateCoroutine switches on and off: the enabled and active flags, the
 * job of the running sweep and its progress (1 at rest; the navigation icons, HomeIconDrawing and
 * SpinnerAnimationDrawer, draw from it). start launches the sweep in scope
 * (runAnimationLoop: progress snaps to 0 and runs to 1 in 700 ms).
 */
class AnimationRunner(private val scope: CoroutineScope) {
    var enabled: Boolean = false
    var active: Boolean = false
    var job: Job? = null
    @JvmField
    val progress: AnimationController = Animatable(1f)

    fun start() {
        job = scope.launch { runAnimationLoop(this@AnimationRunner) }
    }
}

/**
 * AnimatingFlagCoroutine holds "the controller's lock" around stop(): R8 inlined Animatable.stop,
 * whose body runs under the Animatable's private MutatorMutex. The real stop() takes that mutex
 * itself, so the lock is the Animatable and runExclusive runs the block.
 */
val AnimationController.lock: AnimationController
    get() = this

suspend inline fun <R> runExclusive(lock: AnimationController, block: () -> R): R = block()

/**
 * The pager's semantic state (Compose's LazyLayoutSemanticState for a PagerState), whose
 * scrollToItem runTimerCase is: it scrolls its pager state to the page.
 */
interface ViewModelHolder {
    val state: PagerState
}

/** PagerState.scrollToPage, called update in runTimerCase. */
suspend fun PagerState.update(page: Int) = scrollToPage(page)

/** PagerState's private awaitScrollDependencies: waits for the pager's first layout. */
suspend fun PagerState.awaitReady() = awaitLayoutModifier.waitForFirstLayout()

/** PagerState's private coerceInPageRange: the page kept within 0 until pageCount. */
fun PagerState.positionOf(page: Int): Int = if (pageCount > 0) page.coerceIn(0, pageCount - 1) else 0

/** PagerState's internal snapToItem (page, offset fraction, forceRemeasure). */
fun PagerState.moveTo(page: Int, offsetFraction: Float, forceRemeasure: Boolean) =
    snapToItem(page, offsetFraction, forceRemeasure)

/** NotificationPreferenceUseCase's save, called execute in refreshShowOnlySystemApps. */
suspend fun NotificationPreferenceUseCase.execute(showOnlySystemApps: Boolean) =
    updateNotificationPreference(showOnlySystemApps)
