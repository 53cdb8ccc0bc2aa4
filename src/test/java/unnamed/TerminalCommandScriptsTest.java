/*
 * Checks the scripts TerminalCommandScripts builds for one terminal run, from a run id and a
 * TerminalCommand's binaries map. The id must be 32 lowercase hex characters, since it becomes
 * part of the run folder under /data/local/tmp. The exec script puts the folder's bin directory on
 * PATH only when the map is non-empty, and the cancel script first marks the run cancelled.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;

/** The terminal's per-run scripts: the id rule and the private bin folder on PATH. */
public class TerminalCommandScriptsTest {
    private static final String ID = "0123456789abcdef0123456789abcdef";

    @Test(expected = IllegalArgumentException.class)
    public void idThatIsNot32LowercaseHexIsRefused() {
        // An id holding a quote and shell text is not 32 lowercase hex characters, so the
        // constructor throws.
        new TerminalCommandScripts("0123'; rm -rf /", new TerminalCommand(Collections.emptyMap()));
    }

    @Test
    public void binFolderGoesOnPathOnlyWhenThereAreBinaries() {
        TerminalCommandScripts plain = new TerminalCommandScripts(ID, new TerminalCommand(Collections.emptyMap()));
        TerminalCommandScripts withBin = new TerminalCommandScripts(ID, new TerminalCommand(Collections.singletonMap("tool", "#!/bin/sh")));
        String dir = "/data/local/tmp/bule-terminal-" + ID;
        assertFalse(plain.execScript.contains("PATH="));
        // Paths are single-quoted, stdin comes from /dev/null and stderr is merged into stdout.
        assertTrue(withBin.execScript.contains("PATH='" + dir + "/bin':\"$PATH\" /system/bin/sh '" + dir + "/command' < /dev/null 2>&1"));
        // The pid check runs only after the cancelled marker is touched.
        assertTrue(plain.cancelScript.startsWith("touch '" + dir + "/cancelled'\nif [ -s '" + dir + "/pid' ]"));
    }
}
