package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/*
 * The owners MultiTaskCoroutine's collectors hand their values to, which the first commit does not
 * hold, written from its calls with only the members it calls. Where the work an owner does with a
 * value is not in the first commit, the owner declares it.
 */

/**
 * Case 0's receiver, the route view model: the route (wireless debugging or Shizuku) and whether
 * one is connected, set from the two availabilities; its scan controller and connection tracker.
 */
class ScanRequest(@JvmField val controller: ScanController, @JvmField val connectionTracker: ConnectionTracker) {
    @JvmField
    val connectedState: MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(false)

    @JvmField
    val routeState: MutableState<RouteType?> = androidx.compose.runtime.mutableStateOf(null)
}

/** The route's scan: case 0 resets it after a mode change or reconnection, and updates it on every emission. */
interface ScanController {
    fun reset(force: Boolean)

    fun update()
}

/** What case 0 remembers between emissions of the two availabilities. */
class ConnectionTracker {
    @JvmField var initialized = false
    @JvmField var lastMode = ""
    @JvmField var shizukuAvailable = false
    @JvmField var wirelessAvailable = false
    @JvmField var shizukuSeen = false
    @JvmField var wirelessSeen = false
    @JvmField var changeCount = 0L
    @JvmField var pendingRestart = false
}

/**
 * Case 2's receiver: a node following an interaction source's press, hover and focus, with the
 * jobs that animate its layer to the summed target. The animation itself is not in the first
 * commit; the node declares it.
 */
abstract class BrowseLoader {
    @JvmField var pressed = false
    @JvmField var hovered = false
    @JvmField var focused = false
    @JvmField var enterJob: Job? = null
    @JvmField var exitJob: Job? = null

    abstract fun coroutineScope(): CoroutineScope

    /** Animates to target with spec; kind 0 is the exit job's animation, 1 the enter job's. */
    abstract suspend fun animateTo(target: Float, spec: AnimationSpec<Float>?, kind: Int)
}

/** The specs case 2 picks from; their values are not in the first commit. */
object Threshold {
    @JvmField var pressedSpec: AnimationSpec<Float>? = null
    @JvmField var releasedSpec: AnimationSpec<Float>? = null
    @JvmField var activeSpec: AnimationSpec<Float>? = null
    @JvmField var inactiveSpec: AnimationSpec<Float>? = null
}

/** Case 2's launched job: the loader's animation to target. */
class InteractionStep(
    private val loader: BrowseLoader,
    private val target: Float,
    private val spec: AnimationSpec<Float>?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.animateTo(target, spec, kind)
    }
}

/** Case 3's receiver: the float each emission is handed to. */
class ConfigEntry(@JvmField val target: FloatTarget)

interface FloatTarget {
    fun update(value: Float)
}
