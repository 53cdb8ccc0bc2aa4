/*
 * Runs posted Runnables in order, in batches started by a Handler post and a Choreographer frame
 * callback. dispatch appends to runQueue under lock and, only when no drain is pending, sets
 * frameScheduled and posts frameRunnable. When drainQueue runs, it empties the queue and clears
 * that flag. lock guards runQueue and both flags, so a task added from any thread during a drain
 * is picked up by that same drain.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerDispatcher extends DispatcherBase
{
    public static final LazyValue factory;
    public static final LocalValues noopDispatch;
    /**
     * True from the first dispatch after the queue emptied until drainQueue finds the queue empty
     * again under the lock.
     */
    public boolean frameScheduled;
    public boolean callbackScheduled;
    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock;
    public final TaskDeque runQueue;
    public ArrayList pendingFrame;
    public ArrayList pendingTasks;
    public final DispatchCallback frameRunnable;
    public final CompositionContext frameCallback;

    static {
        final ValueProvider valueProvider = new ValueProvider(11);
        factory = new LazyValue(valueProvider);
        noopDispatch = new LocalValues(0);
    }

    public ChoreographerDispatcher(final Choreographer choreographer, final Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.runQueue = new TaskDeque();
        this.pendingFrame = new ArrayList();
        this.pendingTasks = new ArrayList();
        this.frameRunnable = new DispatchCallback(this);
        this.frameCallback = new CompositionContext(this.choreographer, (DispatcherBase)this);
    }

    // Runs queued tasks until the queue is found empty under the lock, then clears the scheduled flag.
    public static final void drainQueue(final ChoreographerDispatcher dispatcher) {
        boolean pending;
        do {
            Runnable runnable;
            synchronized (dispatcher.lock) {
                final TaskDeque runQueue = dispatcher.runQueue;
                runnable = (Runnable)(runQueue.isEmpty() ? null : runQueue.removeFirst());
            }
            // Tasks run outside the lock, so other threads can call dispatch while one is running.
            while (runnable != null) {
                runnable.run();
                synchronized (dispatcher.lock) {
                    final TaskDeque runQueue = dispatcher.runQueue;
                    runnable = (Runnable)(runQueue.isEmpty() ? null : runQueue.removeFirst());
                }
            }
            // The emptiness check and the flag reset share one lock hold. A task queued after the
            // inner loop ended is seen here and drained on the next pass, which matters because
            // dispatch skipped posting while frameScheduled was true.
            synchronized (dispatcher.lock) {
                if (dispatcher.runQueue.isEmpty()) {
                    pending = false;
                    dispatcher.frameScheduled = false;
                }
                else {
                    pending = true;
                }
            }
        } while (pending);
    }

    @Override
    public final void dispatch(final CoroutineContextRef context, final Runnable runnable) {
        synchronized (this.lock) {
            this.runQueue.addLast(runnable);
            if (!this.frameScheduled) {
                this.frameScheduled = true;
                this.handler.post((Runnable)this.frameRunnable);
                // The choreographer callback is posted only while callbackScheduled is false,
                // whereas the handler post happens each time frameScheduled goes from false to
                // true.
                if (!this.callbackScheduled) {
                    this.callbackScheduled = true;
                    this.choreographer.postFrameCallback(this.frameRunnable);
                }
            }
        }
    }
}
