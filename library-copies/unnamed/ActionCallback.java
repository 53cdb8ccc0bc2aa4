/*
 * Declares start and stop callbacks, each given the LifecycleObserver concerned.
 */
package unnamed;

public abstract class ActionCallback {
    public abstract void onStart(LifecycleObserver observer);
    
    public abstract void onStop(LifecycleObserver observer);
}
