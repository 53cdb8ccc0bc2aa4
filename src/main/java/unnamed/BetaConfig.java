package unnamed;

/**
 * The outcome of one terminal run (ShellExecutor.runScript): the command, its output, its exit
 * status and how it ended. Missing from the first commit; written from its callers (ShellExecutor,
 * TerminalState, TerminalOutputCollector).
 */
public final class BetaConfig {
    public final long id;
    public final String command;
    public final String output;
    /** The exit code read from the result line; null when the run gave none. */
    public final Integer exitCode;
    /**
     * Null once the run's result line was read; "unknown" when the output held none, so the
     * remote run may still be going (ShellExecutor then leaves its work dir to the watchdog).
     */
    public final String status;
    public final long startedAt;
    public final long finishedAt;
    public final boolean timedOut;
    public final boolean cancelled;
    public final String errorMessage;

    public BetaConfig(long id, String command, String output, Integer exitCode, String status, long startedAt,
            long finishedAt, boolean timedOut, boolean cancelled, String errorMessage) {
        this.id = id;
        this.command = command;
        this.output = output;
        this.exitCode = exitCode;
        this.status = status;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
        this.timedOut = timedOut;
        this.cancelled = cancelled;
        this.errorMessage = errorMessage;
    }

    /** The form with no output, exit code or end flags; mask names the fields left at those defaults. */
    public BetaConfig(long id, String command, long startedAt, long finishedAt, String errorMessage, int mask) {
        this(id, command, "", null, null, startedAt, finishedAt, false, false, errorMessage);
    }

    @Override
    public String toString() {
        return "BetaConfig(id=" + id + ", command=" + command + ", output=" + output + ", exitCode=" + exitCode + ", status=" + status
                + ", timedOut=" + timedOut + ", cancelled=" + cancelled + ", errorMessage=" + errorMessage + ')';
    }
}
