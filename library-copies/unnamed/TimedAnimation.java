/*
 * A contract for an animation with a fixed nanosecond duration that applies progress.
 */
package unnamed;

public abstract class TimedAnimation {
    public abstract long getDurationNanos();

    public abstract Vectorizer getVectorizer();

    public abstract void applyState(AnimationProgress animationProgress);

}
