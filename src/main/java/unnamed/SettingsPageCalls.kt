package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

/**
 * compose-foundation's and material3's calls that SettingsPageContent (the 高级 tab's page) makes,
 * under names Java can call (Dp and Color as Float and packed Long).
 */
object SettingsPageCalls {
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun horizontalPadding(modifier: Modifier, horizontal: Float): Modifier = modifier.padding(horizontal = horizontal.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun topPadding(insets: PaddingValues): Float = insets.calculateTopPadding().value

    @JvmStatic
    @Composable
    fun verticalScroll(modifier: Modifier): Modifier = modifier.verticalScroll(rememberScrollState())

    @JvmStatic
    @Composable
    fun descriptionColor(): Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier, color: Long, style: TextStyle) {
        Text(text, modifier, color = Color(color.toULong()), style = style)
    }
}

/** The settings page's card and section header (SettingsPageContent's calls): AdapterFactory's card and section title under these names. */
object SettingsWidgets {
    @JvmStatic
    @Composable
    fun card(modifier: Modifier, shape: Shape? = null, contentColor: Long = 0L, containerColor: Long = 0L, border: BorderStroke? = null,
             elevation: CardElevation? = null, outlined: Boolean = false, content: @Composable ColumnScope.() -> Any?) =
        AdapterFactory.card(modifier, shape, contentColor, containerColor, border, elevation, outlined, content)

    @JvmStatic
    @Composable
    fun sectionHeader(title: String, modifier: Modifier? = null, top: Float = 20f) = AdapterFactory.text(title, modifier, top)

    /** A clickable row: title over summary. */
    @JvmStatic
    @Composable
    fun actionRow(title: String, summary: String?, onClick: () -> Any?) {
        Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (!summary.isNullOrEmpty()) {
                Text(summary, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** Shows a dialog's content while its flag is set. */
object DialogHost {
    @JvmStatic
    @Composable
    fun showIf(visible: Boolean, content: ComposableLambda) {
        if (visible) content.invoke(currentComposer, 0)
    }
}

/**
 * AdapterFactory.launchAction as SettingsTipEffect calls it: the labelled launcher the other
 * advanced actions take (LabeledLaunch), running the status-bar-seconds (mode 0) or
 * rotation-suggestion toggle on the page's scope in the row's diagnostic session.
 */
object SettingsToggleLaunch {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: Context, label: String, enabled: Boolean, running: MutableState<String?>, setting: MutableState<Boolean>, mode: Int) {
        LabeledLaunch.launch(scope, context, label) {
            if (mode == 0) ToggleSettingsCoroutine(enabled, context, running, setting)
            else toggleRotationSuggestions(enabled, context, running, setting)
        }
    }
}
