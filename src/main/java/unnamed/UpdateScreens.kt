package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lornera.cjd.ui.update.UpdateViewModel

/**
 * The two update composables UpdateInvoker calls again (its kind 2 and its other kinds). The first
 * commit holds neither body: the status block is the one the 工具 page draws
 * (ToolsPageParts.renderBody, the same four arguments); the screen entry draws plainly what its
 * arguments give, its two texts, clickable with its action.
 */
object UpdateScreens {
    /** value comes first, as UpdateInvoker stores it; nothing in the tree says what it holds, so nothing is drawn of it. */
    @JvmStatic
    @Composable
    fun renderUpdateScreen(value: Int, title: String?, text: String?, onClick: () -> Any?, modifier: Modifier?) {
        Column((modifier ?: Modifier).clickable { onClick() }) {
            Text(title.orEmpty())
            Text(text.orEmpty())
        }
    }

    @JvmStatic
    @Composable
    fun renderUpdateStatus(primaryAction: () -> Any?, secondaryAction: () -> Any?, viewModel: UpdateViewModel?, modifier: Modifier?) {
        ToolsPageParts.renderBody(primaryAction, secondaryAction, viewModel, modifier)
    }
}
