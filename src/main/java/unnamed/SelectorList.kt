package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * The app's selector list, which the first commit calls but lacks, written from its one caller,
 * ComposableUpdater (its restart lambda): a column of the options, each a row with a radio button
 * and its text, the one at selectedIndex selected; while enabled, choosing a row reports its index
 * to onSelect. The caller also passes a Float (weight) whose use the first commit does not show;
 * it is not read.
 */
object SelectorList {
    @JvmStatic
    @Composable
    fun render(items: List<*>, selectedIndex: Int, onSelect: (Int) -> Any?, modifier: Modifier = Modifier, weight: Float = 0f,
               enabled: Boolean = true) {
        Column(modifier) {
            items.forEachIndexed { index, item ->
                Row(Modifier.fillMaxWidth().selectable(index == selectedIndex, enabled, Role.RadioButton) { onSelect(index) }
                    .padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(index == selectedIndex, null, enabled = enabled)
                    Text(item.toString())
                }
            }
        }
    }
}
