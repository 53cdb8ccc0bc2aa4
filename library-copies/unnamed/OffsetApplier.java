/*
 * While depth is zero, indices passed to insert, move and remove are shifted by startOffset; down
 * raises depth and up lowers it, so operations nested below a down pass through unshifted. The
 * node calls cast delegate to NodeApplier, so they need the (NodeApplier, int) constructor. The
 * timing calls return the two int fields as duration and delay, and forward value and velocity to
 * the FloatVectorSpec that only the easing constructor stores.
 */
package unnamed;

/**
 * Forwards node operations to another applier and adds the start offset to indices while
 * not nested below a {@link #down} call. Other constructors use the same fields as a tween
 * animation spec, a packed setting holder or a 256-slot table node.
 */
public final class OffsetApplier implements NodeApplier, TimeoutSpec {
    public final int startOffset;

    public final Object delegate;
    public int depth;

    /**
     * The same startOffset and depth values are handed to the tween spec and later returned as
     * duration and delay.
     */
    public OffsetApplier(int startOffset, int depth, EasingCurve action) {
        this.startOffset = startOffset;
        this.depth = depth;
        this.delegate = new FloatVectorSpec(new TweenFloatSpec(startOffset, depth, action));
    }

    public OffsetApplier(int startOffset, int flags) {
        this.delegate = null;
        this.startOffset = startOffset;
        // the low three bits, with 0 meaning 8
        this.depth = (flags & 7) == 0 ? 8 : flags & 7;
    }

    public OffsetApplier(NodeApplier delegate, int startOffset) {
        // depth starts at 0, so top-level indices get the offset from the first call.
        this.delegate = delegate;
        this.startOffset = startOffset;
    }

    public OffsetApplier(int startOffset, int depth, Action delegate) {
        this.startOffset = startOffset;
        this.depth = depth;
        this.delegate = delegate;
    }

    public OffsetApplier() {
        // Array of 256 empty slots; no node delegate is set.
        this.delegate = new OffsetApplier[256];
        this.startOffset = 0;
        this.depth = 0;
    }

    @Override
    public final void insertTopDown(int index, Object node) {
        ((NodeApplier) delegate).insertTopDown(index + (depth == 0 ? startOffset : 0), node);
    }

    @Override
    public final void down(Object node) {
        // Depth is raised before forwarding, so anything the delegate does inside down already
        // sees no offset.
        depth++;
        ((NodeApplier) delegate).down(node);
    }

    @Override
    public final void clear() {
        ((NodeApplier) delegate).clear();
    }

    @Override
    public final void insertBottomUp(int index, Object instance) {
        ((NodeApplier) delegate).insertBottomUp(index + (depth == 0 ? startOffset : 0), instance);
    }

    @Override
    public final void move(int from, int to, int count) {
        // With startOffset 3 at depth 0, move(0, 2, 1) becomes move(3, 5, 1); the count is never
        // shifted.
        int offset = depth == 0 ? startOffset : 0;
        ((NodeApplier) delegate).move(from + offset, to + offset, count);
    }

    @Override
    public final Object getCurrent() {
        // The current node is returned as the delegate reports it, with no offset involved.
        return ((NodeApplier) delegate).getCurrent();
    }

    @Override
    public final void remove(int index, int count) {
        ((NodeApplier) delegate).remove(index + (depth == 0 ? startOffset : 0), count);
    }

    @Override
    public final int getDelayMillis() {
        // Delay is the depth field, the value given at construction or the decoded low bits of
        // flags.
        return depth;
    }

    @Override
    public final AnimVector getValueFromNanos(long mode, AnimVector latest, AnimVector left, AnimVector right) {
        return ((FloatVectorSpec) delegate).getValueFromNanos(mode, latest, left, right);
    }

    @Override
    public final void apply(Lambda2 instance, Object p) {
        ((NodeApplier) delegate).apply(instance, p);
    }

    @Override
    public final int getDurationMillis() {
        // Duration is the startOffset field.
        return startOffset;
    }

    @Override
    public final AnimVector getVelocityFromNanos(long mode, AnimVector latest, AnimVector left, AnimVector right) {
        return ((FloatVectorSpec) delegate).getVelocityFromNanos(mode, latest, left, right);
    }

    @Override
    public final void up() {
        // An up at depth zero is reported through RuntimeChecks.fail before the decrement and
        // forward.
        if (depth <= 0) {
            RuntimeChecks.fail("OffsetApplier up called with no corresponding down");
        }
        depth--;
        ((NodeApplier) delegate).up();
    }

}
