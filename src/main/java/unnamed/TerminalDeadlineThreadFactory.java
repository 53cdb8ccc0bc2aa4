/*
 * Creates daemon threads named TerminalDeadline, so these threads never keep the JVM from exiting.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TerminalDeadlineThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "TerminalDeadline");
        thread.setDaemon(true);
        return thread;
    }
}
