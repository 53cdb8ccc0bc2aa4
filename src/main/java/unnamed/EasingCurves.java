/*
 * Looks up the fling spline point for a time: AndroidFlingSpline gives the result, and its
 * distance and velocity coefficients are copied into a FlingPoint.
 */
package unnamed;

import androidx.compose.animation.AndroidFlingSpline;

/** The minified build's name for compose-animation's AndroidFlingSpline.flingPosition. */
public final class EasingCurves {
    private EasingCurves() {
    }

    public static FlingPoint lookupEasing(float time) {
        AndroidFlingSpline.FlingResult result = AndroidFlingSpline.INSTANCE.flingPosition(time);
        return new FlingPoint(result.getDistanceCoefficient(), result.getVelocityCoefficient());
    }
}
