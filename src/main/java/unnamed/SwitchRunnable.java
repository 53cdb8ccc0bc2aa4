/*
 * Navigation callback whose type selects one action on the held NavHostController: going back with
 * navigateUp or navigating to a named route. Types 0, 2, 7 to 11 and 16 to 18 go back; 1 and 4
 * open the same auth route as a single-top destination; 3 and every type without a case open
 * "wireless_debug"; the rest each open one fixed route. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchRunnable implements Function0 {

    public final NavHostController owner;
    /**
     * Set once at construction, so one instance always performs the same navigation.
     */
    public final int type;

    public SwitchRunnable(NavHostController owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                NavHostController viewModel0 = this.owner;
                // navigateUp pops to the parent destination; the boolean it returns is ignored.
                viewModel0.navigateUp();
                return Unit.INSTANCE;
            case 1:
                NavHostController viewModel1 = this.owner;
                // Only launchSingleTop is set, so if the auth screen is already on top of the back
                // stack no second copy is pushed; the popUpTo id is read back from the builder
                // untouched.
                NavOptionsBuilder builder1 = new NavOptionsBuilder();
                builder1.setLaunchSingleTop(true);
                // The remaining boolean options are all passed as false.
                boolean b1 = builder1.getLaunchSingleTop(); int i1 = builder1.getPopUpToId(); boolean b2 = false;
                // A fresh AnimBuilder supplies the enter, exit, pop-enter and pop-exit animations,
                // all left at the builder's defaults.
                AnimBuilder t1 = new AnimBuilder();
                viewModel1.navigate("shizuku_auth", new NavOptions(b1, false, i1, false, b2, t1.getEnter(), t1.getExit(), t1.getPopEnter(), t1.getPopExit()), null);
                return Unit.INSTANCE;
            case 2:
                NavHostController viewModel2 = this.owner;
                viewModel2.navigateUp();
                return Unit.INSTANCE;
            case 3:
                // With null options and extras the navigation uses default behaviour, so repeated
                // calls can stack the screen.
                this.owner.navigate("wireless_debug", null, null);
                return Unit.INSTANCE;
            case 4:
                NavHostController viewModel4 = this.owner;
                // Same options as type 1, rebuilt on each call.
                NavOptionsBuilder builder4 = new NavOptionsBuilder();
                builder4.setLaunchSingleTop(true);
                boolean b4 = builder4.getLaunchSingleTop(); int i4 = builder4.getPopUpToId(); boolean b5 = false;
                AnimBuilder t4 = new AnimBuilder();
                viewModel4.navigate("shizuku_auth", new NavOptions(b4, false, i4, false, b5, t4.getEnter(), t4.getExit(), t4.getPopEnter(), t4.getPopExit()), null);
                return Unit.INSTANCE;
            case 5:
                this.owner.navigate("app_network_block", null, null);
                return Unit.INSTANCE;
            case 6:
                this.owner.navigate("freeze_apps", null, null);
                return Unit.INSTANCE;
            case 7:
                NavHostController viewModel7 = this.owner;
                viewModel7.navigateUp();
                return Unit.INSTANCE;
            case 8:
                NavHostController viewModel8 = this.owner;
                viewModel8.navigateUp();
                return Unit.INSTANCE;
            case 9:
                NavHostController viewModel9 = this.owner;
                viewModel9.navigateUp();
                return Unit.INSTANCE;
            case 10:
                NavHostController viewModel10 = this.owner;
                viewModel10.navigateUp();
                return Unit.INSTANCE;
            case 11:
                NavHostController viewModel11 = this.owner;
                viewModel11.navigateUp();
                return Unit.INSTANCE;
            case 12:
                this.owner.navigate("live_text_notification", null, null);
                return Unit.INSTANCE;
            case 13:
                this.owner.navigate("apk_extractor", null, null);
                return Unit.INSTANCE;
            case 14:
                this.owner.navigate("notification_manager", null, null);
                return Unit.INSTANCE;
            case 15:
                this.owner.navigate("dial_secret", null, null);
                return Unit.INSTANCE;
            case 16:
                NavHostController viewModel16 = this.owner;
                viewModel16.navigateUp();
                return Unit.INSTANCE;
            case 17:
                NavHostController viewModel17 = this.owner;
                viewModel17.navigateUp();
                return Unit.INSTANCE;
            case 18:
                NavHostController viewModel18 = this.owner;
                viewModel18.navigateUp();
                return Unit.INSTANCE;
            case 19:
                this.owner.navigate("open_source_licenses", null, null);
                return Unit.INSTANCE;
            // Any type outside 0 to 19, including negatives, lands here and opens the same route
            // as type 3.
            default:
                this.owner.navigate("wireless_debug", null, null);
                return Unit.INSTANCE;
        }
    }
}
