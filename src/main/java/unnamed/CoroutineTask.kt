/*
 * Implements one resumable suspend lambda that carries fifteen coroutine bodies, chosen by kind
 * and run as state machines driven by label. A caller builds an instance with a captured object
 * and optional data. invoke or create then copies it onto a new continuation, and invokeSuspend
 * runs the chosen body from label 0. Each body sets label before a suspending call and returns
 * COROUTINE_SUSPENDED if that call suspends. On resumption, invokeSuspend is entered again with
 * the call's result and continues in the branch for the stored label. Bodies that need a value
 * after resuming keep it in data, which is the only field besides label that changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import android.os.Build
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.textclassifier.TextClassifier
import com.lornera.cjd.R
import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.notification.NotificationHiderService
import com.lornera.cjd.ui.update.UpdateViewModel
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SubscriptionCountStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ErrorResult as OutcomeError

/**
 * Arity 2 is passed to SuspendLambda so the object can be called as a two-argument function: the
 * input value plus the completion continuation.
 */
class CoroutineTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 on the first entry, then the value set just before each
     * suspending call. Any value a body does not expect reaches its fail branch.
     */
    var label = 0
    /**
     * Selects the body in both create and invokeSuspend. create maps any value outside 0..13 to
     * 14, which is the recomposer body.
     */
    val kind: Int
    /**
     * Fixed at construction and passed unchanged to every copy that create makes.
     */
    val captured: Any?
    var data: Any?

    constructor(
        service: NotificationHiderService,
        notification: StatusBarNotification,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        // Kind 1 re-checks snoozed records for this notification and then refreshes all records.
        kind = 1
        captured = service
        data = notification
    }

    /**
     * Used by kinds that carry both an input value and a captured object. The running body may
     * still overwrite data later.
     */
    constructor(data: Any?, captured: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.data = data
        this.captured = captured
    }

    /**
     * Leaves data null. For kinds 5, 10 and 12, create fills it afterwards with the invoke
     * argument.
     */
    constructor(captured: Any?, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.captured = captured
        this.data = null
    }

    /**
     * Builds a fresh instance bound to completion, so each start runs from label 0 with its own
     * state. Kinds 5, 10 and 12 store value in data, so the first invoke argument becomes their
     * input. Kinds 0 and 13 drop data, because they use it only to keep results across a
     * suspension. All other kinds copy data and captured as they are.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> CoroutineTask(captured, completion as Continuation<Any?>, 0)
        1 -> CoroutineTask(
            captured as NotificationHiderService,
            data as StatusBarNotification,
            completion as Continuation<Any?>,
        )
        2 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 2)
        3 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 3)
        4 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 4)
        // Example: for kind 12, invoke(x, cont) yields a copy whose data is x, which the body then
        // emits to the captured collector.
        5 -> {
            val task = CoroutineTask(captured, completion as Continuation<Any?>, 5)
            task.data = value
            task
        }
        6 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 6)
        7 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 7)
        8 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 8)
        9 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 9)
        10 -> {
            val task = CoroutineTask(captured, completion as Continuation<Any?>, 10)
            task.data = value
            task
        }
        11 -> CoroutineTask(data, captured, completion as Continuation<Any?>, 11)
        12 -> {
            val task = CoroutineTask(captured, completion as Continuation<Any?>, 12)
            task.data = value
            task
        }
        13 -> CoroutineTask(captured, completion as Continuation<Any?>, 13)
        else -> CoroutineTask(data, captured, completion as Continuation<Any?>, 14)
    }

    /**
     * Starts a run: makes a fresh copy through create and drives it with a successful Unit result.
     * The copy enters at label 0 and returns either its result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val u = Result.success(Unit)
        return when (kind) {
            // For kind 10 the caller always receives COROUTINE_SUSPENDED, whatever invokeSuspend
            // returned, so the outcome reaches the caller only through the continuation.
            10 -> { (create(p1, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(u); COROUTINE_SUSPENDED }
            else -> (create(p1, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(u)
        }
    }

    /**
     * Every branch follows one pattern. At label 0 it checks the incoming result, does its work,
     * sets label and makes one suspending call. If that call returns COROUTINE_SUSPENDED the
     * branch returns the marker; otherwise it continues synchronously. On resumption the same
     * branch is entered with the later label, rethrows a failed result through getOrThrow and
     * finishes.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            1 -> {
                val sbn = data as StatusBarNotification
                val service = captured as NotificationHiderService
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A record matches only on API 26 or higher, with the same key as the
                        // posted notification and its snoozed flag set. On older devices this loop
                        // changes nothing.
                        val it = service.records.entries.iterator()
                        while (it.hasNext()) {
                            val e = it.next()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                e.value.key == sbn.key && e.value.snoozed
                            ) {
                                // Each match reprocesses the posted notification and passes its
                                // key to DebugHelper.
                                service.processNotification(sbn)
                                DebugHelper.handleKey(service, sbn.key)
                            }
                        }
                        // Label is set before the call, so a later resume lands in branch 1, which
                        // only checks the result.
                        label = 1
                        if (service.refreshRecords(this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        // Any other label means the instance was resumed without first being
                        // started through invoke or create.
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Data here is the invoke argument that create stored, and it serves as the
                    // downstream target of the collector.
                    val downstream = data
                    val shared: Flow<Any?> = captured as SubscriptionCountStateFlow
                    val collector = CallbackRunnable(6, w02(), downstream)
                    label = 1
                    // The return value of collect is not checked. The branch always reports
                    // suspension, and a resume at label 1 reaches the unreachable assertion
                    // instead of finishing normally.
                    shared.collect(collector, this)
                    return suspended
                }
                1 -> {
                    result.getOrThrow()
                    Assertions.unreachable()
                    return null
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            6 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val event = data as DragDelta
                    // Sign factor passed to OffsetMath.scale: -1f when the event is inverted, 1f
                    // otherwise.
                    val deltaF = if (event.inverted) -1f else 1f
                    val handler = (captured as DragNode).scrollHandler
                    val offset = OffsetMath.scale(deltaF, event.offset)
                    label = 1
                    // Returns Unit at once when dispatch completes without suspending; otherwise
                    // branch 1 finishes after the resume.
                    if (handler.dispatch(offset, false, this) === suspended) return suspended
                    return Unit
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            9 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val stream = data as Flow<Any?>
                    // Wraps captured in a SuspendFunctionRef, which acts as the collector for
                    // every item of the stream.
                    val collector = SuspendFunctionRef(captured, 1)
                    label = 1
                    if (stream.collect(collector, this) === suspended) return suspended
                    return Unit
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            8 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val sink = data as TextSink
                    // The input is read from the captured holder when the body starts, not when
                    // the instance was built.
                    val input = (captured as InputHolder).input as SinkInput
                    label = 1
                    if (sink.accept(input, this) === suspended) return suspended
                    return Unit
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            7 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val callback = data
                    // Wraps the captured failure and hands it to the callback synchronously.
                    // Nothing here suspends, so the body returns Unit straight after.
                    val wrapped = Objects2.wrap(captured as Throwable)
                    label = 1
                    (callback as Continuation<Any?>).deliver(wrapped)
                    return Unit
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            4 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // A fresh list is created on each run and shared with the collector, together
                    // with captured.
                    val list = ArrayList<Any?>()
                    val source = (data as SuspendableAction).stateFlow
                    val collector = CallbackRunnable(4, list, captured)
                    label = 1
                    // Collection starts directly, and the branch reports suspension without
                    // checking the return value. A resume at label 1 simply ends the body.
                    source.collect(collector, this)
                    return suspended
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            12 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val value = data
                    val collector = captured as FlowCollector<Any?>
                    label = 1
                    // Emits the value received through invoke into the captured collector,
                    // finishing in branch 1 if emit suspends.
                    if (collector.emit(value, this) === suspended) return suspended
                    return Unit
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Kind 11 runs two steps in order: it waits for the job and then runs the
                        // completion action, so the action never starts before join returns.
                        val job = data as Job
                        label = 1
                        if (job.join(this) === suspended) return suspended
                    }
                    // Resumed after join; execution falls out of the when and starts the action.
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val action = captured as CompletionAction
                // Label 2 marks that the action is running; its resume returns Unit from branch 2.
                label = 2
                return if (action.run(this) === suspended) suspended else Unit
            }
            2 -> {
                val session = captured as DiagnosticSession
                // The label is read once into current because it is overwritten before the
                // suspending call, and the try below must still tell the first entry from the
                // resume.
                val current = label
                if (current == 0) {
                    result.getOrThrow()
                } else if (current != 1) {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (current == 0) {
                        val block = data as Function2<Any?, Any?, Any?>
                        label = 1
                        // BaseNode.runScope runs the stored block with this continuation. If it
                        // suspends, the resume enters with label 1.
                        val v = BaseNode.runScope(block, this) === suspended
                        if (v) return suspended
                    } else {
                        result.getOrThrow()
                    }
                    return Unit
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    session.recordException(e)
                    session.setStepName("${session.featureName} 操作异常")
                }
                return Unit
            }
            3 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // A null classifier skips the call, and the body returns null instead of a
                    // classifier result.
                    val classifier = data as TextClassifier?
                    if (classifier != null) {
                        label = 1
                        // Calls the captured suspend function with the classifier. If it completes
                        // without suspending, its value becomes the body's result directly.
                        val v = (captured as Function2<TextClassifier, Continuation<*>, Any?>).invoke(classifier, this)
                        if (v === suspended) return suspended
                        return v
                    }
                    return null
                }
                1 -> {
                    result.getOrThrow()
                    // After a suspension, the function's value arrives as the resumed result and
                    // becomes the body's result.
                    return result.getOrNull()
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            13 -> {
                // Kind 13 performs an update check: mark the check as running, call the use case,
                // then update the UI state and send one event for found, not found or failed.
                val model = captured as UpdateViewModel
                val outcome: Any?
                when (label) {
                    0, 1 -> {
                        val checked: Any?
                        if (label == 0) {
                            result.getOrThrow()
                            // Mark the check as running, retrying until the state swap succeeds.
                            do {
                                val current = model._uiState.value
                            } while (!model._uiState.compareAndSet(
                                    current,
                                    current.copy(isChecking = true, errorMessage = null),
                                )
                            )
                            label = 1
                            // Both boolean arguments are true. The result is either returned
                            // directly or delivered as the resumed value at label 1.
                            checked = model.checkUpdateUseCase.invoke(true, true, this)
                            if (checked === suspended) return suspended
                        } else {
                            result.getOrThrow()
                            checked = result.getOrNull()
                        }
                        outcome = checked
                        // Success with non-null info means an update exists, and success with null
                        // info means there is none. Any other outcome skips both cases and is
                        // checked for an error below.
                        if (outcome is OutcomeSuccess) {
                            val info = outcome.data as UpdateInfo?
                            if (info != null) {
                                // The repository is told about the update and given the version
                                // name before the state shows hasUpdate.
                                model.updateRepository.onUpdateFound()
                                val versionName = info.versionName
                                model.updateRepository.saveLatestVersion(versionName)
                                do {
                                    val current = model._uiState.value
                                } while (!model._uiState.compareAndSet(
                                        current,
                                        current.copy(
                                            isChecking = false,
                                            hasUpdate = true,
                                            updateInfo = info,
                                            isForceUpdate = info.isForceUpdate,
                                        ),
                                    )
                                )
                                val event = UpdateAvailableEvent(info)
                                // The outcome is kept in data across the emit so that labels 2 and
                                // 3 can reload it after resuming.
                                data = outcome
                                label = 2
                                // When emit completes at once, execution drops to the error check,
                                // which returns Unit for a success outcome.
                                if (model._events.emit(event, this) === suspended) return suspended
                            } else {
                                // No update: the repository is notified, and the state clears any
                                // earlier info and the forced flag.
                                model.updateRepository.onNoUpdate()
                                do {
                                    val current = model._uiState.value
                                } while (!model._uiState.compareAndSet(
                                        current,
                                        current.copy(
                                            isChecking = false,
                                            hasUpdate = false,
                                            updateInfo = null,
                                            isForceUpdate = false,
                                        ),
                                    )
                                )
                                val event = NoUpdateEvent()
                                data = outcome
                                label = 3
                                if (model._events.emit(event, this) === suspended) return suspended
                            }
                        }
                    }
                    2, 3 -> {
                        // Resumed after one of the two emits. The outcome is reloaded from data,
                        // and because it is a success the error check below returns Unit.
                        outcome = data
                        result.getOrThrow()
                    }
                    4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only an error outcome reaches the failure path. Example: an error whose message
                // is null leaves isChecking false and a fixed fallback message in the state. Label
                // 4 then waits for the failure event to be emitted.
                if (outcome !is OutcomeError) return Unit
                val error = outcome.error
                do {
                    val current = model._uiState.value
                    val message = error.message ?: "检查更新失败"
                } while (!model._uiState.compareAndSet(
                        current,
                        current.copy(isChecking = false, errorMessage = message),
                    )
                )
                data = outcome
                label = 4
                return if (model._events.emit(UpdateCheckFailedEvent, this) === suspended) suspended else Unit
            }
            5 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val vars = data as CoroutineScope
                    // Runs the captured block with the scope passed to invoke as its first
                    // argument. The body reports only completion, not the block's value.
                    val facade = captured as Function2<CoroutineScope, Continuation<*>, Any?>
                    label = 1
                    val v = facade.invoke(vars, this) === suspended
                    if (v) return suspended
                    return Unit
                }
                1 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            0 -> {
                // Kind 0 rebuilds the record map from the service's notifications and publishes a
                // sorted list to NotificationRepository.
                val service = captured as NotificationHiderService
                val records = service.records
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val active = service.activeNotifications
                            // Snoozed notifications are read only on API 26 and higher; older
                            // devices use an empty array.
                            val snoozed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                service.snoozedNotifications
                            } else {
                                emptyArray<StatusBarNotification>()
                            }
                            // The map is cleared only after both lists have been read, so a
                            // failure while reading them leaves the previous records in place.
                            records.clear()
                            if (active != null) {
                                for (notification in active) {
                                    // Active entries are built with the snoozed flag false.
                                    val record = NotificationHiderService.buildRecord(service, notification, false)
                                    records[notification.key] = record
                                }
                            }
                            if (snoozed != null) {
                                // Snoozed entries are added after active ones, so when both lists
                                // hold the same key the snoozed record replaces the active one.
                                for (notification in snoozed) {
                                    val record = NotificationHiderService.buildRecord(service, notification, true)
                                    records[notification.key] = record
                                }
                            }
                            // toList copies the map values before sorting with RecordComparator,
                            // so later changes to the map do not alter the published list.
                            val sorted = records.values.toList().sortedWith(RecordComparator(17))
                            // Stored in data so that branch 1 can reach it after the update
                            // resumes.
                            data = sorted
                            label = 1
                            if (NotificationRepository.update(sorted, this) === suspended) return suspended
                            sorted.size
                            return Unit
                        } catch (e: Exception) {
                            // Falls through to publishing an empty list.
                        }
                    }
                    1 -> {
                        // A failed resumed result is also caught below and leads to the empty-list
                        // publish.
                        val sorted = data as List<*>
                        try {
                            result.getOrThrow()
                            sorted.size
                            return Unit
                        } catch (e: Exception) {
                            // Falls through to publishing an empty list.
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Any exception in branch 0 or 1 ends here: data is cleared, an empty list is
                // published, and label 2 finishes after the resume. Example: if reading
                // activeNotifications throws, the repository receives an empty list while the map
                // keeps its old entries.
                data = null
                label = 2
                return if (NotificationRepository.update(emptyList<Any?>(), this) === suspended) suspended else Unit
            }
            else -> {
                // Default body (kind 14) waits on the recomposer through JobFactory.first and then
                // detaches it from the view.
                val composition = data as Recomposer
                val owner = captured as View
                // The label is read once so that the first entry and the resume share the same
                // cleanup below.
                val current = label
                if (current == 0) {
                    result.getOrThrow()
                } else if (current != 1) {
                    Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (current == 0) {
                        label = 1
                        // The resumed result at label 1 is checked inside the same try, so a
                        // failure while waiting also runs the cleanup before it is rethrown.
                        val v = JobFactory.first(
                            composition.currentState,
                            StartOptions(2, null, 0),
                            this,
                        ) === suspended
                        if (v) return suspended
                    } else {
                        result.getOrThrow()
                    }
                } catch (e1: Throwable) {
                    // Drop the view's composition context if it still refers to this recomposer.
                    if (AnimationScaleHolder.compositionContextOf(owner) === composition) {
                        owner.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e1
                }
                // The same check runs on normal completion, so the tag is cleared whether the wait
                // ends normally or with an exception.
                if (AnimationScaleHolder.compositionContextOf(owner) === composition) {
                    owner.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
        }
    }
}
