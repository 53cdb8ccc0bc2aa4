/*
 * Stateless Cancellable whose start and cancel do nothing; INSTANCE is the shared copy.
 */
package unnamed;

public final class NoOpCancellable implements Cancellable {

    public static final NoOpCancellable INSTANCE = new NoOpCancellable();

    @Override
    public final void cancel() {
    }

    @Override
    public final void start() {
    }
}
