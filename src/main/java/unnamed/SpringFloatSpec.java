/*
 * Wraps one FloatSpringSpec built from the constructor's damping ratio, stiffness and threshold.
 * Every FloatAnimationSpec call is forwarded to it with the same arguments, so value, velocity,
 * duration and end velocity all come from that spring.
 */
package unnamed;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatSpringSpec;

/** The minified build's name for animation-core's FloatSpringSpec (joined by delegating to it). */
public final class SpringFloatSpec implements FloatAnimationSpec {
    private final FloatSpringSpec spec;

    /**
     * Without a threshold, 0.01 is used, the same value whose bits SpringDefaults.MARKER holds.
     */
    public SpringFloatSpec(float dampingRatio, float stiffness) {
        this.spec = new FloatSpringSpec(dampingRatio, stiffness, 0.01F);
    }

    public SpringFloatSpec(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.spec = new FloatSpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    @Override
    public float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Each frame is recomputed from the play time alone, so one animation must pass the same
        // initial value, target and velocity on every call.
        return spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        return spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        return spec.getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    @Override
    public float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        return spec.getEndVelocity(initialValue, targetValue, initialVelocity);
    }
}
