package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs a privileged request through the ready shell, written from its caller AnimSpeedCommand (the
 * first commit lacks it): ActivationShell.runWithContext, run on the caller's continuation, so it
 * returns the result or the suspended marker.
 */
object ReadyShell {
    @JvmStatic
    fun execute(context: Context?, request: suspend () -> Boolean, continuation: Continuation<Boolean>): Any? =
        (suspend { ActivationShell.runWithContext(context, request) }).startCoroutineUninterceptedOrReturn(continuation)
}
