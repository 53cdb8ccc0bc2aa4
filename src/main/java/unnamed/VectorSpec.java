/*
 * Adapts compose-animation-core's VectorizedAnimationSpec to a second set of method names. An
 * implementer supplies the five abstract methods, and the interface's default overrides send each
 * library call to them with the arguments in the same order. Compose's animation code calls
 * getDurationNanos, getValueFromNanos and the rest, so one implementing class answers to both sets
 * of names.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

/**
 * The minified build's VectorizedAnimationSpec, its members under the names CommandHistoryStore
 * gives them (getTarget = getDurationNanos, interpolate = getValueFromNanos, scale =
 * getVelocityFromNanos, transform = getEndVelocity, isCompleted = isInfinite); joined to the real
 * interface by extending it.
 */
public interface VectorSpec extends VectorizedAnimationSpec<AnimationVector> {
    /**
     * Implementations must compute these directly; calling the matching library method from here
     * would loop back through its default override without end.
     */
    long getTarget(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector interpolate(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector scale(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector transform(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    boolean isCompleted();

    @Override
    default long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return getTarget(initialValue, targetValue, initialVelocity);
    }

    @Override
    default AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return interpolate(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    default AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return scale(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    default AnimationVector getEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return transform(initialValue, targetValue, initialVelocity);
    }

    /**
     * Compose reads isInfinite to tell whether the spec ever ends; here the answer is whatever
     * isCompleted returns, so true marks the spec infinite.
     */
    @Override
    default boolean isInfinite() {
        return isCompleted();
    }
}
