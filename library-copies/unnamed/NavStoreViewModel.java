/*
 * Keeps one ModelStore per string key in insertion order, clears every store when the view model
 * itself is cleared, and lists the keys in its string form.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavStoreViewModel extends BaseViewModel {
    public final LinkedHashMap stores = new LinkedHashMap();
    public static final ViewModelFactoryImpl FACTORY = new ViewModelFactoryImpl(1);

    @Override
    public final void onCleared() {
        // Each store is cleared before the map is emptied; clearing the map first would drop the
        // stores without clearing them.
        Iterator it = this.stores.values().iterator();
        while (it.hasNext()) {
            ((ModelStore) it.next()).clear();
        }
        this.stores.clear();
    }

    @Override
    public final String toString() {
        // With keys "a" and "b" this yields "NavControllerViewModel{<identity hash in hex>}
        // ViewModelStores (a, b)", with no comma after the last key.
        StringBuilder builder = new StringBuilder("NavControllerViewModel{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append("} ViewModelStores (");
        Iterator it = this.stores.keySet().iterator();
        while (it.hasNext()) {
            builder.append((String) it.next());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append(')');
        return builder.toString();
    }
}
