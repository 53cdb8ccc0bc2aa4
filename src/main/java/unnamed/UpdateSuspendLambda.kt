/*
 * Packs many unrelated coroutine bodies into one suspend lambda class, and the variant number
 * fixed at construction picks the body that invokeSuspend runs. Each constructor stores its
 * captured values in the four shared slots source, subject, extra and target. create copies those
 * slots into a fresh instance of the same variant, for some variants also storing the invoke
 * receiver in a slot, and invoke then starts that fresh instance. Inside invokeSuspend each body
 * is a label-driven state machine: it sets label before every call that may suspend, saves live
 * locals into the slots, and on resume reads them back and continues from the branch for that
 * label. The bodies cover settings and command work reported with toasts, icon loading, drag,
 * scroll and selection handling, flow sharing, frame loops, mutex-guarded work and lifecycle
 * cleanup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.channels.BufferOverflow
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.MutableState
import androidx.collection.MutableLongObjectMap
import unnamed.CommandRunner

/**
 * Arity 2 is passed to SuspendLambda because every instance is invoked as a two-argument function:
 * a receiver value and the completion continuation, which is the pair invoke expects.
 */
internal class UpdateSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body. 0 means a fresh start, and each body sets a higher value
     * just before a call that may suspend. A resume with a label the body does not handle throws
     * IllegalStateException with the resume-before-invoke message.
     */
    var label = 0
    /**
     * Selects the body in both create and invokeSuspend. Values 0 to 20 have their own branches.
     * create turns any other value into 21, and invokeSuspend runs its else branch for 21 and for
     * any unlisted value.
     */
    val variant: Int
    /**
     * The four slots hold different things per variant: captured arguments at first, and in
     * several bodies locals saved across a suspension. That is why some branches overwrite them
     * before suspending and null them once they are no longer needed.
     */
    var source: Any? = null
    var subject: Any? = null
    var extra: Any? = null
    var target: Any? = null

    /**
     * Variant 18. Both flags must read true for the body to start the lifecycle task. create
     * rebuilds through this same constructor, so each slot keeps its value.
     */
    constructor(
        owner: LifecycleTaskOwner,
        firstFlag: MutableState<Any?>,
        secondFlag: MutableState<Any?>,
        context: Context,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 18
        source = owner
        extra = firstFlag
        target = secondFlag
        subject = context
    }

    /**
     * Variant 11. create calls this and then puts the invoke receiver, a CoroutineScope, into
     * source, which the frame loop reads at label 0.
     */
    constructor(state: MutableState<Any?>, frameSource: FrameSource, continuation: Continuation<Any?>?) : super(2, continuation) {
        variant = 11
        extra = state
        target = frameSource
    }

    /**
     * Shared by variants 4 and 5, which differ only in the type of argument: an AppEntry for 4 and
     * a String for 5, each handed to its loader at label 0.
     */
    constructor(
        state: MutableState<Any?>,
        context: Context,
        argument: Any?,
        continuation: Continuation<Any?>?,
        variant: Int
    ) : super(2, continuation) {
        this.variant = variant
        source = state
        subject = context
        target = argument
    }

    /**
     * Variant 20. create places the invoke receiver in target, and runQueue reads it back as the
     * CoroutineScope whose isActive state ends the loop.
     */
    constructor(runner: QueueRunner, continuation: Continuation<Any?>?) : super(2, continuation) {
        variant = 20
        extra = runner
    }

    /**
     * Variant 12. The view model supplies the events flow, and the context and both states go into
     * the EventCollector handed to it.
     */
    constructor(
        viewModel: UpdateViewModel,
        context: Context,
        state: MutableState<Any?>,
        flag: MutableState<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 12
        source = viewModel
        subject = context
        extra = state
        target = flag
    }

    /**
     * Variant 3. value is compared against transition.e.value, state supplies the current value at
     * start, and callback holds an optional function run after the TransitionOwner.b call.
     */
    constructor(
        value: Any?,
        transition: TransitionOwner,
        state: MutableState<Any?>,
        callback: MutableState<Any?>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        variant = 3
        subject = value
        source = transition
        extra = state
        target = callback
    }

    /**
     * Used by variants 14 and 15. For 14, argument is the ClassifierManager whose mutex and cached
     * classifier are used. For 15 it is the Mutex itself. block is the work run after the mutex
     * step.
     */
    constructor(
        argument: Any?,
        block: Function2<Any?, Any?, Any?>,
        continuation: Continuation<Any?>?,
        variant: Int
    ) : super(2, continuation) {
        this.variant = variant
        target = argument
        extra = block
    }

    /**
     * Four-slot form used by create for variants 0, 1, 6, 10, 13, 16 and the fallback 21. create
     * passes subject, source, target and extra back in this order, so each slot keeps its value.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        continuation: Continuation<Any?>?,
        variant: Int
    ) : super(2, continuation) {
        this.variant = variant
        subject = first
        source = second
        target = third
        extra = fourth
    }

    /**
     * Three-slot form for variants 2, 7, 8, 9, 17 and 19. subject is left null here and create
     * fills it with the invoke receiver. Variant 10 also builds a variant 9 instance through it,
     * passing upstream, the shared state and the initial value.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        continuation: Continuation<Any?>?,
        variant: Int
    ) : super(2, continuation) {
        this.variant = variant
        source = first
        target = second
        extra = third
    }

    /**
     * Body of variant 20. Each pass reads the owner from runner.a, calls runner.f_2.d for the next
     * item, and hands owner and item to QueueRunner.c, which finishes with that item before the
     * next one is taken. Label 1 means the d call suspended, so the item arrives as result and the
     * owner and runner are read back from source and subject. Label 2 means QueueRunner.c
     * suspended and has now finished. runner.g is set to null however the loop ends.
     */
    private fun runQueue(result: Result<Any?>): Any? {
        val runner = extra as QueueRunner
        val step = label
        if (step == 0) {
            // A fresh start must not carry a failure. getOrThrow rethrows it before any slot is
            // read.
            result.getOrThrow()
        } else if (step != 1 && step != 2) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            // At every label, target holds the scope, because create stored the receiver there and
            // each pass stores it again before suspending.
            val scope = target as CoroutineScope
            if (step == 1) {
                // These are the values saved before the d call. The owner is the one current when
                // that call began, so the item is processed with that owner even if runner.a has
                // changed since.
                val owner = source as OpaqueValue
                val queue = subject as QueueRunner
                val item = result.getOrThrow() as OpaqueValue
                // The owner and runner references are dropped from the slots before processing,
                // since only the scope is read back after this call returns.
                target = scope
                subject = null
                source = null
                label = 2
                if (QueueRunner.c(queue, owner, item, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else if (step == 2) {
                // Processing of the previous item finished. The loop then tests isActive and asks
                // for the next item.
                result.getOrThrow()
            }
            // The loop keeps going while isActive holds for this coroutine's context. The queue
            // owner is re-read from runner on every pass.
            while (scope.coroutineContext.isActive) {
                // Read before the d call, so the saved owner pairs with the item that call
                // returns.
                val owner = runner.a
                val channel = runner.f_2
                target = scope
                subject = runner
                source = owner
                label = 1
                // A non-suspended return is the item itself. A suspended one resumes invokeSuspend
                // at label 1 with the item as result.
                val received = channel.d(this)
                if (received === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                val item = received as OpaqueValue
                target = scope
                subject = null
                source = null
                label = 2
                if (QueueRunner.c(runner, owner, item, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (t: Throwable) {
            // Cleared before rethrowing, so a failed or cancelled run leaves runner.g null just
            // like the normal exit below.
            runner.g = null
            throw t
        }
        runner.g = null
        return Unit
    }

    /**
     * Builds the instance that actually runs: a new object with the same variant and slot values.
     * The receiver goes into subject for variants 2, 7, 8, 9, 17 and 19, into source for 11 and
     * into target for 20, and the other variants ignore it. The original instance keeps label 0,
     * so it can be invoked again.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (variant) {
            0 -> UpdateSuspendLambda(subject, source, target, extra, continuation, 0)
            1 -> UpdateSuspendLambda(subject, source, target, extra, continuation, 1)
            2 -> UpdateSuspendLambda(source, target, extra, continuation, 2).also { it.subject = value }
            3 -> UpdateSuspendLambda(subject, source as TransitionOwner, extra as MutableState<Any?>, target as MutableState<Any?>, continuation)
            4 -> UpdateSuspendLambda(source as MutableState<Any?>, subject as Context, target, continuation, 4)
            5 -> UpdateSuspendLambda(source as MutableState<Any?>, subject as Context, target, continuation, 5)
            6 -> UpdateSuspendLambda(subject, source, target, extra, continuation, 6)
            7 -> UpdateSuspendLambda(source, target, extra, continuation, 7).also { it.subject = value }
            8 -> UpdateSuspendLambda(source, target, extra, continuation, 8).also { it.subject = value }
            9 -> UpdateSuspendLambda(source, target, extra, continuation, 9).also { it.subject = value }
            10 -> UpdateSuspendLambda(subject, source, target, extra, continuation, 10)
            11 -> UpdateSuspendLambda(extra as MutableState<Any?>, target as FrameSource, continuation).also { it.source = value }
            12 -> UpdateSuspendLambda(
                source as UpdateViewModel,
                subject as Context,
                extra as MutableState<Any?>,
                target as MutableState<Any?>,
                continuation
            )
            13 -> UpdateSuspendLambda(subject, source, target, extra, continuation, 13)
            14 -> UpdateSuspendLambda(target, extra as Function2<Any?, Any?, Any?>, continuation, 14)
            15 -> UpdateSuspendLambda(target, extra as Function2<Any?, Any?, Any?>, continuation, 15)
            16 -> UpdateSuspendLambda(subject, source, target, extra, continuation, 16)
            17 -> UpdateSuspendLambda(source, target, extra, continuation, 17).also { it.subject = value }
            18 -> UpdateSuspendLambda(source as LifecycleTaskOwner, extra as MutableState<Any?>, target as MutableState<Any?>, subject as Context, continuation)
            19 -> UpdateSuspendLambda(source, target, extra, continuation, 19).also { it.subject = value }
            20 -> UpdateSuspendLambda(extra as QueueRunner, continuation).also { it.target = value }
            else -> UpdateSuspendLambda(subject, source, target, extra, continuation, 21)
        }
        return lambda as Continuation<Unit>
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        // Always starts the fresh copy at label 0 with a success result of Unit. This instance
        // only serves as the template.
        val lambda = create(receiver, completion as Continuation<*>) as UpdateSuspendLambda
        return when (variant) {
            // These bodies never complete normally.
            2, 11, 12 -> {
                // The value returned by the first run is discarded and COROUTINE_SUSPENDED is
                // reported instead, so callers never get a plain return value from variants 2, 11
                // and 12.
                lambda.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }

            else -> lambda.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Dispatches on variant. Each branch checks label and rethrows a failed result through
     * getOrThrow when resumed. It then returns either COROUTINE_SUSPENDED, in which case it is
     * called again with the outcome, or its final value.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                // Variant 0 reads the context, the block setting and the running-action holder
                // from the slots on every entry, since the four-slot constructor keeps them for
                // the whole run.
                val appContext = subject as Context
                val setting = target as UpdateBlockSetting
                val actionState = source as RunningFeatureLock
                val step = label
                if (step == 0) {
                    result.getOrThrow()
                    // A non-null pending action means another request is already running. This one
                    // then returns at once without touching the setting or the marker.
                    if (AdvancedFeatures.pendingAction(actionState) != null) {
                        return Unit
                    }
                    // The pending marker is set before any suspension. Every path that completes
                    // the body afterwards sets it back to null.
                    AdvancedFeatures.setPendingAction(actionState, "\u6e05\u9664\u66f4\u65b0\u63d0\u9192")
                } else if (step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    var cleared: Any? = null
                    var reportClear = true
                    // Label 2: ReminderTask has already run on IO, so its Boolean result goes
                    // straight to the report below.
                    if (step == 2) {
                        cleared = result.getOrThrow()
                    } else {
                        val enabledResult: Any?
                        if (step == 0) {
                            label = 1
                            // The current enabled state is read on Dispatchers.IO. label is set to
                            // 1 first, so a suspended read resumes in the else branch below.
                            enabledResult = CoroutineCalls.withContext(Dispatchers.IO, UpdateBlockRead(setting, null, 0), this)
                            if (enabledResult === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            enabledResult = result.getOrThrow()
                        }
                        val enabled = enabledResult as Boolean
                        // The cached property and the preferences are written only when the read
                        // value differs from AdvancedFeatures.isUpdateBlockEnabled, so an
                        // unchanged state causes no write.
                        if (enabled != AdvancedFeatures.isUpdateBlockEnabled(setting)) {
                            setting.setValue(AdvancedFeatures.properties[2], enabledResult)
                            try {
                                // Example: enabled true stores the current elapsedRealtime
                                // milliseconds, such as 123456, while false stores -1. A negative
                                // timestamp therefore pairs with the disabled flag.
                                val timestamp = if (enabled) SystemClock.elapsedRealtime() else -1L
                                // Mode 0 is Context.MODE_PRIVATE. apply writes the two keys
                                // without blocking this coroutine.
                                val preferences = appContext.getSharedPreferences("advanced_features", 0)
                                preferences.edit()
                                    .putBoolean("system_update_block_enabled", enabled)
                                    .putLong("system_update_block_timestamp", timestamp).apply()
                            } catch (e: Exception) {
                                // Failures while persisting the flag are ignored.
                            }
                        }
                        // When disabled, extra's state is set to true, no clear is attempted, and
                        // the final report is skipped.
                        if (!enabled) {
                            (extra as MutableState<Any?>).value = true
                            reportClear = false
                        } else {
                            label = 2
                            // Only the enabled path runs ReminderTask on IO. Label 2 lets a
                            // suspended call resume directly at the report.
                            cleared = CoroutineCalls.withContext(Dispatchers.IO, ReminderTask(2, null, 2), this)
                            if (cleared === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    if (reportClear) {
                        // A true result shows the success toast, and false goes to
                        // AdvancedFeatures.showFailure.
                        if (cleared as Boolean) {
                            ToastUtils.show(appContext, "\u5df2\u6e05\u9664\u7cfb\u7edf\u66f4\u65b0\u63d0\u9192")
                        } else {
                            AdvancedFeatures.showFailure(appContext, "\u66f4\u65b0\u63d0\u9192\u6e05\u9664")
                        }
                    }
                } catch (t: Throwable) {
                    // Clearing on failure as well keeps an exception from leaving the marker set,
                    // which would make the check at the top return early for every later request.
                    AdvancedFeatures.setPendingAction(actionState, null)
                    throw t
                }
                AdvancedFeatures.setPendingAction(actionState, null)
                return Unit
            }

            1 -> {
                // Variant 1. extra is a busy flag. Once the command has been started, this body
                // sets it to false however it ends, whether normally or by a throw.
                val busy = extra as MutableState<Any?>
                val onRenamed = target as Action
                val appContext = subject as Context
                var outcome: Any? = null
                if (label == 0) {
                    result.getOrThrow()
                    try {
                        val newName = source as String
                        label = 1
                        // The request combines a DeviceNameWrite step for the new name, a
                        // ContextTask for the context and a DeviceNameMatch built from the name.
                        // CommandRunner.execute runs it and yields a CommandResult.
                        val nameStep = DeviceNameWrite(newName, null, 2)
                        val contextStep = ContextTask(appContext, null, 3)
                        val nameLambda = DeviceNameMatch(newName, 3)
                        outcome = CommandRunner.execute(
                            appContext,
                            CommandRequest(nameStep, contextStep, nameLambda, null),
                            this
                        )
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        busy.value = false
                        throw t
                    }
                } else if (label == 1) {
                    // Label 1: the command finished while suspended, so its CommandResult arrives
                    // as result.
                    try {
                        outcome = result.getOrThrow()
                    } catch (t: Throwable) {
                        busy.value = false
                        throw t
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val commandResult = outcome as CommandResult
                    // Ordinals 1 and 2 both call onRenamed.perform, each after its own toast.
                    // Ordinal 0 and any other ordinal are reported through FeatureFailureReport
                    // together with the result message.
                    when (commandResult.status.ordinal) {
                        1 -> {
                            ToastUtils.show(appContext, "\u6539\u540d\u547d\u4ee4\u5df2\u6267\u884c")
                            onRenamed.perform()
                        }

                        2 -> {
                            ToastUtils.show(appContext, "\u8bbe\u5907\u540d\u79f0\u5df2\u4fee\u6539")
                            onRenamed.perform()
                        }

                        else -> FeatureFailureReport.report(
                            appContext,
                            "\u8bbe\u5907\u540d\u79f0\u4fee\u6539\u5931\u8d25",
                            commandResult.message,
                            "\u624b\u673a\u6539\u540d"
                        )
                    }
                } catch (t: Throwable) {
                    busy.value = false
                    throw t
                }
                busy.value = false
                return Unit
            }

            2 -> {
                // Variant 2 builds a LoopBody from the receiver scope and the three captured
                // values and hands it to ScopeCalls.w with label 1.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = subject as PointerLoopOwner
                        val block = LoopBody(scope, source as (Any?) -> Any?, target as OpaqueValue, extra as OpaqueValue, null, 1)
                        label = 1
                        if (ScopeCalls.w(block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // If ScopeCalls.w ever returns, this branch has no value to give, so
                // KotlinNothingValueException is thrown instead of a value being returned.
                throw KotlinNothingValueException()
                return null
            }

            3 -> {
                // Variant 3 passes subject and the current state value to TransitionOwner.b,
                // together with 12 as a further argument.
                val transition = source as TransitionOwner
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When KotlinIntrinsicCalls.o reports that subject matches
                        // transition.e.value, nothing is started and the callback is not called.
                        if (subject == transition.e.value) {
                            return Unit
                        }
                        // The current value is read here at start rather than captured earlier, so
                        // it reflects the state at the moment TransitionOwner.b is called.
                        val current = (extra as MutableState<Any?>).value as OpaqueValue
                        label = 1
                        if (TransitionOwner.b(transition, subject, current, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The callback is optional. It runs only after the TransitionOwner.b call has
                // finished, and it receives transition.d().
                val callback = (target as MutableState<Any?>).value as ((Any?) -> Any?)?
                callback?.invoke(transition.d())
                return Unit
            }

            4 -> {
                // Variant 4 fills a Drawable state at most once per run. An icon that is already
                // set returns at once. Otherwise AppIconLoad runs on Dispatchers.IO and its
                // result, possibly null, is stored. A null result leaves the state null, so a
                // later run loads again.
                var iconState = source as MutableState<Any?>
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (iconState.value as Drawable? != null) {
                            return Unit
                        }
                        val loader = AppIconLoad(subject as Context, target as AppEntry, null, 1)
                        // The state is kept in extra across the suspension and read back at label
                        // 1, since the local does not survive a suspended return.
                        extra = iconState
                        label = 1
                        loaded = CoroutineCalls.withContext(Dispatchers.IO, loader, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        iconState = extra as MutableState<Any?>
                        loaded = result.getOrThrow()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                iconState.value = loaded as Drawable?
                return Unit
            }

            5 -> {
                // Variant 5 works like variant 4, but its loader is a ContinuationTask keyed by a
                // String instead of an AppEntry.
                var iconState = source as MutableState<Any?>
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (iconState.value as Drawable? != null) {
                            return Unit
                        }
                        val loader = ContinuationTask(subject as Context, target as String, null, 0)
                        // Saved for the label 1 resume, as in variant 4.
                        extra = iconState
                        label = 1
                        loaded = CoroutineCalls.withContext(Dispatchers.IO, loader, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        iconState = extra as MutableState<Any?>
                        loaded = result.getOrThrow()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                iconState.value = loaded as Drawable?
                return Unit
            }

            6 -> {
                val bounds: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Variant 6 ignores the receiver. The capture owner, session, Android Rect
                        // and Consumer are all captured slots.
                        val capture = subject as ScrollCaptureOwner
                        val session = source as ScrollCaptureSession
                        val rect = target as Rect
                        // The Rect edges map one to one. For example, Rect(0, 10, 100, 210)
                        // becomes IntRect(0, 10, 100, 210), the form ScrollCaptureOwner.a takes.
                        val area = IntRect(rect.left, rect.top, rect.right, rect.bottom)
                        label = 1
                        bounds = ScrollCaptureOwner.a(capture, session, area, this)
                        if (bounds === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // On resume, the bounds arrive as the result. The consumer always gets them
                    // after conversion through RectCalls.R.
                    1 -> bounds = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (extra as Consumer<Any?>).accept(RectCalls.R(bounds as IntRect))
                return Unit
            }

            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Variant 7. subject is the receiver scope. DragStart combines it with the
                        // stop owner and the orientation and is passed to the handler, whose
                        // completion ends this body.
                        val scope = subject as OpaqueValue
                        val handler = source as DragStartHandler
                        val drag = DragStart(scope, target as DragStopOwner, extra as Orientation)
                        label = 1
                        if (handler.invoke(drag, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Variant 8 passes the receiver scope on to onStopped.d, together with one
                        // value taken from the velocity.
                        val scope = subject as CoroutineScope
                        val onStopped = (source as DragStopOwner).P
                        // VelocityCalls.f is given 1.0f and the packed velocity. Vertical then
                        // selects VelocityCalls.c of that result, and every other orientation
                        // selects VelocityCalls.b, so one value is passed on.
                        val velocity = VelocityCalls.f(1.0f, (target as PackedVelocity).a)
                        val orientation = extra as Orientation
                        val amount = if (orientation == Orientation.Vertical) VelocityCalls.c(velocity) else VelocityCalls.b(velocity)
                        label = 1
                        if (onStopped.d(scope, amount, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            9 -> {
                // Variant 9 reacts to one SharingCommand, passed as the invoke receiver. In
                // kotlinx.coroutines, ordinal 0 is START, 1 is STOP and 2 is
                // STOP_AND_RESET_REPLAY_CACHE.
                val shared = target as SharedFlowState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        when ((subject as SharingCommand).ordinal) {
                            0 -> {
                                // START calls upstream.b with the shared state. Label 1 ends the
                                // body once that call finishes.
                                val upstream = source as Flow<Any?>
                                label = 1
                                return if (upstream.b(shared, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                            }

                            // STOP does nothing inside this body.
                            1 -> return Unit

                            2 -> {
                                val initial = extra
                                // When the initial value is the FlowConstants.l marker, there is
                                // nothing to reset to, so the reset is rejected.
                                if (initial === FlowConstants.l) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                // Otherwise the initial value captured in extra is passed to
                                // shared.j.
                                shared.j(null, initial)
                                return Unit
                            }
                        }
                        // SharingCommand has three entries, so this throw runs only for an ordinal
                        // outside 0 to 2.
                        throw NoWhenBranchMatchedException()
                        return null
                    }

                    // Label 1: the START call finished, so the body ends.
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            10 -> {
                // Variant 10. subject holds the SharingStarted policy, source the upstream flow,
                // target the shared state, and extra the initial value handed on to variant 9.
                val upstream = source as Flow<Any?>
                val shared = target as SharedFlowState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val started = subject as SharingStarted
                        // Three paths: SharingStarts.a collects upstream into shared at once (label
                        // 1). SharingStarts.b first waits on the subscription count with the
                        // predicate (label 2), then collects (label 3). Any other value drives
                        // collection through the variant 9 lambda (label 4).
                        if (started === SharingStarts.a) {
                            label = 1
                            return if (upstream.b(shared, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                        if (started !== SharingStarts.b) {
                            // The policy maps the value from shared.g() into commands.
                            // distinctUntilChanged drops a command equal to the one just before
                            // it, so a consecutive repeat never reaches the variant 9 handler.
                            val commands = started.a(shared.g()).distinctUntilChanged()
                            val onCommand = UpdateSuspendLambda(upstream, shared, extra, null, 9)
                            label = 4
                            // LatestTransform wraps the variant 9 lambda, and FusedFlow joins it
                            // with the command flow, an initial capacity of -2 and
                            // BufferOverflow.SUSPEND.
                            val mapper = LatestTransform(onCommand, null, 0)
                            val emptyContext = ContextConstants.e
                            var overflow = BufferOverflow.SUSPEND
                            var fused = FusedFlow(mapper, commands, emptyContext, -2, overflow)
                            val fusedContext = fused.e
                            emptyContext.y(fusedContext)
                            val fusedOverflow = fused.g
                            val fusedCapacity = fused.f_2
                            var capacity = 0
                            // The capacity follows the fused value unless that value is -3 or -2,
                            // in which case it stays 0, and a negative sum becomes Int.MAX_VALUE.
                            // For example, -2 gives 0, 64 gives 64 and -1 gives Int.MAX_VALUE.
                            if (overflow == BufferOverflow.SUSPEND) {
                                if (fusedCapacity != -3 && fusedCapacity != -2) {
                                    capacity = fusedCapacity + 0
                                    if (capacity < 0) {
                                        capacity = Int.MAX_VALUE
                                    }
                                }
                                // With SUSPEND requested, the fused operator's own overflow is
                                // kept.
                                overflow = fusedOverflow
                            }
                            // The operator is rebuilt only when its fused parameters changed.
                            if (fusedContext != fusedContext || capacity != fusedCapacity || overflow != fusedOverflow) {
                                // Kind 0 rebuilds from the two-argument block alone. Any other
                                // kind also passes the source flow i and uses the three-argument
                                // block.
                                val kind = fused.h
                                val block = fused.j
                                fused = when (kind) {
                                    0 -> FusedFlow(block as Function2<Any?, Any?, Any?>, fusedContext, capacity, overflow)
                                    else -> FusedFlow(block as Function3<Any?, Any?, Any?, Any?>, fused.i as Flow<Any?>, fusedContext, capacity, overflow)
                                }
                            }
                            // fused.b is called with CollectorConstants.e. Label 4 was set above,
                            // so a suspended call finishes in the 1, 3, 4 branch.
                            return if (fused.b(CollectorConstants.e, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                        }
                        val subscriptions = shared.g()
                        // SharingStarts.b path: FlowCalls.first is called on the value of
                        // shared.g() with the ReminderTask predicate. Once it returns, the code
                        // below sets label 3 and calls upstream.b.
                        val predicate = ReminderTask(2, null, 3)
                        label = 2
                        if (FlowCalls.first(subscriptions, predicate, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // Labels 1, 3 and 4 all mean the final upstream or fused call has completed,
                    // so nothing is left to do.
                    1, 3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached both from a FlowCalls.first call that did not suspend and from the label
                // 2 resume.
                label = 3
                return if (upstream.b(shared, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }

            11 -> {
                // Variant 11 is a frame loop. progress starts at 1.0f, and each pass hands a
                // FrameStep over the state, frame source, progress and scope to
                // FrameCalls.G(context).a. A progress of exactly 0.0f makes the loop wait on the
                // settled flow before the next pass.
                val progress: FloatRef
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = source as CoroutineScope
                        progress = FloatRef()
                        // Starting at 1.0f rather than 0.0f lets the first pass go straight to the
                        // frame call without waiting.
                        progress.e = 1.0f
                    }

                    1 -> {
                        // Label 1: a frame call suspended and has now completed. The check that
                        // follows a frame inside the loop is therefore done here before the loop
                        // is re-entered.
                        progress = subject as FloatRef
                        scope = source as CoroutineScope
                        result.getOrThrow()
                        if (progress.e == 0.0f) {
                            // snapshotFlow re-reads SettleRead whenever the snapshot state it
                            // reads changes. Label 2 is set so that a suspended FlowCalls.first
                            // resumes in the branch below.
                            val settled = snapshotFlow(SettleRead(15, scope))
                            val waiter = SettleWait(2, null)
                            source = scope
                            subject = progress
                            label = 2
                            if (FlowCalls.first(settled, waiter, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    2 -> {
                        // Label 2: the settle wait finished. The loop resumes with the saved
                        // progress and scope.
                        progress = subject as FloatRef
                        scope = source as CoroutineScope
                        result.getOrThrow()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    // A new FrameStep is made on each pass, but all of them share one FloatRef, so
                    // any change they make to progress.e is seen by the check after the frame.
                    val frame = FrameStep(extra as MutableState<Any?>, target as FrameSource, progress, scope)
                    // Scope and progress are saved before the frame call because a suspended
                    // return loses the locals. Label 1 routes the resume to the post-frame check.
                    source = scope
                    subject = progress
                    label = 1
                    // When the context holds an AnimationPolicyKeys.g element,
                    // KotlinIntrinsicCalls.o is called and the loop stops instead of requesting a
                    // frame.
                    if (context[AnimationPolicyKeys.g] != null) {
                        KotlinIntrinsicCalls.o()
                        break
                    }
                    if (FrameCalls.G(context).a(frame, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    // Whenever progress.e reaches 0.0f, the next frame is held back until
                    // FlowCalls.first on the settled flow returns.
                    if (progress.e == 0.0f) {
                        val settled = snapshotFlow(SettleRead(15, scope))
                        val waiter = SettleWait(2, null)
                        source = scope
                        subject = progress
                        label = 2
                        if (FlowCalls.first(settled, waiter, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Reached only after the AnimationPolicyKeys.g break. Otherwise the loop is left
                // only by suspending or by a thrown exception.
                return null
            }

            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Variant 12 hands an EventCollector, built from the context and the two
                        // states, to the view model's events.b. If that call ever returns,
                        // KotlinNothingValueException is thrown below.
                        val events = (source as UpdateViewModel).events
                        val collector = EventCollector(subject as Context, extra as MutableState<Any?>, target as MutableState<Any?>)
                        label = 1
                        if (events.b(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
                return null
            }

            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val state = subject as SnapshotOwner
                        // Variant 13 observes SnapshotRead over the state through snapshotFlow.
                        // distinctUntilChanged passes a value on only when it differs from the
                        // previous one, so the EventCollector sees each change once.
                        val flow = snapshotFlow(SnapshotRead(state, 1)).distinctUntilChanged()
                        val collector = EventCollector(source as EventHandler, target as OpaqueValue, extra as MutableState<Any?>, 3)
                        label = 1
                        if (flow.b(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            14 -> {
                // Variant 14 calls the manager's mutex.d first. It then reuses manager.f_2 when
                // that is present and not destroyed, or else gets a classifier from
                // ClassifierCreate through TimeoutCalls.l with a 300 millisecond duration. After
                // mutex.f(null), it runs the block with that classifier through TimeoutCalls.l
                // with a 200 millisecond duration and returns that call's result.
                val unit = DurationUnit.MILLISECONDS
                val mutex: Mutex
                var classifier: TextClassifier? = null
                var manager: ClassifierManager? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val owner = target as ClassifierManager
                        mutex = owner.e
                        subject = mutex
                        source = owner
                        label = 1
                        if (mutex.d(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // Set only after d returned without suspending. The label 1 resume reads
                        // the manager back from source instead.
                        manager = owner
                    }

                    1 -> {
                        manager = source as ClassifierManager
                        mutex = subject as Mutex
                        result.getOrThrow()
                    }

                    // Label 2: the classifier creation finished. manager stays null on this path,
                    // so the reuse block below is skipped and the created classifier, possibly
                    // null, goes straight to the block.
                    2 -> {
                        mutex = subject as Mutex
                        try {
                            classifier = result.getOrThrow() as TextClassifier?
                        } catch (t: Throwable) {
                            mutex.f(null)
                            throw t
                        }
                    }

                    // Label 3: the block's result becomes the body's result.
                    3 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // manager is non-null only on the label 0 and label 1 paths, which have just
                // finished d and still need a classifier.
                if (manager != null) {
                    try {
                        val existing = manager.f_2
                        if (existing != null && !existing.isDestroyed) {
                            classifier = existing
                        } else {
                            val timeout = TimeCalls.c0(300L, unit)
                            val creation = ClassifierCreate(manager, null, 3)
                            // source is cleared and only the mutex is kept, since the label 2
                            // resume needs nothing but the mutex and the classifier result.
                            subject = mutex
                            source = null
                            label = 2
                            val created = TimeoutCalls.l(timeout, creation, this)
                            if (created === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            classifier = created as TextClassifier?
                        }
                    } catch (t: Throwable) {
                        mutex.f(null)
                        throw t
                    }
                }
                // f is called before the block runs, so the 200 millisecond block never runs
                // between d and f.
                mutex.f(null)
                val timeout = TimeCalls.c0(200L, unit)
                val task = BlockTask(classifier, extra as Function2<Any?, Any?, Any?>, null, 3)
                subject = null
                source = null
                label = 3
                // The classifier passed to the block may be null when creation returned null.
                return TimeoutCalls.l(timeout, task, this)
            }

            15 -> {
                // Variant 15. target is the Mutex and extra is the action. After d, the action
                // runs through ScopeCalls.w as a BlockTask, and mutex.f(null) is called on success
                // and on every failure after d.
                val mutex: Mutex
                val action: Function2<Any?, Any?, Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        mutex = target as Mutex
                        action = extra as Function2<Any?, Any?, Any?>
                        subject = mutex
                        source = action
                        label = 1
                        if (mutex.d(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        action = source as Function2<Any?, Any?, Any?>
                        mutex = subject as Mutex
                        result.getOrThrow()
                    }

                    // Label 2: the action finished while suspended. f is called whether its result
                    // is a success or a failure.
                    2 -> {
                        mutex = subject as Mutex
                        try {
                            result.getOrThrow()
                        } catch (t: Throwable) {
                            mutex.f(null)
                            throw t
                        }
                        mutex.f(null)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val task = BlockTask(action, null, 5)
                    subject = mutex
                    source = null
                    label = 2
                    if (ScopeCalls.w(task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (t: Throwable) {
                    mutex.f(null)
                    throw t
                }
                mutex.f(null)
                return Unit
            }

            16 -> {
                // Variant 16. endRef and textRef are shared ObjectRef holders. textRef.f is read
                // before the lookup and both are read again after it, so the checks below see any
                // later changes.
                val endRef = target as ObjectRef
                val textRef = source as ObjectRef
                val selectable = extra as SelectableId
                val owner = subject as SelectionOwner
                val registry = owner.e
                val range: PackedTextRange?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Without owner.y no lookup is made and the range stays null, so the body
                        // ends without changing the selection.
                        val manager = owner.y
                        if (manager == null) {
                            range = null
                        } else {
                            val text = textRef.f as CharSequence
                            val packed = (endRef.f as PackedTextRange).a
                            // Label 1 is set before the check below. When no lookup is needed,
                            // found is null and the body continues directly without suspending.
                            label = 1
                            // No lookup is made for empty text or when PackedTextRange.c(packed)
                            // holds. In that case the range is null and nothing changes.
                            val found: Any? = if (text.length == 0 || PackedTextRange.c(packed)) {
                                null
                            } else {
                                val lookup = SelectionLookup(packed, manager, text, null)
                                // The lookup is passed as the block of a variant 14 lambda, run in
                                // manager.a's context. The lookup therefore gets the manager's
                                // classifier through BlockTask under the 200 millisecond duration,
                                // and its result becomes the range.
                                CoroutineCalls.withContext(manager.a, UpdateSuspendLambda(manager, lookup, null, 14), this)
                            }
                            if (found === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            range = found as PackedTextRange?
                        }
                    }

                    1 -> range = result.getOrThrow() as PackedTextRange?
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (range != null) {
                    val packed = range.a
                    // When PackedTextRange.a(packed, endRef.f) holds, the selection is left
                    // unchanged.
                    if (!PackedTextRange.a(packed, endRef.f)) {
                        // The check uses ===, so the info must still hold the exact text object
                        // the lookup ran on. A replaced text, even one with equal content, skips
                        // the update.
                        val info = registry.c.e(selectable.e) as SelectableInfo?
                        if (info != null && info.e() === textRef.f) {
                            val layout = info.c.b() as TextLayoutResult?
                            if (layout != null) {
                                // The range packs the start offset in the high and the end offset in the low 32 bits.
                                val start = (packed shr 32).toInt()
                                // Example: packed = (5L shl 32) or 9L gives start 5 and end 9, and
                                // both anchors use the same selectable id.
                                val end = (packed and 0xffffffffL).toInt()
                                val id = selectable.e
                                // The last argument false is handlesCrossed, with start passed
                                // first and end second.
                                val selection = Selection(
                                    Selection.AnchorInfo(TimeCalls.O(layout, start), start, id),
                                    Selection.AnchorInfo(TimeCalls.O(layout, end), end, id),
                                    false
                                )
                                // The new map holds only this selectable's entry, so storing it
                                // replaces any earlier entries rather than adding to them.
                                val selections = MutableLongObjectMap<Selection>()
                                selections.i(id, selection)
                                registry.k.setValue(selections)
                                owner.h.invoke(selection)
                                // owner.v is cleared only after the callback has run.
                                owner.v = null
                            }
                        }
                    }
                }
                return Unit
            }

            17 -> {
                // Variant 17 keeps one SessionEntry in the AtomicReference. A new run swaps itself
                // in. If an older entry was there, the new run calls c(null) on that entry's job
                // and then waits on Z, before running the block with the new entry's value b.
                val running = target as AtomicReference<Any?>
                val entry: SessionEntry
                var outcome: Any? = null
                var runBlock = true
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = subject as CoroutineScope
                        // The entry pairs the receiver scope's job with the value that source
                        // makes from that scope.
                        entry = SessionEntry(scope.coroutineContext.job, (source as (Any?) -> Any?).invoke(scope))
                        val previous = running.getAndSet(entry) as SessionEntry?
                        if (previous != null) {
                            val previousJob = previous.a
                            subject = entry
                            // Label 1 is set before c and Z, so a suspended Z resumes with the
                            // saved entry in subject.
                            label = 1
                            previousJob.c(null)
                            if (previousJob.Z(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    1 -> {
                        entry = subject as SessionEntry
                        result.getOrThrow()
                    }

                    // Label 2: the block finished while suspended. runBlock is turned off so the
                    // block is not run a second time.
                    2 -> {
                        entry = subject as SessionEntry
                        try {
                            outcome = result.getOrThrow()
                        } catch (t: Throwable) {
                            // The loop exits once compareAndSet succeeds or running no longer
                            // holds this entry, so a failure never clears a newer run's entry.
                            while (!running.compareAndSet(entry, null) && running.get() === entry) {
                            }
                            throw t
                        }
                        runBlock = false
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (runBlock) {
                    try {
                        val block = extra as Function2<Any?, Any?, Any?>
                        // entry.b is the value source made for this run, and the block's result
                        // becomes the body's result.
                        val value = entry.b
                        subject = entry
                        label = 2
                        outcome = block.invoke(value, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        // A failure from the block releases the slot the same way before
                        // rethrowing.
                        while (!running.compareAndSet(entry, null) && running.get() === entry) {
                        }
                        throw t
                    }
                }
                // Release the slot only if no newer entry replaced this one.
                while (!running.compareAndSet(entry, null) && running.get() === entry) {
                }
                // outcome is the block's result, whether it came back at once or through the label
                // 2 resume.
                return outcome
            }

            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Variant 18 runs the lifecycle task only when both flags read true at
                        // start. Otherwise it returns Unit without suspending.
                        if ((extra as MutableState<Any?>).value as Boolean && (target as MutableState<Any?>).value as Boolean) {
                            val owner = source as LifecycleTaskOwner
                            // ContextLifecycleTask gets the context and is run by LifecycleTasks.R
                            // against the owner.
                            val task = ContextLifecycleTask(subject as Context, null, 7)
                            label = 1
                            if (LifecycleTasks.R(owner, task, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            19 -> {
                // Variant 19 combines the receiver scope, a ScrollWrapper around the scroll owner
                // and the two captured functions into a ScrollBody, and RectCalls.k runs it for
                // that owner.
                val scrollable = source as ScrollOwner
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = subject as CoroutineScope
                        val wrapper = ScrollWrapper(scrollable)
                        val body = ScrollBody(scope, wrapper, target as Function3<Any?, Any?, Any?, Any?>, extra as (Any?) -> Any?, null)
                        label = 1
                        if (RectCalls.k(scrollable, body, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Variant 20 runs in runQueue, which receives the same result.
            20 -> return runQueue(result)

            else -> {
                // Runs for variant 21 and any other variant number. A LoopBody over FrameBody runs
                // in state.a's context, and owner.lifecycle.b(observer) is called after it on both
                // success and failure.
                val observer = extra as LifecycleObserver
                val owner = target as LifecycleTaskOwner
                val state = source as FrameBodyOwner
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // An optional holder in the ObjectRef gets its f_2 set from
                        // ScopeCalls.a(state.x) before the loop starts. With a null holder this
                        // step is skipped.
                        val holder = (subject as ObjectRef).f as BoxedValueHolder?
                        if (holder != null) {
                            holder.f_2 = ScopeCalls.a(state.x)
                        }
                        try {
                            label = 1
                            val body = FrameBody(state, null)
                            // FrameCalls.G is applied to this coroutine's context before the
                            // switch to state.a, so the loop gets the value for the calling
                            // context.
                            val clock = FrameCalls.G(context)
                            val outcome = CoroutineCalls.withContext(state.a, LoopBody(state, body, clock, null, 6), this)
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (t: Throwable) {
                            owner.lifecycle.b(observer)
                            throw t
                        }
                    }

                    // Label 1: the loop body finished. A failure still reaches b(observer) before
                    // it is rethrown.
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (t: Throwable) {
                            owner.lifecycle.b(observer)
                            throw t
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                owner.lifecycle.b(observer)
                return Unit
            }
        }
    }
}
