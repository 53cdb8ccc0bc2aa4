/*
 * Runs one of six startup coroutine bodies, chosen by variant, which share the Context and
 * MutableState passed in. Each body is a resumable state machine: label 0 starts the work, and a
 * non-zero label marks the suspension point to continue from. create and invoke build a fresh copy
 * for each start, so label begins at 0 every time. Variants 0 and 1 initialise ActivationManager
 * and ActivationShell respectively and then may set state to true. Variants 2 and 3 hand variant 1
 * or a DeviceNameTask to CoroutineCalls.runLabeled, variant 4 loads an app list whose scope
 * depends on state, and the last variant acts on a pair of Boolean flags that ShizukuStateTask
 * computes on Dispatchers.IO.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import com.dorvitra.activation.ActivationManager
import kotlin.coroutines.Continuation
import rikka.shizuku.Shizuku
import androidx.compose.runtime.MutableState
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineCalls

/**
 * Several startup coroutines that share one class; [variant] selects the body that runs.
 */
class AppInitCoroutine(
    @JvmField val appContext: Context,
    @JvmField val state: MutableState<Any?>,
    continuation: Continuation<*>?,
    @JvmField val variant: Int
) : CoroutineBody(2, continuation), CoroutineFunction2 {
    /**
     * Resume point of the running body: 0 before the first call, otherwise the suspension it
     * stopped at (1, or 1 or 2 in variant 4).
     */
    @JvmField
    var label = 0

    /**
     * Copies appContext, state and variant into a new instance bound to completion, so each start
     * gets its own label; any variant outside 0 to 4 becomes 5, which still reaches the else body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant) {
            0 -> AppInitCoroutine(appContext, state, completion, 0)
            1 -> AppInitCoroutine(appContext, state, completion, 1)
            2 -> AppInitCoroutine(appContext, state, completion, 2)
            3 -> AppInitCoroutine(appContext, state, completion, 3)
            4 -> AppInitCoroutine(appContext, state, completion, 4)
            else -> AppInitCoroutine(appContext, state, completion, 5)
        }
    }

    /**
     * Launch entry: p1 must be a CoroutineScope and p2 the caller's continuation, otherwise the
     * casts throw ClassCastException; every branch makes a fresh copy and runs it from label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when (variant) {
            0 -> (create(scope, continuation) as AppInitCoroutine).invokeSuspend(Unit)
            1 -> (create(scope, continuation) as AppInitCoroutine).invokeSuspend(Unit)
            2 -> (create(scope, continuation) as AppInitCoroutine).invokeSuspend(Unit)
            3 -> (create(scope, continuation) as AppInitCoroutine).invokeSuspend(Unit)
            4 -> (create(scope, continuation) as AppInitCoroutine).invokeSuspend(Unit)
            else -> (create(scope, continuation) as AppInitCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(resultBox: Result<Any?>): Any? { val result = resultBox.value
        val done: Any? = Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val currentLabel = label
                // On resume with label 1, throwOnFailure rethrows a failed refresh, so only a
                // successful refresh reaches the state update.
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Result<Any?>(result).throwOnFailure()
                } else {
                    Result<Any?>(result).throwOnFailure()
                    // label becomes 1 before the call so that, if refreshAuthorizedApps suspends,
                    // the resume continues at the check above instead of repeating the init.
                    label = 1
                    ActivationManager.init(appContext)
                    if (CoroutineCalls.call(this) { ActivationManager.refreshAuthorizedApps(appContext) } === suspended) {
                        return suspended
                    }
                }
                // Reached either directly or after resuming, so state turns true only once the
                // refresh has finished without throwing.
                state.value = true
                return done
            }
            1 -> {
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Result<Any?>(result).throwOnFailure()
                    // Resuming after the 500 ms delay finishes the first-visit path by setting
                    // state, then falls through to the shared diagnostic check below.
                    state.value = true
                } else {
                    Result<Any?>(result).throwOnFailure()
                    ActivationShell.init(appContext)
                    var firstTime = true
                    try {
                        // Mode 0 is Context.MODE_PRIVATE; the flag defaults to true when the key
                        // is absent, so a fresh install counts as a first visit.
                        val preferences = appContext.getSharedPreferences("advanced_features", 0)
                        firstTime = preferences.getBoolean("first_time_advanced_page", true)
                    } catch (e: Exception) {
                        // Unreadable preferences count as the first visit.
                    }
                    // Only a first visit waits 500 ms and then sets state to true; on later visits
                    // state is left unchanged and the body goes straight to the diagnostic check.
                    if (firstTime) {
                        label = 1
                        if (CoroutineCalls.delay(500L, this) === suspended) {
                            return suspended
                        }
                        state.value = true
                    }
                }
                // If the current diagnostic session has recorded errors but no message yet, a
                // fixed message is stored; an existing lastError is never overwritten.
                val reporter = DiagnosticSession.CURRENT_SESSION.get()
                if (reporter != null && reporter.errorCount > 0 && reporter.lastError == null) {
                    reporter.lastError = "\u9ad8\u7ea7\u529f\u80fd\u521d\u59cb\u5316\u8fc7\u7a0b\u4e2d\u51fa\u73b0\u5f02\u5e38"
                }
                return done
            }
            2 -> {
                var outcome: Any? = done
                val currentLabel = label
                if (currentLabel != 0) {
                    // Resuming with label 1 only rethrows a failure from the labelled task;
                    // otherwise the body returns Unit.
                    if (currentLabel == 1) {
                        Result<Any?>(result).throwOnFailure()
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Result<Any?>(result).throwOnFailure()
                    // Variant 1 is started as a separate task with no continuation and run through
                    // CoroutineCalls.runLabeled under the given label.
                    val task = AppInitCoroutine(appContext, state, null, 1)
                    label = 1
                    // The outcome of runLabeled is passed on only when it is the suspension
                    // marker; any other return value is replaced by Unit.
                    if (CoroutineCalls.runLabeled(appContext, "\u9ad8\u7ea7\u529f\u80fd\u521d\u59cb\u5316", task, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                var outcome: Any? = done
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        Result<Any?>(result).throwOnFailure()
                    } else {
                        error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Result<Any?>(result).throwOnFailure()
                    // Same flow as variant 2, but the labelled task is a DeviceNameTask that
                    // shares appContext and state.
                    val task = DeviceNameTask(appContext, state, null)
                    label = 1
                    if (CoroutineCalls.runLabeled(appContext, "\u8bfb\u53d6\u8bbe\u5907\u540d\u79f0", task, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            4 -> {
                var value = result
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1 && currentLabel != 2) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Result<Any?>(value).throwOnFailure()
                } else {
                    Result<Any?>(value).throwOnFailure()
                    // state.value must be a Boolean here: true loads AppScope.ALL and resumes
                    // under label 1, false loads AppScope.USER under label 2; both labels accept
                    // the resumed value the same way.
                    if (state.value as Boolean) {
                        label = 1
                        value = AppListLoader.load(appContext, AppScope.ALL, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } else {
                        label = 2
                        value = AppListLoader.load(appContext, AppScope.USER, this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                }
                // The loaded value, whether returned directly or delivered on resume, is returned
                // as a List.
                return value as List<*>
            }
            else -> {
                var value = result
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Result<Any?>(value).throwOnFailure()
                } else {
                    Result<Any?>(value).throwOnFailure()
                    // ShizukuStateTask runs on Dispatchers.IO, and its result must be a Pair of
                    // two Booleans, which are read below as first and second.
                    val task = ShizukuStateTask(2, null, 2)
                    label = 1
                    value = CoroutineCalls.withContext(Dispatchers.IO, task, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val pair = value as Pair<*, *>
                val first = pair.first as Boolean
                val second = pair.second as Boolean
                // Three cases: if both flags are true, the body activates through ShizukuHelper
                // and shows a toast; if only first is true, it goes through the permission steps
                // below; if first is false, it sets state to true.
                if (first && second) {
                    ShizukuHelper.activate()
                    ToastUtils.show(appContext, "\u5df2\u6539\u7528 Shizuku \u6fc0\u6d3b")
                } else if (first) {
                    val status = ShizukuHelper.status
                    try {
                        // If permission is already granted, ShizukuHelper.activate runs; otherwise
                        // the status text reports either that the service is not running or that a
                        // permission request is in progress.
                        if (ShizukuHelper.hasPermission()) {
                            ShizukuHelper.activate()
                        } else if (!ShizukuHelper.isRunning()) {
                            status.value = "Shizuku\u672a\u8fd0\u884c"
                        } else {
                            if (Shizuku.shouldShowRequestPermissionRationale()) {
                                status.value = "\u9700\u8981\u7528\u6237\u6388\u6743"
                            }
                            status.value = "\u8bf7\u6c42\u6743\u9650\u4e2d..."
                            // The request is asynchronous and this body does not wait for the
                            // answer; the request code comes back to Shizuku's permission result
                            // listeners.
                            Shizuku.requestPermission(1001)
                        }
                    } catch (e: Exception) {
                        val message = "\u6743\u9650\u8bf7\u6c42\u5931\u8d25: " + e.message
                        status.value = message
                    }
                } else {
                    state.value = true
                }
                return done
            }
        }
    }
}
