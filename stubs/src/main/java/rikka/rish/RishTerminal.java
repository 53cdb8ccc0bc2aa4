// Stand-in for rikka.rish.RishTerminal of rish (Shizuku's remote shell), which no registry serves:
// the client side of a rish shell. It starts /system/bin/sh with its arguments in the privileged
// runtime, through the runtime's newProcess (the IShizukuService binder that the Shizuku library
// holds), and joins this process's stdin, stdout and stderr to that shell's. Written from its
// callers (Rish, TaskRunner kind 12); only the members they use.
package rikka.rish;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuService;
import rikka.shizuku.Shizuku;

public class RishTerminal {
    private final String[] args;
    private final List<Thread> outputs = new ArrayList<>();
    private IRemoteProcess process;

    public RishTerminal(String[] args) {
        this.args = args;
    }

    public void start() throws RemoteException {
        String[] command = new String[args.length + 1];
        command[0] = "/system/bin/sh";
        System.arraycopy(args, 0, command, 1, args.length);
        process = IShizukuService.Stub.asInterface(Shizuku.getBinder()).newProcess(command, null, null);
        copy(System.in, new ParcelFileDescriptor.AutoCloseOutputStream(process.getOutputStream()), true);
        outputs.add(copy(new ParcelFileDescriptor.AutoCloseInputStream(process.getInputStream()), System.out, false));
        outputs.add(copy(new ParcelFileDescriptor.AutoCloseInputStream(process.getErrorStream()), System.err, false));
    }

    /** The shell's exit code, once its output has all been written here. */
    public int waitFor() throws InterruptedException, RemoteException {
        int exit = process.waitFor();
        for (Thread output : outputs) output.join();
        return exit;
    }

    private static Thread copy(InputStream from, OutputStream to, boolean closeTarget) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try (InputStream input = from) {
                for (int count; (count = input.read(buffer)) > 0; ) {
                    to.write(buffer, 0, count);
                    to.flush();
                }
                if (closeTarget) to.close();
            } catch (Throwable ignored) {
            }
        }, "RishTerminal");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** TaskRunner kind 12 runs this on a thread: waits for the terminal's shell to end. */
    public static void a(RishTerminal terminal) {
        try {
            terminal.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RemoteException ignored) {
        }
    }
}
