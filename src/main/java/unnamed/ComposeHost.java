/*
 * Lets Java code set an activity's Compose content with one static call; the private constructor
 * keeps the class from being instantiated.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

/** The minified build's name for activity-compose's ComponentActivity.setContent. */
public final class ComposeHost {
    private ComposeHost() {
    }

    public static void setContent(ComponentActivity activity, Function2 content) {
        // The null parent composition context means the content is composed without a parent
        // composition.
        ComponentActivityKt.setContent(activity, null, content);
    }
}
