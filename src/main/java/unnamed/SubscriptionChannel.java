package unnamed;

/** A channel that a subscription manager groups the objects read under a watch key by. */
public interface SubscriptionChannel extends WatchKey {
}
