package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.Modifier
import java.math.BigDecimal
import java.math.RoundingMode

/** Number formatting of the tools, written from its callers (the first commit lacks it). */
object FormatUtils {
    /** The row's colours as ComposeContentLambda passes them: the theme's (Surface reads no other). */
    @JvmField val DEFAULT_COLORS: Any? = null

    /**
     * ComposeContentLambda's clickable row (title, summary, click): the row ActivationCards.listItem
     * draws for the first commit's listItem calls, which take the same arguments.
     */
    @JvmStatic
    @Composable
    fun Surface(title: String, modifier: Modifier = Modifier, summary: String? = null, value: String? = null, icon: Int = 0, iconSize: Float = 0f,
                onClick: () -> Unit, emphasized: Boolean = false, enabled: Boolean = true, leading: (@Composable () -> Unit)? = null,
                colors: Any? = DEFAULT_COLORS, extra: Any? = null, showArrow: Boolean = false) =
        ActivationCards.listItem(title, modifier, summary, value, icon, iconSize, onClick, emphasized, enabled, leading, null, extra, showArrow)

    /** The list row under the name the first commit's rows call it (ActivationCards.listItem draws it). */
    @JvmStatic
    @Composable
    fun listItem(title: String, modifier: Modifier = Modifier, summary: String?, value: String? = null, icon: Int = 0, iconSize: Float = 0f,
                 onClick: () -> Unit, emphasized: Boolean, enabled: Boolean, leading: (@Composable () -> Unit)? = null,
                 trailing: (@Composable () -> Unit)?, extra: Any? = null, showArrow: Boolean) =
        ActivationCards.listItem(title, modifier, summary, value, icon, iconSize, onClick, emphasized, enabled, leading, trailing, extra, showArrow)

    /** kotlin's Intrinsics.areEqual: equals, null-safe. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** areEqual under the name ToolDescriptor calls it. */
    @JvmStatic
    fun o(first: Any?, second: Any?): Boolean = areEqual(first, second)

    /** androidx.core's ContextCompat.checkSelfPermission. */
    @JvmStatic
    fun checkSelfPermission(context: android.content.Context, permission: String): Int =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

    /** The value with at most two decimals and no trailing zeros: 1.0 gives "1", 0.75 gives "0.75". */
    @JvmStatic
    fun formatFloat(value: Float): String =
        BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** The terminal history's order: pinned entries first, the newest pin first, then the rest in their order. */
    @JvmStatic
    fun normalizeList(entries: List<*>): List<CommandHistoryEntry> {
        @Suppress("UNCHECKED_CAST")
        val all = entries as List<CommandHistoryEntry>
        return all.filter { it.pinned }.sortedByDescending { it.pinnedAt } + all.filter { !it.pinned }
    }

    /** A composition local's current value as read in a computed default (SwitchFunction cases 6 and 27). */
    @JvmStatic
    fun <T> readLocal(scope: CompositionLocalAccessorScope, local: CompositionLocal<T>): T = with(scope) { local.currentValue }

    /** AppsPageComposable's rememberCoroutineScope (the value it remembers). */
    @JvmStatic
    fun rememberCoroutineScope(composer: androidx.compose.runtime.Composer): kotlinx.coroutines.CoroutineScope =
        AppsPageCalls.compositionScope(composer)

    /** AppsPageComposable's LaunchedEffect(key) { block }. */
    @JvmStatic
    fun runEffect(block: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, key: Any?) {
        AppsPageCalls.launchedEffect(block, composer, key)
    }
}
