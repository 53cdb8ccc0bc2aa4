// Stand-in for rikka.rish.RishTerminal of rish (Shizuku's remote shell), which no registry serves.
// The original hands this terminal's stdin/stdout/stderr to RishHost inside the privileged server,
// which runs the shell there; this stand-in runs /system/bin/sh with the same arguments in the
// calling process and the caller's terminal. Written from its caller (Rish); only the members it
// uses.
package rikka.rish;

import java.util.ArrayList;
import java.util.Arrays;

public class RishTerminal {
    private final String[] args;
    private Process process;

    public RishTerminal(String[] args) {
        this.args = args;
    }

    public void start() throws java.io.IOException {
        ArrayList<String> command = new ArrayList<>();
        command.add("/system/bin/sh");
        command.addAll(Arrays.asList(args));
        process = new ProcessBuilder(command).inheritIO().start();
    }

    public int waitFor() throws InterruptedException {
        return process.waitFor();
    }

    /** TaskRunner kind 12 runs this on a thread: waits for the terminal's shell to end. */
    public static void a(RishTerminal terminal) {
        try {
            terminal.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
