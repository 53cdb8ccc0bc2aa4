package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * The navigation icon's animation state, written from HomeIconDrawing and SpinnerAnimationDrawer,
 * which read its progress (0 to 1 over a run; 1 at rest, as ApplyStateCoroutine snaps it).
 */
class AnimationRunner {
    @JvmField
    val progress: Animatable<Float, AnimationVector1D> = Animatable(1f)
}
