/*
 * Builds Android gradient shaders from points packed into longs, delegates the building to
 * GraphicsFactory, and shares a single static instance.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;

public final class GradientFactory {
    public static final GradientFactory instance;

    /**
     * Each long packs one point: the high 32 bits are the x float's bits and the low 32 bits are
     * the y float's bits. For example, 10.0f's bits above 20.0f's bits decode to (10, 20).
     * TimerHelper.toTileMode maps i to the tile mode.
     */
    public final LinearGradient createLinearGradient(long j, long j2, long[] jArr, float[] fArr, int i) {
        return GraphicsFactory.linearGradient(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)), jArr, fArr, TimerHelper.toTileMode(i));
    }

    /**
     * The center is unpacked the same way, and f is the radius.
     */
    public final RadialGradient createRadialGradient(long j, float f, long[] jArr, float[] fArr, int i) {
        return GraphicsFactory.radialGradient(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), f, jArr, fArr, TimerHelper.toTileMode(i));
    }

    public final SweepGradient createSweepGradient(long j, long[] jArr, float[] fArr) {
        return GraphicsFactory.sweepGradient(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), jArr, fArr);
    }

    public GradientFactory() {
    }

    static {
        GradientFactory gradientFactory = new GradientFactory();
        instance = gradientFactory;
    }
}
