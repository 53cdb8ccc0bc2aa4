package unnamed

import kotlin.coroutines.coroutineContext

/** A read-back check of any value, written from its callers (the first commit lacks it); see ActivationShell.compareValue. */
object CheckResults {
    /** True when actual equals expected; a running diagnostic session records the difference. */
    suspend fun of(label: String, expected: Any?, actual: Any?): Boolean {
        val equal = expected == actual
        coroutineContext[DiagnosticSession.CONTEXT_POOL]?.recordDifference(label, expected.toString(), actual.toString(), equal)
        return equal
    }
}
