package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The read-back step of AppStatusSuspendLambda, which the first commit lacks; written from that
 * caller: the state read ([actual]) matches [expected]; a running DiagnosticSession records the
 * comparison under [title], as ActivationShell.compareValue does for numbers.
 */
object StatusFormatter {
    @JvmStatic
    fun format(context: CoroutineContext, title: String?, expected: Boolean?, actual: Any?): Boolean {
        val equal = actual == expected
        context[DiagnosticSession.CONTEXT_POOL]?.recordDifference(title, expected.toString(), actual.toString(), equal)
        return equal
    }
}
