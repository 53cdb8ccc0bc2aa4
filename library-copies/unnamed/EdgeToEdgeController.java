/*
 * Toggles appearance flags on the wrapped window through the overridden setter.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeController extends TextCompatUtils {
    public final Window window;

    public EdgeToEdgeController(Window window) {
        super(0);
        this.window = window;
    }

    @Override
    public final void setEmojiFontEnabled(boolean enabled) {
        Window window = this.window;
        // Enabling clears one window flag, adds the sign-bit flag and sets bit 8192 of the decor
        // view visibility; disabling only clears that bit and leaves the window flags untouched.
        if (enabled) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~8192));
    }
}
