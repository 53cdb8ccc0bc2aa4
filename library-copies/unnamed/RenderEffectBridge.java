/*
 * Keeps a multi-value map, signalState, in step with queued add and remove events. The constructor
 * appends a handler to GlobalSnapshotManager under its lock and wraps that handler in a disposable
 * subscription. Events wait in pendingEvents until flushEvents applies them under the lock.
 * getOrCreateLambda caches one EventLambda per subscription, and onEvent drops that cached lambda,
 * queues a removal and flushes at once. reset disposes the subscription and empties every
 * collection.
 */
package unnamed;

import java.util.ArrayList;

public final class RenderEffectBridge extends BridgeBase {
    public final ScaleStateFlow signalState = DelayKt.createCache();
    public final ArrayList pendingEvents = new ArrayList<>();
    public final ScaleStateFlow lambdaCache = new ScaleStateFlow();
    public final DisposableHandle subscription;

    public RenderEffectBridge() {
        super(3);
        CaseLambda tn = new CaseLambda(19, this);

        GlobalSnapshotManager.register(GlobalSnapshotManager.manager);
        synchronized (GlobalSnapshotManager.lock) {
            GlobalSnapshotManager.handlers = ListOps.plusElement(GlobalSnapshotManager.handlers, tn);
        }

        this.subscription = new DisposableHandle(tn);
    }

    @Override
    public void enqueue(Subscription za) {
        RemoveEvent event = new RemoveEvent(za);
        this.pendingEvents.add(event);
    }

    @Override
    public void flushEvents() {
        synchronized (this.lock) {
            ArrayList events = this.pendingEvents;
            int count = events.size();
            // An AddEvent adds its value under its key; a RemoveEvent removes its key as a value
            // from every entry; any other event type throws InvalidEventException.
            for (int i = 0; i < count; i++) {
                PendingEvent event = (PendingEvent) events.get(i);
                if (!(event instanceof AddEvent)) {
                    if (!(event instanceof RemoveEvent)) {
                        throw new InvalidEventException();
                    }
                    RemoveEvent removeEvent = (RemoveEvent) event;
                    Object value = removeEvent.key;
                    DelayKt.removeValueFromAll(this.signalState, value);
                } else {
                    AddEvent addEvent = (AddEvent) event;
                    Object key = addEvent.key;
                    Object newValue = addEvent.value;
                    DelayKt.putMultiValue(this.signalState, key, newValue);
                }
            }
        }

        // The queue is cleared only after every event has been applied.
        this.pendingEvents.clear();
    }

    @Override
    public void reset() {
        this.subscription.dispose();
        this.pendingEvents.clear();
        this.lambdaCache.clear();
        synchronized (this.lock) {
            this.signalState.clear();
        }
    }

    @Override
    public ComposeCallback getOrCreateLambda(Subscription za) {
        ScaleStateFlow cache = this.lambdaCache;
        ComposeCallback existing = (ComposeCallback) cache.get(za);
        if (existing == null) {
            existing = new EventLambda(29, this, za);
            int index = cache.find(za);
            // A negative find result encodes the insertion point as ~index; for example -3 becomes
            // slot 2.
            if (index < 0) {
                index = ~index;
            }
            Object[] values = cache.values;
            Object replaced = values[index];
            cache.keys[index] = za;
            values[index] = existing;
        }
        return existing;
    }

    @Override
    public void onEvent(CoroutineSubscription coroutineSubscription) {
        // Removing the cached lambda first means a later getOrCreateLambda for this subscription
        // builds a new one.
        this.lambdaCache.remove(coroutineSubscription);
        this.enqueue(coroutineSubscription);
        this.flushEvents();
    }
}
