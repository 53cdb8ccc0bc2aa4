/*
 * Wraps a pointer-handler holder as a density converter and as a continuation. Every conversion
 * except toDp and toPx forwards to mBase; those two divide or multiply by its density.
 * awaitPointerEvent parks the caller in a CancellableContinuation kept in mCancellationOwner and
 * records the requested pass in mode. withTimeout launches a TimeoutTask in the holder's scope,
 * runs the block with this as receiver and cancels that job once the block finishes or throws;
 * withTimeoutOrNull turns PointerEventTimeoutException into null. resumeWith removes this handler
 * from the holder's list under its lock, then resumes mCallback.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DensityContinuation(
    @JvmField val holder: PointerHandlerHolder,
    @JvmField val mCallback: CancellableContinuation
) : DensityConverter, Continuation<Any?> {
    /**
     * Pending wait set by awaitPointerEvent; withTimeout fails it when given a non-positive
     * timeout.
     */
    @JvmField var mCancellationOwner: CancellableContinuation? = null
    @JvmField val mBase: PointerHandlerHolder = holder
    @JvmField var mode: LayoutMode = LayoutMode.Main
    @JvmField val mContext: EmptyContext = EmptyContext.INSTANCE

    /**
     * Example: 30 at density 3 gives 10.
     */
    override fun toDp(value: Float): Float {
        return value / mBase.getDensity()
    }

    override fun textUnitToPx(value: Long): Float {
        return mBase.textUnitToPx(value)
    }

    override fun retry(value: Float): Int {
        return mBase.retry(value)
    }

    /**
     * The new CancellableContinuation wraps the intercepted caller, and its getResult value is
     * returned as this call's suspend result.
     */
    fun awaitPointerEvent(pass: LayoutMode, continuation: ContinuationFrame): Any? {
        val cancellable = CancellableContinuation(1, ContinuationUtils.intercepted(continuation))
        cancellable.initCancellability()
        this.mode = pass
        mCancellationOwner = cancellable
        return cancellable.getResult()
    }

    override fun getDensity(): Float {
        return mBase.getDensity()
    }

    // Half of the amount by which the minimum touch target exceeds the bounds, packed as two floats.
    fun firstOrNull(): Long {
        val holder = this.holder
        val minimumSize = holder.toSize(NodeHelpers.requireNode(holder).state.minimumTouchTargetSize())
        val size = holder.boundsSize
        // Both sizes pack width in the high 32 bits and height in the low 32; minimumSize holds
        // float bits, boundsSize holds ints. Example: minimum width 48 and bounds width 40 give
        // (48-40)/2 = 4; a wider bound clamps to 0.
        val horizontal = Math.max(0.0f, Float.fromBits((minimumSize shr 32).toInt()) - (size shr 32).toInt()) / 2.0f
        val vertical = Math.max(0.0f, Float.fromBits((minimumSize and 0xffffffffL).toInt()) - (size and 0xffffffffL).toInt()) / 2.0f
        // Packs the two halves back as raw float bits, horizontal high and vertical low.
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }

    override fun toSize(value: Long): Long {
        return mBase.toSize(value)
    }

    fun layoutState(): LayoutState {
        return NodeHelpers.requireNode(holder).state
    }

    override val context: CoroutineContext
        get() = mContext

    fun withTimeout(timeMillis: Long, block: FunctionOfTwo, continuation: BaseContinuation): Any? {
        val frame: TimeoutFrame
        // A TimeoutFrame whose label has the sign bit set is being re-entered on resume; clearing
        // that bit restores its step, otherwise a new frame wraps the caller.
        if (continuation is TimeoutFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = TimeoutFrame(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        val job: JobHandle?
        if (label != 0) {
            if (label != 1) {
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            job = frame.job
            try {
                // The block finished after suspending; if it failed, the timeout job is cancelled
                // before the failure is rethrown.
                ExceptionUtils.throwOnFailure(result)
            } catch (e: Throwable) {
                job!!.cancel(TimeoutCancellation.INSTANCE)
                throw e
            }
        } else {
            ExceptionUtils.throwOnFailure(result)
            if (timeMillis <= 0L) {
                // A non-positive timeout fails the pending event wait right away.
                val pending = mCancellationOwner
                if (pending != null) {
                    val timeout = PointerEventTimeoutException(timeMillis)
                    pending.resumeWith(Result.failure(timeout))
                }
            }
            // The launched job is stored in the frame so that both the direct path and the resumed
            // path can cancel it.
            val timeoutJob = CoroutineLaunch.launch(holder.getCoroutineScope(), null, TimeoutTask(timeMillis, this, null), 3)
            try {
                frame.job = timeoutJob
                // Label 1 is set before running the block, so a block that suspends later resumes
                // into the first branch.
                frame.label = 1
                result = block.invoke(this, frame)
            } catch (e: Throwable) {
                timeoutJob.cancel(TimeoutCancellation.INSTANCE)
                throw e
            }
            if (result === COROUTINE_SUSPENDED) {
                // The timeout job keeps running while the block is suspended.
                return COROUTINE_SUSPENDED
            }
            job = timeoutJob
        }
        // Whichever path produced the result, the timeout job is cancelled before returning.
        job!!.cancel(TimeoutCancellation.INSTANCE)
        return result
    }

    fun withTimeoutOrNull(timeMillis: Long, block: FunctionOfTwo, continuation: BaseContinuation): Any? {
        val frame: TimeoutOrNullFrame
        if (continuation is TimeoutOrNullFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = TimeoutOrNullFrame(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        if (label == 0) {
            ExceptionUtils.throwOnFailure(result)
            val value = try {
                frame.label = 1
                withTimeout(timeMillis, block, frame)
            } catch (e: PointerEventTimeoutException) {
                return null
            }
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return value
        }
        if (label != 1) {
            StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        // On resume, only PointerEventTimeoutException is swallowed; any other failure propagates.
        try {
            ExceptionUtils.throwOnFailure(result)
            return result
        } catch (e: PointerEventTimeoutException) {
            // A timeout yields null.
        }
        return null
    }

    override fun textUnitToDp(value: Long): Float {
        return mBase.textUnitToDp(value)
    }

    override fun fontScale(): Float {
        return mBase.fontScale()
    }

    /**
     * The removal happens under holder.lock; mCallback is resumed after the lock is released.
     */
    override fun resumeWith(result: Result<Any?>) {
        val holder = this.holder
        synchronized(holder.lock) {
            holder.handlers.remove(this)
        }
        mCallback.resumeWith(result)
    }

    override fun toSp(value: Float): Long {
        return mBase.toSp(value)
    }

    override fun dpToSp(value: Float): Long {
        return mBase.dpToSp(value)
    }

    override fun toDpSize(value: Long): Long {
        return mBase.toDpSize(value)
    }

    override fun intToDp(value: Int): Float {
        return mBase.intToDp(value)
    }

    override fun toPx(value: Float): Float {
        return mBase.getDensity() * value
    }
}
