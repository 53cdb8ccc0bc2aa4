/*
 * Wraps a VectorizedFloatAnimationSpec and offers its duration, value, velocity and end-velocity
 * calls under the renamed methods, each forwarding its arguments unchanged and returning the
 * library's result as is. It implements neither VectorSpec nor the library interface, so callers
 * reach the spec through these four methods rather than by passing the object where a
 * VectorizedAnimationSpec is expected.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;

/** The minified build's VectorizedFloatAnimationSpec under CommandHistoryStore's member names (delegating to the real one). */
public final class VectorizedFloatSpec {
    private final VectorizedFloatAnimationSpec<AnimationVector> spec;

    /**
     * Built once from the per-dimension animations; the field is final, so the wrapped spec stays
     * fixed for the object's life.
     */
    public VectorizedFloatSpec(Animations anims) {
        this.spec = new VectorizedFloatAnimationSpec<>(anims);
    }

    public long getTarget(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return spec.getDurationNanos(initialValue, targetValue, initialVelocity);
    }

    public AnimationVector interpolate(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    public AnimationVector scale(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    public AnimationVector transform(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return spec.getEndVelocity(initialValue, targetValue, initialVelocity);
    }
}
