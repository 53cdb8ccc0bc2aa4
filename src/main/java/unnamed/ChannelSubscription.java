/*
 * Pairs a subscriber object with the SubscriptionChannel it is read under, fixed at construction.
 */
package unnamed;

/** One object read under one channel. */
public final class ChannelSubscription {
    public final Object subscriber;
    public final SubscriptionChannel channel;

    public ChannelSubscription(Object subscriber, SubscriptionChannel channel) {
        this.subscriber = subscriber;
        this.channel = channel;
    }
}
