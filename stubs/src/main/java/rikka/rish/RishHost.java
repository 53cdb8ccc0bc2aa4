// Stand-in for rikka.rish.RishHost of rish (Shizuku's remote shell), which no registry serves: the
// server side that runs a shell for a RishTerminal. Written from its caller (TaskRunner kind 11,
// which runs a(host) on a thread: the wait for the host's shell to end); only the members it uses.
package rikka.rish;

public class RishHost {
    private final Process process;
    private volatile int exitCode = -1;

    public RishHost(Process process) {
        this.process = process;
    }

    /** Waits for the host's shell to end and keeps its exit code. */
    public static void a(RishHost host) {
        try {
            host.exitCode = host.process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int getExitCode() {
        return exitCode;
    }
}
