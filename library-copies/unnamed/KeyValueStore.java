/*
 * Interface for a store offering named subscriptions, key lookups, and a view of all entries.
 */
package unnamed;

import java.util.Map;

public interface KeyValueStore {
    Subscription subscribe(String subscriptionName, ContentSlot listener);

    boolean contains(Object key);

    Map all();

    Object get(String key);
}
