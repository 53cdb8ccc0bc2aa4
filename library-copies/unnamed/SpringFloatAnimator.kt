/*
 * Runs float animations for a fling. runAnimation executes an AnimationBlock on the default
 * scheduler and then calls the listener with 0f, and animateFloat turns that result into a float.
 * runSpring picks between a spec built from the decay and one built from the threshold. Equality
 * and hashing use threshold and decay by value and owner by identity.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class SpringFloatAnimator(
    private val owner: Interpolator,
    private val decay: DecayFunction,
    private val threshold: Threshold
) : AnimatableSpec {
    override suspend fun animate(animation: FlingAnimation, initialVelocity: Float): Any {
        return animateFloat(animation, initialVelocity, {})
    }

    private val context: Scheduler = CoroutineHelpers.DEFAULT_SCHEDULER

    suspend fun runAnimation(
        animation: SpringScope,
        initialVelocity: Float,
        listener: FloatListener
    ): AnimationResult {
        return withContext(
            context,
            AnimationBlock(
                this@SpringFloatAnimator,
                initialVelocity,
                listener,
                animation,
                null
            )
        ).also { listener(0f) }
    }

    suspend fun animateFloat(
        animation: SpringScope,
        initialVelocity: Float,
        listener: FloatListener
    ): Float {
        val result = runAnimation(animation, initialVelocity, listener)
        val finished = result.velocity
        val velocity = result.value
        // Gives 0f when the result's velocity is exactly 0f. Otherwise the current() of its value
        // is cast to Number and converted, so a current of 12.5 gives 12.5f.
        return if (finished != 0f) (velocity.current() as Number).toFloat() else 0f
    }

    companion object {
        suspend fun runSpring(
            springAnim: SpringFloatAnimator,
            animation: SpringScope,
            initialVelocity: Float,
            targetVelocity: Float,
            listener: FlingProgressListener
        ): Any {
            // A zero initial or target velocity skips choosing a spec and returns a VelocityResult
            // at once.
            if (Math.abs(initialVelocity) == 0f || Math.abs(targetVelocity) == 0f) {
                return VelocityResult.of(initialVelocity, targetVelocity, 28)
            }
            // If the decay distance for targetVelocity is at least initialVelocity in magnitude,
            // for example 120 against 80, the DecaySpec is used; otherwise the threshold-based
            // spec is used.
            return (if (Math.abs(ContinuationHelper.distance(springAnim.decay, targetVelocity)) >= Math.abs(
                    initialVelocity
                )) {
                DecaySpec(10, springAnim.decay)
            } else {
                CommandHistoryStore(
                    9,
                    springAnim.threshold
                )
            }).flingAnimation(animation, initialVelocity, targetVelocity, listener).value
        }
    }

    override fun equals(other: Any?): Boolean {
        val isEqual = other is SpringFloatAnimator
        if (isEqual) {
            val isEqual2 = other.threshold == threshold && other.decay == decay
            return isEqual2 && other.owner === owner
        }
        return false
    }

    override fun hashCode(): Int {
        return (threshold.hashCode() * 31 + decay.hashCode()) * 31 + owner.hashCode()
    }
}
