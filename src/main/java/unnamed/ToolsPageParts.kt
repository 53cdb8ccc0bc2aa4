package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lornera.cjd.ui.update.UpdateViewModel

/**
 * The 工具 tab page's (UpdateScreenContent2's) calls that the first commit names but does not hold,
 * and its library calls under names Java can call.
 */
object ToolsPageParts {
    /** The light colour of ScreenContentRenderer's button (white, its container at 25 %). */
    @JvmField
    val ACCENT: Long = Color.White.value.toLong()

    @JvmStatic
    fun padding(modifier: Modifier, insets: PaddingValues): Modifier = modifier.padding(insets)

    @JvmStatic
    @Composable
    fun buttonColors(container: Long, content: Long): ButtonColors =
        ButtonDefaults.buttonColors(containerColor = Color(container.toULong()), contentColor = Color(content.toULong()))

    /** A button; its label lambda (wb1.d_2 in the first commit) is not in the tree, so it has none. */
    @JvmStatic
    @Composable
    fun button(onClick: () -> Any?, modifier: Modifier, colors: Any?, content: Any?) {
        Button({ onClick() }, modifier, colors = colors as ButtonColors) {}
    }

    /** An entry of the 增强功能 cards: title over subtitle, a click opens it. */
    @JvmStatic
    @Composable
    fun entryCard(title: String, subtitle: String, onClick: () -> Any?, modifier: Modifier) {
        Column(modifier.clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }

    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    @Composable
    fun centeredText(text: String, modifier: Modifier, color: Long, style: TextStyle) {
        Text(text, modifier, color = Color(color.toULong()), textAlign = TextAlign.Center, style = style)
    }

    /**
     * The page's head: the home announcement ([label]) when there is one, in its card
     * (ComposableLambdaImpl kind 3, AnnouncementContent); 关闭 dismisses it through [onDismiss] (the
     * view model's dismissHomeAnnouncement).
     */
    @JvmStatic
    @Composable
    fun header(label: String?, modifier: Modifier, onDismiss: (String) -> Any?) {
        if (label.isNullOrBlank()) return
        val state = remember { mutableStateOf<Any?>(null) }
        val dismiss = remember(onDismiss) { FloatCallback<String, Unit> { onDismiss(it); Unit } }
        ComposableLambdaImpl(modifier.fillMaxWidth().padding(horizontal = 18.dp), label, state, dismiss, 3).invoke(currentComposer, 0)
    }

    /**
     * The update status block under the head (MathUtils.renderBody in the first commit, which does
     * not hold its body): nothing is drawn yet.
     */
    @JvmStatic
    @Composable
    fun renderBody(primaryAction: () -> Any?, secondaryAction: () -> Any?, viewModel: UpdateViewModel?, modifier: Modifier?) {
    }
}
