package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.unit.Velocity
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.ln

/** The fling's friction: the platform's scroll friction (what SplineBasedFloatDecayAnimationSpec uses). */
object FlingDefaults {
    @JvmField
    val FRICTION: Float = ViewConfiguration.getScrollFriction()
}

/** The spline's deceleration rate, ln(0.78) / ln(0.9). */
object SplineConstants {
    @JvmField
    val DECELERATION_RATE: Double = ln(0.78) / ln(0.9)
}

/** A fling's start velocity, distance and duration (ms), as FlingCalculator.FlingInfo gives them. */
class FlingInfo(@JvmField val velocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)

/** compose-ui's Velocity (a value class, x in the high and y in the low 32 bits) as a packed Long: its parts, its text, packing. */
object VelocityPacking {
    @JvmStatic
    fun x(velocity: Long): Float = java.lang.Float.intBitsToFloat((velocity shr 32).toInt())

    @JvmStatic
    fun y(velocity: Long): Float = java.lang.Float.intBitsToFloat(velocity.toInt())

    @JvmStatic
    fun describe(velocity: Long): String = Velocity(x(velocity), y(velocity)).toString()
}

object Velocities {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = java.lang.Float.floatToRawIntBits(x).toLong().shl(32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
}

/** The minified build's name for animation-core's AnimationState(initialValue, initialVelocity) (default mask: the rest at their defaults). */
object VelocityResult {
    @JvmStatic
    fun create(initialValue: Float, initialVelocity: Float, mask: Int): AnimationState<Float, AnimationVector1D> = AnimationState(initialValue, initialVelocity)

    /** Column's top arrangement. */
    @JvmField val TOP_ARRANGEMENT: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top

    /** A remembered composable lambda for block, as the type its caller takes (a Function2 or a card's Function3). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> composableLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer): T =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block) as T

    /** Modifier.fillMaxWidth() (UpdateScreenContent2's cards). */
    @JvmStatic
    fun fillWidth(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = ComposeCalls.fillMaxWidth(modifier)

    /** AppsPageComposable's rememberComposableLambda (tracked). */
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.internal.ComposableLambda =
        AppsPageCalls.rememberComposableLambda(key, block, composer)

    /** ComposeDialogLambda's box modifier: the modifier with a tap listener (as ComposeHelpers.withAction). */
    @JvmStatic
    fun withListener(modifier: androidx.compose.ui.Modifier, listener: FloatCallback<Any?, *>): androidx.compose.ui.Modifier =
        ComposeHelpers.withAction(modifier, listener)
}

/**
 * foundation's snapping decay approach (DecayApproachAnimation, whose animateDecay is private to
 * SnapFlingBehavior): runs the decay from the state, scrolling by each step's delta until the
 * target offset is reached, and returns the remaining offset with the end state.
 */
object CoroutineAwaiter {
    @JvmStatic
    suspend fun runFling(
        scope: ScrollScope, targetOffset: Float, offset: Float, state: AnimationState<Float, AnimationVector1D>,
        spec: FlingDecay, onStep: FloatCallback<Float, *>,
    ): DecaySpec {
        var previousValue = 0f
        state.animateDecay(spec) {
            val delta = value - previousValue
            val consumed = if (abs(delta) < abs(targetOffset - previousValue)) delta else targetOffset - previousValue
            if (consumed != delta || abs(previousValue + consumed) >= abs(targetOffset)) cancelAnimation()
            val used = with(scope) { scrollBy(consumed) }
            onStep.invoke(used)
            previousValue += used
        }
        return DecaySpec(targetOffset - previousValue, state)
    }
}

/** The minified build's name for animation-core's DecayAnimationSpec<Float> (joined by extending it). */
interface FlingDecay : DecayAnimationSpec<Float>

/** A decay approach's result: the offset still to go and the animation's end state (foundation's snapping AnimationResult). */
class DecaySpec(@JvmField val remainingOffset: Float, @JvmField val currentAnimationState: AnimationState<Float, AnimationVector1D>)

/** A point of the fling spline: its distance and velocity coefficients. */
class FlingPoint(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)
