package unnamed;

/**
 * Gathers the output of a terminal run and reads the result line the run script ends with
 * ("\n<marker><state>:<exit code>\n", state finished, timeout or cancelled; exit code or unknown).
 * Missing from the first commit; written from its caller, ShellExecutor.runScript.
 */
public final class TerminalOutputCollector {
    public final String marker;
    private final StringBuilder text = new StringBuilder();

    public TerminalOutputCollector(String marker) {
        this.marker = marker;
    }

    public synchronized void append(String chunk) {
        text.append(chunk);
    }

    public synchronized BetaConfig toResult(long id, String command, long startedAt, String error) {
        String all = text.toString();
        int at = all.lastIndexOf("\n" + marker);
        if (at == -1) {
            return new BetaConfig(id, command, all, null, "unknown", startedAt, System.currentTimeMillis(), false, false, error);
        }
        String line = all.substring(at + 1 + marker.length()).trim();
        int colon = line.indexOf(':');
        String state = colon == -1 ? line : line.substring(0, colon);
        Integer exitCode = null;
        try {
            exitCode = Integer.valueOf(line.substring(colon + 1));
        } catch (NumberFormatException unknown) {
        }
        return new BetaConfig(id, command, all.substring(0, at), exitCode, null, startedAt, System.currentTimeMillis(),
                state.equals("timeout"), state.equals("cancelled"), error);
    }
}
