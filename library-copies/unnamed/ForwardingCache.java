package unnamed;

import java.util.Map;

/**
 * A key-value store that passes each of its four operations straight to the delegate and returns
 * the delegate's results unchanged.
 */
public final class ForwardingCache implements KeyValueStore {
	public final BaseKeyValueStore delegate;
	public final MultiTaskAction cacheStore;

	public ForwardingCache(BaseKeyValueStore delegate, MultiTaskAction cacheStore) {
		this.delegate = delegate;
		this.cacheStore = cacheStore;
	}

	/**
	 * The Subscription returned is whatever the delegate's subscribe returns.
	 */
	@Override
	public final Subscription subscribe(String key, Action action) {
		return this.delegate.subscribe(key, action);
	}

	@Override
	public final boolean contains(Object key) {
		return this.delegate.contains(key);
	}

	@Override
	public final Map all() {
		return this.delegate.all();
	}

	@Override
	public final Object get(String key) {
		return this.delegate.get(key);
	}
}
