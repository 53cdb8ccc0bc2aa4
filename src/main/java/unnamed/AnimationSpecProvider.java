package unnamed;

import androidx.compose.animation.core.Animations;

/** The minified build's name for animation-core's Animations (one FloatAnimationSpec per vector component). */
public interface AnimationSpecProvider extends Animations {
}
