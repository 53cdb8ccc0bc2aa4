/*
 * Wraps two suspend calls: one forwards package blocking to InsetsProvider, and the other logs its
 * argument together with ActivationShell's chain3 flag and returns the Int that Log.d gives.
 */
package unnamed

import android.content.Context
import android.util.Log

private object ChainSuspendLambda {

    suspend fun setPackageBlockedChain(
        context: Context,
        packageName: String,
        blocked: Boolean,
    ): Any? {
        return InsetsProvider.setPackageBlocked(context, packageName, blocked)
    }

    suspend fun chain3(value: Boolean): Any? {
        val enabled = ActivationShell.isChain3Enabled()
        return Log.d("chain3", "value=$value enabled=$enabled")
    }
}
