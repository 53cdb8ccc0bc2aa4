package unnamed;

public final class ResumeContinuation2 extends Continuation2 {
    public int label;
    public final SuspendOwner this$0;
    public Object result;

    public ResumeContinuation2(SuspendOwner suspendOwner, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume result is stored and the sign bit of label is set before process is entered
        // again with this object.
        this.label |= Integer.MIN_VALUE;
        // The outcome of process, a value or the suspension marker, is returned as is.
        return this.this$0.process(null, this);
    }
}
