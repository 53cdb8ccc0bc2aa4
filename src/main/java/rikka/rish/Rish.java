package rikka.rish;

import java.util.Arrays;

import unnamed.ShellRunnable;

public class Rish {
	private static final String TAG = "RISH";

	public Rish() {
	}

	public void requestPermission(final Runnable action) {
	}

	public void start(String[] args) {
		Arrays.toString(args);
		startShell(args, false);
	}

	/**
	 * Never returns: the process exits with the terminal's exit code, or with 1 after printing the
	 * error message.
	 */
	private void startShell(String[] args) {
		try {
			RishTerminal term = new RishTerminal(args);
			term.start();
			int exit = term.waitFor();
			System.exit(exit);
		} catch (Throwable tr) {
			System.err.println(tr.getMessage());
			System.err.flush();
			System.exit(1);
		}
	}

	/**
	 * When false, the start goes through requestPermission with a ShellRunnable. When true, the
	 * shell starts at once.
	 */
	private void startShell(String[] args, boolean runImmediately) {
		if (!runImmediately) {
			requestPermission(new ShellRunnable(5, this, args));
		} else {
			startShell(args);
		}
	}

	private void runShell(String[] args) {
		startShell(args, true);
	}

	/**
	 * Static entry that skips requestPermission and starts the shell immediately.
	 */
	public static void launchShell(Rish instance, String[] args) {
		instance.runShell(args);
	}
}
