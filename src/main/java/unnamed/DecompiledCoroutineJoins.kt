@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * Joins for the compiled coroutine classes that stand in Kotlin as decompiled (AppInitCoroutine
 * ...): the members keep the short names those files call.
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

/** The static calls of compiled coroutine code, under the member names the decompiled files use. */
object CoroutineCalls {
    /** Unit. */
    @JvmField
    val a: Unit = Unit

    /** Dispatchers.IO. */
    @JvmField
    val g: CoroutineDispatcher = Dispatchers.IO

    /** Result.throwOnFailure: rethrows the failure a coroutine was resumed with. */
    @JvmStatic
    fun S(result: Any?) = Result<Any?>(result).throwOnFailure()

    /** [S] for the resumed Result that the rewritten invokeSuspend bodies take. */
    @JvmName("throwOnFailureResult")
    fun S(result: Result<Any?>) {
        result.getOrThrow()
    }

    /** The compiled "resume before invoke" failure. */
    @JvmStatic
    fun s(message: String): Nothing = throw IllegalStateException(message)

    /** The same failure under the name AppStatusSuspendLambda calls it by (StateErrors.fail). */
    @JvmStatic
    fun fail(message: String): Nothing = s(message)

    /** [S] under the name AppStatusSuspendLambda calls it by (ExceptionUtils.throwOnFailure). */
    @JvmStatic
    fun throwOnFailure(result: Any?) = S(result)

    /** delay, suspending [continuation]'s coroutine. */
    @JvmStatic
    fun H(millis: Long, continuation: Continuation<*>): Any? = call(continuation) { delay(millis) }

    /** withContext, [block] being a compiled (scope, continuation) body. */
    @JvmStatic
    fun N(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? =
        call(continuation) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

    /**
     * Runs [block] under [label] as LabeledLaunch does (a DiagnosticSession, a failure
     * reported) and returns once it ended.
     */
    @JvmStatic
    fun w(context: Context, label: String, block: Any, continuation: Continuation<*>): Any? = call(continuation) {
        coroutineScope { LabeledLaunch.launch(this, context, label, block as suspend CoroutineScope.() -> Unit).join() }
    }

    /** listOf with one item. */
    @JvmStatic
    fun <T> Y(item: T): List<T> = listOf(item)

    /** Calls [block] as compiled code calls a suspend function, [continuation] being the caller's. */
    @JvmStatic
    fun <T> call(continuation: Continuation<*>, block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)
}
