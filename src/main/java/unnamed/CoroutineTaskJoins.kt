@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.util.Log
import android.view.View
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.notification.NotificationHiderService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.Recomposer

/*
 * The merged classes and the calls in continuation-passing form that the first commit's
 * CoroutineTask names and nothing in the tree defines, written from CoroutineTask (their one
 * caller) with only the members it has. A call `x.f(args, this)` there is the suspend call
 * `x.f(args)` made with the task as its continuation: callSuspend starts it so.
 */

/** Starts a suspend call with the caller's continuation; COROUTINE_SUSPENDED when it suspends. */
internal fun callSuspend(continuation: Continuation<*>, call: suspend () -> Any?): Any? =
    call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** Kotlin's coroutine failures: the state machine's bad resume and the end of a never-ending collect. */
object Assertions {
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    fun unreachable(): Nothing = throw KotlinNothingValueException()
}

/** The key of a snoozed notification that was posted again (kind 1): logged. */
object DebugHelper {
    fun handleKey(service: NotificationHiderService, key: String) {
        Log.d("NotificationHider", "snoozed notification posted again: $key")
    }
}

/** Kind 1's refresh of all records: the service's rescan. */
fun NotificationHiderService.refreshRecords(continuation: Continuation<*>): Any? = rescan(continuation)

/** Kind 0's order of the published records: the service's own, newest first. */
class RecordComparator(val kind: Int) : Comparator<NotificationInfo> {
    override fun compare(a: NotificationInfo, b: NotificationInfo): Int = b.postTime.compareTo(a.postTime)
}

fun NotificationRepository.Companion.update(list: List<*>, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { update(list as List<NotificationInfo>) }

/** kotlinx's coroutineScope(block) (kind 2's guarded run). */
object BaseNode {
    fun runScope(block: Function2<Any?, Any?, Any?>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }
}

/** Flow.collect and FlowCollector.emit, Job.join (kinds 4, 9, 10, 11, 12, 13). */
fun <T> Flow<T>.collect(collector: FlowCollector<T>, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { collect(collector) }

fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { emit(value) }

fun Job.join(continuation: Continuation<*>): Any? = callSuspend(continuation) { join() }

/** The collector of a flow that runs a suspend function on each value (kind 9). */
class SuspendFunctionRef(val function: Any?, val arity: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (function as suspend (Any?) -> Unit).invoke(value)
    }
}

/**
 * The merged collector class of kinds 4 and 10: kind 4 adds each value to its list; kind 6 passes
 * each value on to its downstream collector.
 */
class CallbackRunnable(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 4) (first as MutableList<Any?>).add(value) else (second as FlowCollector<Any?>).emit(value)
    }
}

/** Kind 10's empty holder passed with its collector. */
class w02

/** Kind 4's owner of the flow it collects. */
interface SuspendableAction {
    val stateFlow: Flow<Any?>
}

/** Kind 6: a drag's delta (an Offset's packed value) and whether its direction is reversed. */
interface DragDelta {
    val inverted: Boolean
    val offset: Long
}

interface DragNode {
    val scrollHandler: ScrollDispatcher
}

interface ScrollDispatcher {
    fun dispatch(offset: Long, flag: Boolean, continuation: Continuation<*>): Any?
}

/** Offset.times on the packed value. */
object OffsetMath {
    fun scale(factor: Float, offset: Long): Long =
        packFloats(unpackFloat1(offset) * factor, unpackFloat2(offset) * factor)

    /** Offset.round: the packed float offset as a packed int offset (IntOffset), each half rounded. */
    @JvmStatic
    fun round(offset: Long): Long =
        (Math.round(unpackFloat1(offset)).toLong() shl 32) or (Math.round(unpackFloat2(offset)).toLong() and 0xffffffffL)
}

/** Kind 8: a sink that accepts the input its holder has when the body starts. */
interface TextSink {
    fun accept(input: SinkInput, continuation: Continuation<*>): Any?
}

interface InputHolder {
    val input: Any?
}

interface SinkInput

/** Kind 7: a failure handed to a continuation (Objects2.wrap, in DialogKit.kt; resumeWith). */

fun Continuation<Any?>.deliver(result: Result<Any?>) = resumeWith(result)

/** Kind 11's action after the job's join. */
interface CompletionAction {
    fun run(continuation: Continuation<*>): Any?
}

/** Kind 13: the update check's calls on the view model's use case and repository. */
fun UpdateCheckUseCase.invoke(forceCheck: Boolean, ignoreSkipped: Boolean, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { checkForUpdate(forceCheck, ignoreSkipped) }

fun UpdateChecker.onUpdateFound() = (this as UpdateManager).markHasUpdate()

fun UpdateChecker.saveLatestVersion(versionName: String) = (this as UpdateManager).setPendingUpdateVersion(versionName)

fun UpdateChecker.onNoUpdate() = (this as UpdateManager).clearUpdateState()

val ErrorResult.error: Exception get() = exception

class UpdateAvailableEvent(val info: UpdateInfo) : UpdateUiEvent()

/** Kind 13's no-update event is the first commit's AlreadyLatestToast (已是最新版本). */
typealias NoUpdateEvent = AlreadyLatestToast

object UpdateCheckFailedEvent : UpdateUiEvent()

/** Kind 14: Flow.first(predicate) and the view's composition context. */
fun JobFactory.first(flow: Flow<Any?>, predicate: Any?, continuation: Continuation<*>): Any? =
    callSuspend(continuation) { flow.first(predicate as suspend (Any?) -> Boolean) }

object AnimationScaleHolder {
    fun compositionContextOf(view: View) = view.compositionContext
}

typealias OutcomeSuccess = Success<*>

/** Kind 14's predicate (kind 2): the recomposer's state has reached ShutDown (Recomposer.join). */
class StartOptions(val kind: Int, val captured: Any?, val flags: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state == Recomposer.State.ShutDown
}
