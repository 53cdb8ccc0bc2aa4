package unnamed;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fired by ShellExecutor.execute when a command's deadline passes: marks the call timed out and
 * closes its process, which ends the blocked read. Missing from the first commit; written from its
 * caller.
 */
public final class ConnectTimeoutTask implements Runnable {
    public final AtomicBoolean timedOut;
    public final AtomicReference connection;
    public final ShellExecutor executor;

    public ConnectTimeoutTask(AtomicBoolean timedOut, AtomicReference connection, ShellExecutor executor) {
        this.timedOut = timedOut;
        this.connection = connection;
        this.executor = executor;
    }

    @Override
    public void run() {
        timedOut.set(true);
        Closeable closeable = (Closeable) connection.get();
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
