/*
 * Checks that PreferenceSaveFunction writes an edited value from the capsule screen and saves
 * every field of the screen to the live_text_notification preferences in one go. Each kind takes
 * the edited state first and the other states after it: the title for kind 0, the follows-title
 * switch for kind 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceSaveFunctionTest {
    /**
     * Raw MutableState with structural equality passed explicitly, since Java cannot use
     * mutableStateOf's default policy.
     */
    private static MutableState state(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * The capsule screen's title field: the text is cut to 24 characters, shown and saved together
     * with every other field of the screen; the follows-title switch saves its own new value.
     */
    @Test
    public void titleEditSavesAllFields() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("live_text_notification", 0);
        MutableState title = state(""), body = state("正文"), shortText = state("短"), showClose = state(true),
                showIcon = state(false), island = state(true), follow = state(false), target = state("com.example.chat"),
                targetName = state("Chat");

        new PreferenceSaveFunction(title, prefs, body, shortText, showClose, showIcon, island, follow, target, targetName, 0)
                .invoke("一二三四五六七八九十一二三四五六七八九十一二三四五六");
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四", title.getValue());
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四", prefs.getString("title", null));
        assertEquals("正文", prefs.getString("body", null));
        assertEquals("短", prefs.getString("short_text", null));
        // Each boolean read defaults to the opposite of the expected value, so an unsaved key
        // would fail the assert.
        assertTrue(prefs.getBoolean("show_close", false));
        assertTrue(prefs.getBoolean("dynamic_island_mode", false));
        assertEquals("com.example.chat", prefs.getString("click_target_package", null));
        assertEquals("Chat", prefs.getString("click_target_name", null));

        new PreferenceSaveFunction(follow, prefs, title, body, shortText, showClose, showIcon, island, target, targetName, 3)
                .invoke(true);
        assertTrue(prefs.getBoolean("short_text_follow_title", false));
        // Saving the switch writes the title again as held in the state, so the 24-character title
        // from the first edit stays.
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四", prefs.getString("title", null));
    }
}
