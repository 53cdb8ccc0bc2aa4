/*
 * Continuation frame for NotificationRepository2.loadHiddenStates, holding request fields and
 * counters across suspensions. On resume it stores the result, sets the sign bit of index and
 * calls loadHiddenStates again with itself.
 */
package unnamed;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
  public int index;
  public Object resultData;

  public long timestamp;
  public int retryCount;
  public int attempt;
  public final NotificationRepository2 owner;

  public RequestContinuation(final NotificationRepository2 owner, final Continuation<Object> continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object resultData) {
    this.resultData = resultData;
    this.index |= Integer.MIN_VALUE;
    return this.owner.loadHiddenStates(this);
  }

  public String body;
  public Map params;
  public String url;
  public Exception error;
}
