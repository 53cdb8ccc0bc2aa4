/*
 * Passes one (first, second, third) triple to ActivationShell.checkSettingsMatch, together with
 * callback and true, and returns what that call yields, either at once or after it resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.throwOnFailure
import unnamed.CoroutineCalls

/**
 * Runs a single [Triple] built from three strings through [ActivationShell].
 */
class PackageFetchCoroutine(
    @JvmField val first: String,
    @JvmField val second: String,
    @JvmField val third: String,
    @JvmField val callback: RouteType?,
    continuation: Continuation<*>?
) : CoroutineBody(1, continuation), CoroutineFunction1 {
    @JvmField
    var label = 0

    /**
     * Takes only the completion continuation; the three strings and callback are copied, so each
     * start has its own label.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return PackageFetchCoroutine(first, second, third, callback, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<*>) as PackageFetchCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(resultBox: Result<Any?>): Any? { val result = resultBox.value
        val currentLabel = label
        if (currentLabel != 0) {
            // Resuming with label 1 rethrows a failure; otherwise it returns the resumed value as
            // the coroutine's result.
            if (currentLabel == 1) {
                Result<Any?>(result).throwOnFailure()
                return result
            }
            error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        Result<Any?>(result).throwOnFailure()
        val manager = ActivationShell
        val commands = listOf(Triple(first, second, third))
        label = 1
        val outcome = CoroutineCalls.call(this) { manager.checkSettingsMatch(commands, callback, true) }
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
