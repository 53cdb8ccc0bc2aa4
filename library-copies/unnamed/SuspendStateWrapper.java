/*
 * Continuation frame for owner.awaitResult. invokeSuspend stores the resumed result, sets the
 * label's sign bit and re-enters awaitResult with this same frame.
 */
package unnamed;

public final class SuspendStateWrapper extends Continuation2 {
	public ScaleMonitor job;
	public EventBuffer collector;
	public Object result;

	public int label;
	public final SuspendingOwner owner;

	public SuspendStateWrapper(SuspendingOwner owner, Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Only the top bit changes: label 1 becomes 0x80000001 and the low bits are kept.
		this.label |= Integer.MIN_VALUE;
		return this.owner.awaitResult(this);
	}
}
