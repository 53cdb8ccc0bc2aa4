/*
 * Navigation callback with two kinds. Kind 0 fills a NavGraphBuilder with the main,
 * app_network_block and freeze_apps routes, with debug tiles registered after main. Each route is
 * drawn by a RouteContent bound to the same host. Any other kind navigates to the licenses page
 * for a LicenseEntry.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import kotlin.Unit;

public final class AppRouteInvoker implements FloatCallback {
	public final int kind;
	public final NavHostController host;

	public AppRouteInvoker(NavHostController host, int i) {
		this.kind = i;
		this.host = host;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		NavHostController host = this.host;
		switch (i) {
			case 0:
				NavGraphBuilder builder = (NavGraphBuilder) obj;
				// getClass() acts as a null check: a null builder throws NullPointerException
				// here.
				builder.getClass();
				RouteContent mainContent = new RouteContent(host, 2);
				// The integer is the composable lambda's key and true marks the lambda as tracked.
				// Each route uses its own key.
				ResultUtils.addRoute(builder, "main", ComposableLambdaKt.composableLambdaInstance(-1077190350, true, mainContent));
				ComposeUtils.registerDebugTiles(builder, host);
				RouteContent networkBlockContent = new RouteContent(host, 3);
				ResultUtils.addRoute(builder, "app_network_block", ComposableLambdaKt.composableLambdaInstance(-1314581399, true, networkBlockContent));
				RouteContent freezeAppsContent = new RouteContent(host, 4);
				ResultUtils.addRoute(builder, "freeze_apps", ComposableLambdaKt.composableLambdaInstance(-1392571670, true, freezeAppsContent));
				return Unit.INSTANCE;
			default:
				LicenseEntry entry = (LicenseEntry) obj;
				entry.getClass();
				// Example: an entry named abc navigates to open_source_licenses/abc with no
				// options or extras.
				host.navigate("open_source_licenses/".concat(entry.name), null, null);
				return Unit.INSTANCE;
		}
	}
}
