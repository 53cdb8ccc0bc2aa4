/*
 * Fixed AnimationConfig: every call returns the same constants, which are delays of 300 and 400,
 * an initial value of 0 and damping 16.
 */
package unnamed;

public final class DefaultAnimationConfig implements AnimationConfig {

    @Override
    public final long getFirstDelay() {
        return 300;
    }

    @Override
    public final long getSecondDelay() {
        return 400;
    }

    @Override
    public final long getInitialValue() {
        return 0;
    }

    @Override
    public final float getDamping() {
        return 16.0f;
    }
}
