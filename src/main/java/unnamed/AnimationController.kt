package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * The animated float the first commit's animation coroutines drive (PanelAnimationSequence's
 * offsets, alpha and scale): Compose's Animatable of a Float, animateTo and snapTo being its own.
 */
typealias AnimationController = Animatable<Float, AnimationVector1D>
