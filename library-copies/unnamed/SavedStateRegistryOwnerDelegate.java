/*
 * Wraps a saveable key-value store as a saved-state owner. Key lookups go straight to the store,
 * and a registry controller is created either in the constructor, when the store already holds a
 * Bundle under the registry key, or lazily on first registry access with nothing to restore. The
 * lifecycle registry is also created lazily on its first request.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public final class SavedStateRegistryOwnerDelegate implements KeyValueStore, SavedStateOwner {
  public final SaveableStore owner;
  public RegistryController savedStateController;

  public SavedStateRegistryOwnerDelegate(SaveableStore instanceStore) {
    this.owner = instanceStore;
    // A missing or non-Bundle value gives null, so no restore happens in the constructor.
    Object saved = instanceStore.get("androidx.savedstate.SavedStateRegistry");
    Bundle bundle = saved instanceof Bundle ? (Bundle) saved : null;
    // The field is still null at this point in the constructor, so only the Bundle check decides.
    if (bundle != null && savedStateController == null) {
      SavedStateController controller = new SavedStateController(this, new OwnerCallback(5, this));
      RegistryController wrapper = new RegistryController(controller);
      savedStateController = wrapper;
      wrapper.restore(bundle);
    }
    // Subscription under the same key happens whether or not a restore took place.
    instanceStore.subscribe("androidx.savedstate.SavedStateRegistry", new OwnerCallback(3, this));
  }

  public LifecycleRegistry lifecycleRegistry;

  @Override
  public ActionCallback getLifecycle() {
    LifecycleRegistry registry = lifecycleRegistry;
    if (registry == null) {
      registry = new LifecycleRegistry(this, false);
      lifecycleRegistry = registry;
    }
    return registry;
  }

  @Override
  public StateRegistry getSavedStateRegistry() {
    RegistryController controller = savedStateController;
    // Lazy path: restore(null) still runs before the registry is handed out.
    if (controller == null) {
      RegistryController wrapper = new RegistryController(new SavedStateController(this, new OwnerCallback(5, this)));
      savedStateController = wrapper;
      wrapper.restore(null);
      return wrapper.registry;
    }
    return controller.registry;
  }

  @Override
  public RegistryEntry subscribe(String key, Action action) {
    return owner.subscribe(key, action);
  }

  @Override
  public boolean contains(Object key) {
    return owner.contains(key);
  }

  @Override
  public Map all() {
    return owner.all();
  }

  @Override
  public Object get(String key) {
    return owner.get(key);
  }
}
