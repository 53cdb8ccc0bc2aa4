/*
 * Checks that SettingsAction kind 1 writes the boolean it is invoked with to the advanced_settings
 * preferences, first turning the entry on and then off again.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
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
public class SettingsActionTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** C16: the "show terminal entry" switch saves advanced_settings/show_terminal_entry. */
    @Test
    public void terminalEntrySwitchIsSaved() {
        new SettingsAction(context, 1).invoke(true);
        assertTrue(context.getSharedPreferences("advanced_settings", 0).getBoolean("show_terminal_entry", false));
        new SettingsAction(context, 1).invoke(false);
        // Each read's default is the opposite of the expected value, so a missing key fails rather
        // than passing by default.
        assertFalse(context.getSharedPreferences("advanced_settings", 0).getBoolean("show_terminal_entry", true));
    }
}
