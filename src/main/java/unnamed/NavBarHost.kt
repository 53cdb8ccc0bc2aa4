package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The bottom bar under the main screen's page: NavBarRenderer over the tabs. Nothing in the tree
 * builds the renderer or names its items, so it holds the tabs of AdvancedTab (those the row shows)
 * and selects through ComposeUtils.selectedTab. Its glass (shadow, border, glass surface, which the
 * renderer scales by one float) is full for 液态玻璃 and off for 标准, the stored bottom_bar_style.
 */
object NavBarHost {
    @JvmStatic
    @Composable
    fun bar() {
        val context = LocalContext.current
        val items = ArrayList(ComposeUtils.visibleTabs(context).map { NavigationItemData(context.getString(it.label)) })
        val style = InsetsProvider.rememberBottomBarStyle()
        val glass = rememberUpdatedState(if (style.value == BottomBarStyle.LIQUID_GLASS) 1f else 0f)
        val dark = isSystemInDarkTheme()
        val scheme = MaterialTheme.colorScheme
        val palette = Palette(0L, scheme.surface.value.toLong(), scheme.onSurfaceVariant.value.toLong(), dark, scheme.primary.value.toLong())
        val offset = remember { mutableStateOf<Float?>(null) }
        val pill = remember { Animatable(0f) }
        val nav = remember { mutableFloatStateOf(0f) }
        val pressed = remember { mutableIntStateOf(-1) }
        val icon = remember { mutableStateOf<Any?>(null) }
        val scope = rememberCoroutineScope()
        val selected = ComposeUtils.selectedTab.value.coerceAtMost(items.size - 1)
        @Suppress("UNCHECKED_CAST")
        val content = NavBarRenderer(items.size, selected, null, offset, pill, nav, null, glass, palette, dark, items,
            ComposeUtils.selectedTab as MutableState<Any?>, pressed, scope, icon) as @Composable BoxWithConstraintsScope.() -> Unit
        BoxWithConstraints(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).height(64.dp)
            // light theme: the renderer tints unselected items translucent white (for its glass over
            // the page), so the stand-in surface under the pill is the dark inverse surface
            .background(if (dark) scheme.surfaceContainer else scheme.inverseSurface, RoundedCornerShape(24.dp)).padding(4.dp), content = content)
    }
}
