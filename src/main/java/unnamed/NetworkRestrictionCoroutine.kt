/*
 * Switches network blocking on or off for apps, using busy as a guard so that only one switch runs
 * at a time. The enabled flag is set at once to the requested value, the package sync runs on
 * Dispatchers.IO, and afterwards enabled and restrictedPackages are read back from InsetsProvider.
 * A failed sync restores the earlier enabled value and logs a diagnostic, and busy is cleared once
 * the run finishes or throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Turns network blocking for apps on or off and refreshes the shown state afterwards.
 */
class NetworkRestrictionCoroutine(
    @JvmField val enable: Boolean,
    @JvmField val appContext: Context,
    @JvmField val busy: MutableState<Boolean>,
    @JvmField val enabled: MutableState<Boolean>,
    @JvmField val restrictedPackages: MutableState<Set<String>>,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds the enabled value from before this run, so it survives suspension and can be restored
     * if the sync fails.
     */
    @JvmField
    var previousEnabled = false

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NetworkRestrictionCoroutine(enable, appContext, busy, enabled, restrictedPackages, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as NetworkRestrictionCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val done: Any? = Unit
        val currentLabel = label
        val previous: Boolean
        var value: Any? = result
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            previous = previousEnabled
        } else {
            result.throwOnFailure()
            // If a run is already in progress, this call returns at once and leaves busy and
            // enabled untouched.
            if (busy.value as Boolean) {
                return done
            }
            busy.value = true
            // The switch is shown as done before the sync starts; the earlier value is kept in
            // previous for rollback.
            previous = enabled.value as Boolean
            enabled.value = enable
            (restrictedPackages.value as Set<*>).size
        }
        try {
            try {
                if (currentLabel != 0) {
                    // On resume, getOrThrow raises a failed sync inside the inner try, so it is
                    // rolled back the same way as a direct failure.
                    value = result.getOrThrow()
                } else {
                    val task: suspend CoroutineScope.() -> PackageSyncResult = { InsetsProvider.syncActivePackages(appContext, enable) }
                    previousEnabled = previous
                    label = 1
                    val outcome = ResultUtils.withContext(Dispatchers.IO, task, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                    value = outcome
                }
                val restriction = value as PackageSyncResult
                // Both values are read back from InsetsProvider instead of taken from enable, so
                // the shown state matches what was applied.
                enabled.value = InsetsProvider.isBlockingEnabled(appContext)
                restrictedPackages.value = InsetsProvider.getActivePackages(appContext)
                // When some packages failed, one fixed message is logged if others succeeded and a
                // different one if none did; enabled is not rolled back in either case.
                if (!restriction.failed.isEmpty()) {
                    if (!(restriction.succeeded as Collection<*>).isEmpty()) {
                        DiagnosticReporter.logException(appContext, "\u90e8\u5206\u8f6f\u4ef6\u8bbe\u7f6e\u5931\u8d25", null, 12)
                    } else {
                        DiagnosticReporter.logException(appContext, "\u7981\u6b62\u8f6f\u4ef6\u8054\u7f51\u8bbe\u7f6e\u5931\u8d25", null, 12)
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still cancels; only other exceptions
                // trigger the rollback and the log entry.
                if (e is CancellationException) {
                    throw e
                }
                enabled.value = previous
                DiagnosticReporter.logException(appContext, "\u7981\u6b62\u8f6f\u4ef6\u8054\u7f51\u8bbe\u7f6e\u5931\u8d25", null, 12)
            }
        } catch (e: Throwable) {
            // The outer catch clears busy for any throwable that escapes, including cancellation,
            // before rethrowing it.
            busy.value = false
            throw e
        }
        busy.value = false
        return done
    }
}
