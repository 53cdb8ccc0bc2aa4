package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The app's segmented control, which the first commit calls but lacks, written from its one caller,
 * ComposableAction (tags 0 and 1, its restart lambda): Material3's single-choice segmented row with
 * one segment per item (its text in the given style), the one at selectedIndex selected; a click
 * reports the segment's index to onSelect. The caller also passes a Function0 and a second
 * Function1 whose use the first commit does not show; they are not read.
 */
object SegmentedControl {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun segmentedControl(items: List<*>, selectedIndex: Int, onSelect: (Int) -> Any?, style: TextStyle, modifier: Modifier,
                         action: () -> Any?, callback: (Any?) -> Any?) {
        SingleChoiceSegmentedButtonRow(modifier) {
            items.forEachIndexed { index, item ->
                SegmentedButton(index == selectedIndex, { onSelect(index) }, SegmentedButtonDefaults.itemShape(index, items.size)) {
                    Text(item.toString(), style = style)
                }
            }
        }
    }
}
