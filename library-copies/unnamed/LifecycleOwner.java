/*
 * Exposes an object's lifecycle, typed here as an ActionCallback.
 */
package unnamed;

public interface LifecycleOwner {
    ActionCallback getLifecycle();
}
