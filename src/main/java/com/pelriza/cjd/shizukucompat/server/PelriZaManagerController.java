/*
 * Serves the manager app over a binder, and every binder method first calls the service's
 * manager-permission check. It lists client apps with their permission flags, reports runtime
 * details, or runs one shell command at a time. A command claims the single runningCommand slot
 * under commandLock. It runs a shell whose merged output a reader thread drains up to a size cap.
 * It is killed on timeout or cancel by signalling its process tree and group. The finished result
 * is kept in lastCommandResult so a later query by id can fetch it after the slot is freed.
 */
package com.pelriza.cjd.shizukucompat.server;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import rikka.shizuku.server.util.OsUtils;

import unnamed.TextBuilders;

final class PelriZaManagerController {
    /**
     * Cap in characters on stored command output; lines past it are read and dropped.
     */
    private static final int MAX_COMMAND_OUTPUT = 80_000;

    /**
     * Guards only the claim and release of the runningCommand slot; other readers see it through
     * the volatile field.
     */
    private final Object commandLock = new Object();

    private final PelriZaService service;

    private final PelriZaRuntimeEnvironment environment;

    /**
     * Null when idle; holding one object here is what limits the controller to one command at a
     * time.
     */
    private volatile RunningCommand runningCommand;

    /**
     * Only the most recent finished command is kept, so an older id queried later reports missing.
     */
    private volatile Bundle lastCommandResult;

    public PelriZaManagerController(PelriZaService service, PelriZaRuntimeEnvironment environment) {
        this.service = service;
        this.environment = environment;
    }

    private boolean cancelManagerCommand(long commandId) {
        RunningCommand running = runningCommand;
        // Only the command currently in the slot can be cancelled; a finished or unknown id
        // returns false.
        if (running != null && running.commandId == commandId) {
            // Set before terminating so runManagerCommand reports exit code -1 and ignores the
            // read error the kill causes.
            running.cancelled = true;
            terminateCommand(running);
            return true;
        }
        return false;
    }

    private Bundle listApplications() {
        ArrayList<PackageInfo> applications = new ArrayList<>();
        ArrayList<String> packages = new ArrayList<>();
        ArrayList<Integer> uids = new ArrayList<>();
        ArrayList<Integer> flags = new ArrayList<>();
        for (int userId : environment.userIds()) {
            for (PackageInfo packageInfo : environment.installedPackages(userId)) {
                // Skips entries without application info, the manager itself, and apps that show
                // no sign of Shizuku client support.
                if (packageInfo == null || packageInfo.applicationInfo == null
                    || environment.managerPackage().equals(packageInfo.packageName)
                    || !supportsShizuku(packageInfo)) {
                    continue;
                }
                // Copies hold only the package name and uid rather than the full installed
                // PackageInfo.
                PackageInfo item = new PackageInfo();
                item.packageName = packageInfo.packageName;
                ApplicationInfo application = new ApplicationInfo();
                application.packageName = packageInfo.packageName;
                application.uid = packageInfo.applicationInfo.uid;
                item.applicationInfo = application;
                applications.add(item);
                packages.add(packageInfo.packageName);
                uids.add(packageInfo.applicationInfo.uid);
                // The four lists stay index-aligned; mask 0b110 (6) covers the 2 and 4 bits that
                // the config Entry reads as allowed and denied.
                flags.add(service.getFlagsForUidInternal(packageInfo.applicationInfo.uid, 0b110));
            }
        }

        Bundle result = new Bundle();
        result.putParcelableArrayList("applications", applications);
        result.putStringArrayList("packages", packages);
        result.putIntegerArrayList("uids", uids);
        result.putIntegerArrayList("permissionFlags", flags);
        return result;
    }

    private static int processPid(Process process) {
        try {
            // Falls back to -1 when ProcessCompat.pid throws; terminateCommand treats any pid not
            // above zero as unknown.
            return ProcessCompat.pid(process);
        } catch (Throwable ignored) {
            return -1;
        }
    }

    private Bundle queryManagerCommand(long commandId) {
        RunningCommand running = runningCommand;
        // A live command wins; otherwise the stored result is used if its id matches, else state
        // "missing".
        if (running != null && running.commandId == commandId) {
            Bundle result = new Bundle();
            result.putLong("commandId", commandId);
            result.putString("command", running.command);
            result.putString("state", "running");
            result.putLong("startedAt", running.startedAt);
            return result;
        }

        Bundle result = lastCommandResult;
        if (result != null && result.getLong("commandId", 0L) == commandId) {
            // Returns a separate Bundle so callers cannot alter the stored result.
            return new Bundle(result);
        }

        result = new Bundle();
        result.putLong("commandId", commandId);
        result.putString("state", "missing");
        return result;
    }

    private Bundle runManagerCommand(long commandId, String command, long eachTimeout) {
        Bundle result = new Bundle();
        // Blank commands are rejected before the slot is claimed, so they never block another
        // command.
        if (command == null || command.trim().isEmpty()) {
            result.putInt("exitCode", -1);
            result.putString("error", "command is empty");
            return result;
        }

        // Clamped to 1 s through 120 s: 500 becomes 1000, 300000 becomes 120000, and zero or
        // negative becomes 1000.
        long timeout = Math.max(1_000L, Math.min(eachTimeout, 120_000L));
        long startedAt = System.currentTimeMillis();
        RunningCommand current = new RunningCommand(commandId, command, startedAt);
        StringBuilder output = new StringBuilder();
        AtomicBoolean truncated = new AtomicBoolean(false);
        synchronized (commandLock) {
            // The busy reply leaves the slot and lastCommandResult untouched.
            if (runningCommand != null) {
                result.putInt("exitCode", -1);
                result.putString("error", "another command is already running");
                result.putBoolean("busy", true);
                return result;
            }
            runningCommand = current;
        }
        try {
            CommandProcess launched = startCommandProcess(command);
            Process process = launched.process;
            current.process = process;
            current.isolatedProcessGroup = launched.isolatedProcessGroup;
            current.pid = processPid(process);
            // A cancel that arrived before process was set found nothing to kill, because
            // terminateCommand returns on a null process; this recheck kills it now.
            if (current.cancelled) {
                terminateCommand(current);
            }

            // Draining the merged stdout and stderr keeps the child from stalling on a full pipe,
            // which is why reading continues after the cap.
            Thread reader = new Thread(() -> {
                try (BufferedReader reader1 = new BufferedReader(
                    new InputStreamReader(process.getInputStream())
                )) {
                    String line;
                    while ((line = reader1.readLine()) != null) {
                        synchronized (output) {
                            if (output.length() >= MAX_COMMAND_OUTPUT) {
                                truncated.set(true);
                                continue;
                            }
                            // At 79_990 characters with a 20-character line, remaining is 10, so
                            // only the first 10 characters are kept, with no newline. A line that
                            // exactly fills the cap is kept whole, and the flag is set by the next
                            // line.
                            int remaining = MAX_COMMAND_OUTPUT - output.length();
                            if (line.length() + 1 <= remaining) {
                                output.append(line).append('\n');
                            } else {
                                output.append(line, 0, Math.max(0, remaining));
                                truncated.set(true);
                            }
                        }
                    }
                } catch (Throwable readError) {
                    // Read errors after a cancel come from the kill itself and are not reported.
                    if (!current.cancelled) {
                        current.readerError = readError.toString();
                    }
                }
            }, "PelriZaManagerCommandReader");
            reader.start();

            // Blocks this binder thread for up to the clamped timeout; cancelCommand from another
            // call is the way to end it sooner.
            boolean finished = ProcessCompat.waitFor(process, timeout);
            if (!finished) {
                current.timedOut = true;
                terminateCommand(current);
            }
            // Gives the reader up to 2 s to finish the trailing output; if it is still running,
            // the output is read under its lock below.
            reader.join(2_000L);

            result.putBoolean("timedOut", current.timedOut);
            result.putBoolean("cancelled", current.cancelled);
            result.putBoolean("truncated", truncated.get());
            // A real exit value is reported only when the process ended on its own; timeout or
            // cancel yields -1.
            result.putInt("exitCode", finished && !current.cancelled ? process.exitValue() : -1);
            if (current.readerError != null) {
                result.putString("error", current.readerError);
            }
        } catch (Throwable error) {
            result.putInt("exitCode", -1);
            result.putString("error", error.toString());
        }

        try {
            synchronized (output) {
                if (truncated.get()) {
                    output.append("\n[output truncated]");
                }
                result.putString("output", output.toString());
            }
            result.putLong("commandId", commandId);
            result.putString("command", command);
            result.putString("state", "completed");
            result.putLong("startedAt", startedAt);
            result.putLong("finishedAt", System.currentTimeMillis());
            // Storing before the slot is cleared means queryManagerCommand, which checks the slot
            // and then this field, always finds the command in one of them.
            lastCommandResult = new Bundle(result);
        } finally {
            // Cleared only if the slot still holds this command, and only after the result is
            // stored.
            synchronized (commandLock) {
                if (runningCommand == current) {
                    runningCommand = null;
                }
            }
        }
        return result;
    }

    private Bundle runtimeInfo() {
        Bundle info = new Bundle();
        info.putInt("apiVersion", 13);
        info.putInt("patchVersion", 6);
        info.putInt("uid", android.os.Process.myUid());
        info.putInt("pid", android.os.Process.myPid());
        info.putString("seContext", OsUtils.getSELinuxContext());
        info.putString("mode", "ADB");
        info.putString("nonce", environment.runtimeNonce());
        info.putString("apkPath", environment.managerSourceDir());
        info.putBoolean("commandRunning", runningCommand != null);
        boolean externalConflict = environment.hasExternalRuntimeConflict();
        // The same conflict flag is published under both keys.
        info.putBoolean("officialConflict", externalConflict);
        info.putBoolean("externalConflict", externalConflict);
        return info;
    }

    /**
     * The device's /system/bin, or the folder the system property pelriza.system.bin names (a host
     * without /system/bin, such as the tests' machine).
     */
    private static String systemBin(String name) {
        // With the property unset, systemBin("sh") gives /system/bin/sh.
        return System.getProperty("pelriza.system.bin", "/system/bin") + "/" + name;
    }

    private CommandProcess startCommandProcess(String command) throws IOException {
        // Running the shell under setsid puts it in a new session whose process group id equals
        // its pid, so terminateCommand can signal the whole group as -pid.
        File setsid = new File(systemBin("setsid"));
        if (setsid.canExecute()) {
            Process process = new ProcessBuilder(
                setsid.getAbsolutePath(),
                systemBin("sh"),
                "-c",
                command
            ).redirectErrorStream(true).start();
            return new CommandProcess(process, true);
        }
        // Second choice: the setsid applet of toybox gives the same new session.
        File toybox = new File(systemBin("toybox"));
        if (toybox.canExecute()) {
            Process process = new ProcessBuilder(
                toybox.getAbsolutePath(),
                "setsid",
                systemBin("sh"),
                "-c",
                command
            ).redirectErrorStream(true).start();
            return new CommandProcess(process, true);
        }
        // Last resort without a new session; the shell shares this process's group, so group
        // signalling is turned off.
        Process process = new ProcessBuilder(systemBin("sh"), "-c", command)
            .redirectErrorStream(true)
            .start();
        return new CommandProcess(process, false);
    }

    private static boolean supportsShizuku(PackageInfo packageInfo) {
        String[] permissions = packageInfo.requestedPermissions;
        if (permissions != null) {
            // Array order decides: whichever of the two permissions appears first returns, so
            // requesting the manager permission earlier excludes the app.
            for (String permission : permissions) {
                if ("moe.shizuku.manager.permission.MANAGER".equals(permission)) {
                    return false;
                }
                if ("moe.shizuku.manager.permission.API_V23".equals(permission)) {
                    return true;
                }
            }
        }
        if (packageInfo.providers != null) {
            // Built from the package name and ".shizuku"; for package com.example.app the
            // authority com.example.app.shizuku matches.
            String expectedAuthority =
                TextBuilders.concat(new StringBuilder(), packageInfo.packageName, ".shizuku");
            for (ProviderInfo provider : packageInfo.providers) {
                if (provider.authority == null) {
                    continue;
                }
                // One provider may declare several authorities separated by ';'.
                for (String authority : provider.authority.split(";")) {
                    if (expectedAuthority.equals(authority.trim())) {
                        return true;
                    }
                }
            }
        }
        return packageInfo.applicationInfo.metaData != null
            && packageInfo.applicationInfo.metaData.getBoolean("moe.shizuku.client.V3_SUPPORT", false);
    }

    /**
     * Each method passes its own name to enforceManagerPermission before delegating to the
     * controller, service or environment.
     */
    private final IPelriZaManagerService managerService =
        new IPelriZaManagerService.Stub() {

            @Override
            public boolean cancelCommand(long commandId) {
                service.enforceManagerPermission("cancelCommand");
                return cancelManagerCommand(commandId);
            }

            @Override
            public void dispatchPermissionResult(int requestUid, int requestPid, int requestId, Bundle data) {
                service.enforceManagerPermission("dispatchPermissionResult");
                service.dispatchPermissionResultInternal(requestUid, requestPid, requestId, data);
            }

            @Override
            public boolean ensureManagerSecureSettingsPermission() {
                service.enforceManagerPermission("ensureManagerSecureSettingsPermission");
                return environment.ensureManagerSecureSettingsPermission();
            }

            @Override
            public Bundle getApplications() {
                service.enforceManagerPermission("getApplications");
                return listApplications();
            }

            @Override
            public Bundle getCommandResult(long commandId) {
                service.enforceManagerPermission("getCommandResult");
                return queryManagerCommand(commandId);
            }

            @Override
            public int getPermissionFlags(int uid, int mask) {
                service.enforceManagerPermission("getPermissionFlags");
                return service.getFlagsForUidInternal(uid, mask);
            }

            @Override
            public Bundle getRuntimeInfo() {
                service.enforceManagerPermission("getRuntimeInfo");
                return runtimeInfo();
            }

            @Override
            public void notifyTakeoverChanged(boolean enabled) {
                service.enforceManagerPermission("notifyTakeoverChanged");
                service.onTakeoverStateChanged(enabled);
            }

            @Override
            public Bundle runCommand(long commandId, String command, long eachTimeout) {
                service.enforceManagerPermission("runCommand");
                return runManagerCommand(commandId, command, eachTimeout);
            }

            @Override
            public void stopRuntime() {
                service.enforceManagerPermission("stopRuntime");
                environment.requestStop();
            }

            @Override
            public void updatePermissionFlags(int uid, int mask, int flags) {
                service.enforceManagerPermission("updatePermissionFlags");
                service.updateFlagsForUidInternal(uid, mask, flags);
            }
        };

    public IBinder getBinder() {
        return managerService.asBinder();
    }

    /**
     * Collects every pid whose parent chain leads to rootPid, excluding rootPid itself, and sends
     * each SIGKILL through android.system.Os.kill, called by reflection.
     */
    private static void terminateDescendantProcesses(int rootPid) {
        ConcurrentHashMap<Integer, Integer> parents = new ConcurrentHashMap<>();
        File procDir = new File("/proc");
        File[] procEntries = procDir.listFiles();
        if (procEntries != null) {
            for (File procEntry : procEntries) {
                int pid;
                try {
                    // Only numeric /proc entries are processes.
                    pid = Integer.parseInt(procEntry.getName());
                } catch (NumberFormatException ignored) {
                    continue;
                }
                // Unreadable or vanished entries are skipped by the empty catch, since processes
                // can exit mid-scan.
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(procEntry, "stat")))) {
                    String stat = reader.readLine();
                    // The command name may contain spaces or parentheses, so parsing starts after
                    // the last ") ". For "1234 (sh) S 1000 ...", fields[0] is the state S and
                    // fields[1] is the parent pid 1000.
                    int commandEnd = stat == null ? -1 : stat.lastIndexOf(") ");
                    if (commandEnd >= 0) {
                        String[] fields = stat.substring(commandEnd + 2).split(" ");
                        if (fields.length > 1) {
                            parents.put(pid, Integer.parseInt(fields[1]));
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }

        ArrayList<Integer> descendants = new ArrayList<>();
        boolean changed;
        // Repeats full passes until one adds nothing, so grandchildren listed before their parents
        // in the map are still found.
        do {
            changed = false;
            for (Map.Entry<Integer, Integer> entry : parents.entrySet()) {
                int pid = entry.getKey();
                int parent = entry.getValue();
                if (pid == rootPid || descendants.contains(pid)) {
                    continue;
                }
                if (parent == rootPid || descendants.contains(parent)) {
                    descendants.add(pid);
                    changed = true;
                }
            }
        } while (changed);
        // A pid is added only after its parent is root or already listed, so after reversal each
        // child is killed before its parent.
        Collections.reverse(descendants);
        for (int pid : descendants) {
            try {
                Class<?> os = Class.forName("android.system.Os");
                os.getMethod("kill", int.class, int.class).invoke(null, pid, 9);
            } catch (Throwable ignored) {
            }
        }
    }

    private void terminateCommand(RunningCommand command) {
        Process process = command.process;
        // Nothing to kill before the process exists; runManagerCommand rechecks cancelled once it
        // is set.
        if (process == null) {
            return;
        }
        int pid = command.pid;
        // The sweep also catches children that left the group, or all children when there is no
        // group. It runs while the shell is still alive, so those children still name it as parent.
        if (pid > 0) {
            terminateDescendantProcesses(pid);
        }
        // The pid above zero guard matters here: with the -1 fallback, -pid would address pid 1,
        // and 0 would address this process's own group.
        if (pid > 0 && command.isolatedProcessGroup) {
            try {
                Class<?> os = Class.forName("android.system.Os");
                Method kill = os.getMethod("kill", int.class, int.class);
                // SIGTERM to the group first, then SIGKILL after 150 ms for members that ignored
                // it.
                kill.invoke(null, -pid, 15);
                Thread.sleep(150L);
                kill.invoke(null, -pid, 9);
            } catch (Throwable ignored) {
            }
        }
        try {
            process.destroy();
            // If destroy throws, the catch still calls ProcessCompat.terminate.
            ProcessCompat.terminate(process);
        } catch (Throwable ignored) {
            ProcessCompat.terminate(process);
        }
    }

    /**
     * State of the one active command, shared by the command thread, the reader thread and binder
     * threads calling cancel or query; hence the volatile fields.
     */
    public static final class RunningCommand {
        final long commandId;

        final String command;
        final long startedAt;
        volatile Process process;
        volatile int pid = -1;
        volatile boolean isolatedProcessGroup;
        volatile boolean timedOut;
        volatile boolean cancelled;
        volatile String readerError;

        public RunningCommand(long commandId, String command, long startedAt) {
            this.commandId = commandId;
            this.command = command;
            this.startedAt = startedAt;
        }
    }

    /**
     * Pairs the started process with whether it leads its own process group, which decides whether
     * terminateCommand signals -pid.
     */
    public static final class CommandProcess {
        final Process process;
        final boolean isolatedProcessGroup;

        public CommandProcess(Process process, boolean isolatedProcessGroup) {
            this.process = process;
            this.isolatedProcessGroup = isolatedProcessGroup;
        }
    }
}
