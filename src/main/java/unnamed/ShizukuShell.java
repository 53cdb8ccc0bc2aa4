/*
 * Runs shell commands through the Shizuku service and publishes readiness as Compose state.
 * refreshState checks the binder and the permission, then writes readyState and statusText.
 * executeCommand refuses to run until readyState is true, then calls runShellCommand and turns its
 * output into a ShellResult. runShellCommand spawns sh, writes the command, reads standard output
 * on the calling thread and error output on a second thread, then waits for the exit code.
 */
package unnamed;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.dorvitra.activation.ServerBridgeProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.FutureTask;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuService;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import rikka.shizuku.Shizuku;

public abstract class ShizukuShell {
    public static boolean serviceAvailable;
    /**
     * The structural equality policy means that setting the same value again does not notify
     * readers.
     */
    public static final MutableState<Boolean> readyState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public static final ReadOnlyState<Boolean> readyFlow = new ReadOnlyState<>(ShizukuShell.readyState);

    /**
     * Holds this initial text until the first refreshState call.
     */
    public static final MutableState<String> statusText = SnapshotStateKt.mutableStateOf("未初始化", SnapshotStateKt.structuralEqualityPolicy());

    public static final StateHolder stateHolder = new StateHolder();
    public static final CommandQueue commandQueue = new CommandQueue(0);
    public static final PermissionListener permissionListener = new PermissionListener();

    // The names the init and shutdown code register and remove the listeners under.
    public static final Shizuku.OnBinderReceivedListener binderReceivedListener = commandQueue;
    public static final Shizuku.OnBinderDeadListener binderDeadListener = stateHolder;
    /** Set once the listeners above are registered with Shizuku. */
    public static boolean initialized;

    /**
     * Never throws: a false ready state and any exception both produce exit code -1, and success
     * is exactly exit code 0.
     */
    public static ShellResult executeCommand(String command) {
        try {
            ReadOnlyState<Boolean> readyFlow = ShizukuShell.readyFlow;
            MutableState readyFlowState = (MutableState) readyFlow.state;
            if (!((Boolean) readyFlowState.getValue()).booleanValue()) {
                return new ShellResult(-1, "Shizuku未准备就绪", null, false);
            }

            ShellOutput result = runShellCommand(command);
            int exitCode = ((Number) result.exitCode).intValue();
            String stdout = result.output;
            String stderr = result.error;
            // A null stdout becomes an empty string; stderr may stay null.
            return new ShellResult(exitCode, stdout == null ? "" : stdout, stderr, exitCode == 0);
        } catch (Exception e) {
            return new ShellResult(-1, "执行失败: " + e.getMessage(), null, false);
        }
    }

    // Runs the command in a shell spawned through Shizuku and collects exit code, output and error output.
    public static ShellOutput runShellCommand(String command) {
        // -1 is the exit code reported when the binder is missing or any exception is thrown.
        Integer exitCode = -1;
        try {
            IBinder binder = Shizuku.getBinder();
            if (binder == null) {
                return new ShellOutput(exitCode, "Shizuku service not ready", null);
            }

            IShizukuService service = IShizukuService.Stub.asInterface(binder);
            // Starts sh with null environment and directory arguments; the command is fed through
            // its standard input.
            IRemoteProcess process = service.newProcess(new String[]{"sh"}, null, null);

            ParcelFileDescriptor.AutoCloseOutputStream output = new ParcelFileDescriptor.AutoCloseOutputStream(process.getOutputStream());
            Charset utf8;
            try {
                // The trailing exit ends the shell after the command, so the reads below reach end
                // of stream.
                String fullCommand = command.concat("\nexit\n");
                utf8 = Charsets.UTF_8;
                byte[] fullCommandBytes = fullCommand.getBytes(utf8);
                output.write(fullCommandBytes);
                output.flush();
            } catch (Throwable t) {
                // closeFinally closes the stream and keeps the original failure as the one
                // rethrown.
                CloseableKt.closeFinally(output, t);
                throw t;
            }
            // Closing on success also closes the shell's standard input.
            output.close();

            // Error output is read on its own thread while stdout is read, so a command that fills
            // the error pipe before its stdout ends does not block.
            FutureTask<String> errRead = new FutureTask<>(() -> {
                ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(process.getErrorStream());
                InputStreamReader inputStreamReader2 = new InputStreamReader(autoCloseInputStream, utf8);
                BufferedReader stderrReader = new BufferedReader(inputStreamReader2, 8192);
                String err;
                try {
                    err = TextStreamsKt.readText(stderrReader);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(stderrReader, t);
                    throw t;
                }
                stderrReader.close();
                return err;
            });
            // Started before stdout is read, so both pipes drain at the same time.
            new Thread(errRead).start();

            ParcelFileDescriptor.AutoCloseInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream());
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, utf8);
            BufferedReader stdoutReader = new BufferedReader(inputStreamReader, 8192);
            String out;
            try {
                out = TextStreamsKt.readText(stdoutReader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(stdoutReader, t);
                throw t;
            }
            stdoutReader.close();
            // Blocks until the error stream has been read to its end.
            String err = errRead.get();

            // Waits only after both streams are drained, then destroys the process handle.
            int exitCode2 = process.waitFor();
            process.destroy();
            // Blank stdout falls back to the error text, so a command that writes only an error
            // reports it both as output and as error.
            String output2 = out == null || StringsKt.isBlank(out) ? err : out;
            return new ShellOutput(exitCode2, output2, err);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            return new ShellOutput(exitCode, String.valueOf(e.getMessage()), null);
        }
    }

    public static boolean hasPermission() {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; a dead binder answers false without checking
            // the permission.
            if (!isBinderAlive() || Shizuku.checkSelfPermission() != 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // A binder handed out by the local bridge does not count as a running Shizuku service.
    public static boolean isBinderAlive() {
        try {
            IBinder binder = Shizuku.getBinder();
            if (binder == null) {
                return false;
            }
            // Compared by reference, so only that exact binder object is rejected.
            if (binder == ServerBridgeProvider.Companion.getShizukuBinder()) {
                return false;
            }
            return Shizuku.pingBinder();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * hasPermission repeats the binder check, so the binder can be queried twice in one refresh.
     */
    public static void refreshState() {
        boolean binderAlive = isBinderAlive();
        boolean hasPermission = hasPermission();
        Boolean isReady = binderAlive && hasPermission;

        MutableState<Boolean> readyState = ShizukuShell.readyState;
        readyState.setValue(isReady);

        // A missing binder is reported before a missing permission, and the ready text appears
        // only when both checks pass.
        String statusString =
                (!binderAlive) ? "Shizuku未运行" :
                (!hasPermission) ? "权限未授予" :
                "已准备就绪";

        MutableState<String> statusText = ShizukuShell.statusText;
        statusText.setValue(statusString);

        Objects.toString(readyState.getValue());
    }
}
