package unnamed;

/**
 * The minified build's interface of CommandHistoryStore's kind 17 (foundation's DecayApproachAnimation,
 * whose ApproachAnimation interface is package-private in foundation): run a decay fling over a
 * scroll scope, suspending.
 */
public interface IndexedSpecs {
    Object flingAnimation(SpringScope scope, Float offset, Float velocity, FloatCallback onStep, RunSpringState continuation);
}
