package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The app composables ComposableLambdaImpl's cases call that the first commit lacks (their owners,
 * ComposeUtils, AdapterFactory and ContinuationHelper, name them), each drawing plainly what its
 * arguments name.
 */
object ComposableLambdaImplParts {
    /** AdapterFactory.labelRow (case 5): a full-width row of the label and the text, clicking runs onClick. */
    @JvmStatic
    @Composable
    fun labelRow(label: String, text: String, onClick: Action, modifier: Modifier) {
        Row(modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(16.dp)) {
            Text(label, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.width(12.dp))
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /**
     * ContinuationHelper.content (case 4): its arguments name a retry action and a modifier (the
     * state and model the caller hands over have no members the first commit calls): a 重试 button.
     */
    @JvmStatic
    @Composable
    fun retryContent(onRetry: Action, modifier: Modifier) {
        Column(modifier) {
            Button(onClick = { onRetry.invoke() }) { Text("重试") }
        }
    }
}
