/*
 * Supplies the current window bounds from the Android WindowManager, either as a raw Rect for an
 * activity or wrapped with the display density for a context. The two shared instances behave the
 * same, since the class keeps no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowBoundsCalculator implements ActivityBoundsSource, WindowMetricsSource {
    public static final WindowBoundsCalculator FALLBACK_INSTANCE;
    public static final WindowBoundsCalculator INSTANCE;

    static {
        INSTANCE = new WindowBoundsCalculator();
        FALLBACK_INSTANCE = new WindowBoundsCalculator();
    }

    @Override // unnamed.ActivityBoundsSource
    public Rect getCurrentBounds(Activity activity) {
        Rect bounds = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        // Calling getClass on the Rect throws NullPointerException if no bounds came back.
        bounds.getClass();
        return bounds;
    }

    @Override // unnamed.WindowMetricsSource
    public WindowBoundsMetrics computeWindowMetrics(Context context, WindowMetricsRequest request) {
        request.getClass();
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        // Density comes from the resources' display metrics, not from the window itself.
        float density = context.getResources().getDisplayMetrics().density;
        return new WindowBoundsMetrics(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), density);
    }
}
