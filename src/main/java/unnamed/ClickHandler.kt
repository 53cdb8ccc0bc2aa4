package unnamed

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The click on the capsule page's hint (UpdateDialogContent): on the "点击这里" words (the
 * DOWNLOAD annotation) it opens the download link the update view model resolves, or the download
 * page when none is found (SuspendStepLambda case 22). Missing from
 * the first commit; written from that caller.
 */
class ClickHandler(
    @JvmField val text: AnnotatedString,
    @JvmField val scope: CoroutineScope,
    @JvmField val viewModel: UpdateViewModel?,
    @JvmField val context: Context,
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        if (text.getStringAnnotations("DOWNLOAD", offset, offset).isEmpty()) return
        // SuspendStepLambda case 22, as 其他作品's 灵动蓝盒 row runs it: the resolved link or the download page
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = SuspendStepLambda(viewModel, context, null, 22) as suspend CoroutineScope.() -> Unit)
    }
}
