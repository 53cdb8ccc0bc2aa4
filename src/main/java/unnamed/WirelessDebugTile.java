package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The page of the "wireless_debug" (index 0) and "shizuku_auth" (index 1) routes, as
 * ComposeUtils.addSetupRoutes / registerDebugTiles register it (written from those callers): index 0
 * is the wireless-debugging screen (WirelessDebugRoute.screen), index 1 the Shizuku client apps'
 * management (ActivationComposablesKt.ShizukuAuthScreen).
 */
public final class WirelessDebugTile implements Function4<Object, Object, Composer, Integer, Unit> {
    public final NavHostController navController;
    public final int index;

    public WirelessDebugTile(NavHostController navController, int index) {
        this.navController = navController;
        this.index = index;
    }

    @Override
    public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        if (index == 1) {
            ActivationComposablesKt.ShizukuAuthScreen(composer, 0);
        } else {
            WirelessDebugRoute.screen(this.navController, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
