/*
 * Runs fling animation blocks on a fixed context taken from DEFAULT_SCHEDULER at construction,
 * while the decay function field stays reassignable.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * 在指定上下文中执行惯性滚动的实现。
 */
public final class SmoothScrollHandler implements AnimatableSpec {
    // 执行滚动时使用的上下文
    public final ScrollContext dispatcher;
    // 惯性滚动使用的衰减函数
    public DecayFunction target;

    public SmoothScrollHandler(DecayFunction target) {
        ScrollContext targetScroll = CoroutineHelpers.DEFAULT_SCHEDULER;
        this.target = target;
        this.dispatcher = targetScroll;
    }

    /**
     * 以给定初速度在 dispatcher 上执行惯性滚动。
     */
    @Override
    public final Object performFling(FlingAnimation fling, float velocity, Continuation continuation) {
        // The block captures the velocity, this handler and the fling with a null continuation of
        // its own; the caller's continuation is passed to runWithContext.
        return ComposeUtils.runWithContext(dispatcher,
                new AnimationBlock(velocity, this, fling, (Continuation) null),
                continuation);
    }
}
