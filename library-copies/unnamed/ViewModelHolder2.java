/*
 * Keeps the given SuspendableAction alongside a new ScreenLockSource constructed with 0.
 */
package unnamed;

public final class ViewModelHolder2 {
    public final SuspendableAction dependency;
    public final ScreenLockSource lock;

    public ViewModelHolder2(SuspendableAction suspendableAction) {
        this.dependency = suspendableAction;
        this.lock = new ScreenLockSource(0);
    }
}
