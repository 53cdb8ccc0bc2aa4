/*
 * Runs a RishTerminal once Shizuku permission is available and makes the terminal's exit code the
 * process exit code. start goes through requestPermission, which runs the action at once if
 * permission is granted and otherwise registers a listener and asks for it. launchShell goes
 * straight to the terminal with no permission check. A denial, or any Throwable while the terminal
 * runs, ends the process with status 1.
 */
package rikka.rish;

import android.content.pm.PackageManager;

import java.util.Arrays;

import rikka.shizuku.Shizuku;
import unnamed.ShellRunnable;

public class Rish {
	private static final String TAG = "RISH";

	public Rish() {
	}

	public void requestPermission(final Runnable action) {
		// The action runs once the Shizuku permission is granted; without it, it is asked for.
		if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
			action.run();
			return;
		}
		Shizuku.addRequestPermissionResultListener(new Shizuku.OnRequestPermissionResultListener() {
			@Override
			public void onRequestPermissionResult(int requestCode, int grantResult) {
				// The listener removes itself before acting, so it handles only one result.
				Shizuku.removeRequestPermissionResultListener(this);
				if (grantResult == PackageManager.PERMISSION_GRANTED) {
					action.run();
				} else {
					System.err.println("Permission denied");
					System.exit(1);
				}
			}
		});
		// Request code 0; the listener above does not check requestCode.
		Shizuku.requestPermission(0);
	}

	public void start(String[] args) {
		Arrays.toString(args);
		startShell(args, false);
	}

	private void startShell(String[] args) {
		try {
			RishTerminal term = new RishTerminal(args);
			term.start();
			// waitFor blocks until the terminal ends, and its exit code becomes the process exit
			// status.
			int exit = term.waitFor();
			System.exit(exit);
		} catch (Throwable tr) {
			System.err.println(tr.getMessage());
			System.err.flush();
			System.exit(1);
		}
	}

	private void startShell(String[] args, boolean runImmediately) {
		if (!runImmediately) {
			// The permission path wraps the arguments in ShellRunnable (variant 5), which runs
			// only after requestPermission sees a granted result.
			requestPermission(new ShellRunnable(5, this, args));
		} else {
			startShell(args);
		}
	}

	private void runShell(String[] args) {
		startShell(args, true);
	}

	public static void launchShell(Rish instance, String[] args) {
		instance.runShell(args);
	}
}
