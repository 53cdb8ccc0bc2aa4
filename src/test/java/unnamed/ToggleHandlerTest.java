/*
 * Checks that ToggleHandler kind 1 on MainActivity sets the hidden state, saves
 * background_hidden_enabled in advanced_settings, and excludes the activity's app tasks from
 * recents. The test gives the shadow ActivityManager one app task, then reads the exclusion flag
 * back from that task's shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.lornera.cjd.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToggleHandlerTest {
    private static MutableState state(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** C15 "隐藏后台": the switch is saved and MainActivity's tasks leave the recents list. */
    @Test
    public void hideFromRecentsSavesAndExcludesTheTasks() {
        // get() without setup() gives an activity that was never created; the test uses it only as
        // a context and for its ActivityManager.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // A task made by the shadow, so the shadow records whether it was excluded from recents.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));
        MutableState hidden = state(false);

        new ToggleHandler(activity, hidden, 1).invoke(true);

        assertEquals(Boolean.TRUE, hidden.getValue());
        // The default is false, so this passes only if the handler wrote true.
        assertTrue(activity.getSharedPreferences("advanced_settings", 0).getBoolean("background_hidden_enabled", false));
        assertTrue(((ShadowAppTask) org.robolectric.shadow.api.Shadow.extract(task)).isExcludedFromRecents());
    }
}
