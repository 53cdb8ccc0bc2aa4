package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorvitra.activation.PermissionRequestInfo

/*
 * The Shizuku permission prompt's app parts. ComposableLambdaImpl's default case (the prompt) and
 * ComposeLambda's case 2 (its message) wait in pending/ with the other cases of their merged lambda
 * classes, whose app screens and library internals nothing in the build defines yet.
 */

/**
 * Stands for ComposeLambda's case 2: the prompt's message, "允许「app」使用由星耀工具箱接管的 Shizuku
 * 特权服务吗？", then, when the detail is set, an 8 dp gap and the detail in the secondary style.
 */
class PermissionPromptMessage(private val info: PermissionRequestInfo, private val detail: MutableState<*>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = run(composer) {
        Column(Modifier.fillMaxWidth()) {
            Text("允许「" + info.applicationLabel + "」使用由星耀工具箱接管的 Shizuku 特权服务吗？", style = MaterialTheme.typography.bodyMedium)
            val text = detail.value as String?
            if (text != null) {
                Spacer(Modifier.height(8.dp))
                Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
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
