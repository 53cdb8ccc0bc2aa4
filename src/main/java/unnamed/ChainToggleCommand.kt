package unnamed

import kotlin.coroutines.Continuation

/**
 * Turns the firewall chain of the per-app network block on or off, written from its callers in
 * InsetsProvider (the first commit lacks it): `cmd connectivity set-chain3-enabled <enabled>`,
 * read back. kind and completion are the slots of the minified build's merged coroutine (kind 0,
 * no completion at every call).
 */
class ChainToggleCommand(
    private val kind: Int,
    private val enabled: Boolean,
    completion: Continuation<*>?
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = ActivationShell.setChain3Enabled(enabled)
}
