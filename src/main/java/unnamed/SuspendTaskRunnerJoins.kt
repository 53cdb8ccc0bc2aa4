package unnamed

import android.graphics.Bitmap
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.io.Flushable
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * The names the first commit's SuspendTaskRunner.kt uses and nothing in the tree defines, written
 * from SuspendTaskRunner (their only caller) with only the members it calls. Its functions are
 * R8-merged suspend bodies of many owners; where a body hands work to a collector or task whose
 * body the first commit lacks, the owner's interface declares that work.
 */

/** The scope of checkOucBlocked and resetSpringState (SuspendTaskRunner imports it as ScopeHolder). */
interface TaskScopeHolder {
    /** The update block's switch, the fallback when OUC's networking can't be read. */
    val updateBlockEnabled: MutableState<Boolean>
    val animationState: AnimationState<Float, AnimationVector1D>
}

fun isSystemUpdateBlockEnabled(scope: TaskScopeHolder): Boolean = isSystemUpdateBlockEnabled(scope.updateBlockEnabled)

/**
 * The read checkOucBlocked negates into the block's state: whether the system updater
 * (com.hihonor.ouc) may use the network, ActivationShell.isSystemUpdateNetworkingEnabled.
 */
suspend fun ActivationShell.isOucNetworkingEnabled(): Boolean = isSystemUpdateNetworkingEnabled()

/** The countdown's count, read and written as get and set by drainCounter. */
fun CounterState.get(): Int = count

fun CounterState.set(value: Int) {
    count = value
}

/** A holder of a flow of states (the stores of StateHost, StateObserver and SyncTarget). */
interface StateStore {
    val flow: Flow<Any?>
}

/** A mutable slot a collector keeps between emissions. */
class ValueRef {
    var value: Any? = null
}

class StateRef {
    var value: Any? = null
}

/** observeStateHost's host: each state of its store is handed to it with the collector's three slots. */
interface StateHost {
    val store: StateStore

    fun onState(value: Any?, first: ValueRef, second: ValueRef, third: ValueRef)
}

class RefCollector(
    private val first: ValueRef,
    private val second: ValueRef,
    private val third: ValueRef,
    private val host: StateHost,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = host.onState(value, first, second, third)
}

/** observeState's observer: each state of its store is handed to it. */
interface StateObserver {
    val store: StateStore

    fun onState(value: Any?)
}

class ObserverCollector(@Suppress("UNUSED_PARAMETER") id: Int, private val observer: StateObserver) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = observer.onState(value)
}

/** observeSyncTarget's target: each state of its store is synced with the collector's slot. */
interface SyncTarget {
    val store: StateStore

    fun sync(value: Any?, ref: StateRef)
}

class SyncCollector(@Suppress("UNUSED_PARAMETER") id: Int, private val ref: StateRef, private val target: SyncTarget) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = target.sync(value, ref)
}

/** runTaskHandle's task. */
fun interface TaskHandle {
    suspend fun run()
}

suspend fun runTask(handle: TaskHandle, @Suppress("UNUSED_PARAMETER") continuation: Any?) = handle.run()

/** resetSyncSession's session: a chunked transfer into a file. */
interface SyncSession {
    val state: SyncState
    val fileHandle: SyncFile
    val config: Any?
    val outputHandle: Flushable?
}

interface SyncState {
    val expectedIndex: CounterState
    val receivedChunks: CounterState
    var activeBitmap: Bitmap?

    fun update(index: Int, receivedChunks: Int)
}

interface SyncFile {
    var outputStream: OutputStream?

    fun close()
}

/** runAnimationLoop's easing of the 700 ms progress sweep. */
val progressEasing: Easing = LinearEasing

/** The Animatable runAnimationLoop sweeps: the runner's progress. */
val AnimationRunner.animatable: AnimationController
    get() = progress

/** runPlaybackLoop's controller: the start it waits for and the host it refreshes once a frame. */
interface PlaybackController {
    val pendingStartFrame: Deferred<*>?
    val hostController: Any?
}

fun interface HostController {
    fun refresh()
}

/** coroutineScope, which loadFeatureItems and refreshStatus call runScoped. */
suspend fun runScoped(task: suspend (CoroutineScope) -> Any?): Any? = coroutineScope { task(this) }

/** loadFeatureItems's repository: the pending load of its feature items. */
interface DataRepository {
    val pending: suspend () -> Any?
}

class ScopedTask(
    private val load: suspend () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = load()
}

/** refreshStatus's provider (SuspendTaskRunner imports it as ProviderHolder). */
interface StatusProviderHolder {
    suspend fun refresh()
}

class ProviderTask(
    private val holder: StatusProviderHolder,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = holder.refresh()
}

/** refreshSettingsItem's list (SuspendTaskRunner imports it as ListPresenter): its current entry and listener. */
interface SettingsListPresenter {
    fun currentEntry(): Pair<String, State<Any?>>?
    val settingListener: SettingListener?
}

fun interface SettingListener {
    fun onSettingChanged(key: String, position: Any?)
}

/** runSuspendAction's source. */
interface FetchHolder {
    val action: suspend () -> Any?
}

/** runPointerHandler's holder: its handler and the handling run with it. */
interface PointerHandlerHolder {
    val handler: Any?

    suspend fun invoke()
}
