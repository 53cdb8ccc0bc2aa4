package com.lornera.cjd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ConnectionHelper;

/**
 * D2: LorneraApplication looks at the connection again when its first activity starts after a
 * background period, not on a start while another activity is in the foreground. The user's stop
 * of the runtime (activation intent off) is what the look picks up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class ForegroundReconnectTest {

    @Test
    public void firstStartAfterTheBackgroundRebindsAndAForegroundStartDoesNot() {
        LorneraApplication app = (LorneraApplication) RuntimeEnvironment.getApplication();
        assertTrue(ConnectionHelper.enabled.getValue());
        ActivityController<ComponentActivity> first = Robolectric.buildActivity(ComponentActivity.class).setup();
        app.getSharedPreferences("toolbox_activation_state", 0).edit().putBoolean("activation_intent", false).commit();

        ActivityController<ComponentActivity> second = Robolectric.buildActivity(ComponentActivity.class).setup();
        assertTrue(ConnectionHelper.enabled.getValue());

        second.pause().stop();
        first.pause().stop();
        Robolectric.buildActivity(ComponentActivity.class).setup();
        assertFalse(ConnectionHelper.enabled.getValue());
    }
}
