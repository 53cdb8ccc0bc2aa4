/*
 * Keeps each read paired with its channel, but only between start and dispose. Reads arriving
 * before start, or after dispose, are dropped. Dispose also empties the list.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

/** A subscription manager for several channels: every read kept with its channel. */
public final class MultiChannelSubscriptions extends SubscriptionManager {
    public final ArrayList subscriptions = new ArrayList();
    private boolean started;

    @Override
    public FloatCallback observerFor(WatchKey key) {
        return read -> {
            if (started) {
                // A key that is not a SubscriptionChannel throws ClassCastException here, when a
                // read arrives.
                subscriptions.add(new ChannelSubscription(read, (SubscriptionChannel) key));
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    public void onStart(WatchKey key) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void dispose() {
        started = false;
        subscriptions.clear();
    }
}
