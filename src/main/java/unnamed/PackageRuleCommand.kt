package unnamed

import kotlin.coroutines.Continuation

/**
 * One app's networking rule of the per-app network block, written from its callers in
 * InsetsProvider (the first commit lacks it): `cmd connectivity set-package-networking-enabled
 * <networkingEnabled> <package>`, read back. kind and completion are the slots of the minified
 * build's merged coroutine (kind 1, no completion at every call).
 */
class PackageRuleCommand(
    private val kind: Int,
    private val packageName: String,
    completion: Continuation<*>?,
    private val networkingEnabled: Boolean
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = ActivationShell.setPackageNetworkingEnabled(packageName, networkingEnabled)
}
