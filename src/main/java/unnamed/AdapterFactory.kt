package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The minified build's AdapterFactory: kotlin.collections' Array.asList, listOf and
 * collectionSizeOrDefault, the labelled launches, and the app's section card and section title,
 * which the screens call under several names (card and surface; text, sectionTitle, sectionHeader
 * and header).
 */
object AdapterFactory {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    /** The labelled launch of a user action under a diagnostics session (see LabeledLaunch). */
    @JvmStatic
    fun launchLabeled(scope: CoroutineScope, context: Context, label: String, block: suspend CoroutineScope.() -> Unit): Job =
        LabeledLaunch.launch(scope, context, label, block)

    /** The pause/resume run of the selected apps under its label (see LabeledLaunch). */
    @JvmStatic
    fun launchDialog(scope: CoroutineScope, context: Context, label: String, content: PauseResumeAction): Job =
        LabeledLaunch.launchDialog(scope, context, label, content)

    /** A view model's viewModelScope. */
    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel): CoroutineScope = viewModel.viewModelScope

    /** kotlin.collections' listOf(vararg). */
    @JvmStatic
    fun <T> listOf(items: Array<T>): List<T> = items.asList()

    /** kotlin.collections' collectionSizeOrDefault(10): the size of a collection, else 10. */
    @JvmStatic
    fun sizeOf(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10

    /** The text context menu's item keys (copy, select all; DispatchAction2 case 12). */
    @JvmField val copyKey = Any()
    @JvmField val selectAllKey = Any()

    /**
     * A section's card; shape, colours, border, elevation and outline default to Material3's Card.
     * The container colour comes after the content colour (ComposeUtils.StatusBanner passes its own there).
     */
    @JvmStatic
    @Composable
    fun card(
        modifier: Modifier,
        shape: Shape? = null,
        contentColor: Long = 0L,
        containerColor: Long = 0L,
        border: BorderStroke? = null,
        elevation: CardElevation? = null,
        outlined: Boolean = false,
        content: @Composable ColumnScope.() -> Any?,
    ) {
        val colors = if (containerColor == 0L) CardDefaults.cardColors() else CardDefaults.cardColors(Color(containerColor.toULong()), if (contentColor == 0L) Color.Unspecified else Color(contentColor.toULong()))
        Card(modifier, shape ?: CardDefaults.shape, colors, elevation ?: CardDefaults.cardElevation(), border ?: if (outlined) CardDefaults.outlinedCardBorder() else null) { content() }
    }

    /** The card as ComposableLambdaImpl case 3 calls it (modifier and content). */
    @JvmStatic
    fun card(modifier: Modifier, content: Function3<ColumnScope, Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) =
        run(composer) { card(modifier) { content.invoke(this, currentComposer, 0) } }

    /** The card as UpdateScreenContent2 calls it (modifier, shape, content). */
    @JvmStatic
    fun card(modifier: Modifier, shape: Shape?, content: Function3<ColumnScope, Composer, Int, Any?>, composer: Composer, changed: Int) =
        run(composer) { card(modifier, shape) { content.invoke(this, currentComposer, 0) } }

    /** The card under the name UpdateScreenContent2's tool list and WirelessActivationContent call it. */
    @JvmStatic
    @Composable
    fun surface(modifier: Modifier, shape: Shape? = null, contentColor: Long = 0L, containerColor: Long = 0L, border: BorderStroke? = null,
                elevation: CardElevation? = null, outlined: Boolean = false, content: @Composable ColumnScope.() -> Any?) =
        card(modifier, shape, contentColor, containerColor, border, elevation, outlined, content)

    /** A section title above its card; top is the space above it. */
    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier? = null, top: Float = 20f) {
        Text(text, (modifier ?: Modifier).padding(top = top.dp, bottom = 8.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
    }

    /** The section title under the name NotificationSettingsContent and WirelessActivationScreen call it. */
    @JvmStatic
    @Composable
    fun sectionTitle(text: String, modifier: Modifier? = null, top: Float = 20f) = text(text, modifier, top)

    /** The section title under the name UpdateScreenContent2 calls it (SettingsPageContent calls it SettingsWidgets.sectionHeader). */
    @JvmStatic
    @Composable
    fun sectionHeader(text: String, modifier: Modifier? = null, top: Float = 20f) = text(text, modifier, top)

    /** The section title under the name WirelessActivationContent and WirelessSections call it. */
    @JvmStatic
    @Composable
    fun header(text: String, modifier: Modifier? = null, top: Float = 20f) = text(text, modifier, top)

    /** A label and text row (ComposableLambdaImpl case 5; see ComposableLambdaImplParts.labelRow). */
    @JvmStatic
    fun labelRow(label: String, text: String, onClick: Action, modifier: Modifier, composer: Composer, changed: Int) =
        run(composer) { ComposableLambdaImplParts.labelRow(label, text, onClick, modifier) }
}
