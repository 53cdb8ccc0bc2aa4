package unnamed;

/**
 * Each type selects one fixed navigation step on the owner, and every branch returns
 * Unit.INSTANCE.
 */
public final class SwitchRunnable implements NoArgAction {

    public final NavigationController owner;
    public final int type;

    public SwitchRunnable(NavigationController owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Unit u0 = Unit.INSTANCE;
                NavigationController viewModel0 = this.owner;
                viewModel0.navigateUp();
                return u0;
            case 1:
                Unit u1 = Unit.INSTANCE;
                NavigationController viewModel1 = this.owner;
                // Only singleTop is set. popUpTo, saveState and the animation range keep the
                // builder's defaults, and the two false arguments are fixed.
                NavigationOptionsBuilder builder1 = new NavigationOptionsBuilder();
                builder1.singleTop = true;
                boolean b1 = builder1.singleTop; int i1 = builder1.popUpTo; boolean b2 = builder1.saveState;
                AnimationRange t1 = builder1.animation;
                // Calls with explicit options pass 4 as the last argument, while calls with null
                // options pass 6.
                NavigationController.navigate(viewModel1, "shizuku_auth", new NavigationOptions(b1, false, i1, false, b2, t1.start, t1.end), 4);
                return u1;
            case 2:
                Unit u2 = Unit.INSTANCE;
                NavigationController viewModel2 = this.owner;
                viewModel2.navigateUp();
                return u2;
            case 3:
                Unit u3 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "wireless_debug", null, 6);
                return u3;
            case 4:
                Unit u4 = Unit.INSTANCE;
                NavigationController viewModel4 = this.owner;
                NavigationOptionsBuilder builder4 = new NavigationOptionsBuilder();
                // Same as type 1: opens shizuku_auth as single-top.
                builder4.singleTop = true;
                boolean b4 = builder4.singleTop; int i4 = builder4.popUpTo; boolean b5 = builder4.saveState;
                AnimationRange t4 = builder4.animation;
                NavigationController.navigate(viewModel4, "shizuku_auth", new NavigationOptions(b4, false, i4, false, b5, t4.start, t4.end), 4);
                return u4;
            case 5:
                Unit u5 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "app_network_block", null, 6);
                return u5;
            case 6:
                Unit u6 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "freeze_apps", null, 6);
                return u6;
            case 7:
                Unit u7 = Unit.INSTANCE;
                NavigationController viewModel7 = this.owner;
                viewModel7.navigateUp();
                return u7;
            case 8:
                Unit u8 = Unit.INSTANCE;
                NavigationController viewModel8 = this.owner;
                viewModel8.navigateUp();
                return u8;
            case 9:
                Unit u9 = Unit.INSTANCE;
                NavigationController viewModel9 = this.owner;
                viewModel9.navigateUp();
                return u9;
            case 10:
                Unit u10 = Unit.INSTANCE;
                NavigationController viewModel10 = this.owner;
                viewModel10.navigateUp();
                return u10;
            case 11:
                Unit u11 = Unit.INSTANCE;
                NavigationController viewModel11 = this.owner;
                viewModel11.navigateUp();
                return u11;
            case 12:
                Unit u12 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "live_text_notification", null, 6);
                return u12;
            case 13:
                Unit u13 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "apk_extractor", null, 6);
                return u13;
            case 14:
                Unit u14 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "notification_manager", null, 6);
                return u14;
            case 15:
                Unit u15 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "dial_secret", null, 6);
                return u15;
            case 16:
                Unit u16 = Unit.INSTANCE;
                NavigationController viewModel16 = this.owner;
                viewModel16.navigateUp();
                return u16;
            case 17:
                Unit u17 = Unit.INSTANCE;
                NavigationController viewModel17 = this.owner;
                viewModel17.navigateUp();
                return u17;
            case 18:
                Unit u18 = Unit.INSTANCE;
                NavigationController viewModel18 = this.owner;
                viewModel18.navigateUp();
                return u18;
            case 19:
                Unit u19 = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "open_source_licenses", null, 6);
                return u19;
            // Any type outside 0-19 lands here and behaves like type 3, opening wireless_debug.
            default:
                Unit u0b = Unit.INSTANCE;
                NavigationController.navigate(this.owner, "wireless_debug", null, 6);
                return u0b;
        }
    }
}
