package unnamed;

import java.util.Map;

/**
 * What a terminal run brings besides the command text: extra executables by file name, with their
 * contents, which TerminalCommandScripts puts on PATH through the work dir's private bin folder.
 * Missing from the first commit; written from its caller (TerminalCommandScripts reads
 * {@code binaries}).
 */
public final class TerminalCommand {
    public final Map<String, String> binaries;

    public TerminalCommand(Map<String, String> binaries) {
        this.binaries = binaries;
    }
}
