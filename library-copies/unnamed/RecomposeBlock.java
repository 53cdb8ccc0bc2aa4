/*
 * Callback that reruns ComposeRenderer.render with a stored index, key and flags when it is
 * invoked with a UiComposer as its first argument.
 */
package unnamed;

public final class RecomposeBlock implements BiCallback {

    public final int kind;
    public final int index;
    public final long key;
    public final int flags;

    public RecomposeBlock(int index, int flags, long key, int kind) {
        this.kind = kind;
        this.index = index;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        UiComposer composer = (UiComposer) arg1;
        // Every kind takes the same path: flags gets its lowest bit set, passes through
        // CoroutineUtils.markChanged and then goes to render. The second argument is ignored.
        switch (this.kind) {
            case 0:
                ComposeRenderer.render(this.index, this.key, composer, CoroutineUtils.markChanged(this.flags | 1));
                return UnitValue.INSTANCE;
            default:
                ComposeRenderer.render(this.index, this.key, composer, CoroutineUtils.markChanged(this.flags | 1));
                return UnitValue.INSTANCE;
        }
    }
}
