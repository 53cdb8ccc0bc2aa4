/*
 * Waits a short fixed time, marks the mu entry for trackId in host.P, waits out the rest of a
 * duration read from host, and then calls host.A.b(). The first wait is 40 and the second is
 * duration minus 40. With a duration of 500, the second wait is 460, and host.A.b() runs after 500
 * in total.
 */
package unnamed

import kotlin.coroutines.Continuation

class FlagResetJob(
    @JvmField val host: pu,
    @JvmField val trackId: Long,
    continuation: Continuation<*>?,
) : zk2(2, continuation), yj0 {

    @JvmField
    var elapsed: Long = 0L

    @JvmField
    var duration: Long = 0L

    @JvmField
    var step: Int = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return FlagResetJob(host, trackId, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as FlagResetJob).invokeSuspend(iv2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j20.COROUTINE_SUSPENDED
        val duration: Long
        val elapsed: Long
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    w00.S(result)
                    host.A.b()
                    return iv2.a
                }
                f.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Restored from the fields because locals do not survive a suspension; both were saved
            // before the first wait.
            duration = this.duration
            elapsed = this.elapsed
            w00.S(result)
        } else {
            w00.S(result)
            val info = o40.G(host, zx.t) as xy2
            duration = info.b()
            elapsed = 40L
            this.elapsed = 40L
            this.duration = duration
            step = 1
            if (x10.H(40L, this) === suspended) {
                return suspended
            }
        }
        // An absent entry is skipped, and the second wait and host.A.b() still run.
        val flag = host.P.e(trackId) as mu?
        if (flag != null) {
            flag.b = true
        }
        // Wait out the rest of the timeout before running the action.
        val remaining = duration - elapsed
        step = 2
        if (x10.H(remaining, this) === suspended) {
            return suspended
        }
        host.A.b()
        return iv2.a
    }
}
