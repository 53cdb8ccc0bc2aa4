package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/*
 * The classes ComposeUtils' app members (drawableImage, appSearchField, appListItem) name and the
 * first commit lacks, written from those members: their restart records, the search field's change
 * callback, the icon loader and the item's content; and the library calls they make under names
 * Java can call.
 */

/** compose-ui's and material3's calls of the app members (Dp and Color as Float and packed Long). */
object AppListCalls {
    /** A painter of the whole bitmap; size packs width (high 32 bits) and height. */
    @JvmStatic
    fun bitmapPainter(image: ImageBitmap, size: Long): BitmapPainter = BitmapPainter(image, IntOffset.Zero, IntSize((size shr 32).toInt(), size.toInt()))

    @JvmStatic
    fun surfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()

    /** An indeterminate circular indicator in color; a strokeWidth of 0 takes material3's width. */
    @JvmStatic
    @Composable
    fun progressIndicator(modifier: Modifier, strokeWidth: Float, color: Long) {
        CircularProgressIndicator(modifier, Color(color.toULong()), if (strokeWidth > 0f) strokeWidth.dp else ProgressIndicatorDefaults.CircularStrokeWidth)
    }

    /** A 12 dp rounding of the corners in mask: 8 top start, 4 top end, 2 bottom end, 1 bottom start (12: the top, 3: the bottom). */
    @JvmStatic
    fun corners(mask: Int): Shape {
        fun radius(bit: Int) = if (mask and bit != 0) 12.dp else 0.dp
        return RoundedCornerShape(radius(8), radius(4), radius(2), radius(1))
    }
}

/** appSearchField's change callback (kind 5): hands the new query on, then runs onAction. */
class SearchQueryChange(private val kind: Int, private val onAction: Function0<*>, private val onQueryChange: Function1<Any?, *>) : Function1<Any?, Unit> {
    override fun invoke(query: Any?) {
        onQueryChange.invoke(query)
        onAction.invoke()
    }
}

/**
 * appListItem's card content: the icon (drawableImage), the label over the package name (in the
 * primary colour while highlighted) and a check box for selected; a click runs onClick, a long
 * click onLongClick; a line under every item but the last.
 */
class AppItemContent(
    private val onLongClick: Function0<*>?, private val onClick: Function0<*>, private val selected: Boolean, private val label: String,
    private val packageName: String, private val highlighted: Boolean, private val isLast: Boolean, private val icon: MutableState<Any?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = run(composer) {
        val click = { onClick.invoke(); Unit }
        Row(
            Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick?.let { { it.invoke(); Unit } }, onClick = click)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ComposeUtils.drawableImage(icon.value as Drawable?, Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)), currentComposer, 0)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(label, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
                Text(packageName, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall,
                    color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Checkbox(selected, { click() })
        }
        if (!isLast) {
            HorizontalDivider(Modifier.padding(start = 68.dp))
        }
    }
}

/** drawableImage's restart record. */
class DrawableImageUpdate(private val changed: Int, private val kind: Int, private val drawable: Drawable?, private val modifier: Modifier) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ComposeUtils.drawableImage(drawable, modifier, composer, DialogRestarts.u(changed or 1))
}

/** appSearchField's restart record. */
class SearchFieldUpdate(
    private val query: String, private val onQueryChange: Function1<*, *>, private val onAction: Function0<*>, private val modifier: Modifier,
    private val enabled: Boolean, private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        ComposeUtils.appSearchField(query, onQueryChange, onAction, modifier, enabled, composer, DialogRestarts.u(changed or 1), defaults)
}

/** appListItem's restart record. */
class AppItemUpdate(
    private val label: String, private val packageName: String, private val drawable: Drawable?, private val selected: Boolean,
    private val highlighted: Boolean, private val isFirst: Boolean, private val isLast: Boolean, private val shape: Shape,
    private val onLongClick: Function0<*>?, private val onClick: Function0<*>, private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) = ComposeUtils.appListItem(
        label, packageName, drawable, selected, highlighted, isFirst, isLast, shape, onLongClick, onClick, composer,
        DialogRestarts.u(changed or 1), defaults,
    )
}
