package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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

/** The settings page's card and section header (SettingsPageContent's calls). */
object SettingsWidgets {
    /** A rounded card holding its rows in a column; colours 0 take the theme's. */
    @JvmStatic
    @Composable
    fun card(modifier: Modifier = Modifier, shape: androidx.compose.ui.graphics.Shape? = null, containerColor: Long = 0L, contentColor: Long = 0L,
             border: Any? = null, padding: Any? = null, clickable: Boolean = false, content: ComposableLambda) {
        val rows: @Composable ColumnScope.() -> Unit = { content.invoke(this, currentComposer, 0) }
        val colors = if (containerColor == 0L) CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
        else CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
        Card(modifier, shape ?: RoundedCornerShape(16.dp), colors) {
            Column(Modifier.padding(vertical = 4.dp), content = rows)
        }
    }

    @JvmStatic
    @Composable
    fun sectionHeader(title: String, modifier: Modifier? = null, top: Float = 0f) {
        Text(title, (modifier ?: Modifier).padding(start = 12.dp, top = (16f + top).dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
    }

    /** A setting row with a switch; busy while another advanced feature runs. */
    @JvmStatic
    @Composable
    fun toggleRow(title: String, summary: String, checked: Boolean, onChange: (Boolean) -> Unit, busy: Boolean) {
        Row(Modifier.fillMaxWidth().toggleable(checked, !busy, Role.Switch, onChange).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                Text(summary, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            Switch(checked, null, enabled = !busy)
        }
    }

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

    @JvmStatic
    @Composable
    fun divider() {
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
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
 * AdapterFactory.launchAction as SettingsTipEffect calls it: runs the status-bar-seconds (mode 0)
 * or rotation-suggestion toggle on the page's scope; a failure is reported under the row's label.
 */
object SettingsToggleLaunch {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: Context, label: String, enabled: Boolean, running: MutableState<String?>, setting: MutableState<Boolean>, mode: Int) {
        scope.launch {
            try {
                if (mode == 0) ToggleSettingsCoroutine(enabled, context, running, setting)
                else toggleRotationSuggestions(enabled, context, running, setting)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DiagnosticReporter.report(context, label, e)
            }
        }
    }
}
