@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * Joins for the compiled coroutine classes that stand in Kotlin as decompiled (AppInitCoroutine
 * ...).
 */

/**
 * SuspendLambda taking the continuation as the decompiled constructors pass it; the
 * compiled invoke starts the body with invokeSuspend(Unit), the first resume's value.
 */
abstract class CoroutineBody(arity: Int, completion: Continuation<*>?) :
    SuspendLambda(arity, completion as Continuation<Any?>?) {
    fun invokeSuspend(unit: Unit): Any? = invokeSuspend(Result.success<Any?>(unit))
}

/** The Function2 of a coroutine body started with (scope, continuation). */
interface CoroutineFunction2 : Function2<Any?, Any?, Any?>

/** The Function1 of a coroutine body started with its continuation only. */
interface CoroutineFunction1 : Function1<Any?, Any?>

/** The suspend calls of compiled coroutine code, each on the caller's continuation. */
object CoroutineCalls {
    /** delay, suspending [continuation]'s coroutine. */
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<*>): Any? = call(continuation) { delay(millis) }

    /** withContext, [block] being a compiled (scope, continuation) body. */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? =
        call(continuation) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

    /**
     * Runs [block] under [label] as LabeledLaunch does (a DiagnosticSession, a failure reported)
     * and returns once it ended.
     */
    @JvmStatic
    fun runLabeled(context: Context, label: String, block: Any, continuation: Continuation<*>): Any? = call(continuation) {
        coroutineScope { LabeledLaunch.launch(this, context, label, block as suspend CoroutineScope.() -> Unit).join() }
    }

    /** Calls [block] as compiled code calls a suspend function, [continuation] being the caller's. */
    @JvmStatic
    fun <T> call(continuation: Continuation<*>, block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)
}
