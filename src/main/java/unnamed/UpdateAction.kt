package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.lornera.cjd.data.UpdateInfo
import com.lornera.cjd.ui.update.UpdateViewModel
import kotlinx.coroutines.launch

/**
 * The update dialog's "立即更新" (UpdateDialogContent2; missing from the first commit, written from
 * its caller): opens the download link in the browser, the info's own downloadUrl or else the one
 * the view model resolves (never a qm.qq.com link, as resolveDownloadUrl). Kind 1, the optional
 * update, also closes the dialog; kind 0, the force update, keeps it open.
 */
class UpdateAction(
    private val viewModel: UpdateViewModel,
    private val info: UpdateInfo,
    private val context: Context,
    private val onDismiss: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) onDismiss.value = false
        viewModel.viewModelScope.launch {
            val url = info.downloadUrl.takeIf { it.isNotEmpty() && !it.contains("qm.qq.com", ignoreCase = true) }
                ?: viewModel.resolveDownloadUrl() ?: return@launch
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
