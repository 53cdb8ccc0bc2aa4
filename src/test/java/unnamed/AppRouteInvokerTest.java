/*
 * Builds a NavHostController with a ComposeNavigator and lets AppRouteInvoker and
 * MainTabPages.registerToolRoutes add destinations to a graph that starts at "main". It then
 * drives SwitchRunnable with integer indexes and checks where each lands. Indexes 5 and 0 both
 * reach app_network_block, 4 reaches shizuku_auth and 15 reaches dial_secret.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.lornera.cjd.ShadowHiddenApiBypass;

/** The app's routes as AppRouteInvoker registers them, and SwitchRunnable's navigation over them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class AppRouteInvokerTest {

    @Test
    public void theRoutesAreRegisteredAndSwitchRunnableNavigatesThem() {
        NavHostController controller = new NavHostController(RuntimeEnvironment.getApplication());
        // Composable destinations can only be built once the provider holds a ComposeNavigator.
        controller.getNavigatorProvider().addNavigator(new ComposeNavigator());
        NavGraphBuilder builder = new NavGraphBuilder(controller.getNavigatorProvider(), "main", null);
        new AppRouteInvoker(controller, 0).invoke(builder);
        MainTabPages.registerToolRoutes(builder);
        // setGraph navigates to the start destination, which is why the current route is "main".
        controller.setGraph(builder.build(), null);
        assertEquals("main", controller.getCurrentDestination().getRoute());

        // Each invoke navigates on from wherever the previous one left the controller, and the
        // route is checked after each step.
        new SwitchRunnable(controller, 5).invoke();
        assertEquals("app_network_block", controller.getCurrentDestination().getRoute());
        new SwitchRunnable(controller, 4).invoke();
        assertEquals("shizuku_auth", controller.getCurrentDestination().getRoute());
        new SwitchRunnable(controller, 0).invoke();
        assertEquals("app_network_block", controller.getCurrentDestination().getRoute());
        new SwitchRunnable(controller, 15).invoke();
        assertEquals("dial_secret", controller.getCurrentDestination().getRoute());
    }
}
