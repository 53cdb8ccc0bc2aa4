package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The drawing IconDrawer kind 0 hands to CacheDrawScope.onDrawBehind: a radius (half the width),
 * a brush and the colour's SrcIn tint. The first commit holds no body for it: it draws nothing.
 */
public final class RippleLayer implements Function1 {
    public final float radius;
    public final Brush brush;
    public final ColorFilter tint;

    public RippleLayer(float radius, Brush brush, ColorFilter tint) {
        this.radius = radius;
        this.brush = brush;
        this.tint = tint;
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}
