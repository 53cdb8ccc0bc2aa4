/*
 * Draws a Material3 button whose content is one row holding an optional small loading spinner
 * followed by the label; Java callers reach it through the class name set here.
 */
@file:JvmName("ScreenContentButton")

package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A button with its text; while [loading] a small spinner stands before the text. */
@Composable
fun button(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, loading: Boolean, icon: Any?, colors: ButtonColors,
           border: Any?, elevation: Float, contentPadding: Any? = null) {
    Button(onClick, modifier, enabled, colors = colors) {
        // Centring vertically keeps the 16 dp spinner level with the text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (loading) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                // The 8 dp gap is added only with the spinner, so a button that is not loading
                // shows its text alone.
                Spacer(Modifier.width(8.dp))
            }
            // The label shows in both states, so it stays readable while loading.
            Text(text)
        }
    }
}
