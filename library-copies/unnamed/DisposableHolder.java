/*
 * onEnter builds one Runnable2 from the factory, called with FormatUtils.EMPTY. onDispose releases
 * it and drops it, onReset does nothing, and onDispose before onEnter only clears the field.
 */
package unnamed;

public final class DisposableHolder implements DisposableEffect {
    public Runnable2 instance;
    public final FloatCallback factory;

    public DisposableHolder(FloatCallback factory) {
        this.factory = factory;
    }

    @Override
    public final void onDispose() {
        Runnable2 runnable2 = this.instance;
        if (runnable2 != null) {
            runnable2.release();
        }
        this.instance = null;
    }

    @Override
    public final void onEnter() {
        this.instance = (Runnable2) this.factory.invoke(FormatUtils.EMPTY);
    }

    @Override
    public final void onReset() {
    }
}
