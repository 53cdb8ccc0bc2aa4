package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/*
 * 手机改名的两步：先执行，再验证。
 * 执行抛出异常时直接记录「执行」失败；
 * 否则以协程上下文中的覆盖值（没有时取 valueProvider）参与验证，并记录「验证」结果。
 */

class RenameVerifyTask(
    private val action: suspend () -> Boolean,
    private val valueProvider: ValueSource<Boolean>,
    private val settings: SettingsSource,
    private val reporter: AdbCommandLambda,
) {
    suspend fun run(): ModifyResult {
        val success = try {
            action.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return recordStep("手机改名 / 执行", ModifyResult(OperationKind.COMMAND_FAILED, e))
        }

        // A VerifyOverride in the coroutine context takes precedence over valueProvider.
        val previousValue = coroutineContext[VerifyOverride]?.overrideValue
            ?: valueProvider.value
        val verifyMessage = verifyStep(
            success,
            previousValue,
        ) { reporter.check(settings) }
        return recordStep("手机改名 / 验证", verifyMessage)
    }
}
