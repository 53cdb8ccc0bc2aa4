package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Stands for compose-runtime's BroadcastFrameClock.FrameAwaiter (private in the library), the
 * awaiter that IconDrawer's library branch kind 3 resumes with a frame time: the frame callback
 * and the continuation it resumes. The real BroadcastFrameClock resumes its own awaiters, so
 * nothing here makes one.
 */
public final class ResumeRequest {
    public final Function1 block;
    public final Continuation continuation;

    public ResumeRequest(Function1 block, Continuation continuation) {
        this.block = block;
        this.continuation = continuation;
    }
}
