package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The write-verification preference pinned for one block (ActivationShell.withWriteVerification). */
class WriteVerification(val enabled: Boolean) : AbstractCoroutineContextElement(WriteVerification) {
    companion object Key : CoroutineContext.Key<WriteVerification>
}
