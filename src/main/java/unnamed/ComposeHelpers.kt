package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The app's text field (missing from the first commit; TextFieldContent is its restart lambda),
 * written from that caller: Material 3's TextField with every argument the caller keeps, the hint
 * as the placeholder.
 */
object ComposeHelpers {
    @JvmStatic
    @Composable
    fun TextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier,
        hint: String,
        enabled: Boolean,
        readOnly: Boolean,
        maxLines: Int,
        textStyle: TextStyle,
        keyboardOptions: KeyboardOptions,
        visualTransformation: VisualTransformation,
        colors: TextFieldColors,
    ) {
        androidx.compose.material3.TextField(
            value, onValueChange, modifier, enabled = enabled, readOnly = readOnly, textStyle = textStyle,
            placeholder = { Text(hint) }, visualTransformation = visualTransformation, keyboardOptions = keyboardOptions,
            singleLine = maxLines == 1, maxLines = maxLines, colors = colors,
        )
    }

    /** A remembered composable lambda for block (as VelocityResult.composableLambda). */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.internal.ComposableLambda =
        VelocityResult.composableLambda(key, block, composer)

    /** The modifier with a tap action (ComposableLambdaImpl case 2's container): each tap's offset goes to onTap. */
    @JvmStatic
    fun withAction(modifier: Modifier, onTap: FloatCallback<Any?, *>): Modifier =
        modifier.pointerInput(onTap) { detectTapGestures(onTap = { onTap.invoke(it) }) }
}
