package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** The line between a card's rows under the name WirelessActivationContent calls it: Dialogs.RoundedBox, inset 14 dp unless inset is false. */
object Dividers {
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier? = null, inset: Boolean = true) = Dialogs.RoundedBox(modifier ?: Modifier, inset, currentComposer, 0, 0)
}
