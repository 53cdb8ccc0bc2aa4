/*
 * Dispatches runnables onto one CoroutineScheduler, built at class load from SchedulerConfig's
 * pool sizes, idle time and name; the shared instance refuses to close.
 */
package unnamed;

public final class DefaultDispatcher extends DispatcherBase {
    public static final DefaultDispatcher instance;
    public CoroutineScheduler corutineScheduler;
    
    @Override
    public final void dispatch(final SuspendContext p0, final Runnable p1) {
        // The context is ignored; dispatch and dispatchYield differ only in the int they pass to
        // the scheduler.
        CoroutineScheduler.dispatch(this.corutineScheduler, p1, 6);
    }

    @Override
    public final void dispatchYield(final SuspendContext p0, final Runnable p1) {
        CoroutineScheduler.dispatch(this.corutineScheduler, p1, 2);
    }
    
    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }
    
    static {
        final int corePoolSize = SchedulerConfig.corePoolSize;
        final int maxPoolSize = SchedulerConfig.maxPoolSize;
        final long idleTime = SchedulerConfig.idleTime;
        final String name = SchedulerConfig.name;
        instance = new DefaultDispatcher();
        // The scheduler is set inside the static initializer, so it is in place before any caller
        // can reach instance.
        DefaultDispatcher.instance.corutineScheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleTime, name);
    }
}
