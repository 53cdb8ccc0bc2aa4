/*
 * Computes where a fling ends for a given velocity. The velocity is turned into an offset and put
 * through reverseOffset, then run through the decay calculator. The result is converted back to a
 * float and put through reverseFloat.
 */
package unnamed;

public final class FlingAnimation implements SpringScope {
	public final ScrollLogic animationState;
	public final ScrollOffsetCalculator decayConfig;

	public FlingAnimation(ScrollLogic animationState, ScrollOffsetCalculator decayConfig) {
		this.animationState = animationState;
		this.decayConfig = decayConfig;
	}

	@Override
	public final float computeFlingPosition(float velocity) {
		// A nonzero velocity aborts with AbortException when the state is not scrollable. A zero
		// velocity always passes, scrollable or not.
		if (Math.abs(velocity) != 0.0f
				&& !((Boolean) this.animationState.isScrollable.get()).booleanValue()) {
			throw new AbortException("The fling animation was cancelled", 0);
		}
		ScrollLogic logic = this.animationState;
		long offset = logic.reverseOffset(logic.floatToOffset(velocity));
		ScrollOffsetCalculator decayCurve = this.decayConfig;
		return logic.reverseFloat(logic.offsetToFloat(decayCurve.scrollOffsetBy(2, offset)));
	}
}
