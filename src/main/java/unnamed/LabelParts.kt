package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The icon and text of LabelContent's label row (an icon+text label), which the first commit calls
 * but lacks, written from that caller. Its icon call passes no image (the callee's default, not in
 * the tree): the check circle of the tree's status icon (ActivationCards.statusIcon) stands for
 * it; the caller gives its size and its tint as a packed Color. The text is Material3's Text with
 * every other parameter at its default.
 */
object LabelParts {
    @JvmStatic
    @Composable
    fun icon(size: Float, tint: Long) {
        Icon(Icons.Filled.CheckCircle, null, Modifier.size(size.dp), Color(tint.toULong()))
    }

    @JvmStatic
    @Composable
    fun text(text: String) {
        Text(text)
    }
}
