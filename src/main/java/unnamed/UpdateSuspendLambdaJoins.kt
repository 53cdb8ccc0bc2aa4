@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.collection.MutableLongObjectMap
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

/*
 * The names the first commit's UpdateSuspendLambda.kt uses and nothing in the tree defines, written
 * from UpdateSuspendLambda (their only caller) with only the members it calls. Its app variants:
 * 0 clears the update reminders, 1 renames the phone, 4 and 5 load app icons, 12 collects the
 * update events, 18 runs a task while two switches are on. The others are R8-merged library bodies (kotlinx.coroutines' sharing, Compose's drag,
 * scroll capture, frame loops, and a TextClassifier smart selection newer than Compose 1.7.5):
 * their library classes are the real ones where Compose 1.7.5 and kotlinx.coroutines 1.8.1 hold
 * them; where a body is internal to a library or absent, its owner here declares that work.
 */

/** Calls [block] as compiled code calls a suspend function, [continuation] being the caller's. */
private fun callWith(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    CoroutineCalls.call(continuation, block)

// ---- variant 0 (clear the update reminders) ----

/** Variant 0's block switch: the advanced page's system-update block state. */
typealias UpdateBlockSetting = MutableState<Boolean>

/** Variant 0's lock: the advanced feature now running (null when none). */
typealias RunningFeatureLock = MutableState<String?>

/** The advanced page's shared state as variant 0 calls it (ActivationComposables holds it). */
object AdvancedFeatures {
    /**
     * The page's delegated-property table, which the block switch's write names; the first commit
     * lacks the page's class and MutableState's write reads no property.
     */
    val properties: Array<KProperty<*>?> = arrayOfNulls(3)

    fun pendingAction(state: RunningFeatureLock): String? = getRunningAdvancedFeature(state)

    fun setPendingAction(state: RunningFeatureLock, feature: String?) = setRunningAdvancedFeature(state, feature)

    fun isUpdateBlockEnabled(setting: UpdateBlockSetting): Boolean = isSystemUpdateBlockEnabled(setting)

    fun showFailure(context: Context, feature: String) = showSetupFailure(context, feature)
}

/** The delegated write of the block switch. */
fun UpdateBlockSetting.setValue(property: KProperty<*>?, value: Boolean) {
    this.value = value
}

/**
 * Variant 0's read of the block state (SettingSuspendLambda variant 0), the first commit's
 * checkOucBlocked over this lambda: blocked when the system updater may not use the network; when
 * that can't be read, the switch's own value.
 */
class UpdateBlockRead(
    private val setting: UpdateBlockSetting,
    continuation: Continuation<*>?,
    variant: Int,
) : suspend (CoroutineScope) -> Any?, TaskScopeHolder {
    override val updateBlockEnabled: MutableState<Boolean> get() = setting
    override val animationState: AnimationState<Float, AnimationVector1D> by lazy { AnimationState(0f) }

    override suspend fun invoke(scope: CoroutineScope): Any? = checkOucBlocked(this)
}

/**
 * UpdateSuspendLambda's TaskSuspendLambda (a merged lambda class other than the pending
 * TaskSuspendLambda.java): variant 2 clears the update reminders (variant 0's clear), variant 3
 * is kotlinx.coroutines' wait for a first subscriber (a count above 0, variant 10).
 */
class ReminderTask(arity: Int, continuation: Continuation<*>?, private val variant: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(argument: Any?): Any? =
        if (variant == 2) BlackWhitelistFileIO.runShellClear(argument) else (argument as Int) > 0
}

// ---- variant 1 (rename the phone) ----

/**
 * The write of the new device name (StringSuspendLambda variant 2): `settings put global
 * unified_device_name`, the key the rename reads back (TaskSuspendLambda variant 3).
 */
class DeviceNameWrite(val name: String, continuation: Continuation<*>?, variant: Int) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean =
        ActivationShell.writeSettingWithLog("global", "unified_device_name", name, null, null)
}

/** Whether the read-back name is the new one (StringFunctionLambda variant 3). */
class DeviceNameMatch(private val name: String, variant: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value == name
}

/** A command with its read-back: the write, the read (run in a scope) and the check of what it read. */
class CommandRequest(
    val write: suspend () -> Boolean,
    val read: suspend (CoroutineScope) -> Any?,
    val matches: (Any?) -> Boolean,
    options: Any?,
)

/** What a command came to: 1 written (read-back off), 2 written and read back; others failed. */
enum class CommandStatus { FAILED, EXECUTED, VERIFIED }

class CommandResult(val status: CommandStatus, val message: String?)

/**
 * Runs a command request as RenameVerifyTask does the rename's (its write, then its read-back
 * when write verification is on), under the stored verification preference, which
 * withWriteVerification pins (so RenameVerifyTask's own fallback value is never read).
 */
object CommandRunner {
    fun execute(context: Context, request: CommandRequest, continuation: Continuation<*>): Any? =
        callWith(continuation) { run(context, request) }

    suspend fun run(context: Context, request: CommandRequest): CommandResult {
        val outcome = ActivationShell.withWriteVerification(context) {
            RenameVerifyTask(request.write, lazy { true }, context) {
                request.matches(coroutineScope { request.read(this) })
            }.run()
        }
        return when (outcome.status) {
            VerifyStatus.VERIFIED -> CommandResult(CommandStatus.VERIFIED, null)
            VerifyStatus.UNVERIFIED -> CommandResult(CommandStatus.EXECUTED, null)
            else -> CommandResult(CommandStatus.FAILED, outcome.error?.message ?: outcome.status.name)
        }
    }
}

/** A failed feature's report (variant 1's ErrorReporter): its title and the cause, as showSetupFailure reports. */
object FeatureFailureReport {
    fun report(context: Context, title: String, message: String?, feature: String) {
        DiagnosticReporter.report(context, if (message == null) title else "$title: $message")
    }
}

/** The rename's onRenamed action. */
fun Action.perform() {
    invoke()
}

// ---- variants 4, 5, 12, 18 (app icons, update events, a task under two switches) ----

/** Variant 4's load of an app entry's icon: its package's icon, as ContinuationTask kind 0 loads it. */
class AppIconLoad(
    private val context: Context,
    private val entry: AppEntry,
    continuation: Continuation<*>?,
    variant: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        (ContinuationTask(context, entry.packageName, null, 0) as suspend (Any?) -> Any?).invoke(scope)
}

/**
 * The collector of variants 12 (the update view model's events, with the context and two states)
 * and 13 (a library collector); the first commit holds no body for either, so its owner declares it.
 */
class EventCollector private constructor(private val handler: EventHandler?, private val args: List<Any?>) :
    FlowCollector<Any?> {
    constructor(context: Context, first: MutableState<Any?>, second: MutableState<Any?>) :
        this(null, listOf(context, first, second))

    constructor(owner: EventHandler, target: Any?, state: MutableState<Any?>, variant: Int) :
        this(owner, listOf(target, state))

    override suspend fun emit(value: Any?) {
        (handler ?: throw UnsupportedOperationException("更新事件的收集不在首次提交中")).onEvent(value, args)
    }
}

/** Variant 13's collector owner. */
interface EventHandler {
    suspend fun onEvent(value: Any?, args: List<Any?>)
}

/** Variant 18's owner: runs a task along its lifecycle. */
interface LifecycleTaskOwner : LifecycleOwner {
    suspend fun runTask(task: suspend CoroutineScope.() -> Any?): Any?
}

object LifecycleTasks {
    fun R(owner: LifecycleTaskOwner, task: Any, continuation: Continuation<*>): Any? =
        callWith(continuation) { owner.runTask(task as suspend CoroutineScope.() -> Any?) }
}

/** Variant 18's task (ContextTaskSuspendLambda variant 7); the first commit holds no body for it. */
class ContextLifecycleTask(private val context: Context, continuation: Continuation<*>?, variant: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        throw UnsupportedOperationException("该任务不在首次提交中")
}

// ---- the library bodies' statics ----

/** Kotlin's and kotlinx.coroutines' calls of the flows and jobs. */
object FlowCalls {
    fun first(flow: Flow<Any?>, predicate: Any, continuation: Continuation<*>): Any? =
        callWith(continuation) { flow.first(predicate as suspend (Any?) -> Boolean) }
}

/** coroutineScope and boxing. */
object ScopeCalls {
    fun w(block: Any, continuation: Continuation<*>): Any? =
        callWith(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    fun a(value: Any?): Any? = value
}

/** Kotlin's intrinsics. */
object KotlinIntrinsicCalls {
    /**
     * Variant 11's frame under an InfiniteAnimationPolicy (the policy's onInfiniteOperation, in
     * place of which the minified build calls this); the first commit holds no body for it.
     */
    fun o(): Nothing = throw UnsupportedOperationException("InfiniteAnimationPolicy.onInfiniteOperation is not in the first commit")
}

/** The frame clock of a context. */
object FrameCalls {
    fun G(context: CoroutineContext): MonotonicFrameClock =
        context[MonotonicFrameClock] ?: error("A MonotonicFrameClock is not available in this CoroutineContext.")
}

fun MonotonicFrameClock.a(frame: Any, continuation: Continuation<*>): Any? =
    callWith(continuation) { withFrameNanos(frame as (Long) -> Any?) }

/** The rect and scroll calls. */
object RectCalls {
    fun R(rect: IntRect): Rect = rect.toAndroidRect()

    fun k(scrollable: ScrollOwner, body: ScrollBody, continuation: Continuation<*>): Any? =
        scrollable.k(body, continuation)
}

/** Durations and text layout. */
object TimeCalls {
    fun c0(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)

    fun O(layout: TextLayoutResult, offset: Int): ResolvedTextDirection = layout.getBidiRunDirection(offset)
}

/** withTimeoutOrNull. */
object TimeoutCalls {
    fun l(timeout: Duration, block: Any, continuation: Continuation<*>): Any? =
        callWith(continuation) { withTimeoutOrNull(timeout, block as suspend CoroutineScope.() -> Any?) }
}

/** Velocity's packed parts: x in the high and y in the low 32 bits. */
object VelocityCalls {
    fun f(factor: Float, packed: Long): Long = pack(b(packed) * factor, c(packed) * factor)

    fun b(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    fun c(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    private fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

object ContextConstants {
    val e: CoroutineContext = EmptyCoroutineContext
}

fun CoroutineContext.y(other: CoroutineContext): CoroutineContext = plus(other)

object CollectorConstants {
    val e: FlowCollector<Any?> = NopCollector
}

object FlowConstants {
    /** A shared flow's "no initial value". */
    val l: Any = NO_VALUE
}

object AnimationPolicyKeys {
    val g: CoroutineContext.Key<*> = InfiniteAnimationPolicy.Key
}

object SharingStarts {
    val a: SharingStarted = SharingStarted.Eagerly
    val b: SharingStarted = SharingStarted.Lazily
}

/** The command flow of a start strategy over a subscription count. */
fun SharingStarted.a(subscriptionCount: Flow<Any?>): Flow<Any?> = command(subscriptionCount as StateFlow<Int>)

/** Flow.collect as compiled code calls it. */
fun Flow<Any?>.b(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
    callWith(continuation) { collect(collector) }

fun Mutex.d(continuation: Continuation<*>): Any? = callWith(continuation) { lock() }

fun Mutex.f(owner: Any?) = unlock(owner)

fun Job.c(cause: CancellationException?) = cancel(cause)

fun Job.Z(continuation: Continuation<*>): Any? = callWith(continuation) { join() }

fun Lifecycle.b(observer: LifecycleObserver) = removeObserver(observer)

internal fun MutableLongObjectMap<Selection>.i(id: Long, selection: Selection) = set(id, selection)

// ---- the library bodies' owners and lambda classes ----

/** Variant 2's receiver: the loop LoopBody variant 1 runs. */
interface PointerLoopOwner {
    suspend fun runLoop(scope: CoroutineScope, handler: (Any?) -> Any?, first: Any?, second: Any?): Any?
}

/** The merged lambda: variant 1 runs a pointer loop, variant 6 a frame-driven body. */
class LoopBody private constructor(private val variant: Int, private val args: Array<Any?>) :
    suspend (CoroutineScope) -> Any? {
    constructor(owner: PointerLoopOwner, handler: (Any?) -> Any?, first: Any?, second: Any?, continuation: Continuation<*>?, variant: Int) :
        this(variant, arrayOf(owner, handler, first, second))

    constructor(owner: FrameBodyOwner, body: FrameBody, clock: MonotonicFrameClock, continuation: Continuation<*>?, variant: Int) :
        this(variant, arrayOf(owner, body, clock))

    override suspend fun invoke(scope: CoroutineScope): Any? = if (variant == 1) {
        (args[0] as PointerLoopOwner).runLoop(scope, args[1] as (Any?) -> Any?, args[2], args[3])
    } else {
        (args[0] as FrameBodyOwner).runBody(args[1] as FrameBody, args[2] as MonotonicFrameClock)
    }
}

/** Variant 3's transition: its current state, its value, and the animation to a target. */
interface TransitionOwner {
    val e: State<Any?>

    fun d(): Any?

    fun animateTo(target: Any?, spec: Any?, extra: Any?, continuation: Continuation<*>): Any?

    companion object {
        fun b(owner: TransitionOwner, target: Any?, spec: Any?, extra: Any?, continuation: Continuation<*>, mask: Int): Any? =
            owner.animateTo(target, spec, extra, continuation)
    }
}

/** Variant 6's scroll capture: the image request of a session over an area. */
interface ScrollCaptureOwner {
    fun requestImage(session: ScrollCaptureSession, area: IntRect, continuation: Continuation<*>): Any?

    companion object {
        fun a(owner: ScrollCaptureOwner, session: ScrollCaptureSession, area: IntRect, continuation: Continuation<*>): Any? =
            owner.requestImage(session, area, continuation)
    }
}

/** Variant 7's drag handler, handed the drag. */
interface DragStartHandler {
    fun invoke(drag: DragStart, continuation: Continuation<*>): Any?
}

class DragStart(val scope: Any?, val owner: DragStopOwner, val orientation: Any?)

/** Variant 8's owner: its drag-stopped handler (P). */
interface DragStopOwner {
    val P: DragStopHandler
}

interface DragStopHandler {
    fun d(scope: CoroutineScope, velocity: Float, continuation: Continuation<*>): Any?
}

/** Variant 8's velocity, packed. */
interface PackedVelocity {
    val a: Long
}

/** Variants 9 and 10's shared flow: a collector with its subscription count and its state update. */
interface SharedFlowState : FlowCollector<Any?> {
    fun g(): Flow<Any?>

    fun j(expected: Any?, value: Any?): Boolean
}

/** collectLatest's transform: the command handed to the variant 9 lambda, whose result is emitted. */
class LatestTransform(private val action: Any, continuation: Continuation<*>?, variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(collector: Any?, value: Any?, continuation: Any?): Any? =
        callWith(continuation as Continuation<*>) {
            (collector as FlowCollector<Any?>).emit((action as suspend (Any?) -> Any?).invoke(value))
        }
}

/**
 * A fused channel flow: kind 0 a channel flow of [j], kind 1 the latest-transform [j] of [i];
 * on context [e], buffered with capacity [f_2] and overflow [g].
 */
class FusedFlow private constructor(
    @JvmField val j: Any,
    @JvmField val i: Flow<Any?>?,
    @JvmField val e: CoroutineContext,
    @JvmField val f_2: Int,
    @JvmField val g: BufferOverflow,
    @JvmField val h: Int,
) {
    constructor(block: Function2<Any?, Any?, Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
        this(block, null, context, capacity, overflow, 0)

    constructor(transform: Function3<Any?, Any?, Any?, Any?>, flow: Flow<Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
        this(transform, flow, context, capacity, overflow, 1)

    fun b(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? = callWith(continuation) {
        val flow = if (h == 0) {
            channelFlow { (j as suspend ProducerScope<Any?>.() -> Unit).invoke(this) }
        } else {
            i!!.transformLatest { (j as suspend FlowCollector<Any?>.(Any?) -> Unit).invoke(this, it) }
        }
        flow.buffer(f_2, g).flowOn(e).collect(collector)
    }
}

/** Variant 11's progress (a FloatRef). */
class FloatRef {
    @JvmField
    var e: Float = 0f
}

/** Variant 11's frame source: what each frame does with the state and progress. */
interface FrameSource {
    fun onFrame(state: MutableState<Any?>, progress: FloatRef, scope: CoroutineScope, frameTimeNanos: Long): Any?
}

/** Variant 11's frame. */
class FrameStep(
    private val state: MutableState<Any?>,
    private val source: FrameSource,
    private val progress: FloatRef,
    private val scope: CoroutineScope,
) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = source.onFrame(state, progress, scope, frameTimeNanos)
}

/**
 * Variant 11 (an infinite transition's frame loop) waits while animations are off: this reads the
 * scope's motion duration scale (1 when the context holds none) ...
 */
class SettleRead(variant: Int, private val scope: CoroutineScope) : () -> Any? {
    override fun invoke(): Any? = scope.coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
}

/** ... until it is above 0. */
class SettleWait(variant: Int, continuation: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = (value as Float) > 0f
}

/** Variant 13's state and the read whose snapshot flow it collects. */
interface SnapshotOwner {
    fun read(variant: Int): Any?
}

class SnapshotRead(private val owner: SnapshotOwner, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = owner.read(variant)
}

/** Variant 14's smart-selection manager: its mutex, cached classifier, context, and the work they guard. */
interface ClassifierManager {
    val e: Mutex
    val f_2: TextClassifier?
    val a: CoroutineContext

    suspend fun createClassifier(): TextClassifier?

    suspend fun suggestSelection(classifier: TextClassifier?, packed: Long, text: CharSequence): Any?
}

/** Variant 14's creation. */
class ClassifierCreate(private val manager: ClassifierManager, continuation: Continuation<*>?, variant: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = manager.createClassifier()
}

/** Variant 16's lookup: the smart selection of the text around [packed]. */
class SelectionLookup(
    private val packed: Long,
    private val manager: ClassifierManager,
    private val text: CharSequence,
    continuation: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(classifier: Any?, continuation: Any?): Any? = callWith(continuation as Continuation<*>) {
        manager.suggestSelection(classifier as TextClassifier?, packed, text)
    }
}

/** The merged lambda: variant 3 runs the block with the classifier, variant 5 the action in its scope. */
class BlockTask private constructor(private val argument: Any?, private val block: Any, private val variant: Int) :
    suspend (CoroutineScope) -> Any? {
    constructor(classifier: TextClassifier?, block: Function2<Any?, Any?, Any?>, continuation: Continuation<*>?, variant: Int) :
        this(classifier, block, variant)

    constructor(action: Function2<Any?, Any?, Any?>, continuation: Continuation<*>?, variant: Int) : this(null, action, variant)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        (block as suspend (Any?) -> Any?).invoke(if (variant == 3) argument else scope)
}

/** A captured reference. */
interface ObjectRef {
    var f: Any?
}

/** Variant 16's selectable (its id). */
interface SelectableId {
    val e: Long
}

/** Variant 16's owner: its registry, manager, selection callback and pending lookup. */
interface SelectionOwner {
    val e: SelectionRegistry
    val y: ClassifierManager?
    val h: (Any?) -> Any?
    var v: Any?
}

interface SelectionRegistry {
    val c: SelectableLookup
    val k: SelectionsState
}

fun interface SelectableLookup {
    fun e(id: Long): Any?
}

fun interface SelectionsState {
    fun setValue(selections: Any?)
}

/** A registered selectable's info: its text and its layout. */
interface SelectableInfo {
    fun e(): Any?
    val c: LayoutSource
}

fun interface LayoutSource {
    fun b(): Any?
}

/** A packed text range: start in the high and end in the low 32 bits. */
class PackedTextRange(@JvmField val a: Long) {
    companion object {
        fun a(packed: Long, other: Any?): Boolean = other is PackedTextRange && other.a == packed

        fun c(packed: Long): Boolean = (packed shr 32).toInt() == (packed and 0xffffffffL).toInt()
    }
}

/** Variant 17's entry: the job and the value it runs with. */
class SessionEntry(@JvmField val a: Job, @JvmField val b: Any?)

/** Variant 19's scrollable: runs a scroll body. */
interface ScrollOwner {
    fun k(body: ScrollBody, continuation: Continuation<*>): Any?
}

class ScrollWrapper(val scrollable: ScrollOwner)

class ScrollBody(
    val scope: CoroutineScope,
    val wrapper: ScrollWrapper,
    val block: Function3<Any?, Any?, Any?, Any?>,
    val onEnd: (Any?) -> Any?,
    continuation: Continuation<*>?,
)

/** Variant 20's runner: its owner, its channel, its current item and the handling of one. */
interface QueueRunner {
    val a: Any?
    val f_2: QueueChannel
    var g: Any?

    fun c(owner: Any?, item: Any?, continuation: Continuation<*>): Any?

    companion object {
        fun c(runner: QueueRunner, owner: Any?, item: Any?, continuation: Continuation<*>): Any? =
            runner.c(owner, item, continuation)
    }
}

fun interface QueueChannel {
    fun d(continuation: Continuation<*>): Any?
}

/** Variant 21's state: its value, its context and the frame-driven body LoopBody variant 6 runs. */
interface FrameBodyOwner {
    val x: Any?
    val a: CoroutineContext

    suspend fun runBody(body: FrameBody, clock: MonotonicFrameClock): Any?
}

class FrameBody(val owner: FrameBodyOwner, continuation: Continuation<*>?)

interface BoxedValueHolder {
    var f_2: Any?
}

/** The values the library bodies only cast and pass on. */
typealias OpaqueValue = Any
