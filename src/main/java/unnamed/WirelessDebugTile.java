package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The content of the setup routes that ComposeUtils.addSetupRoutes registers (missing from the
 * first commit): index 0 is "wireless_debug", WirelessDebugRoute.screen. (Index 1, "shizuku_auth",
 * waits with the Shizuku authorisation screen.)
 */
public final class WirelessDebugTile implements Function4<Object, Object, Composer, Integer, Unit> {
    public final NavController navController;
    public final int index;

    public WirelessDebugTile(NavController navController, int index) {
        this.navController = navController;
        this.index = index;
    }

    @Override
    public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        WirelessDebugRoute.screen(this.navController, composer, 0);
        return Unit.INSTANCE;
    }
}
