@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.Triple as FeatureCommand
import kotlin.coroutines.intrinsics.CoroutineSingletons as j20
import unnamed.ActivationShell as FeatureManager
import unnamed.RouteType as CommandCallback
import unnamed.CoroutineBody as zk2
import unnamed.CoroutineFunction1 as uj0
import unnamed.CoroutineCalls
import unnamed.CoroutineCalls as iv2
import unnamed.CoroutineCalls as w00
import unnamed.CoroutineCalls as f
import unnamed.CoroutineCalls as gt

/**
 * Runs a single [FeatureCommand] built from three strings through [FeatureManager].
 */
class PackageFetchCoroutine(
    @JvmField val first: String,
    @JvmField val second: String,
    @JvmField val third: String,
    @JvmField val callback: CommandCallback?,
    continuation: Continuation<*>?
) : zk2(1, continuation), uj0 {
    @JvmField
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return PackageFetchCoroutine(first, second, third, callback, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<*>) as PackageFetchCoroutine).invokeSuspend(iv2.a)
    }

    /**
     * Label 1 means execute suspended earlier. Its resumed result is passed back unchanged.
     */
    override fun invokeSuspend(resultBox: Result<Any?>): Any? { val result = resultBox.value
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                w00.S(result)
                return result
            }
            f.s("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        w00.S(result)
        val manager = FeatureManager
        val commands = gt.Y(FeatureCommand(first, second, third))
        // The label is set before execute so a resume skips building and running the command
        // again.
        label = 1
        val outcome = CoroutineCalls.call(this) { manager.checkSettingsMatch(commands, callback, true) }
        val suspended = j20.COROUTINE_SUSPENDED
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
