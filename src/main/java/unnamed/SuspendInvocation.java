/*
 * Continuation frame for ConnectionHelper.awaitConnection. J$0, J$1 and label hold the saved
 * locals and step of the suspended call, and invokeSuspend stores the resumed result and re-enters
 * awaitConnection.
 */
package unnamed;

public final class SuspendInvocation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public long J$1;
    public int label;
    public Object result;
    public final ConnectionHelper this$0;

    public SuspendInvocation(ConnectionHelper connectionHelper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = connectionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label so awaitConnection resumes from this frame instead of
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitConnection(0L, null, this);
    }
}
