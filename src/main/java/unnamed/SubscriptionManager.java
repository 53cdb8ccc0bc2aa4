package unnamed;

/**
 * Records which objects are read while CommandHistoryStore's runAndWatch runs a producer under a
 * watch key: observerFor gives the snapshot's read observer, onStart/onFinish bracket the run.
 */
public abstract class SubscriptionManager {
    public abstract FloatCallback observerFor(WatchKey key);

    public abstract void onStart(WatchKey key);

    public abstract void onFinish();

    public abstract void start();

    public abstract void dispose();
}
