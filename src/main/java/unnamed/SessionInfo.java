package unnamed;

/**
 * The channels a terminal run goes through and what it brings along (ShellExecutor's constructor
 * arguments). Missing from the first commit; written from its caller, TerminalViewModel.execute.
 */
public final class SessionInfo {
    public final ShellExecutor2 primary;
    public final ShellExecutor2 fallback;
    public final TerminalCommand terminalCommand;

    public SessionInfo(ShellExecutor2 primary, ShellExecutor2 fallback, TerminalCommand terminalCommand) {
        this.primary = primary;
        this.fallback = fallback;
        this.terminalCommand = terminalCommand;
    }
}
