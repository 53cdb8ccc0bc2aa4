/*
 * Static helpers that pass their arguments straight to Android graphics, view and trace APIs. They
 * create blend color filters and linear, radial and sweep gradients from long color arrays, turn
 * off force-dark on a view, and set trace counters.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Trace;
import android.view.View;

public abstract class GraphicsFactory {
    public static BlendModeColorFilter blendColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    /**
     * Disallows the system's automatic dark recoloring for this view.
     */
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void doNothing() {
    }

    /**
     * jArr holds the colors as long values, and fArr holds the matching stop positions.
     */
    public static LinearGradient linearGradient(float f, float f2, float f3, float f4, long[] jArr, float[] fArr, Shader.TileMode tileMode) {
        return new LinearGradient(f, f2, f3, f4, jArr, fArr, tileMode);
    }

    public static RadialGradient radialGradient(float f, float f2, float f3, long[] jArr, float[] fArr, Shader.TileMode tileMode) {
        return new RadialGradient(f, f2, f3, jArr, fArr, tileMode);
    }

    /**
     * Takes the value first and the counter name second, which is the reverse of
     * Trace.setCounter's order.
     */
    public static void setCounter(long j, String str) {
        Trace.setCounter(str, j);
    }

    public static SweepGradient sweepGradient(float f, float f2, long[] jArr, float[] fArr) {
        return new SweepGradient(f, f2, jArr, fArr);
    }
}
