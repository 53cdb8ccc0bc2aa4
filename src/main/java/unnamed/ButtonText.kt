package unnamed

import androidx.compose.runtime.Composable

/**
 * 高级设置页面 as ComposableLambdaImpl case 0 calls it (ButtonTextKt.AdvancedSettingsScreen, missing
 * from the first commit). The page the tree holds is MainTabPages.advancedPage, which builds its
 * switches' callbacks itself; the four actions the caller hands over have no place there and are
 * not used.
 */
@Composable
fun AdvancedSettingsScreen(onAutoStart: Action, onBatteryOptimizationChange: Action, onManageProtectedApps: Action, onShowLogs: Action) {
    MainTabPages.advancedPage()
}
