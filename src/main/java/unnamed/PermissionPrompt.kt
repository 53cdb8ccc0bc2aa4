package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.dorvitra.activation.PermissionRequestInfo

/*
 * The Shizuku permission prompt's app parts. ComposableLambdaImpl's default case (the prompt) waits
 * in pending/ with the other cases of its merged lambda class; its message is ComposeLambda's case 2.
 */

/**
 * The prompt's message as OptionDialog's two-argument body: it runs ComposeLambda's case 2 (the
 * first commit's message, "允许「app」使用由星耀工具箱接管的 Shizuku 特权服务吗？", then, when the detail
 * is set, an 8 dp gap and the detail in the secondary style). Case 2 is a column-scoped body that
 * reads no scope; only the force bit of [changed] is passed on, so it never skips.
 */
class PermissionPromptMessage(private val info: PermissionRequestInfo, private val detail: MutableState<*>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeLambda(info, detail).invoke(null, composer, changed and 1)
    }
}

/**
 * The prompt's button actions, as ComposableLambdaImpl's default case builds them: kind 1 denies, 2
 * always allows, 0 (the dialog closed) denies. The buttons stay off while the decision goes to the
 * runtime; when the callback's reply is a failure they come back and its message shows as the
 * prompt's detail.
 */
class PermissionDecision(
    private val onDecision: FloatCallback<Any?, Any?>,
    private val busy: MutableState<Any?>,
    private val detail: MutableState<Any?>,
    private val kind: Int,
) : Action {
    override fun invoke(): Any {
        busy.value = true
        detail.value = null
        val reply = onDecision.invoke(kind == 2)
        val failure = (reply as? Result<*>)?.exceptionOrNull() ?: ResultUtils.exceptionOrNull(reply)
        if (failure != null) {
            detail.value = failure.message ?: "提交授权结果失败"
            busy.value = false
        }
        return Unit
    }
}
