/*
 * Adapts the five short methods an implementer writes to FloatDecayAnimationSpec's calls. Each
 * default override forwards one library call to its short form, reordering or dropping arguments,
 * so animation code can use any implementer as a standard decay spec.
 */
package unnamed;

import androidx.compose.animation.core.FloatDecayAnimationSpec;

/**
 * The minified build's FloatDecayAnimationSpec, its members under the names and shortened
 * parameter lists CommandHistoryStore gives them (getInitialValue = absVelocityThreshold,
 * getValueFromTime = getValueFromNanos, getVelocityFromTime = getVelocityFromNanos,
 * getDurationNanos(velocity), getValueFromVelocity = getTargetValue); joined by extending it.
 */
public interface FloatDecaySpec extends FloatDecayAnimationSpec {
    float getInitialValue();

    float getValueFromTime(float initialValue, float initialVelocity, long playTimeNanos);

    float getVelocityFromTime(float initialVelocity, long playTimeNanos);

    long getDurationNanos(float initialVelocity);

    float getValueFromVelocity(float initialValue, float initialVelocity);

    @Override
    default float getAbsVelocityThreshold() {
        return getInitialValue();
    }

    @Override
    default float getValueFromNanos(long playTimeNanos, float initialValue, float initialVelocity) {
        // The library passes play time first, but the short form takes it last; without the
        // reordering the nanoseconds would be read as a start value.
        return getValueFromTime(initialValue, initialVelocity, playTimeNanos);
    }

    @Override
    default float getVelocityFromNanos(long playTimeNanos, float initialValue, float initialVelocity) {
        // The initial value is dropped, so velocity can depend only on start velocity and elapsed
        // time.
        return getVelocityFromTime(initialVelocity, playTimeNanos);
    }

    @Override
    default long getDurationNanos(float initialValue, float initialVelocity) {
        // The initial value is discarded; duration depends only on start velocity.
        return getDurationNanos(initialVelocity);
    }

    @Override
    default float getTargetValue(float initialValue, float initialVelocity) {
        return getValueFromVelocity(initialValue, initialVelocity);
    }
}
