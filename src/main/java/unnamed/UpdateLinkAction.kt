package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A row of the other-works list (kinds 2 to 7, one per row). 灵动蓝盒's (kind 6) opens the download link that
 * UpdateViewModel.resolveDownloadUrl finds, or the fixed download page when it finds none, with
 * ACTION_VIEW; a failure shows a toast. With a view model this runs SuspendStepLambda case 22 in
 * its scope; without one there is nothing to resolve and the page opens at once.
 */
class UpdateLinkAction(val viewModel: UpdateViewModel?, val context: Context, val kind: Int) : Action {
    override fun invoke(): Any {
        // only 灵动蓝盒's link (kind 6) is in the tree: the other rows open nothing
        if (kind != 6) return Unit
        val scope = viewModel?.viewModelScope ?: return open(null)
        // The first commit's SuspendStepLambda case 22: resolve, then open the link or the page.
        @Suppress("UNCHECKED_CAST")
        return scope.launch(block = SuspendStepLambda(viewModel, context, null, 22) as suspend CoroutineScope.() -> Unit)
    }

    private fun open(resolved: String?): Any {
        try {
            val url = resolved ?: "https://pan.xunlei.com/s/EXAMPLE_SHARE_ID?pwd=PLACEHOLDER#"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ToastUtils.show(context, "打开灵动蓝盒链接")
        }
        return Unit
    }
}
