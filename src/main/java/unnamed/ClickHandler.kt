package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The click on the capsule page's hint (UpdateDialogContent): on the "点击这里" words (the
 * DOWNLOAD annotation) it opens the download link the update view model resolves. Missing from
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
        scope.launch {
            val url = viewModel?.resolveDownloadUrl() ?: return@launch
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (_: Exception) {
            }
        }
    }
}
