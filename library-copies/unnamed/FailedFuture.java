/*
 * Holds the throwable a failed future carries; FAILURE is a shared ready-made instance.
 */
package unnamed;

public final class FailedFuture {
    public final Throwable exception;

    public static final FailedFuture FAILURE;

    static {
        FAILURE = new FailedFuture(new FailureCause("Failure occurred while trying to finish a future."));
    }

    public FailedFuture(Throwable throwable) {
        boolean enabled = Settings.enabled;
        // getClass throws on a null argument, so exception is never null.
        throwable.getClass();
        this.exception = throwable;
    }
}
