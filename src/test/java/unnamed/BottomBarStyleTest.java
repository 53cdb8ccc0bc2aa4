/*
 * Tests InsetsProvider.resolveBottomBarStyle, which chooses a default from the app's install times
 * when no style is stored and writes it, and otherwise reads the stored key. Equal first-install
 * and last-update times give STANDARD, stored as "standard", which a later update then keeps. A
 * last update after the first install gives LIQUID_GLASS, and with those times an unknown stored
 * key still resolves to LIQUID_GLASS and stays stored as it is.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** C27: the bottom-bar style's default by install state, stored once; a stored style is read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomBarStyleTest {

    /**
     * Changes the mutable PackageInfo that Robolectric keeps for the app, so later lookups see
     * these install times. The returned preferences persist across calls within one test.
     */
    private SharedPreferences installedAt(long firstInstall, long lastUpdate) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = firstInstall;
        info.lastUpdateTime = lastUpdate;
        return app.getSharedPreferences("theme_prefs", 0);
    }

    @Test
    public void freshInstallGetsTheStandardBarAndKeepsItAfterAnUpdate() {
        SharedPreferences prefs = installedAt(1000L, 1000L);
        assertEquals(BottomBarStyle.STANDARD, InsetsProvider.resolveBottomBarStyle(RuntimeEnvironment.getApplication(), prefs));
        assertEquals("standard", prefs.getString("bottom_bar_style", null));
        // After a simulated update, the stored "standard" wins over the install-time rule.
        installedAt(1000L, 2000L);
        assertEquals(BottomBarStyle.STANDARD, InsetsProvider.resolveBottomBarStyle(RuntimeEnvironment.getApplication(), prefs));
    }

    @Test
    public void updatedInstallGetsLiquidGlassAndAnUnknownStoredKeyIsLeftAsIs() {
        SharedPreferences prefs = installedAt(1000L, 2000L);
        assertEquals(BottomBarStyle.LIQUID_GLASS, InsetsProvider.resolveBottomBarStyle(RuntimeEnvironment.getApplication(), prefs));
        prefs.edit().putString("bottom_bar_style", "unknown").commit();
        assertEquals(BottomBarStyle.LIQUID_GLASS, InsetsProvider.resolveBottomBarStyle(RuntimeEnvironment.getApplication(), prefs));
        assertEquals("unknown", prefs.getString("bottom_bar_style", null));
    }
}
