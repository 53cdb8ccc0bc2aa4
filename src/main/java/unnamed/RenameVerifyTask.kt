/*
 * Runs action, then checks the write through ActivationShell.verifyWrite with reporter(settings)
 * as the check, and reports each stage under its own label.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/*
 * 手机改名的两步：先执行，再验证。
 * 执行抛出异常时直接记录「执行」失败；
 * 否则以协程上下文中的覆盖值（没有时取 valueProvider）参与验证，并记录「验证」结果。
 */

class RenameVerifyTask(
    private val action: suspend () -> Boolean,
    private val valueProvider: Lazy<Boolean>,
    private val settings: Context,
    private val reporter: suspend (Context) -> Boolean,
) {
    suspend fun run(): VerificationResult {
        val success = try {
            action.invoke()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stays cancelled instead of being reported
            // as a failed command.
            throw e
        } catch (e: Exception) {
            // This returns early, so verification never runs when action throws.
            return ActivationShell.reportVerification("手机改名 / 执行", VerificationResult(VerifyStatus.COMMAND_FAILED, e))
        }

        // A WriteVerification in the coroutine context takes precedence over valueProvider.
        val previousValue = coroutineContext[WriteVerification]?.enabled
            ?: valueProvider.value
        val verifyMessage = ActivationShell.verifyWrite(
            success,
            previousValue,
        ) { reporter(settings) }
        // Whatever verifyWrite returns is reported as it is.
        return ActivationShell.reportVerification("手机改名 / 验证", verifyMessage)
    }
}
