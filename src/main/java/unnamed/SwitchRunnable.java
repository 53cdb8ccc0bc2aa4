package unnamed;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each type selects one fixed navigation step on the owner, and every branch returns
 * Unit.INSTANCE.
 */
public final class SwitchRunnable implements Function0 {

    public final NavHostController owner;
    public final int type;

    public SwitchRunnable(NavHostController owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Unit u0 = Unit.INSTANCE;
                NavHostController viewModel0 = this.owner;
                viewModel0.navigateUp();
                return u0;
            case 1:
                Unit u1 = Unit.INSTANCE;
                NavHostController viewModel1 = this.owner;
                // Only singleTop is set. popUpTo, saveState and the animation range keep the
                // builder's defaults, and the two false arguments are fixed.
                NavOptionsBuilder builder1 = new NavOptionsBuilder();
                builder1.setLaunchSingleTop(true);
                boolean b1 = builder1.getLaunchSingleTop(); int i1 = builder1.getPopUpToId(); boolean b2 = false;
                AnimBuilder t1 = new AnimBuilder();
                // Calls with explicit options pass 4 as the last argument, while calls with null
                // options pass 6.
                viewModel1.navigate("shizuku_auth", new NavOptions(b1, false, i1, false, b2, t1.getEnter(), t1.getExit(), t1.getPopEnter(), t1.getPopExit()), null);
                return u1;
            case 2:
                Unit u2 = Unit.INSTANCE;
                NavHostController viewModel2 = this.owner;
                viewModel2.navigateUp();
                return u2;
            case 3:
                Unit u3 = Unit.INSTANCE;
                this.owner.navigate("wireless_debug", null, null);
                return u3;
            case 4:
                Unit u4 = Unit.INSTANCE;
                NavHostController viewModel4 = this.owner;
                NavOptionsBuilder builder4 = new NavOptionsBuilder();
                // Same as type 1: opens shizuku_auth as single-top.
                builder4.setLaunchSingleTop(true);
                boolean b4 = builder4.getLaunchSingleTop(); int i4 = builder4.getPopUpToId(); boolean b5 = false;
                AnimBuilder t4 = new AnimBuilder();
                viewModel4.navigate("shizuku_auth", new NavOptions(b4, false, i4, false, b5, t4.getEnter(), t4.getExit(), t4.getPopEnter(), t4.getPopExit()), null);
                return u4;
            case 5:
                Unit u5 = Unit.INSTANCE;
                this.owner.navigate("app_network_block", null, null);
                return u5;
            case 6:
                Unit u6 = Unit.INSTANCE;
                this.owner.navigate("freeze_apps", null, null);
                return u6;
            case 7:
                Unit u7 = Unit.INSTANCE;
                NavHostController viewModel7 = this.owner;
                viewModel7.navigateUp();
                return u7;
            case 8:
                Unit u8 = Unit.INSTANCE;
                NavHostController viewModel8 = this.owner;
                viewModel8.navigateUp();
                return u8;
            case 9:
                Unit u9 = Unit.INSTANCE;
                NavHostController viewModel9 = this.owner;
                viewModel9.navigateUp();
                return u9;
            case 10:
                Unit u10 = Unit.INSTANCE;
                NavHostController viewModel10 = this.owner;
                viewModel10.navigateUp();
                return u10;
            case 11:
                Unit u11 = Unit.INSTANCE;
                NavHostController viewModel11 = this.owner;
                viewModel11.navigateUp();
                return u11;
            case 12:
                Unit u12 = Unit.INSTANCE;
                this.owner.navigate("live_text_notification", null, null);
                return u12;
            case 13:
                Unit u13 = Unit.INSTANCE;
                this.owner.navigate("apk_extractor", null, null);
                return u13;
            case 14:
                Unit u14 = Unit.INSTANCE;
                this.owner.navigate("notification_manager", null, null);
                return u14;
            case 15:
                Unit u15 = Unit.INSTANCE;
                this.owner.navigate("dial_secret", null, null);
                return u15;
            case 16:
                Unit u16 = Unit.INSTANCE;
                NavHostController viewModel16 = this.owner;
                viewModel16.navigateUp();
                return u16;
            case 17:
                Unit u17 = Unit.INSTANCE;
                NavHostController viewModel17 = this.owner;
                viewModel17.navigateUp();
                return u17;
            case 18:
                Unit u18 = Unit.INSTANCE;
                NavHostController viewModel18 = this.owner;
                viewModel18.navigateUp();
                return u18;
            case 19:
                Unit u19 = Unit.INSTANCE;
                this.owner.navigate("open_source_licenses", null, null);
                return u19;
            // Any type outside 0-19 lands here and behaves like type 3, opening wireless_debug.
            default:
                Unit u0b = Unit.INSTANCE;
                this.owner.navigate("wireless_debug", null, null);
                return u0b;
        }
    }
}
