package unnamed;

import kotlin.coroutines.Continuation;

/** The minified build's name for kotlin's Continuation as the fling's suspend parameter (joined by extending it). */
public interface RunSpringState extends Continuation {
}
