/*
 * Continuation frame for the owner's awaitResult. On resume it stores the result, sets the sign
 * bit of state and calls awaitResult again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends Continuation2 {
  public Object result;

  public final KotlinResult owner;

  public int state;

  public ResumeContinuation(final KotlinResult owner, final Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.state |= Integer.MIN_VALUE;
    return this.owner.awaitResult(this);
  }
}
