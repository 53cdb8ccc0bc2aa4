package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Keeps values under string keys and notifies a listener registered for a key when its value is put.
 */
public final class SavedStateStore
{
  public final LinkedHashMap listeners = new LinkedHashMap();
  
  public final ValueRegistry registry;
  
  public SavedStateStore()
  {
    this.registry = new ValueRegistry(EmptyEntries.INSTANCE);
  }
  
  public SavedStateStore(StateMap paramMap)
  {
    this.registry = new ValueRegistry(paramMap);
  }
  
  /**
   * A non-null value must be an instance of one of the accepted classes. Otherwise it is reported
   * and neither stored nor announced. Null skips the check.
   */
  public final void putValue(Object value, String key)
  {
	    if (value != null) {
	        ArrayList list = SaveableTypes.ACCEPTED_CLASSES;
	        // only values of an accepted class may be stored
	        boolean accepted = false;
	        for (Object obj2: list) {
	            if (((Class) obj2).isInstance(value)) {
	            	accepted = true;
	            	break;
	            }
	        }
	        if (!accepted) {
	            Failures.unsupportedType("Can't put value with type ", value.getClass(), " into saved state");
	            return;
	        }
	    } else {
	        ArrayList list = SaveableTypes.ACCEPTED_CLASSES;
	    }
	    // Only a ValueListener registered for the key is told, and it runs before the registry
	    // holds the new value.
	    Object listener = listeners.get(key);
	    ValueListener valueListener = listener instanceof ValueListener ? (ValueListener) listener : null;
	    if (valueListener != null) {
	        valueListener.onValue(value);
	    }
	    registry.put(value, key);
	}
}
