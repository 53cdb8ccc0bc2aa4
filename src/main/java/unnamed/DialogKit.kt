package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.ripple
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import unnamed.DialogParts.ColorValue
import unnamed.DialogParts.ShapeOptions

/*
 * The dialog kit's app parts (Dialogs.java's callees that no file defines), in the plainest Material3
 * rendering: the theme locals, the button and dialog parameters, the dialogs' bodies and content
 * lambdas. Java calls them with its composer; `run` invokes a composable body with that composer.
 */

@Suppress("UNCHECKED_CAST")
internal fun run(composer: Composer, body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(composer, 0)

@Composable
internal fun block(content: Any?) {
    if (content != null) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(androidx.compose.runtime.currentComposer, 0)
    }
}

private fun color(value: Long) = Color(value.toULong())

private fun callback(slot: Any?): () -> Unit = { (slot as? Function0<*>)?.invoke() }

/** A text style (TextStyle). */
class TextValue(@JvmField val style: TextStyle)

/** Keyboard options of a text field; DEFAULT is KeyboardOptions.Default. */
class WrappedValue(@JvmField val options: KeyboardOptions) {
    companion object {
        @JvmField val DEFAULT = WrappedValue(KeyboardOptions.Default)
    }
}

/** Keyboard actions of a text field; DEFAULT is KeyboardActions.Default. */
class ValueHolder(@JvmField val actions: KeyboardActions) {
    companion object {
        @JvmField val DEFAULT = ValueHolder(KeyboardActions.Default)
    }
}

/** A text field's visual transformation. */
class PaintValue(@JvmField val transformation: VisualTransformation)

object PaintDefaults {
    @JvmField val NONE = PaintValue(VisualTransformation.None)
}

/** The app's colours, with Material3's light scheme and the status colours. */
class ColorPalette(
    @JvmField val background: Long,
    @JvmField val primary: Long,
    @JvmField val error: Long,
    @JvmField val warning: Long,
    @JvmField val info: Long,
    @JvmField val success: Long,
    @JvmField val onSurface: Long,
    @JvmField val onSurfaceVariant: Long,
    @JvmField val outline: Long,
    /** The Material3 scheme the colours come from (what ScreenContent kind 1 reads). */
    @JvmField val scheme: ColorScheme,
)

/** The app's text styles. */
class TextStyles(
    @JvmField val title: TextValue,
    @JvmField val heading: TextValue,
    @JvmField val body: TextValue,
    @JvmField val caption: TextValue,
    /** The Material3 typography the styles come from (what ScreenContent kind 1 reads). */
    @JvmField val typography: Typography,
)

object Theme {
    @JvmField val COLORS = staticCompositionLocalOf {
        val scheme = lightColorScheme()
        ColorPalette(
            scheme.background.value.toLong(), scheme.primary.value.toLong(), scheme.error.value.toLong(),
            Color(0xFFF59E0B).value.toLong(), Color(0xFF3B82F6).value.toLong(), Color(0xFF22C55E).value.toLong(),
            scheme.onSurface.value.toLong(), scheme.onSurfaceVariant.value.toLong(), scheme.outline.value.toLong(), scheme,
        )
    }
    @JvmField val TYPOGRAPHY = staticCompositionLocalOf {
        val typography = Typography()
        TextStyles(TextValue(typography.titleMedium), TextValue(typography.titleLarge), TextValue(typography.bodyMedium), TextValue(typography.bodySmall), typography)
    }
}

/** Colours by role; Dialogs.colorFor maps them by ordinal. */
enum class ColorRole { INFO, ERROR, WARNING, PRIMARY, SUCCESS }

enum class ButtonKind { Normal, Emphasized }

enum class ButtonStyle { Primary, Secondary }

/**
 * One dialog button. Defaults bits: 4 keeps enabled true, 8 keeps loading false, 16 keeps kind
 * Normal. A loading button is disabled.
 */
open class ButtonParams(label: String, onClick: Any?, enabled: Boolean, loading: Boolean, kind: ButtonKind?, defaults: Int) {
    @JvmField val label = label
    @JvmField val onClick = onClick
    @JvmField val enabled = if (defaults and 4 != 0) true else enabled
    @JvmField val loading = if (defaults and 8 != 0) false else loading
    @JvmField val kind = if (defaults and 16 != 0) ButtonKind.Normal else (kind ?: ButtonKind.Normal)
}

/**
 * A dialog's dismiss rules: back press and outside click. The third flag (false at every call) has
 * no meaning the callers show; the plain rendering does not read it.
 */
class DialogOptions(@JvmField val dismissOnBack: Boolean, @JvmField val dismissOnOutside: Boolean, @JvmField val flag: Boolean)

/** A composition-local of Color taking packed colour values. */
class ColorLocal {
    fun provides(value: ColorValue): ProvidedValue<*> = LocalContentColor provides color(value.value)
}

/** A scaffold's bar state: the container colour its callback sets; gradientTopBar takes it as its backdrop. */
class BarState {
    @JvmField var color: Long = Color.Unspecified.value.toLong()
}

/** Content padding (PaddingValues). */
class Padding(@JvmField val values: PaddingValues)

/** A draw scope drawing in one colour. */
class DrawTarget(private val scope: DrawScope, private val color: Long) {
    fun drawLine(lineColor: ColorValue, start: Long, end: Long, strokeWidth: Float) {
        val c = if (lineColor === ColorValue.DEFAULT_COLOR) color else lineColor.value
        scope.drawLine(color(c), offset(start), offset(end), strokeWidth, StrokeCap.Round)
    }

    private fun offset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}

object SizeModifiers {
    @JvmField val FILL_WIDTH: Modifier = Modifier.fillMaxWidth()

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }
}

object ExceptionResult {
    @JvmStatic fun ripple(color: Long, composer: Composer, changed: Int): Indication = ripple()
}

object ContentParts {
    @JvmField val CONTENT_COLOR = ColorLocal()

    /** The placeholder in the field's text style and the muted colour. */
    @JvmStatic
    fun placeholder(style: TextValue, placeholder: Any?, composer: Composer, changed: Int) = run(composer) {
        val colors = Theme.COLORS.current
        CompositionLocalProvider(LocalTextStyle provides style.style, LocalContentColor provides color(colors.onSurfaceVariant)) {
            block(placeholder)
        }
    }

    /** Dialogs.RoundedBox's line between rows: thickness (0: 1 dp) in lineColor (0: the outline at 12 %), inset by start and end. */
    @JvmStatic
    fun roundedBox(modifier: Modifier, thickness: Float, lineColor: Long, start: Float, end: Float, composer: Composer, changed: Int, defaults: Int) = run(composer) {
        val fill = if (lineColor == 0L) color(Theme.COLORS.current.outline).copy(alpha = 0.12f) else color(lineColor)
        Box(modifier.padding(start = start.dp, end = end.dp).fillMaxWidth().height(if (thickness > 0f) thickness.dp else 1.dp).background(fill))
    }
}

object DelayKt {
    /** A filled button (a secondary style is outlined) with the given shape. */
    @JvmStatic
    fun MagicButton(onClick: Any?, modifier: Modifier, enabled: Boolean, style: ButtonStyle, colors: Any?, shape: ShapeOptions, elevation: Float,
                    border: Any?, padding: Any?, source: Any?, content: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = run(composer) {
        if (style == ButtonStyle.Primary) {
            Button(callback(onClick), modifier, enabled, shape.shape) { block(content) }
        } else {
            OutlinedButton(callback(onClick), modifier, enabled, shape.shape) { block(content) }
        }
    }
}

object Objects2 {
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b

    /** CoroutineTask kind 7: the failure as a result handed to a continuation. */
    fun wrap(failure: Throwable): Result<Any?> = Result.failure(failure)

    @JvmStatic fun sideEffect(effect: Any?, composer: Composer) = run(composer) { SideEffect(callback(effect)) }

    @JvmStatic
    fun launchedEffect(block: Any?, composer: Composer, key: Any?) = run(composer) {
        LaunchedEffect(key) {
            @Suppress("UNCHECKED_CAST")
            (block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
        }
    }

    @JvmStatic
    fun clickable(modifier: Modifier, source: MutableInteractionSource, indication: Indication?, enabled: Boolean, label: String?, onClick: Any?, defaults: Int): Modifier =
        modifier.clickable(source, indication, enabled, label, null, callback(onClick))

    /** A row: title and summary (in the primary colour when emphasized), then the trailing content; the whole row clicks. */
    @JvmStatic
    fun settingRow(text: String, modifier: Modifier, summary: String?, icon: Any?, iconRes: Int, iconSize: Float, onClick: Any?, enabled: Boolean,
                   selected: Boolean, badge: Any?, extra: Any?, trailing: Any?, emphasized: Boolean, composer: Composer, changed: Int, changed1: Int, defaults: Int) = run(composer) {
        val colors = Theme.COLORS.current
        Row(
            modifier.fillMaxWidth().clickable(enabled = enabled, onClick = callback(onClick)).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(text)
                if (summary != null) {
                    Text(summary, style = Theme.TYPOGRAPHY.current.caption.style, color = color(if (emphasized) colors.primary else colors.onSurfaceVariant))
                }
            }
            block(trailing)
        }
    }
}

/** The dialogs' bodies (material3 AlertDialog). A hidden dialog reports it through onHidden. */
internal object DialogBodies {
    @Composable
    fun Hidden(onHidden: Any?) {
        LaunchedEffect(Unit) { callback(onHidden)() }
    }

    @Composable
    fun Buttons(buttons: List<*>) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (item in buttons) {
                val button = item as ButtonParams
                val enabled = button.enabled && !button.loading
                if (button.kind == ButtonKind.Emphasized) {
                    Button(callback(button.onClick), enabled = enabled) { Text(button.label) }
                } else {
                    TextButton(callback(button.onClick), enabled = enabled) { Text(button.label) }
                }
            }
        }
    }
}

/** The dialog kit's defaults and the bodies ModifierUtils and ComposeUtils call. */
object DialogFields {
    val noActions: Function3<Any?, Composer, Int, Unit> = object : Function3<Any?, Composer, Int, Unit> {
        override fun invoke(scope: Any?, composer: Composer, changed: Int) = Unit
    }

    val noContent: Function2<Composer, Int, Unit> = object : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) = Unit
    }

    @JvmStatic
    fun textField(text: String, onValueChange: (Any?) -> Any?, modifier: Modifier, readOnly: Boolean, enabled: Boolean, maxLines: Int, style: TextValue,
                  keyboardOptions: WrappedValue, keyboardActions: ValueHolder, transformation: PaintValue, composer: Composer) = run(composer) {
        OutlinedTextField(
            text, { onValueChange.invoke(it) }, modifier, enabled = enabled, readOnly = readOnly, textStyle = style.style,
            visualTransformation = transformation.transformation, keyboardOptions = keyboardOptions.options, keyboardActions = keyboardActions.actions,
            singleLine = maxLines == 1, maxLines = maxLines,
        )
    }
}
