/*
 * Checks that ActionRunner kinds 5 and 6, given the app context and a permission state, start the
 * system settings screens for the app's notifications and for notification access. Robolectric
 * records each started activity, and the test takes them from its queue in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C14: the two notification permission rows open the settings screens their rows stand for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationPermissionRowsTest {
    @Test
    public void rowsOpenAppNotificationAndAccessSettings() {
        Application app = ApplicationProvider.getApplicationContext();
        // The state starts as NOTIFICATION_DISABLED; the test checks only the started intents, not
        // any change to the state.
        MutableState state = SnapshotStateKt.mutableStateOf(PermissionStatus.NOTIFICATION_DISABLED, SnapshotStateKt.structuralEqualityPolicy());

        new ActionRunner(app, state, 5).invoke();
        Intent appSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, appSettings.getAction());
        // The app's own package goes in EXTRA_APP_PACKAGE so the settings screen opens on this
        // app.
        assertEquals(app.getPackageName(), appSettings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        new ActionRunner(app, state, 6).invoke();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }
}
