package unnamed;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

/** The minified build's name for compose-ui's VelocityTracker: one 1D tracker per axis. */
public final class VelocityTracker2D {
    public final VelocityTracker1D xTracker = new VelocityTracker1D(false);
    public final VelocityTracker1D yTracker = new VelocityTracker1D(false);
}
