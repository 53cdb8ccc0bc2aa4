package unnamed;

/**
 * Kind 0 registers the app routes on a builder. Any other kind opens the licence page for one
 * entry.
 */
public final class AppRouteInvoker implements FloatCallback {
	public final int kind;
	public final AppRouter host;

	public AppRouteInvoker(AppRouter host, int i) {
		this.kind = i;
		this.host = host;
	}

	@Override
	public final Object invoke(Object obj) {
		int i = this.kind;
		iv2 unit = iv2.a;
		AppRouter host = this.host;
		switch (i) {
			case 0:
				RouteGraphBuilder builder = (RouteGraphBuilder) obj;
				builder.getClass();
				RouteContent mainContent = new RouteContent(host, 2);
				// Routes are added in order: main, debug tiles, network block, then freeze apps.
				ResultUtils.addRoute(builder, "main", new ComposableBlock(-1077190350, true, mainContent));
				ComposeUtils.registerDebugTiles(builder, host);
				RouteContent networkBlockContent = new RouteContent(host, 3);
				ResultUtils.addRoute(builder, "app_network_block", new ComposableBlock(-1314581399, true, networkBlockContent));
				RouteContent freezeAppsContent = new RouteContent(host, 4);
				ResultUtils.addRoute(builder, "freeze_apps", new ComposableBlock(-1392571670, true, freezeAppsContent));
				return unit;
			default:
				LicenseEntry entry = (LicenseEntry) obj;
				entry.getClass();
				// For example, an entry named "foo" navigates to "open_source_licenses/foo".
				AppRouter.navigate(host, "open_source_licenses/".concat(entry.name), null, 6);
				return unit;
		}
	}
}
