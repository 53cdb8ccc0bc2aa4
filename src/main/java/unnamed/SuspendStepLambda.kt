/*
 * Runs thirty suspend bodies behind one class. caseId picks the body, fArg and sArg hold the two
 * captured values, and label records where a suspended body resumes. A caller uses invoke, which
 * calls create to build a fresh instance and then runs invokeSuspend once with Unit. Later
 * resumptions re-enter invokeSuspend with the delivered result. Before every call that may return
 * COROUTINE_SUSPENDED, each body sets label and passes that marker straight up, so the next resume
 * takes the branch for that label. Bodies 4, 10, 18, 27 and 29 run a cleanup step whether they end
 * normally or by a throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(
    androidx.compose.runtime.ExperimentalComposeApi::class,
    androidx.compose.foundation.ExperimentalFoundationApi::class,
    kotlinx.coroutines.InternalCoroutinesApi::class,
)

package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.throwOnFailure
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.window.PopupLayout
import androidx.compose.animation.core.spring
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NotCompleted
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.Modifier
import androidx.compose.material.ripple.RippleNode
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.FlowCollector
import androidx.work.impl.constraints.controllers.ConstraintController
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.ProducerScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

/**
 * Several suspend lambdas merged into one class; [caseId] selects the body that runs.
 * Bodies that take a receiver keep it in [fArg].
 */
class SuspendStepLambda(
    fArg: Any?,
    sArg: Any?,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : CoroutineBody(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on first entry and is then set just before each
     * suspending call. For case 9 it holds the list index from the third constructor instead,
     * since that body never suspends.
     */
    var label = 0
    /**
     * Mutable because create replaces it with the receiver value for receiver-taking cases. Bodies
     * 5, 23 and 29 also overwrite it while running, with null or with a started job.
     */
    var fArg: Any? = fArg
    /**
     * Its type depends on caseId, and each body recovers it by a cast, so a wrong pairing fails
     * with a ClassCastException at run time.
     */
    val sArg: Any? = sArg

    /**
     * Leaves fArg null; create fills it right after construction for the receiver-taking cases.
     */
    constructor(sArg: Any?, completion: Continuation<Any?>?, caseId: Int) : this(null, sArg, completion, caseId)

    /**
     * Fixes caseId at 9 and keeps index in label, so create can rebuild the same call from the
     * stored fields.
     */
    constructor(callback: Function2<Any?, Any?, Any?>, index: Int, items: List<*>, completion: Continuation<Any?>?) :
        this(callback, items, completion, 9) {
        label = index
    }

    /**
     * Builds the instance that actually runs; the receiver only supplies the captured values.
     * Other cases in 0..28 copy both fArg and sArg.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (caseId) {
            // Carries label forward as the index, so a rebuilt case 9 reports the same position as
            // its template.
            9 -> SuspendStepLambda(fArg as Function2<Any?, Any?, Any?>, label, sArg as List<*>, continuation)
            // These cases take value as their new fArg. For example, case 12 keeps its
            // ChannelFlow in sArg and receives its ProducerScope here.
            5, 7, 8, 12, 13, 15, 23, 27 -> SuspendStepLambda(sArg, continuation, caseId).also { it.fArg = value }
            in 0..28 -> SuspendStepLambda(fArg, sArg, continuation, caseId)
            else -> SuspendStepLambda(sArg, continuation, 29).also { it.fArg = value }
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Each call runs a new instance from its starting label. One lambda object can therefore be
     * invoked many times without sharing resume state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a Continuation, or this cast throws before any body runs.
        val result = (create(p1, p2 as Continuation<*>) as SuspendStepLambda).invokeSuspend(Unit)
        return when (caseId) {
            // These bodies never complete normally.
            7, 18, 21, 26 -> COROUTINE_SUSPENDED
            // Case 9 reports Unit whatever its body returns.
            9 -> Unit
            else -> result
        }
    }

    /**
     * Negative or unknown caseId values fall to body 29, which matches how create maps them.
     */
    override fun invokeSuspend(resultBox: Result<Any?>): Any? { val result = resultBox.value
        return when (caseId) {
            0 -> runStepZero(result)
            1 -> runStepOne(result)
            2 -> runStepTwo(result)
            3 -> runStepThree(result)
            4 -> runStepFour(result)
            5 -> runStepFive(result)
            6 -> runStepSix(result)
            7 -> runStepSeven(result)
            8 -> runStepEight(result)
            9 -> runStepNine(result)
            10 -> runStepTen(result)
            11 -> runStepEleven(result)
            12 -> runStepTwelve(result)
            13 -> runStepThirteen(result)
            14 -> runStepFourteen(result)
            15 -> runStepFifteen(result)
            16 -> runStepSixteen(result)
            17 -> runStepSeventeen(result)
            18 -> runStepEighteen(result)
            19 -> runStepNineteen(result)
            20 -> runStepTwenty(result)
            21 -> runStepTwentyOne(result)
            22 -> runStepTwentyTwo(result)
            23 -> runStepTwentyThree(result)
            24 -> runStepTwentyFour(result)
            25 -> runStepTwentyFive(result)
            26 -> runStepTwentySix(result)
            27 -> runStepTwentySeven(result)
            28 -> runStepTwentyEight(result)
            else -> runStepTwentyNine(result)
        }
    }

    /**
     * Bodies 0, 1, 11, 12, 13, 17, 19, 20 and 28 share this shape. At label 0 they cast the
     * captured values, set label to 1 and make one call. If that call suspends, the later resume
     * lands in branch 1 and the body returns Unit. Any other label raises an IllegalStateException
     * through error.
     */
    private fun runStepZero(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val target = fArg as MutableInteractionSource
                val value = sArg as HoverInteraction.Enter
                label = 1
                // label is already 1 here, so a resume after this call skips the casts and only
                // handles result.
                if (target.a(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepOne(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val target = fArg as MutableInteractionSource
                // Same flow as body 0, but the value passed to target.a is a HoverInteraction.Exit.
                val value = sArg as HoverInteraction.Exit
                label = 1
                if (target.a(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepTwo(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val context = fArg as Context
                // The sArg callback is wrapped in StepShellBlock and run through
                // SystemHelper.runWithContext with the Context held in fArg.
                val block = StepShellBlock(sArg as Function2<Any?, Any?, Any?>, null, 0)
                label = 1
                if (SystemHelper.runWithContext(context, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepThree(result: Any?): Any? {
        // Filled by the direct return on first entry, or by result on resume, so both paths reach
        // the same branch below.
        val installed: Any?
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                label = 1
                installed = SystemHelper.checkPackage("com.omarea.vtools", true, this)
                if (installed === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                Result<Any?>(result).throwOnFailure()
                installed = result
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // A true answer marks the flag in fArg and any other answer marks the one in sArg, so
        // exactly one flag is set per run. A non-Boolean value makes the cast throw.
        if (installed as Boolean) {
            val fb = fArg as MutableState<Any?>
            fb.value = true
        } else {
            val sb = sArg as MutableState<Any?>
            sb.value = true
        }
        return Unit
    }

    /**
     * Loads a value through runner.d and hands it to runner.e only if runner.b still reports true
     * and runner.c still yields the captured sArg. For example, if sArg was 3 but runner.c now
     * returns 4, the loaded value is dropped. finishRun runs once per run, whether the body ends
     * normally or by a throw.
     */
    private fun runStepFour(result: Any?): Any? {
        val runner = fArg as StepLoadRunner
        val loaded: Any?
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                try {
                    val loader = runner.d
                    label = 1
                    loaded = loader.invoke(this)
                } catch (e: Throwable) {
                    finishRun(runner)
                    throw e
                }
                if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                try {
                    Result<Any?>(result).throwOnFailure()
                } catch (e: Throwable) {
                    finishRun(runner)
                    throw e
                }
                loaded = result
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            if (runner.b.b() as Boolean && runner.c.b() == sArg) {
                runner.e.invoke(loaded, runner.i)
            }
        } catch (e: Throwable) {
            finishRun(runner)
            throw e
        }
        finishRun(runner)
        return Unit
    }

    /**
     * Clears g, clears i unless h is set, reports false with the current i through f, then calls
     * a. The order matters: f sees i after the h check, so with h false it always receives (false,
     * false).
     */
    private fun finishRun(runner: StepLoadRunner) {
        runner.g = false
        if (!runner.h) {
            runner.i = false
        }
        runner.f.invoke(false, runner.i)
        runner.a()
    }

    /**
     * Starts one async child per entry of StepEntry.i in the scope, then waits for all
     * of them. label is set to 1 before the wait, so the resume returns the delivered result
     * unchanged.
     */
    private fun runStepFive(result: Any?): Any? {
        val scope = fArg as CoroutineScope?
        when (label) {
            0 -> Result<Any?>(result).throwOnFailure()
            1 -> {
                Result<Any?>(result).throwOnFailure()
                return result
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        val entries = StepEntry.i
        val action = sArg as StepEntryAction
        val deferreds = ArrayList<Deferred<Any?>>(entries.collectionSizeOrDefault(10))
        val iterator = entries.listIterator(0)
        while (iterator.hasNext()) {
            val entry = iterator.next() as StepEntry
            deferreds.add(scope!!.async(block = StepEntryTask(entry, action, null, 3)))
        }
        // fArg is not read again after the children are launched.
        fArg = null
        label = 1
        // With no entries, an empty list is returned at once and nothing waits.
        if (deferreds.isEmpty()) return emptyList<Any?>()
        // Waits for every deferred value on one cancellable continuation.
        val jobs = deferreds.toTypedArray()
        val awaitAll = StepAwaitAll(jobs)
        val continuation = StepCancellable(1, intercepted())
        continuation.impl.initCancellability()
        val nodes = arrayOfNulls<StepAwaitNode>(jobs.size)
        for (index in jobs.indices) {
            val job = jobs[index]
            (job as Job).start()
            // Each node is tied to both the shared waiter and its own job, and the handle from
            // SuspendStepCalls.invokeOnCompletion is kept in node.j.
            val node = StepAwaitNode(awaitAll, continuation)
            node.j = SuspendStepCalls.invokeOnCompletion(job, true, node)
            nodes[index] = node
        }
        // Every node shares one StepDisposer disposer through StepAwaitNode.l.
        val disposer = StepDisposer(nodes)
        for (node in nodes) {
            StepAwaitNode.l.set(node, disposer)
        }
        // If the continuation's state is no longer a NotCompleted when checked, the disposer runs
        // at once; otherwise it is attached to the continuation through u.
        if (StepCancellable.k.get(continuation) !is NotCompleted) {
            disposer.a()
        } else {
            continuation.u(disposer)
        }
        // q() yields either the suspension marker or a value that is already available.
        return continuation.q()
    }

    /**
     * Waits once on context.monotonicFrameClock.a, then asks fArg for i(); a null return ends the
     * body with Unit.
     */
    private fun runStepSix(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val frameCallback = StepFrameCallback(3)
                label = 1
                if (context.monotonicFrameClock.a(StepFrameWrapper(frameCallback, 1), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            2 -> {
                Result<Any?>(result).throwOnFailure()
                throw KotlinNothingValueException()
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // A non-null flow is collected with StepTargetCollector(1, sArg) and the marker is
        // returned. Resuming at label 2 throws KotlinNothingValueException, so this collection
        // never ends normally.
        val flow = (fArg as StepFlowOwner).i() ?: return Unit
        val collector = StepTargetCollector(1, sArg as ComposeInputMethodManager)
        label = 2
        SuspendStepCalls.collect(flow as MutableSharedFlow<Any?>, collector, this)
        return COROUTINE_SUSPENDED
    }

    private fun runStepSeven(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                // Takes state.a through a(), stores a TextInputSession in state.b and registers
                // StepInputMethodCancel(0, scope, owner) on the continuation before reading q().
                val scope = fArg as StepOpaque
                val owner = sArg as AndroidPlatformTextInputSession
                label = 1
                val continuation = StepCancellable(1, intercepted())
                continuation.impl.initCancellability()
                val state = owner.f_2
                val lock = state.a
                lock.a()
                state.b.set(TextInputSession(state, lock))
                continuation.t(StepInputMethodCancel(0, scope, owner))
                if (continuation.q() === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        throw KotlinNothingValueException()
    }

    /**
     * Loops while scope.isActive is true. Each pass sets label 1, waits on
     * context.monotonicFrameClock.a with a new StepFrameCallback(3) and then refreshes the popup
     * position.
     */
    private fun runStepEight(result: Any?): Any? {
        val scope: CoroutineScope
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                scope = fArg as CoroutineScope
            }
            // On resume the refresh runs first and the loop test follows, so exactly one refresh
            // follows every completed wait.
            1 -> {
                scope = fArg as CoroutineScope
                Result<Any?>(result).throwOnFailure()
                refreshPosition(sArg as PopupLayout)
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        while (scope.isActive) {
            val frameCallback = StepFrameCallback(3)
            label = 1
            if (context.B(InfiniteAnimationPolicy.Key) != null) {
                SuspendStepCalls.o()
                return null
            }
            if (context.monotonicFrameClock.a(frameCallback, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            refreshPosition(sArg as PopupLayout)
        }
        return Unit
    }

    // Re-reads the anchor's screen location and updates the position when it moved.
    private fun refreshPosition(popup: PopupLayout) {
        val location = popup.G
        if (popup.isAttachedToWindow) {
            // location is reused: it holds the last stored screen coordinates and
            // getLocationOnScreen overwrites them in place. For example, (10, 20) becoming (10,
            // 24) triggers p(), while an unchanged or detached popup does nothing.
            val oldX = location[0]
            val oldY = location[1]
            popup.q.getLocationOnScreen(location)
            if (oldX != location[0] || oldY != location[1]) {
                popup.p()
            }
        }
    }

    /**
     * Never suspends. It reports label + 1 and the list size to the callback, so index 0 of a
     * four-item list gives (1, 4).
     */
    private fun runStepNine(result: Any?): Any? {
        Result<Any?>(result).throwOnFailure()
        val listSize = (sArg as List<*>).size
        (fArg as Function2<Any?, Any?, Any?>).invoke(label + 1, listSize)
        return Unit
    }

    /**
     * Runs the Function1 block from fArg, then sets busy.value to false whether the
     * block returns or throws, so sArg is reset after every run.
     */
    private fun runStepTen(result: Any?): Any? {
        val busy = sArg as MutableState<Any?>
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                try {
                    val block = fArg as Function1<Any?, Any?>
                    label = 1
                    if (block.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    busy.value = false
                    throw e
                }
            }
            1 -> {
                try {
                    Result<Any?>(result).throwOnFailure()
                } catch (e: Throwable) {
                    busy.value = false
                    throw e
                }
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        busy.value = false
        return Unit
    }

    private fun runStepEleven(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val source = fArg as StepTransferSource
                val target = sArg as StepOpaque
                label = 1
                // Hands the StepTransferSource and the StepOpaque to SuspendStepCalls.transferTo and
                // finishes once that call returns.
                if (SuspendStepCalls.transferTo(source, target, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepTwelve(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val scope = fArg as ProducerScope<Any?>
                val owner = sArg as ChannelFlow<Any?>
                label = 1
                // Passes the ProducerScope to owner.d; body 13 does the same with a
                // FlowCollector and owner.e.
                if (owner.d(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepThirteen(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val collector = fArg as FlowCollector<Any?>
                val owner = sArg as ChannelFlow<Any?>
                label = 1
                if (owner.e(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Calls animation.b with the negated value of its b field, so b = 12.5 gives -12.5. Only after
     * that call completes does it set owner.c.f_2 to false and run the Runnable in sArg.
     */
    private fun runStepFourteen(result: Any?): Any? {
        val owner = fArg as ComposeScrollCaptureCallback
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val animation = owner.f_2
                label = 1
                if (animation.b(0.0f - animation.b, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        (owner.c.f_2 as MutableState<Any?>).value = false
        (sArg as Runnable).run()
        return Unit
    }

    private fun runStepFifteen(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val scope = fArg as ProducerScope<Any?>
                val controller = sArg as ConstraintController<Any?>
                val listener = StepConstraintListener(controller, scope)
                val tracker = controller.a
                // Adding the listener, starting tracking for the first one and sending the first
                // state all happen under the tracker.c lock. A listener already in tracker.d gets
                // no state.
                synchronized(tracker.c) {
                    if (tracker.d.add(listener)) {
                        // The first listener starts tracking.
                        if (tracker.d.size == 1) {
                            tracker.e = tracker.a()
                            Logger.get()
                            tracker.c()
                        }
                        // If controller.c accepts tracker.e, the scope gets
                        // ConstraintsState.ConstraintsNotMet wrapping controller.a(); otherwise it
                        // gets ConstraintsState.ConstraintsMet.a.
                        val state: ConstraintsState = if (controller.c(tracker.e)) ConstraintsState.ConstraintsNotMet(controller.a()) else ConstraintsState.ConstraintsMet.a
                        scope.j(state)
                    }
                }
                // StepConstraintUnregister(0, controller, listener) goes to SuspendStepCalls.awaitClose
                // together with the scope, and the body waits there.
                val unregister = StepConstraintUnregister(0, sArg as ConstraintController<Any?>, listener)
                label = 1
                if (SuspendStepCalls.awaitClose(scope, unregister, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepSixteen(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val manager = fArg as TextFieldSelectionManager
                val target = manager.b
                val packed = manager.n().b
                // The upper 32 bits of packed give start, so packed = (7 shl 32) or 15 yields 7.
                val start = (packed shr 32).toInt()
                target.a(start)
                val layout = manager.d?.d()
                // The non-null assertion throws when manager.d or its d() is null.
                val textLayout = layout!!.a
                // start goes through coerceIn with 0 and the text length, and
                // textLayout.c turns the result into the rect passed to requester.a.
                val rect = textLayout.c(start.coerceIn(0, textLayout.a.a.f.length))
                val requester = sArg as BringIntoViewRequester
                label = 1
                if (requester.a(rect, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepSeventeen(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val scope = fArg as PointerInputScope
                val manager = sArg as TextFieldSelectionManager
                // Wraps the manager in StepShowToolbarOnTap and passes it with the
                // PointerInputScope scope to SuspendStepCalls.detectTapGestures.
                val handler = StepShowToolbarOnTap(manager, 1)
                label = 1
                if (SuspendStepCalls.detectTapGestures(scope, handler, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepEighteen(result: Any?): Any? {
        val manager = sArg as CursorAnimationState
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                // A previous Job in fArg gets c(null) and then Z, and this body waits for Z before
                // touching manager. Labels 2, 3 and 4 skip this step.
                val previous = fArg as Job?
                if (previous != null) {
                    label = 1
                    previous.c(null)
                    if (previous.Z(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            1 -> Result<Any?>(result).throwOnFailure()
            2, 3, 4 -> {}
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            when (label) {
                2 -> {
                    Result<Any?>(result).throwOnFailure()
                    throw KotlinNothingValueException()
                }
                // Resuming at 3 means a phase at 1 just ended, so the loop below starts the next
                // phase at 0.
                3 -> Result<Any?>(result).throwOnFailure()
                // Resuming at 4 means a phase at 0 just ended. The value goes to 1 and the body
                // waits at label 3, after which the loop sets 0 again.
                4 -> {
                    Result<Any?>(result).throwOnFailure()
                    manager.c.h(1.0f)
                    label = 3
                    if (CoroutineCalls.delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                else -> {
                    manager.c.h(1.0f)
                    // With manager.a false, the body parks at label 2 through SuspendStepCalls.awaitCancellation,
                    // and resuming there throws KotlinNothingValueException.
                    if (!manager.a) {
                        label = 2
                        SuspendStepCalls.awaitCancellation(this)
                        return COROUTINE_SUSPENDED
                    }
                    label = 3
                    if (CoroutineCalls.delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
            }
            // Toggles between 0 and 1 every 500 ms until cancelled.
            do {
                manager.c.h(0.0f)
                label = 4
                if (CoroutineCalls.delay(500L, this) === COROUTINE_SUSPENDED) {
                    break
                }
                manager.c.h(1.0f)
                label = 3
            } while (CoroutineCalls.delay(500L, this) !== COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        } catch (e: Throwable) {
            // Any throw leaves manager.c at 0 before it is rethrown.
            manager.c.h(0.0f)
            throw e
        }
    }

    private fun runStepNineteen(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val owner = fArg as StepMutexOwner
                val state = owner.c
                val block = owner.b
                val priority = MutatePriority.UserInput
                val animation = sArg as StepOpaque
                label = 1
                // Builds StepMutateWithTask from UserInput, owner.c, the StepOpaque animation and
                // owner.b, and waits on SuspendStepCalls.coroutineScope with it.
                if (SuspendStepCalls.coroutineScope(StepMutateWithTask(priority, state, animation, block, null), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepTwenty(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val scope = fArg as PointerInputScope
                // Wraps the StepGestureOwner in StepGestureTask and hands it with the
                // PointerInputScope scope to SuspendStepCalls.awaitEachGesture.
                val handler = StepGestureTask(sArg as StepGestureOwner, null, 1)
                label = 1
                if (SuspendStepCalls.awaitEachGesture(scope, handler, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepTwentyOne(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val scope = fArg as PlatformTextInputModifierNode
                val animation = sArg as StepOpaque
                label = 1
                // The marker is returned whatever SuspendStepCalls.establishTextInputSession gives back, and resuming at
                // label 1 throws KotlinNothingValueException.
                SuspendStepCalls.establishTextInputSession(scope, animation, this)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                Result<Any?>(result).throwOnFailure()
                throw KotlinNothingValueException()
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private fun runStepTwentyTwo(result: Any?): Any? {
        val context = sArg as Context
        var resolved: Any? = null
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                try {
                    // With no UpdateViewModel, resolved stays null and the fallback page is
                    // opened. A null from resolveDownloadUrl leads to the same fallback. Any
                    // Exception while resolving or launching shows the same toast and ends with
                    // Unit, while other Throwables pass through.
                    val viewModel = fArg as UpdateViewModel?
                    if (viewModel != null) {
                        label = 1
                        resolved = viewModel.resolveDownloadUrl(this)
                        if (resolved === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    ToastUtils.showToast(context, "\u6253\u5f00\u7075\u52a8\u84dd\u76d2\u94fe\u63a5")
                    return Unit
                }
            }
            1 -> {
                try {
                    Result<Any?>(result).throwOnFailure()
                    resolved = result
                } catch (e: Exception) {
                    ToastUtils.showToast(context, "\u6253\u5f00\u7075\u52a8\u84dd\u76d2\u94fe\u63a5")
                    return Unit
                }
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            // Falls back to the fixed download page when no URL was resolved.
            val url = resolved as String? ?: "https://pan.xunlei.com/s/EXAMPLE_SHARE_ID?pwd=PLACEHOLDER#"
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        } catch (e: Exception) {
            ToastUtils.showToast(context, "\u6253\u5f00\u7075\u52a8\u84dd\u76d2\u94fe\u63a5")
        }
        return Unit
    }

    private fun runStepTwentyThree(result: Any?): Any? {
        val scope = fArg as CoroutineScope?
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val owner = sArg as RippleNode
                val flow = owner.s.a
                // Collects owner.s.a with StepRippleCollector(3, scope, owner). fArg is cleared
                // before collecting, and a resume at label 1 ends with Unit.
                val collector = StepRippleCollector(3, scope, owner)
                fArg = null
                label = 1
                SuspendStepCalls.collect(flow, collector, this)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                Result<Any?>(result).throwOnFailure()
                return Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private fun runStepTwentyFour(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                // Works in two steps: animatable.e moves toward target, which may be null, and
                // then AnimationController.b moves toward 0.
                val animatable = fArg as AnimationController
                val target = sArg as Float?
                label = 1
                if (animatable.e(target, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            2 -> {
                Result<Any?>(result).throwOnFailure()
                return Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        val animatable = fArg as AnimationController
        // The fixed arguments 1.0f and 880.0f go into spring to form the spec for the
        // move back to 0. A resume at label 2 ends the body.
        val spec = spring<Float>(1.0f, 880.0f)
        label = 2
        if (SuspendStepCalls.animateTo(animatable, 0.0f, spec, null, this, 12) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }

    private fun runStepTwentyFive(result: Any?): Any? {
        val viewModel = fArg as UpdateViewModel
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                // A true flag in sArg calls prefetchBetaConfig at once. Otherwise the body waits
                // on CoroutineCalls.delay(500L) and then calls autoCheckForUpdate, either right away
                // when that wait did not suspend or on the resume at label 1. Exactly one of the
                // two calls runs per invocation.
                if ((sArg as MutableState<Any?>).value as Boolean) {
                    viewModel.prefetchBetaConfig()
                } else {
                    label = 1
                    if (CoroutineCalls.delay(500L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    viewModel.autoCheckForUpdate()
                }
            }
            1 -> {
                Result<Any?>(result).throwOnFailure()
                viewModel.autoCheckForUpdate()
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepTwentySix(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val flow: Flow<Any?> = fArg as StateFlow<Any?>
                // Collects the fArg flow with StepTargetCollector(3, sArg); if b ever returns, the
                // body throws KotlinNothingValueException.
                val collector = StepTargetCollector(3, sArg as MotionDurationScale)
                label = 1
                if (flow.b(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        throw KotlinNothingValueException()
    }

    private fun runStepTwentySeven(result: Any?): Any? {
        // Label 1 resumes with an item from owner.g.d. Label 2 resumes after StepItemOwner.c and
        // goes back to the activity check. Whenever scope.m().isActive is false, owner.h
        // is cleared and Unit returned, and any throw also clears owner.h.
        val owner = sArg as StepItemOwner
        when (label) {
            0 -> Result<Any?>(result).throwOnFailure()
            1, 2 -> {}
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        val scope = fArg as CoroutineScope
        try {
            var next: Any?
            if (label == 1) {
                Result<Any?>(result).throwOnFailure()
                next = result
            } else {
                if (label == 2) {
                    Result<Any?>(result).throwOnFailure()
                }
                if (!scope.m().isActive) {
                    owner.h = null
                    return Unit
                }
                label = 1
                next = owner.g.d(this)
                if (next === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Handles each received item while the scope is active.
            do {
                val item = next as StepOpaque
                // The 6.0f and 1.0f values are converted through owner.c.z on every item rather
                // than once.
                val sixPx = owner.c.z(6.0f)
                val onePx = owner.c.z(1.0f)
                val state = owner.a
                label = 2
                if (StepItemOwner.c(owner, state, item, sixPx, onePx, this) === COROUTINE_SUSPENDED) {
                    break
                }
                if (!scope.m().isActive) {
                    owner.h = null
                    return Unit
                }
                label = 1
                next = owner.g.d(this)
            } while (next !== COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        } catch (e: Throwable) {
            owner.h = null
            throw e
        }
    }

    private fun runStepTwentyEight(result: Any?): Any? {
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                val state = (fArg as Modifier.Node).a
                val priority = MutatePriority.UserInput
                val block = sArg as Function2<Any?, Any?, Any?>
                label = 1
                if (state.g(priority, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> Result<Any?>(result).throwOnFailure()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    private fun runStepTwentyNine(result: Any?): Any? {
        val job: Job
        var value: Any?
        when (label) {
            0 -> {
                Result<Any?>(result).throwOnFailure()
                // The job is started from the fArg scope with StepJobBody(2, null) before source.d
                // is read. It is stored in fArg so the resume at label 1 can find it again.
                job = (fArg as CoroutineScope).launch(block = StepJobBody(2, null))
                try {
                    val source = sArg as ReceiveChannel<Any?>
                    fArg = job
                    label = 1
                    value = source.d(this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    job.c(null)
                    throw e
                }
            }
            1 -> {
                job = fArg as Job
                try {
                    Result<Any?>(result).throwOnFailure()
                    value = result
                } catch (e: Throwable) {
                    job.c(null)
                    throw e
                }
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // job.c(null) runs once the value arrives, and also when source.d or the result check
        // throws. The value is returned as is.
        job.c(null)
        return value
    }
}
