@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(
    androidx.compose.runtime.ExperimentalComposeApi::class,
    androidx.compose.foundation.ExperimentalFoundationApi::class,
    kotlinx.coroutines.InternalCoroutinesApi::class,
    androidx.compose.ui.text.InternalTextApi::class,
)

package unnamed

import android.content.Context
import android.view.View
import androidx.collection.MutableObjectList
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.ripple.RippleNode
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.scrollcapture.ScrollCapture
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupLayout
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.lornera.cjd.ui.update.UpdateViewModel
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow

/*
 * The names the first commit's SuspendStepLambda.kt uses and nothing in the tree defines, written
 * from SuspendStepLambda (their only caller) with only the members it calls. Its bodies are
 * R8-merged suspend lambdas: the app's (3 the Scene check, 22 the 灵动蓝盒 link, 25 the update
 * start) and library ones inlining Compose 1.7.5, work-runtime 2.9.1 and kotlinx-coroutines 1.8.1.
 * Library members are reached under the real names (private ones by reflection). Bodies 0/1
 * (hover), 6 (stylus handwriting), 7 and 21 (text input sessions), 8 (popup position), 12/13
 * (ChannelFlow), 14 (scroll capture end), 15 (ConstraintController.track), 16/17 (text field
 * selection), 18 (cursor blink), 19 (MutatorMutex.mutateWith), 20 (awaitEachGesture), 23
 * (ripple), 24 (Animatable), 26 (animation duration scale) and 28 (ScrollableNode) are library
 * code. Where a body hands work to an owner or lambda the first commit lacks (2, 4, 5, 11, 19's
 * and 20's owners, 27, 29), the owner's interface declares that work.
 */

/** A value the merged bodies only pass on (their type is not read). */
typealias StepOpaque = Any

/** Reads a private field of a library object (searched up the class chain). */
private fun Any.reflectField(name: String): Any? = fieldOf(javaClass, name).get(this)

private fun Any.reflectSet(name: String, value: Any?) = fieldOf(javaClass, name).set(this, value)

/** Calls a (possibly private or protected) library method by name; a suspend one takes the continuation last. */
private fun Any.reflectCall(name: String, vararg args: Any?): Any? {
    var c: Class<*>? = javaClass
    while (c != null) {
        val method = c.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size }
        if (method != null) {
            method.isAccessible = true
            try {
                return method.invoke(this, *args)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw e.targetException
            }
        }
        c = c.superclass
    }
    throw NoSuchMethodException(name)
}

private fun fieldOf(type: Class<*>, name: String): java.lang.reflect.Field {
    var c: Class<*>? = type
    while (c != null) {
        try {
            return c.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            c = c.superclass
        }
    }
    throw NoSuchFieldException(name)
}

/**
 * Calls of the merged bodies under the library names they stand for; the suspend ones run on
 * the caller's continuation.
 */
object SuspendStepCalls {
    /** coroutineScope. */
    @JvmStatic
    fun coroutineScope(block: Any, continuation: Continuation<*>): Any? =
        CoroutineCalls.call(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    /** ProducerScope.awaitClose. */
    @JvmStatic
    fun awaitClose(scope: ProducerScope<Any?>, block: () -> Unit, continuation: Continuation<*>): Any? =
        CoroutineCalls.call(continuation) { scope.awaitClose(block) }

    /** awaitCancellation. */
    @JvmStatic
    fun awaitCancellation(continuation: Continuation<*>): Any? = CoroutineCalls.call(continuation) { awaitCancellation() }

    /** Animatable.animateTo with the default initial velocity and end block. */
    @JvmStatic
    fun animateTo(animatable: AnimationController, target: Float, spec: AnimationSpec<Float>, @Suppress("UNUSED_PARAMETER") velocity: Any?, continuation: Continuation<*>, @Suppress("UNUSED_PARAMETER") mask: Int): Any? =
        CoroutineCalls.call(continuation) { animatable.animateTo(target, spec) }

    /** Job.invokeOnCompletion with the node as handler. */
    @JvmStatic
    fun invokeOnCompletion(job: Any, @Suppress("UNUSED_PARAMETER") onCancelling: Boolean, node: StepAwaitNode): DisposableHandle =
        (job as Job).invokeOnCompletion(node)

    /** Flow.collect. */
    @JvmStatic
    fun collect(flow: Any?, collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
        CoroutineCalls.call(continuation) { (flow as Flow<Any?>).collect(collector) }

    /** The InfiniteAnimationPolicy path of withInfiniteAnimationFrameNanos, which the first commit lacks. */
    @JvmStatic
    fun o(): Nothing = throw UnsupportedOperationException("InfiniteAnimationPolicy frames are not in the first commit")

    /** Hands the target to the source (body 11). */
    @JvmStatic
    fun transferTo(source: StepTransferSource, target: Any?, continuation: Continuation<*>): Any? =
        CoroutineCalls.call(continuation) { source.transferTo(target) }

    /** detectTapGestures with only onTap (body 17, the cursor handle's tap). */
    @JvmStatic
    fun detectTapGestures(scope: PointerInputScope, onTap: (Offset) -> Unit, continuation: Continuation<*>): Any? =
        CoroutineCalls.call(continuation) { scope.detectTapGestures(onTap = onTap) }

    /** awaitEachGesture (body 20). */
    @JvmStatic
    fun awaitEachGesture(scope: PointerInputScope, handler: StepGestureTask, continuation: Continuation<*>): Any? =
        CoroutineCalls.call(continuation) { scope.awaitEachGesture(handler) }

    /**
     * establishTextInputSession, which never returns normally (body 21, a text input
     * modifier node's launchTextInputSession; the file calls the node scope and the session block
     * animation).
     */
    @JvmStatic
    fun establishTextInputSession(node: PlatformTextInputModifierNode, block: Any?, continuation: Continuation<*>): Any? =
        CoroutineCalls.call(continuation) { node.establishTextInputSession(block as suspend PlatformTextInputSessionScope.() -> Nothing) }
}

/** Case 3: SystemHelper.checkPackage on the caller's continuation. */
fun SystemHelper.checkPackage(packageName: String, viaShell: Boolean, continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { checkPackage(packageName, viaShell) }

/** Case 2: ActivationShell.runWithContext (the shell task with write verification pinned). */
fun SystemHelper.runWithContext(context: Context, block: StepShellBlock, continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { ActivationShell.runWithContext(context, block) }

/** Case 2's block: runs the callback, a compiled suspend (scope) body, in its own scope. */
class StepShellBlock(
    private val callback: Function2<Any?, Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = coroutineScope { (callback as suspend (CoroutineScope) -> Any?)(this) } as Boolean
}

/** Case 22: UpdateViewModel.resolveDownloadUrl on the caller's continuation. */
fun UpdateViewModel.resolveDownloadUrl(continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { resolveDownloadUrl() }

/** Cases 0 and 1: MutableInteractionSource.emit. */
fun MutableInteractionSource.a(interaction: Interaction, continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { emit(interaction) }

/** Case 4's runner: the load, its two guards, the delivery and the busy reporting. */
interface StepLoadRunner {
    val b: State<Any?>
    val c: State<Any?>
    val d: Function1<Any?, Any?>
    val e: (Any?, Boolean) -> Any?
    val f: (Boolean, Boolean) -> Any?
    var g: Boolean
    val h: Boolean
    var i: Boolean

    fun a()
}

/** State's value, read as b(). */
fun State<*>.b(): Any? = value

/** Case 5's entries: their list (i) is not in the first commit and stays empty until its owner sets it. */
interface StepEntry {
    companion object {
        var i: List<StepEntry> = emptyList()
    }
}

/** Case 5's action: the work done for one entry. */
interface StepEntryAction {
    suspend fun run(entry: StepEntry): Any?
}

/** Case 5's child: the action run for one entry. */
class StepEntryTask(
    private val entry: StepEntry,
    private val action: StepEntryAction,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = action.run(entry)
}

/** kotlinx-coroutines' AwaitAll: the deferreds and how many are not yet complete. */
class StepAwaitAll(val deferreds: Array<out Deferred<Any?>>) {
    val notCompletedCount = AtomicInteger(deferreds.size)
}

/** kotlinx-coroutines' CancellableContinuationImpl under the member names the file uses. */
class StepCancellable(mode: Int, delegate: Continuation<Any?>) {
    internal val impl = CancellableContinuationImpl(delegate, mode)

    fun q(): Any? = impl.getResult()

    fun u(disposer: StepDisposer) = impl.invokeOnCancellation { disposer.a() }

    fun t(handler: (Throwable?) -> Unit) = impl.invokeOnCancellation(handler)

    /** The continuation's state, read through k.get. */
    object k {
        fun get(continuation: StepCancellable): Any? = continuation.impl.state
    }
}

/** AwaitAll's AwaitAllNode: resumes the waiter when the last deferred completes. */
class StepAwaitNode(private val awaitAll: StepAwaitAll, private val continuation: StepCancellable) : (Throwable?) -> Unit {
    var j: DisposableHandle? = null
    var disposer: StepDisposer? = null

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            val token = continuation.impl.tryResumeWithException(cause)
            if (token != null) {
                continuation.impl.completeResume(token)
                disposer?.a()
            }
        } else if (awaitAll.notCompletedCount.decrementAndGet() == 0) {
            continuation.impl.resumeWith(Result.success(awaitAll.deferreds.map { it.getCompleted() }))
        }
    }

    /** The node's disposer, set through l.set. */
    object l {
        fun set(node: StepAwaitNode?, disposer: StepDisposer) {
            (node as StepAwaitNode).disposer = disposer
        }
    }
}

/** AwaitAll's DisposeHandlersOnCancel: disposes every node's handle. */
class StepDisposer(private val nodes: Array<StepAwaitNode?>) {
    fun a() {
        for (node in nodes) node?.j?.dispose()
    }
}

/**
 * Case 6 is the text input session's stylus handwriting launch (Compose's
 * platformSpecificTextInputSession: withFrameMillis {}, then each trigger starts stylus
 * handwriting). Its owner holds the trigger, if any, in a form newer than Compose 1.7.5,
 * which keeps it in a local: declared here as i().
 */
interface StepFlowOwner {
    fun i(): Any?
}

/**
 * The collectors of cases 6 and 26 (merged by kind): kind 1 starts stylus handwriting on the
 * ComposeInputMethodManager for each trigger; kind 3 sets the window's animation duration scale
 * (WindowRecomposer's MotionDurationScaleImpl, package-private, so set by reflection).
 */
class StepTargetCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 1) {
            (target as ComposeInputMethodManager).startStylusHandwriting()
        } else {
            target.reflectCall("setScaleFactor", value as Float)
        }
    }
}

/** Flow.collect (case 26): UpdateSuspendLambdaJoins' Flow.b. */

/** The empty frame callback of withFrameNanos {}. */
class StepFrameCallback(@Suppress("UNUSED_PARAMETER") id: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {}
}

/** withFrameMillis's frame callback: the nanosecond frame time passed on in milliseconds. */
class StepFrameWrapper(private val callback: (Long) -> Unit, @Suppress("UNUSED_PARAMETER") id: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = callback(frameTimeNanos / 1_000_000L)
}

/** MonotonicFrameClock.withFrameNanos. */
fun MonotonicFrameClock.a(onFrame: (Long) -> Unit, continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { withFrameNanos(onFrame) }

/** CoroutineContext.get. */
fun CoroutineContext.B(key: CoroutineContext.Key<*>): Any? = get(key as CoroutineContext.Key<CoroutineContext.Element>)

/**
 * Case 7 is AndroidPlatformTextInputSession.startInputMethod's wait: TextInputService.startInput()
 * inlined (its platform service (a) starts input, and a TextInputSession is stored in its
 * current session (b)), then a cancellation handler disposes the method session and stops
 * input. The session's textInputService (f_2), the service's fields and InputMethodSession
 * (package-private, the receiver) are reached by reflection.
 */
internal val AndroidPlatformTextInputSession.f_2: TextInputService
    get() = reflectField("textInputService") as TextInputService

val TextInputService.a: PlatformTextInputService
    get() = reflectField("platformTextInputService") as PlatformTextInputService

val TextInputService.b: AtomicReference<TextInputSession?>
    get() = reflectField("_currentInputSession") as AtomicReference<TextInputSession?>

fun PlatformTextInputService.a() = startInput()

/** Case 7's cancellation handler: the method session disposed, input stopped. */
class StepInputMethodCancel internal constructor(
    @Suppress("UNUSED_PARAMETER") id: Int,
    private val methodSession: Any,
    private val session: AndroidPlatformTextInputSession,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        methodSession.reflectCall("dispose")
        session.f_2.stopInput()
    }
}

/** PopupLayout's private locationOnScreen (G) and composeView (q), and updateParentBounds (p). */
internal val PopupLayout.G: IntArray
    get() = reflectField("locationOnScreen") as IntArray

internal val PopupLayout.q: View
    get() = reflectField("composeView") as View

internal fun PopupLayout.p() = updateParentBounds()

/** Case 11's source: what it hands the target to. */
interface StepTransferSource {
    suspend fun transferTo(target: Any?)
}

/**
 * Cases 12 and 13: kotlinx-coroutines' ChannelFlow.collectToFun ({ collectTo(it) }) and
 * ChannelFlowOperator.collectWithContextUndispatched's block ({ flowCollect(it) }); both members
 * are protected, so they are called by reflection in their compiled form.
 */
fun ChannelFlow<Any?>.d(scope: ProducerScope<Any?>, continuation: Continuation<*>): Any? = reflectCall("collectTo", scope, continuation)

fun ChannelFlow<Any?>.e(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? = reflectCall("flowCollect", collector, continuation)

/** Case 14: ComposeScrollCaptureCallback's private scrollTracker (f_2) and listener (c). */
internal val ComposeScrollCaptureCallback.f_2: StepScroller
    get() = StepScroller(reflectField("scrollTracker")!!)

internal val ComposeScrollCaptureCallback.c: ScrollCapture
    get() = reflectField("listener") as ScrollCapture

/** ScrollCapture's scrollCaptureInProgress state. */
internal val ScrollCapture.f_2: MutableState<Any?>
    get() = reflectField("scrollCaptureInProgress\$delegate") as MutableState<Any?>

/** RelativeScroller (package-private): its scrollAmount (b) and private scrollBy (b). */
class StepScroller(private val tracker: Any) {
    val b: Float
        get() = tracker.reflectField("scrollAmount") as Float

    fun b(delta: Float, continuation: Continuation<*>): Any? = tracker.reflectCall("scrollBy", delta, continuation)
}

/** Case 15: ConstraintController's tracker (a), reason (a()) and isConstrained (c). */
val ConstraintController<Any?>.a: ConstraintTracker<Any?>
    get() = reflectField("tracker") as ConstraintTracker<Any?>

fun ConstraintController<Any?>.a(): Int = reason

fun ConstraintController<Any?>.c(value: Any?): Boolean = isConstrained(value)

/** ConstraintTracker's private lock (c), listeners (d) and currentState (e); readSystemState (a), startTracking (c). */
val ConstraintTracker<Any?>.c: Any
    get() = reflectField("lock")!!

val ConstraintTracker<Any?>.d: MutableSet<ConstraintListener<Any?>>
    get() = reflectField("listeners") as MutableSet<ConstraintListener<Any?>>

var ConstraintTracker<Any?>.e: Any?
    get() = reflectField("currentState")
    set(value) = reflectSet("currentState", value)

fun ConstraintTracker<Any?>.a(): Any? = readSystemState()

fun ConstraintTracker<Any?>.c() = startTracking()

/** ConstraintsMet's instance. */
val ConstraintsState.ConstraintsMet.a: ConstraintsState
    get() = this

/** ProducerScope.trySend. */
fun ProducerScope<Any?>.j(value: Any?) {
    trySend(value)
}

/** ConstraintController.track's listener: each tracker state sent as met or not met. */
class StepConstraintListener(private val controller: ConstraintController<Any?>, private val scope: ProducerScope<Any?>) :
    ConstraintListener<Any?> {
    override fun onConstraintChanged(newValue: Any?) {
        scope.trySend(if (controller.isConstrained(newValue)) ConstraintsState.ConstraintsNotMet(controller.reason) else ConstraintsState.ConstraintsMet)
    }
}

/** ConstraintController.track's awaitClose block: the listener removed. */
class StepConstraintUnregister(
    @Suppress("UNUSED_PARAMETER") id: Int,
    private val controller: ConstraintController<Any?>,
    private val listener: ConstraintListener<Any?>,
) : () -> Unit {
    override fun invoke() = controller.a.removeListener(listener)
}

/** Case 16: TextFieldSelectionManager's offsetMapping (b), value (n), state (d). */
internal val TextFieldSelectionManager.b: OffsetMapping
    get() = offsetMapping

internal fun TextFieldSelectionManager.n(): TextFieldValue = value

internal val TextFieldSelectionManager.d: StepTextState?
    get() = state?.let { StepTextState(it) }

fun OffsetMapping.a(offset: Int): Int = originalToTransformed(offset)

/** The selection packed as start in the upper and end in the lower 32 bits. */
val TextFieldValue.b: Long
    get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xffffffffL)

/** LegacyTextFieldState (internal): its layoutResult (d), whose value is a. */
class StepTextState internal constructor(private val state: LegacyTextFieldState) {
    fun d(): StepLayoutProxy? = state.layoutResult?.let { StepLayoutProxy(it.value) }
}

class StepLayoutProxy(val a: TextLayoutResult)

val TextLayoutResult.a: TextLayoutInput
    get() = layoutInput

val TextLayoutInput.a: AnnotatedString
    get() = text

val AnnotatedString.f: String
    get() = text

fun TextLayoutResult.c(offset: Int): Rect = getBoundingBox(offset)

fun BringIntoViewRequester.a(rect: Rect, continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { bringIntoView(rect) }

/** Case 17 (CoreTextField's TextFieldCursorHandle): a tap on the cursor handle shows the selection toolbar. */
class StepShowToolbarOnTap internal constructor(private val manager: TextFieldSelectionManager, @Suppress("UNUSED_PARAMETER") id: Int) :
    (Offset) -> Unit {
    override fun invoke(offset: Offset) = manager.showSelectionToolbar()
}

/**
 * Case 18 is CursorAnimationState.snapToVisibleAndAnimate's blink. The first commit's
 * Compose gives the state an animate flag (a); Compose 1.7.5's state always blinks. Its alpha (c)
 * is the private cursorAlpha state.
 */
internal val CursorAnimationState.a: Boolean
    get() = true

internal val CursorAnimationState.c: MutableFloatState
    get() = reflectField("cursorAlpha\$delegate") as MutableFloatState

fun MutableFloatState.h(value: Float) {
    floatValue = value
}

/** Job.cancel and Job.join. */
fun Job.c(cause: Throwable?) = cancel(cause as? kotlinx.coroutines.CancellationException)

// Job.join as Job.Z: UpdateSuspendLambdaJoins' Job.Z.

/**
 * Case 19 runs MutatorMutex.mutateWith inlined: its owner holds the mutex (c) and the block
 * (b) it runs with the receiver at user-input priority; the owner is not in the first commit.
 */
interface StepMutexOwner {
    val c: MutatorMutex
    val b: Any?
}

/** MutatorMutex.mutateWith's task: the block run with its receiver under the mutex. */
class StepMutateWithTask(
    private val priority: MutatePriority,
    private val mutex: MutatorMutex,
    private val receiver: Any?,
    private val block: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        mutex.mutateWith(receiver, priority, block as suspend Any?.() -> Any?)
}

/**
 * Case 20 is a pointer input's awaitEachGesture; what each gesture does belongs to its owner
 * (an overscroll or handwriting node of the first commit's Compose), declared here.
 */
interface StepGestureOwner {
    suspend fun handle(scope: AwaitPointerEventScope)
}

/** Case 20's gesture block. */
class StepGestureTask(
    private val owner: StepGestureOwner,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) = owner.handle(scope)
}

/**
 * Case 23 is material-ripple's RippleNode.onAttach launch: its private interactionSource (s)
 * whose interactions (a) are collected; each press is handled at once when the node has a size,
 * else kept pending, and any other interaction updates the state layer in the launch's scope.
 * The node's members are private, so they are reached by reflection.
 */
internal val RippleNode.s: InteractionSource
    get() = reflectField("interactionSource") as InteractionSource

val InteractionSource.a: Flow<Any?>
    get() = interactions

/** RippleNode.onAttach's collector. */
class StepRippleCollector internal constructor(
    @Suppress("UNUSED_PARAMETER") id: Int,
    private val scope: CoroutineScope?,
    private val node: RippleNode,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is PressInteraction) {
            if (node.reflectField("hasValidSize") as Boolean) {
                node.reflectCall("handlePressInteraction", value)
            } else {
                (node.reflectField("pendingInteractions") as MutableObjectList<Any?>).add(value)
            }
        } else {
            node.reflectCall("updateStateLayer", value, scope)
        }
    }
}

/** Case 24: Animatable.snapTo. */
fun AnimationController.e(target: Float?, continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { snapTo(target as Float) }

/** Case 27's owner: its state (a), density (c), channel (g), job slot (h) and item handling (c). */
interface StepItemOwner {
    val a: Any?
    val c: Density
    val g: ReceiveChannel<Any?>
    var h: Any?

    suspend fun handle(state: Any?, item: Any?, sixPx: Float, onePx: Float)

    companion object {
        fun c(owner: StepItemOwner, state: Any?, item: Any?, sixPx: Float, onePx: Float, continuation: Continuation<*>): Any? =
            CoroutineCalls.call(continuation) { owner.handle(state, item, sixPx, onePx) }
    }
}

/** Density.toPx of a Dp given as its float value. */
fun Density.z(dp: Float): Float = dp.dp.toPx()

/** CoroutineScope.coroutineContext, read as m(). */
fun CoroutineScope.m(): CoroutineContext = coroutineContext

/** ReceiveChannel.receive (cases 27 and 29). */
fun ReceiveChannel<Any?>.d(continuation: Continuation<*>): Any? = CoroutineCalls.call(continuation) { receive() }

/**
 * Case 28 is ScrollableNode's key or mouse-wheel scroll: its node (package-private, so a
 * Modifier.Node here) scrolls its private ScrollingLogic (a) at user-input priority (g).
 */
internal val Modifier.Node.a: ScrollingLogic
    get() = reflectField("scrollingLogic") as ScrollingLogic

internal fun ScrollingLogic.g(priority: MutatePriority, block: Function2<Any?, Any?, Any?>, continuation: Continuation<*>): Any? =
    CoroutineCalls.call(continuation) { scroll(priority, block as suspend NestedScrollScope.() -> Unit) }

/** Case 29's job body; it is not in the first commit. */
class StepJobBody(@Suppress("UNUSED_PARAMETER") id: Int, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw NotImplementedError("case 29's job body is not in the first commit")
}
