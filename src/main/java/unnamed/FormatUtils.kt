package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalAccessorScope
import java.math.BigDecimal
import java.math.RoundingMode

/** Number formatting of the tools, written from its callers (the first commit lacks it). */
object FormatUtils {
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
