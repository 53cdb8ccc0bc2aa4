/*
 * Checks that AdvancedTab constants carry a plain route string and a string-resource id for the
 * label, resolving the labels through the app's resources under Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvancedTabTest {
    @Test
    public void tabsCarryRoutesAndLabelsFromTheAppResources() {
        Context context = ApplicationProvider.getApplicationContext();
        // route is compared directly, while label is a resource id that must go through getString.
        assertEquals("tools", AdvancedTab.TOOLS.route);
        assertEquals("工具", context.getString(AdvancedTab.TOOLS.label));
        assertEquals("终端", context.getString(AdvancedTab.TERMINAL.label));
    }
}
