package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A route's page as AppRouteInvoker registers it (written from that caller): kind 2 is "main" (the
 * tab row and the selected tab's page, ComposeUtils.mainRoute); kinds 3 (app_network_block) and 4
 * (freeze_apps) are pages whose bodies the first commit does not hold: ToolPages draws them.
 */
public final class RouteContent implements Function4<Object, Object, Composer, Integer, Unit> {
    public final NavHostController host;
    public final int kind;

    public RouteContent(NavHostController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        if (this.kind == 2) {
            MainTabPages.route(this.host, scope, entry, composer, 0);
        } else if (this.kind == 3) {
            ToolPages.networkBlockPage(composer, 0);
        } else if (this.kind == 4) {
            ToolPages.freezeAppsPage(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
