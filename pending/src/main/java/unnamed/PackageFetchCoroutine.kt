package unnamed

import kotlin.coroutines.Continuation

/**
 * Runs a single [FeatureCommand] built from three strings through [FeatureManager].
 */
class PackageFetchCoroutine(
    @JvmField val first: String,
    @JvmField val second: String,
    @JvmField val third: String,
    @JvmField val callback: CommandCallback,
    continuation: Continuation<*>?
) : zk2(1, continuation), uj0 {
    @JvmField
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<*> {
        return PackageFetchCoroutine(first, second, third, callback, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation<*>) as PackageFetchCoroutine).invokeSuspend(iv2.a)
    }

    /**
     * Label 1 means execute suspended earlier. Its resumed result is passed back unchanged.
     */
    override fun invokeSuspend(result: Any?): Any? {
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
        val manager = FeatureManager.INSTANCE
        val commands = gt.Y(FeatureCommand(first, second, third))
        // The label is set before execute so a resume skips building and running the command
        // again.
        label = 1
        val outcome = manager.execute(commands, callback, true, this)
        val suspended = j20.COROUTINE_SUSPENDED
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
