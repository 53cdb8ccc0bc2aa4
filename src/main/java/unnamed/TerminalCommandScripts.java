/*
 * Builds the shell scripts that run one terminal command in its own process group, under a per-run
 * directory in /data/local/tmp named after a 32-digit lowercase hex id. The scripts coordinate
 * only through files in that directory: pid, launcher, gate, guard, exit, done, timedout and
 * cancelled. A shared kill snippet is inlined into the finish, timeout and cancel scripts. The
 * finish script prints a result line that starts with resultMarker, so callers can find it in the
 * output.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Pattern;


public final class TerminalCommandScripts {
    public final String cancelScript;
    public final String cleanupScript;
    public final String execScript;
    public final String finishScript;
    public final String launchScript;
    public final String timeoutScript;
    public final String watchdogScript;
    public final String workDir;
    public final String resultMarker;

    public TerminalCommandScripts(String str, TerminalCommand command) {
        Pattern patternCompile = Pattern.compile("[a-f0-9]{32}");
        patternCompile.getClass();
        // Any id that is not exactly 32 characters of 0-9 and a-f throws IllegalArgumentException,
        // which also keeps quotes and slashes out of the quoted paths.
        if (patternCompile.matcher(str).matches()) {
            this.workDir = "/data/local/tmp/bule-terminal-" + str;
            this.resultMarker = "BULE_RESULT_" + str + ":";
            // The kill snippet reads the leader pid and gives up unless it is a number above 1. It
            // then sends TERM to that whole process group and KILL 0.15 s later.
            String strTrim = ScriptTrimmer.trim("\n        if [ -s '" + this.workDir + "/pid' ]; then\n          p=$(cat '" + this.workDir + "/pid')\n          case \"$p\" in ''|*[!0-9]*) exit 1;; esac\n          [ \"$p\" -gt 1 ] || exit 1\n          kill -TERM -- -\"$p\" 2>/dev/null\n          sleep 0.15\n          kill -KILL -- -\"$p\" 2>/dev/null\n        fi\n    ");
            // mkdir fails if the directory already exists, so a reused id stops here. The launcher
            // file records which setsid form works; if neither works, the script prints a message
            // and exits 1.
            this.launchScript = ScriptTrimmer.trim("\n        umask 077\n        mkdir '" + this.workDir + "' || exit 1\n        if /system/bin/setsid /system/bin/sh -c 'exit 0' >/dev/null 2>&1; then\n          echo /system/bin/setsid > '" + this.workDir + "/launcher'\n        elif /system/bin/toybox setsid /system/bin/sh -c 'exit 0' >/dev/null 2>&1; then\n          echo '/system/bin/toybox setsid' > '" + this.workDir + "/launcher'\n        else\n          echo '当前系统不支持独立进程组，无法可靠停止命令'\n          exit 1\n        fi\n    ");
            // This script records its own pid, waits for the gate file, and exits 125 if the run
            // was cancelled before the command started.
            StringBuilder sb = new StringBuilder("\n        echo $$ > '");
            sb.append(this.workDir);
            sb.append("/pid'\n        while [ ! -f '");
            sb.append(this.workDir);
            sb.append("/gate' ]; do sleep 0.05; done\n        [ -f '");
            sb.append(this.workDir);
            sb.append("/cancelled' ] && exit 125\n        ");
            // Extra binaries are exposed through a private bin directory on PATH.
            String strConcatParts = !((Map) command.binaries).isEmpty() ? TextBuilders.concatParts("PATH='", this.workDir, "/bin':\"$PATH\" ") : "";
            TextBuilders.appendParts(sb, strConcatParts, "/system/bin/sh '", this.workDir, "/command' < /dev/null 2>&1\n        echo $? > '");
            // The exit code goes to a temp file and is then renamed into place, so a reader never
            // sees a partly written exit file. The shell then sleeps until it is killed.
            TextBuilders.appendParts(sb, this.workDir, "/exit.tmp'\n        mv '", this.workDir, "/exit.tmp' '");
            sb.append(this.workDir);
            sb.append("/exit'\n        while :; do sleep 1; done\n    ");
            this.execScript = ScriptTrimmer.trim(sb.toString());
            // If no done file exists after 30 s, the run is marked timed out and killed. The
            // directory is removed 5 s later in either case.
            this.timeoutScript = ScriptTrimmer.trim("\n        sleep 30\n        if [ ! -f '" + this.workDir + "/done' ]; then\n          touch '" + this.workDir + "/timedout'\n          " + strTrim + "\n        fi\n        sleep 5\n        rm -rf '" + this.workDir + "'\n    ");
            StringBuilder sb3 = new StringBuilder("\n        exec 2>/dev/null\n        launcher=$(cat '");
            sb3.append(this.workDir);
            sb3.append("/launcher')\n        $launcher /system/bin/sh '");
            sb3.append(this.workDir);
            sb3.append("/leader' &\n        child=$!\n        guard=$(cat '");
            // Touching gate releases the waiting script. The loop then polls every 0.05 s until an
            // exit, timedout or cancelled file appears or the child is gone.
            TextBuilders.appendParts(sb3, this.workDir, "/guard')\n        touch '", this.workDir, "/gate'\n        while [ ! -f '");
            TextBuilders.appendParts(sb3, this.workDir, "/exit' ] && [ ! -f '", this.workDir, "/timedout' ] && [ ! -f '");
            TextBuilders.appendParts(sb3, this.workDir, "/cancelled' ]; do\n          kill -0 \"$child\" 2>/dev/null || break\n          sleep 0.05\n        done\n        ", strTrim, "\n        wait \"$child\" 2>/dev/null\n        touch '");
            TextBuilders.appendParts(sb3, this.workDir, "/done'\n        kill -TERM -- -\"$guard\" 2>/dev/null\n        rc=unknown\n        [ -f '", this.workDir, "/exit' ] && rc=$(cat '");
            // state becomes cancelled if that file exists, otherwise timeout, otherwise finished,
            // and rc stays unknown when there is no exit file. A normal run prints the marker
            // followed by finished:0.
            TextBuilders.appendParts(sb3, this.workDir, "/exit')\n        state=finished\n        [ -f '", this.workDir, "/timedout' ] && state=timeout\n        [ -f '");
            sb3.append(this.workDir);
            sb3.append("/cancelled' ] && state=cancelled\n        printf '\\n");
            sb3.append(this.resultMarker);
            sb3.append("%s:%s\\n' \"$state\" \"$rc\"\n    ");
            this.finishScript = ScriptTrimmer.trim(sb3.toString());
            // The trailing no-op makes the script end with status 0 whenever the kill step runs
            // through.
            this.cancelScript = String.join("", "touch '", this.workDir, "/cancelled'\n", strTrim, "\n:");
            // Starts the watchdog detached and stores its pid in guard, which the finish and
            // cleanup scripts read to stop that process group.
            this.watchdogScript = ScriptTrimmer.trim(TextBuilders.newBuilder("\n        launcher=$(cat '", this.workDir, "/launcher')\n        $launcher /system/bin/sh '", this.workDir, "/watchdog' </dev/null >/dev/null 2>&1 &\n        echo $! > '").append(this.workDir).append("/guard'\n    ").toString());
            this.cleanupScript = ScriptTrimmer.trim("\n        if [ -s '" + this.workDir + "/guard' ]; then\n          g=$(cat '" + this.workDir + "/guard')\n          case \"$g\" in ''|*[!0-9]*) exit 1;; esac\n          [ \"$g\" -gt 1 ] && kill -TERM -- -\"$g\" 2>/dev/null\n        fi\n        rm -rf '" + this.workDir + "'\n    ");
            return;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }
}
