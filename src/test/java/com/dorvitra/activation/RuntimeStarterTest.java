/*
 * Checks RuntimeStarter.prepareLaunch under Robolectric. The launch nonce is kept in storage and
 * reused across calls until a call asks for a new one or invalidateLaunch$cjd drops it. The
 * command text embeds the manager package and that nonce.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuntimeStarterTest {
    @Test
    public void launchReusesTheStoredNonceUntilRegeneratedOrInvalidated() {
        Context context = ApplicationProvider.getApplicationContext();
        RuntimeStarter starter = RuntimeStarter.INSTANCE;
        // With false the stored nonce is reused; true forces a new one.
        RuntimeStarter.LaunchCommand first = starter.prepareLaunch(context, false);
        assertEquals(first.getNonce(), starter.prepareLaunch(context, false).getNonce());
        // The internal command names this app's package as the manager and ends with the nonce in
        // single quotes. The adb form puts it in double quotes after adb shell.
        assertTrue(first.getInternal().contains("--manager='" + context.getPackageName() + "'"));
        assertTrue(first.getInternal().endsWith("--nonce='" + first.getNonce() + "'"));
        assertEquals("adb shell \"" + first.getInternal() + "\"", first.getAdb());

        RuntimeStarter.LaunchCommand fresh = starter.prepareLaunch(context, true);
        assertNotEquals(first.getNonce(), fresh.getNonce());
        // After invalidation, even a non-forced call cannot reuse the old nonce and makes another.
        starter.invalidateLaunch$cjd(context);
        assertNotEquals(fresh.getNonce(), starter.prepareLaunch(context, false).getNonce());
    }
}
