/*
 * Static one-line wrappers over platform calls. Two identical methods create an asynchronous
 * Handler on the given looper. One casts an untyped object to Icon and reads its resource id. The
 * rest return a DisplayCutout's bounding rects and its four safe insets unchanged.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.os.Handler;
import android.os.Looper;
import android.view.DisplayCutout;

import java.util.List;

public abstract class DisplayCutoutHelper {
	public static Handler createAsyncHandler(Looper looper) {
		return Handler.createAsync(looper);
	}

	public static Handler createAsyncHandlerCompat(Looper looper) {
		return Handler.createAsync(looper);
	}

	public static List getBoundingRects(DisplayCutout displayCutout) {
		return displayCutout.getBoundingRects();
	}

	/**
	 * The cast throws ClassCastException when obj is not an Icon.
	 */
	public static int getIconResId(Object obj) {
		return ((Icon) obj).getResId();
	}

	public static int getSafeInsetBottom(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetBottom();
	}

	public static int getSafeInsetLeft(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetLeft();
	}

	public static int getSafeInsetRight(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetRight();
	}

	public static int getSafeInsetTop(DisplayCutout displayCutout) {
		return displayCutout.getSafeInsetTop();
	}
}
