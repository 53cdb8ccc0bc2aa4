package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Turns network blocking for apps on or off and refreshes the shown state afterwards.
 */
class NetworkRestrictionCoroutine(
    @JvmField val enable: Boolean,
    @JvmField val appContext: Context,
    @JvmField val busy: ig1,
    @JvmField val enabled: ig1,
    @JvmField val restrictedPackages: ig1,
    continuation: Continuation<*>?
) : zk2(2, continuation), yj0 {
    @JvmField
    var previousEnabled = false

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return NetworkRestrictionCoroutine(enable, appContext, busy, enabled, restrictedPackages, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as i20, p2 as Continuation<*>) as NetworkRestrictionCoroutine).invokeSuspend(iv2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val done: Any? = iv2.a
        val currentLabel = label
        val previous: Boolean
        var value = result
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                f.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            previous = previousEnabled
        } else {
            w00.S(result)
            // A call made while another is in progress returns at once and does not touch busy.
            if (busy.value as Boolean) {
                return done
            }
            busy.value = true
            previous = enabled.value as Boolean
            // The target value is shown right away. It is replaced by the re-read value on success
            // and by the previous value on failure.
            enabled.value = enable
            (restrictedPackages.value as Set<*>).size
        }
        try {
            try {
                if (currentLabel != 0) {
                    w00.S(value)
                } else {
                    val task = RestrictionTask(appContext, enable, null, 0)
                    // The previous value is kept in a field because the local does not survive a
                    // suspension.
                    previousEnabled = previous
                    label = 1
                    val outcome = xu0.N(i50.g, task, this)
                    val suspended = j20.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                    value = outcome
                }
                val restriction = value as RestrictionResult
                // After the task, both values are read back from the system, replacing the value
                // set earlier.
                enabled.value = PackageTools.isRestrictionEnabled(appContext)
                restrictedPackages.value = PackageTools.getRestrictedPackages(appContext)
                // A partial-failure message is shown when some packages succeeded. The
                // full-failure message is shown when none did.
                if (!restriction.failed.isEmpty()) {
                    if (!(restriction.succeeded as Collection<*>).isEmpty()) {
                        FailureNotifier.show(appContext, "\u90e8\u5206\u8f6f\u4ef6\u8bbe\u7f6e\u5931\u8d25", null, 12)
                    } else {
                        FailureNotifier.show(appContext, "\u7981\u6b62\u8f6f\u4ef6\u8054\u7f51\u8bbe\u7f6e\u5931\u8d25", null, 12)
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown without reverting enabled or showing a failure.
                if (e is CancellationException) {
                    throw e
                }
                enabled.value = previous
                FailureNotifier.show(appContext, "\u7981\u6b62\u8f6f\u4ef6\u8054\u7f51\u8bbe\u7f6e\u5931\u8d25", null, 12)
            }
        } catch (e: Throwable) {
            // Busy is cleared on any escaping throwable, including cancellation, before it is
            // rethrown.
            StateAccess.setBoolean(busy, false)
            throw e
        }
        StateAccess.setBoolean(busy, false)
        return done
    }
}
