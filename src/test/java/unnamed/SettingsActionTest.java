package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActionTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** C16: the "show terminal entry" switch saves advanced_settings/show_terminal_entry. */
    @Test
    public void terminalEntrySwitchIsSaved() {
        new SettingsAction(context, 1).invoke(true);
        assertTrue(context.getSharedPreferences("advanced_settings", 0).getBoolean("show_terminal_entry", false));
        new SettingsAction(context, 1).invoke(false);
        assertFalse(context.getSharedPreferences("advanced_settings", 0).getBoolean("show_terminal_entry", true));
    }

    /** C14: a refused notification permission asks for it with a toast; a granted one says nothing. */
    @Test
    public void refusedNotificationPermissionShowsToast() {
        new SettingsAction(context, 0).invoke(true);
        assertNull(ShadowToast.getLatestToast());
        new SettingsAction(context, 0).invoke(false);
        assertEquals("请先允许通知权限", ShadowToast.getTextOfLatestToast());
    }
}
