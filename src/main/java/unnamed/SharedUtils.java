/*
 * Static pass-through: setDecorFitsSystemWindows hands the window and flag unchanged to
 * WindowCompat, and the private constructor prevents instances.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** The minified build's name for androidx.core's WindowCompat. */
public final class SharedUtils {
    private SharedUtils() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
