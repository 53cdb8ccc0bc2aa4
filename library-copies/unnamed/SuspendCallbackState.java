package unnamed;

public final class SuspendCallbackState extends Continuation2 {
    // the receiver of the suspend callback
    public final PlaybackListener owner;
    // continuation result object holder
    public Object result;
    // bit flag to track continuation state
    public int label;

    public SuspendCallbackState(PlaybackListener playbackListener2, Continuation2 continuation) {
        super(continuation);
        this.owner = playbackListener2;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the top bit of label and re-enters execute with this object and a null first
        // argument. result holds the resumed value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
