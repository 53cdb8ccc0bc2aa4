package unnamed;

import androidx.compose.animation.AndroidFlingSpline;
import androidx.compose.animation.FlingCalculator;
import androidx.compose.ui.unit.Density;

/**
 * The minified build's FlingCalculator with its fields open: the friction, the physical coefficient
 * for the density, the spline's deceleration and the fling's info (from the real FlingCalculator and
 * AndroidFlingSpline, internal to compose-animation and so reached from Java).
 */
public final class SplineFling {
    public final float friction;
    public final float coefficient;
    private final FlingCalculator calculator;

    public SplineFling(float friction, Density density) {
        this.friction = friction;
        // gravity (m/s²) × inches per metre × pixels per inch × 0.84, as FlingCalculator computes it
        this.coefficient = 9.80665F * 39.37F * density.getDensity() * 160.0F * 0.84F;
        this.calculator = new FlingCalculator(friction, density);
    }

    public double deceleration(float velocity) {
        return AndroidFlingSpline.INSTANCE.deceleration(velocity, friction * coefficient);
    }

    public FlingInfo flingInfo(float velocity) {
        FlingCalculator.FlingInfo info = calculator.flingInfo(velocity);
        return new FlingInfo(info.getInitialVelocity(), info.getDistance(), info.getDuration());
    }
}
