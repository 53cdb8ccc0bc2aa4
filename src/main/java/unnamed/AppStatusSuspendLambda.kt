/*
 * Queries ActivationShell about a package and formats the answer through StatusFormatter with a
 * fixed title and the enabled flag. Both modes share one state machine. At label 0 it saves the
 * title and flag into fields, sets label 1 and makes the query. If the query suspends it returns
 * COROUTINE_SUSPENDED, and on resume it restores the title and flag from those fields before
 * formatting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.throwOnFailure
import unnamed.CoroutineBody as SuspendLambdaBase
import unnamed.CoroutineCalls
import unnamed.CoroutineFunction1 as FunctionOfOne

// Mode 0 reports the "app suspended" status, any other mode the "app networking" status.
class AppStatusSuspendLambda(
    @JvmField val mode: Int,
    @JvmField val packageName: String,
    continuation: Continuation<*>?,
    @JvmField val enabled: Boolean
) : SuspendLambdaBase(1, continuation), FunctionOfOne {
    @JvmField var title: String? = null
    @JvmField var flag: Boolean? = null
    @JvmField var label: Int = 0

    override fun create(continuation: Continuation<*>): Continuation<Unit> {
        // Any nonzero mode is rebuilt as 1, which takes the same branch as before.
        return when (mode) {
            0 -> AppStatusSuspendLambda(0, packageName, continuation, enabled)
            else -> AppStatusSuspendLambda(1, packageName, continuation, enabled)
        }
    }

    override fun invoke(o: Any?): Any? {
        val mode = this.mode
        val done = Unit
        val continuation = o as Continuation<*>
        return when (mode) {
            // Both modes start a fresh instance from label 0; the branches differ only in name.
            0 -> (create(continuation) as AppStatusSuspendLambda).invokeSuspend(done)
            else -> (create(continuation) as AppStatusSuspendLambda).invokeSuspend(done)
        }
    }

    override fun invokeSuspend(resultBox: Result<Any?>): Any? { val result = resultBox.value
        var outcome = result
        val mode = this.mode
        val packageName = this.packageName
        val enabled = this.enabled
        when (mode) {
            0 -> {
                val label = this.label
                val flag: Boolean?
                val title: String?
                if (label != 0) {
                    // Only labels 0 and 1 exist; any other value is an error.
                    if (label != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The resumed run rebuilds its locals from the fields saved before suspending,
                    // and the query's answer arrives as outcome.
                    flag = this.flag
                    title = this.title
                    Result<Any?>(outcome).throwOnFailure()
                } else {
                    Result<Any?>(outcome).throwOnFailure()
                    flag = enabled
                    // Title and flag are saved before the call because a suspension loses the
                    // locals.
                    this.title = "应用暂停"
                    this.flag = flag
                    this.label = 1
                    outcome = CoroutineCalls.call(this) { ActivationShell.isAppSuspended(packageName) }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    title = "应用暂停"
                }
                // Combines the context, the title, the flag and the query outcome, whether the
                // query returned directly or after a resume.
                return StatusFormatter.format(context, title, flag, outcome)
            }

            else -> {
                val label = this.label
                val flag: Boolean?
                val title: String?
                if (label != 0) {
                    if (label != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Same resume step as mode 0, for the networking query.
                    flag = this.flag
                    title = this.title
                    Result<Any?>(outcome).throwOnFailure()
                } else {
                    Result<Any?>(outcome).throwOnFailure()
                    flag = enabled
                    this.title = "应用联网"
                    this.flag = flag
                    this.label = 1
                    outcome = CoroutineCalls.call(this) { ActivationShell.isPackageNetworkingEnabled(packageName) }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    title = "应用联网"
                }
                return StatusFormatter.format(context, title, flag, outcome)
            }
        }
    }
}
