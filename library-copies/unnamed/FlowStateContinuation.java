/*
 * Continuation frame keeping a handle, node and result across suspensions. On resume it stores the
 * result, sets the sign bit of flags and calls ContinuationHelper.suspendCall again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowStateContinuation extends Continuation2 {
  public FlowHandle handle;
  public FlowNode node;
  public Object result;

  public int flags;

  public FlowStateContinuation(final Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.flags |= Integer.MIN_VALUE;
    return ContinuationHelper.suspendCall(null, null, this);
  }
}
