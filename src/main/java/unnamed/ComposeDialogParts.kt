package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * The composables ComposeDialogLambda kinds 1 and 2 call again (their bodies are not in the first
 * commit), drawing plainly what their arguments name.
 */

object ComposeDialogParts {
    /** ComposeUtils.AppListItem: a clickable surface of the shape holding the title, then the content. */
    @JvmStatic
    @Composable
    fun appListItem(title: String, modifier: Modifier, onClick: Action, shape: Shape, content: Function3<RowScope, Composer, Int, Unit>) {
        Surface(onClick = { onClick.invoke() }, modifier = modifier, shape = shape) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                content.invoke(this, currentComposer, 0)
            }
        }
    }
}

object SwitchItems {
    /** A row of the title and a switch showing checked; clicking either runs onClick (the colours are not read). */
    @JvmStatic
    @Composable
    fun SwitchItem(title: String, onClick: Action, modifier: Modifier, checked: Boolean, colors: Any?) {
        Surface(onClick = { onClick.invoke() }, modifier = modifier) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                Switch(checked, { onClick.invoke() })
            }
        }
    }
}
