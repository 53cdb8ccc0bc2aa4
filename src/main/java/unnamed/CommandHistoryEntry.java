package unnamed;

/**
 * One saved terminal command (prefs "terminal_commands", key "history"): its last run and the
 * user's pin and note; entries are told apart by their command. Missing from the first commit
 * (DispatchAction2 case 16 calls it NamedItem); written from CommandHistoryStore's JSON fields.
 */
public final class CommandHistoryEntry {
    public final long commandId;
    public final String command;
    public final String output;
    public final Integer exitCode;
    public final long startedAt;
    public final long finishedAt;
    public final boolean timedOut;
    public final boolean cancelled;
    public final boolean truncated;
    public final String errorMessage;
    public final boolean pinned;
    public final long pinnedAt;
    public final String note;
    public final int useCount;

    public CommandHistoryEntry(long commandId, String command, String output, Integer exitCode, long startedAt, long finishedAt,
            boolean timedOut, boolean cancelled, boolean truncated, String errorMessage, boolean pinned, long pinnedAt, String note, int useCount) {
        this.commandId = commandId;
        this.command = command;
        this.output = output;
        this.exitCode = exitCode;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
        this.timedOut = timedOut;
        this.cancelled = cancelled;
        this.truncated = truncated;
        this.errorMessage = errorMessage;
        this.pinned = pinned;
        this.pinnedAt = pinnedAt;
        this.note = note;
        this.useCount = useCount;
    }

    public CommandHistoryEntry withPin(boolean pinned, long pinnedAt) {
        return new CommandHistoryEntry(commandId, command, output, exitCode, startedAt, finishedAt, timedOut, cancelled, truncated, errorMessage, pinned, pinnedAt, note, useCount);
    }

    public CommandHistoryEntry withNote(String note) {
        return new CommandHistoryEntry(commandId, command, output, exitCode, startedAt, finishedAt, timedOut, cancelled, truncated, errorMessage, pinned, pinnedAt, note, useCount);
    }
}
