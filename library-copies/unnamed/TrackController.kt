/*
 * Turns queued scroll deltas into an animated scroll followed by a fling. shouldPreFling sums the
 * pending changes, scales them and queues a FlingState on velocityChannel when the scrollable can
 * move that way. performFling drains that channel, feeds every delta into the x and y velocity
 * trackers, runs the scroll, then hands a velocity to onFling. Each FlingState.delta packs two
 * floats into one Long, with x in the high 32 bits and y in the low 32. settleAfterDelay lets a
 * scroll pick up a newer delta within a time limit by rewriting the shared state, distance and
 * animation holders.
 */
package unnamed

import android.os.Build
import android.view.ViewConfiguration

class TrackController(
    scaleConverter: ScaleConverter,
    val host: DecaySpec,
    owner: ScrollOwner,
    densityConverter: DensityConverter
) : AbstractTaskRunner(scaleConverter, owner, densityConverter) {

    var job: ScrollJob? = null
    /**
     * Queue of FlingState values: shouldPreFling sends into it with trySend, and reduceFlingState
     * drains it.
     */
    val velocityChannel: FlowSource = AdapterFactory.create(Int.MAX_VALUE, 6, null)

    companion object {

        @JvmStatic
        suspend fun performFling(
            track: TrackController,
            scale: ScaleConverter,
            initial: FlingState,
            initialVelocity: Float,
            maxVelocity: Float
        ) {
            val velocities = track.velocityTrackers
            val state = ObjectHolder()
            state.element = initial
            // The high 32 bits of delta hold the x float and the low 32 bits the y float; both
            // trackers get the same timestamp.
            velocities.xTracker.addDataPoint(
                java.lang.Float.intBitsToFloat((initial.delta shr 32).toInt()),
                initial.timeMillis
            )
            velocities.yTracker.addDataPoint(
                java.lang.Float.intBitsToFloat((initial.delta and 0xffffffffL).toInt()),
                initial.timeMillis
            )
            // Fold in any deltas that are already queued
            val lastState = reduceFlingState(track.velocityChannel)
            if (lastState != null) {
                velocities.xTracker.addDataPoint(
                    java.lang.Float.intBitsToFloat((lastState.delta shr 32).toInt()),
                    lastState.timeMillis
                )
                velocities.yTracker.addDataPoint(
                    java.lang.Float.intBitsToFloat((lastState.delta and 0xffffffffL).toInt()),
                    lastState.timeMillis
                )
                // The merged state replaces the initial one, so the distance computed below comes
                // from it.
                state.element = (state.element as FlingState).merge(lastState)
            }
            val distance = FloatHolder()
            distance.element = scale.toFloat(scale.adjustOffset((state.element as FlingState).delta))
            // When the adjusted distance is negligible, nothing is scrolled and onFling is never
            // called.
            if (FloatChecks.isNegligible(distance.element)) {
                return
            }
            val animation = ObjectHolder()
            animation.element = AnimationStates.create(0f, 0f, 30)
            // The holders are passed by reference, so whatever the block writes to distance,
            // animation or state stays visible here after it returns.
            track.runScroll(
                ScrollBlock(distance, animation, state, initialVelocity, track, maxVelocity, scale, null)
            )
            // Both axes are read with Float.MAX_VALUE as the limit; a packed result of 0L means
            // both components are positive zero.
            var packed = PackedVelocity.pack(
                velocities.xTracker.calculateVelocity(Float.MAX_VALUE),
                velocities.yTracker.calculateVelocity(Float.MAX_VALUE)
            )
            // No tracked velocity: derive one from the remaining distance
            if (packed == 0L) {
                // Example: a distance of 250 with maxVelocity 5 gives speed 2.5, so the fling
                // magnitude is 2500 before the adjusted sign is applied; with maxVelocity 2 the
                // speed caps at 2, giving 2000.
                var speed = Math.min(Math.abs(distance.element) / 100f, maxVelocity)
                val fling = scale.adjust(Math.signum(distance.element)) * speed * 1000f
                // Only the axis matching the orientation gets the velocity; the other component
                // stays 0.
                packed = if (fling == 0f) {
                    0L
                } else if (scale.orientation == Orientation.Horizontal) {
                    PackedVelocity.pack(fling, 0f)
                } else {
                    PackedVelocity.pack(0f, fling)
                }
            }
            track.onFling(VelocityValue(packed))
        }

        @JvmStatic
        suspend fun settleAfterDelay(
            track: TrackController,
            state: ObjectHolder,
            distance: FloatHolder,
            scale: ScaleConverter,
            animation: ObjectHolder,
            delayMillis: Long
        ): Boolean {
            // A negative delay returns false at once without waiting.
            if (delayMillis < 0L) return false

            // A null result ends settling with false and leaves all holders untouched.
            val result = Timeouts.runOrNull(delayMillis, SuspendBlock(track, null, 10))
            val fling = result as FlingState?
            val moved: Boolean
            if (fling != null) {
                val handled = (state.element as FlingState).handled
                val delta = fling.delta
                val time = fling.timeMillis
                // The new delta replaces the old one outright and only the handled flag is carried
                // over; the animation restarts from zero.
                state.element = FlingState(delta, time, handled)
                distance.element = scale.projectDelta(scale.adjustOffset(delta))
                animation.element = AnimationStates.create(0f, 0f, 30)
                val velocities = track.velocityTrackers
                velocities.xTracker.addDataPoint(
                    java.lang.Float.intBitsToFloat((fling.delta shr 32).toInt()),
                    fling.timeMillis
                )
                velocities.yTracker.addDataPoint(
                    java.lang.Float.intBitsToFloat((fling.delta and 0xffffffffL).toInt()),
                    fling.timeMillis
                )
                // True means there is still a non-negligible distance left to scroll.
                moved = !FloatChecks.isNegligible(distance.element)
            } else {
                moved = false
            }
            return moved
        }

        @JvmStatic
        fun reduceFlingState(channel: FlowSource): FlingState? {
            // Folds every FlingState the iterator yields from the channel into one, merging in
            // arrival order; returns null when nothing was queued.
            val iterator = IteratorBuilders.build(
                FlowSourceBlock(ChannelPollBlock(channel, 0), null, 2)
            )
            var result: FlingState? = null
            while (iterator.hasNext()) {
                val fling: FlingState = iterator.next() as FlingState
                result = if (result == null) fling else result.merge(fling)
            }
            return result
        }
    }

    /**
     * Sums the scroll deltas of all pending changes, multiplies x by the negated horizontal factor
     * and y by the negated vertical one, then checks the sign of the result along the scroll axis.
     */
    fun shouldPreFling(listeners: ListenerHolder): Boolean {
        val density = densityConverter
        val viewConfig = host.viewConfiguration as ViewConfiguration
        val sdk = Build.VERSION.SDK_INT
        // On SDK 26 and below both factors fall back to 64 converted by the density converter; the
        // minus sign reverses direction.
        val minVelocityX = -(if (sdk > 26) ViewConfigs.verticalScrollFactor(viewConfig) else density.toPx(64f))
        val minVelocityY = -(if (sdk > 26) ViewConfigs.horizontalScrollFactor(viewConfig) else density.toPx(64f))
        val samples = listeners.changes
        var total = PackedSize(0L)
        val count = samples.size
        for (index in 0 until count) {
            total = PackedSize(PackedSize.add(total.packed, (samples[index] as FlingModel).scrollDelta))
        }
        val packed = PackedSize(total.packed)
        val x = java.lang.Float.intBitsToFloat((packed.packed shr 32).toInt()) * minVelocityY
        val y = java.lang.Float.intBitsToFloat((packed.packed and 0xffffffffL).toInt()) * minVelocityX
        val expected = PackedSize(
            (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        )
        val scale = this.scaleConverter
        val projected = scale.projectDelta(scale.adjustOffset(expected.packed))
        var moving = false
        // A zero projection never queues anything; positive asks canScrollForward, negative
        // canScrollBackward.
        if (projected != 0f) {
            val edge = scale.scrollable
            moving = if (projected > 0f) edge.canScrollForward() else edge.canScrollBackward()
        }
        if (moving) {
            // The queued state takes its time from the first change and starts as not handled.
            val fling = FlingState(expected.packed, (ListOps.firstItem(listeners.changes) as FlingModel).uptimeMillis, false)
            val result = velocityChannel.trySend(fling)
            // True only when the channel accepted the state.
            return result !is SendFailure
        }
        return fallbackResult
    }

    /**
     * Converts distance to an offset on this axis, lets calc.scale perform the scroll, and
     * converts the offset it returns back to a float along the axis.
     */
    fun computeScrollDistance(calc: ScrollOffsetCalculator, distance: Float): Float {
        val scale = this.scaleConverter
        val offset = scale.toOffset(scale.adjust(distance))
        val other = calc.scale
        return scale.toFloat(scale.adjustOffset(other.performScroll(other.scrollSource, offset, 1)))
    }
}
