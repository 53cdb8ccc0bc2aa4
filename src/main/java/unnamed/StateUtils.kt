package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The minified build's names for compose-ui's Color.toArgb and for material3's
 * ColorScheme.background, whose JVM names Java cannot spell (inline-class mangling).
 */
object StateUtils {
    /** kotlinx's MutableStateFlow(value), a view model's state holder. */
    @JvmStatic
    fun <T> stateOf(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun background(colorScheme: ColorScheme): Long = colorScheme.background.value.toLong()
    // HistoryDialogLambda's calls: Modifier.padding with the minified build's default mask (a set
    // bit leaves that side at 0.dp: 1 start, 2 top, 4 end, 8 bottom; in the symmetric form 1
    // horizontal, 2 vertical), and the card's item list.
    @JvmStatic
    fun paddingWithMask(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp, top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp, bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    @Composable
    fun itemList(items: List<*>, modifier: Modifier) = HistoryCardCalls.itemList(items, modifier)

    /** Horizontal and vertical padding (dp). */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** Top and bottom content padding (dp); the defaults mask leaves start and end at 0. */
    @JvmStatic
    fun paddingValues(top: Float, bottom: Float, mask: Int): Padding =
        Padding(androidx.compose.foundation.layout.PaddingValues(top = top.dp, bottom = bottom.dp))

    /**
     * A message dialog (material3 AlertDialog): title, text, the confirm button and, with a
     * dismiss label, a dismiss button. A hidden one (visible false) calls onHidden.
     */
    @JvmStatic
    fun alertDialog(visible: Boolean, title: String?, text: String?, confirmLabel: String?, onConfirm: Any?, onDismiss: Any?, dismissLabel: String?,
                    icon: Any?, extra: Any?, onHidden: Any?, properties: Any?, composer: Composer, changed: Int) = run(composer) {
        if (!visible) {
            DialogBodies.Hidden(onHidden)
        } else {
            val dismiss = { (onDismiss as? Function0<*>)?.invoke(); Unit }
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = { TextButton({ (onConfirm as? Function0<*>)?.invoke() }) { Text(confirmLabel ?: "") } },
                dismissButton = if (dismissLabel == null) null else ({ TextButton(dismiss) { Text(dismissLabel) } }),
                title = if (title == null) null else ({ Text(title) }),
                text = if (text == null) null else ({ Text(text) }),
            )
        }
    }

    /**
     * A dialog with a title, the content (a ColumnScope body, given the dialog's column) and a row of
     * buttons (ButtonParams). A hidden one calls onHidden.
     */
    @JvmStatic
    fun optionsDialog(visible: Boolean, onDismiss: Any?, modifier: Modifier?, title: String?, icon: Any?, options: DialogOptions, onHidden: Any?,
                      buttons: List<*>, content: Any?, composer: Composer, changed: Int, defaults: Int) = run(composer) {
        if (!visible) {
            DialogBodies.Hidden(onHidden)
        } else {
            AlertDialog(
                onDismissRequest = { (onDismiss as? Function0<*>)?.invoke() },
                confirmButton = { DialogBodies.Buttons(buttons) },
                modifier = modifier ?: Modifier,
                title = if (title == null) null else ({ Text(title) }),
                text = { Column { (content as ComposableLambda).invoke(this, currentComposer, 0) } },
                properties = DialogProperties(dismissOnBackPress = options.dismissOnBack, dismissOnClickOutside = options.dismissOnOutside),
            )
        }
    }

    /** Color(argb): an ARGB long (alpha in bits 24..31) as Color's packed value. */
    @JvmStatic
    fun colorOf(argb: Long): Long = Color(argb).value.toLong()
}
