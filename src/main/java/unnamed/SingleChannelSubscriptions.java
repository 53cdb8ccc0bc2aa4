/*
 * Records each object passed to observerFor's callback as a subscriber. The first one sits in
 * singleSubscriber, and a second, different one moves both into a set. onStart keeps the key as
 * the channel, and dispose drops all subscribers and ignores later reads until start is called.
 */
package unnamed;

import androidx.collection.MutableScatterSet;

import kotlin.Unit;

/** A subscription manager for one channel: one subscriber held plainly, more in a set. */
public final class SingleChannelSubscriptions extends SubscriptionManager {
    public SubscriptionChannel channel;
    public Object singleSubscriber;
    public MutableScatterSet subscribers;
    private boolean disposed;

    @Override
    public FloatCallback observerFor(WatchKey key) {
        return read -> {
            if (!disposed) {
                if (singleSubscriber == null && subscribers == null) {
                    singleSubscriber = read;
                } else if (read != singleSubscriber) {
                    if (subscribers == null) {
                        subscribers = new MutableScatterSet();
                        // The earlier subscriber goes in first so the set holds every one;
                        // singleSubscriber stays set, and repeats of it skip this branch.
                        subscribers.add(singleSubscriber);
                    }
                    subscribers.add(read);
                }
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    public void onStart(WatchKey key) {
        channel = (SubscriptionChannel) key;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void start() {
        disposed = false;
    }

    @Override
    public void dispose() {
        disposed = true;
        singleSubscriber = null;
        subscribers = null;
    }
}
