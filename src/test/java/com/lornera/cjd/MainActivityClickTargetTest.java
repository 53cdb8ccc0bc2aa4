/*
 * Checks MainActivity's handling of the extra_click_target_package extra. The name is trimmed and
 * resolved to its launcher activity, which is started with FLAG_ACTIVITY_NEW_TASK. A blank or
 * unresolvable name starts nothing. The test registers a launcher activity in the shadow package
 * manager, creates MainActivity without resuming it, and calls launchClickTarget both directly and
 * through onNewIntent.
 */
package com.lornera.cjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A2's click target (extra_click_target_package): a named package's launcher activity is started
 * in its own task; a blank or unknown package starts nothing. MainActivity itself stops at the
 * integrity gate here, so the handler is called on the created activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenApiBypass.class, instrumentedPackages = "org.lsposed.hiddenapibypass")
public class MainActivityClickTargetTest {

    @Test
    public void clickTargetStartsTheNamedPackageInANewTaskAndIgnoresBlankOrUnknownOnes() {
        ComponentName target = new ComponentName("com.example.target", "com.example.target.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        // The MAIN/LAUNCHER filter makes the package resolve as launchable. Without it the package
        // would have an activity but no launcher entry to start.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);

        // Only create() runs, because the handler under test needs no later lifecycle state.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create()) {
            MainActivity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);
            // Drops anything started during create, so only the calls below are observed.
            shadow.clearNextStartedActivities();

            // A whitespace-only value counts as blank.
            activity.launchClickTarget(new Intent().putExtra("extra_click_target_package", "   "));
            activity.launchClickTarget(new Intent().putExtra("extra_click_target_package", "com.example.missing"));
            // Neither the blank nor the unknown package recorded a start.
            assertNull(shadow.getNextStartedActivity());

            // The surrounding spaces are trimmed before lookup, and onNewIntent reaches the same
            // handler as launchClickTarget.
            activity.onNewIntent(new Intent().putExtra("extra_click_target_package", " com.example.target "));
            Intent started = shadow.getNextStartedActivity();
            assertEquals(target, started.getComponent());
            // Masking checks only that NEW_TASK is set, so other flags on the intent don't break
            // the test.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
