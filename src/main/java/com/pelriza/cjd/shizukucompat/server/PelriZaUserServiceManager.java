/*
 * Tracks Shizuku user-service records together with the client package they serve and the process
 * started for them. When a record is created, a ProcessIdentity is stored under both its token and
 * its record, and the client APK's directory is watched. Building the start command fills in the
 * expected process name. Attachment checks the reported pid against /proc before it accepts the
 * binder and saves that pid. Removing a record drops both map entries and stops the observer; if a
 * pid was saved, that process is killed after a short delay, but only if it still matches. The
 * bulk removal methods just call removeSelf on the matching records.
 */
package com.pelriza.cjd.shizukucompat.server;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.IBinder;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rikka.shizuku.server.UserServiceManager;
import rikka.shizuku.server.UserServiceRecord;

import unnamed.Logger;

final class PelriZaUserServiceManager extends UserServiceManager {

    /**
     * Bundle key under which the started service process reports its own pid. UserServiceStarter
     * writes the same literal.
     */
    static final String EXTRA_PROCESS_PID = "com.pelriza.cjd.extra.USER_SERVICE_PID";
    private static final String TAG = "PelriZaUserService";

    /**
     * Delay before the exact-process kill, giving the removed service time to exit on its own. The
     * identity is checked again after the delay.
     */
    private static final long TERMINATION_GRACE_MILLIS = 500;

    private final PelriZaRuntimeEnvironment environment;
    /**
     * Both maps hold the same ProcessIdentity objects. The token map serves start-command and
     * attach lookups, which only have the token. The record map serves the removal callback and
     * the bulk removals.
     */
    private final Map<String, ProcessIdentity> identitiesByToken = new ConcurrentHashMap<>();
    private final Map<UserServiceRecord, ProcessIdentity> identitiesByRecord = new ConcurrentHashMap<>();

    public PelriZaUserServiceManager(PelriZaRuntimeEnvironment environment) {
        this.environment = environment;
    }

    /**
     * Static entry used by DeferredAction mode 0, so the kill can run on its own thread. It blocks
     * for the grace period.
     */
    public static void runTerminateExactProcess(
            PelriZaUserServiceManager manager, ProcessIdentity identity, int processId) {
        manager.killAfterGrace(identity, processId);
    }

    /**
     * JDWP VM options for a debuggable service, chosen by API level. Level 30 and up uses the
     * adbconnection provider, and 28 to 29 use the internal provider with the adb transport.
     * Anything older loads the jdwp agent library.
     */
    private static String debugVmArgs() {
        if (Build.VERSION.SDK_INT >= 30) {
            return "-Xcompiler-option --debuggable "
                    + "-XjdwpProvider:adbconnection "
                    + "-XjdwpOptions:suspend=n,server=y";
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return "-Xcompiler-option --debuggable "
                    + "-XjdwpProvider:internal "
                    + "-XjdwpOptions:transport=dt_android_adb,suspend=n,server=y";
        }
        return "-Xcompiler-option --debuggable "
                + "-agentlib:jdwp=transport=dt_android_adb,suspend=n,server=y";
    }

    @Override
    public void onUserServiceRecordCreated(UserServiceRecord record, PackageInfo packageInfo) {
        // The base class handles the record first. A package with no application info or source
        // dir has its record removed at once, so no identity is ever stored for it.
        super.onUserServiceRecordCreated(record, packageInfo);
        ApplicationInfo info = packageInfo.applicationInfo;
        if (info == null || info.sourceDir == null) {
            record.removeSelf();
            return;
        }
        // The manager source dir is captured now. It is later compared with the CLASSPATH in the
        // child process's environment.
        ProcessIdentity identity = new ProcessIdentity(
                record, info.uid, packageInfo.packageName, info.sourceDir, environment.managerSourceDir());
        identitiesByToken.put(record.token, identity);
        identitiesByRecord.put(record, identity);
        startApkObserver(identity);
    }

    @Override
    public void onUserServiceRecordRemoved(UserServiceRecord record) {
        super.onUserServiceRecordRemoved(record);
        // Removing from the record map first turns a repeated callback for the same record into a
        // no-op. The two-argument remove on the token map deletes the entry only if it still maps
        // to this identity.
        ProcessIdentity identity = identitiesByRecord.remove(record);
        if (identity == null) return;
        identitiesByToken.remove(record.token, identity);
        FileObserver observer = identity.apkObserver;
        if (observer != null) {
            observer.stopWatching();
            identity.apkObserver = null;
        }
        // Does nothing unless attachUserService saved a pid for this identity.
        terminateExactProcess(identity);
    }

    @Override
    public String getUserServiceStartCmd(UserServiceRecord record, String key, String token, String packageName,
            String className, String processNameSuffix, int callingUid, boolean use32Bit,
            boolean debug) {
        // Returns null when no identity exists for the token, for example when the record was
        // rejected at creation.
        ProcessIdentity identity = identitiesByToken.get(token);
        if (identity == null) {
            Logger.error("Missing UserService identity");
            return null;
        }
        // Example: package com.example with an empty suffix gives the process name
        // com.example:user_service.
        String processSuffix =
                processNameSuffix == null || processNameSuffix.isEmpty() ? "user_service" : processNameSuffix;
        // The 32-bit binary is used only when it is requested and present; otherwise the default
        // app_process runs.
        String executable = use32Bit && new File("/system/bin/app_process32").isFile()
                ? "/system/bin/app_process32"
                : "/system/bin/app_process";
        // matchesExpectedProcess later requires /proc/<pid>/cmdline to start with this name. A
        // null name fails that check, so the name must be set before attach.
        identity.processName = packageName + ':' + processSuffix;
        String vmArgs = debug ? ' ' + debugVmArgs() : "";
        String debugName = debug
                ? " --debug-name='" + shellQuote(identity.processName) + "'"
                : "";
        // Every interpolated string sits inside single quotes after shellQuote, and the uid is an
        // int so it needs no quoting. The trailing & after the parenthesised group starts the
        // starter in a background subshell, so the command returns without waiting for it.
        StringBuilder command = new StringBuilder();
        command.append("(CLASSPATH='")
                .append(shellQuote(environment.managerSourceDir()))
                .append("' ")
                .append(executable)
                .append(vmArgs)
                .append(" /system/bin --nice-name='")
                .append(shellQuote(identity.processName))
                .append("' ")
                .append(UserServiceStarter.class.getName())
                .append(" --token='")
                .append(shellQuote(token))
                .append("' --package='")
                .append(shellQuote(packageName))
                .append("' --class='")
                .append(shellQuote(className))
                .append("' --uid=")
                .append(callingUid)
                .append(" --manager='")
                .append(shellQuote(environment.managerPackage()))
                .append('\'')
                .append(debugName)
                .append(")&");
        return command.toString();
    }

    @Override
    public void attachUserService(IBinder service, Bundle options) {
        // Accepts a binder only when the options carry a known token and a positive pid whose uid,
        // name, classpath and current APK path all match. Otherwise the record is removed and
        // SecurityException is thrown.
        if (service == null || options == null) {
            Logger.warn("UserService attachment is incomplete");
            return;
        }
        String token = options.getString("shizuku:user-service-arg-token");
        int processId = options.getInt(EXTRA_PROCESS_PID, -1);
        ProcessIdentity identity = token == null ? null : identitiesByToken.get(token);
        if (identity == null || processId <= 0 || !matchesExpectedProcess(identity, processId, true)) {
            if (identity != null) identity.record.removeSelf();
            throw new SecurityException("UserService process identity is invalid");
        }
        super.attachUserService(service, options);
        // The pid is saved only after the base class accepts the binder. Until then, removal has
        // no process to kill.
        identity.pid = processId;
    }

    public void removeUserServicesForUid(int uid) {
        // Iterates over a copy of the values, so the map can change while matching records are
        // removed.
        for (ProcessIdentity identity : new ArrayList<ProcessIdentity>(identitiesByRecord.values())) {
            if (identity.ownerUid == uid) identity.record.removeSelf();
        }
    }

    @Override
    public void removeUserServicesForPackage(String packageName) {
        for (ProcessIdentity identity : new ArrayList<ProcessIdentity>(identitiesByRecord.values())) {
            // Matches the package name exactly against each identity.
            if (packageName.equals(identity.packageName)) identity.record.removeSelf();
        }
    }

    public void removeAllUserServices() {
        for (ProcessIdentity identity : new ArrayList<ProcessIdentity>(identitiesByRecord.values())) {
            identity.record.removeSelf();
        }
    }

    // Removes the record once the client's APK is replaced, moved or deleted.
    private void startApkObserver(ProcessIdentity identity) {
        // The parent directory is watched rather than the file, since a replaced, moved or deleted
        // APK disappears from that directory. A path without a parent gets no observer.
        File apk = new File(identity.sourceDir);
        File directory = apk.getParentFile();
        if (directory == null) return;
        identity.apkObserver = new FileObserver(
                directory.getAbsolutePath(),
                FileObserver.MOVED_FROM
                        | FileObserver.DELETE
                        | FileObserver.DELETE_SELF
                        | FileObserver.MOVE_SELF) {
            @Override
            public void onEvent(int event, String path) {
                // Events that name another file are ignored. A null path is not filtered and goes
                // straight to the check.
                if (path != null && !apk.getName().equals(path)) return;
                String current = environment.sourceDirForPackage(
                        identity.packageName, identity.ownerUid);
                // The record survives only if the environment still reports the same source dir
                // and that file still exists. For example, an update that installs to a new
                // directory changes current, and the record is removed.
                if (!identity.sourceDir.equals(current) || !new File(identity.sourceDir).isFile()) {
                    identity.record.removeSelf();
                }
            }
        };
        identity.apkObserver.startWatching();
    }

    private void terminateExactProcess(ProcessIdentity identity) {
        // The pid is read once, so later writes to the field do not change the target of this
        // kill.
        int processId = identity.pid;
        if (processId <= 0) return;
        // The daemon thread keeps the removal callback from waiting out the grace period and does
        // not hold the process open.
        Thread terminator = new Thread(
                new DeferredAction(processId, 0, this, identity),
                "PelriZaUserServiceTerminator");
        terminator.setDaemon(true);
        terminator.start();
    }

    private void killAfterGrace(ProcessIdentity identity, int processId) {
        // If the wait is interrupted, the interrupt flag is restored and no kill happens.
        try {
            Thread.sleep(TERMINATION_GRACE_MILLIS);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
            return;
        }
        // The process is re-verified without the APK check, so a pid that a different process
        // reused after the service exited is not killed. Failures from killProcess are swallowed.
        if (!matchesExpectedProcess(identity, processId, false)) return;
        try {
            android.os.Process.killProcess(processId);
        } catch (Throwable ignored) {
        }
    }

    // Checks uid, process name and manager classpath of the live process against the expected identity.
    private boolean matchesExpectedProcess(
            ProcessIdentity identity, int processId, boolean requireCurrentApk) {
        // The service must run under this server's uid, as /proc/<pid>/status reports it. An
        // unreadable status gives -1 and fails the check.
        if (readProcUid(processId) != android.os.Process.myUid()) return false;
        String processName = identity.processName;
        if (processName == null) return false;
        // cmdline separates arguments with NUL bytes, so its start holds the nice name that
        // app_process applied.
        String command = readProcFile(new File("/proc/" + processId + "/cmdline"));
        if (!command.startsWith(processName)) return false;
        if (requireCurrentApk) {
            String current = environment.sourceDirForPackage(
                    identity.packageName, identity.ownerUid);
            if (!identity.sourceDir.equals(current)) return false;
        }
        if (identity.managerSourceDir == null) return false;
        // This local shadows the environment field from here on. Requiring the NUL after the path
        // makes the whole CLASSPATH value match; for example, /data/app/x/base.apk does not match
        // a CLASSPATH of /data/app/x/base.apk2.
        String environment = readProcFile(new File("/proc/" + processId + "/environ"));
        return environment.contains("CLASSPATH=" + identity.managerSourceDir + '\0');
    }

    /**
     * Takes the first number after Uid:, which is the real uid. Returns -1 if the line is missing
     * or its value does not parse.
     */
    private static int readProcUid(int processId) {
        String status = readProcFile(new File("/proc/" + processId + "/status"));
        for (String line : status.split("\n")) {
            if (!line.startsWith("Uid:")) continue;
            String[] fields = line.substring(4).trim().split("\\s+");
            if (fields.length > 0) {
                try {
                    return Integer.parseInt(fields[0]);
                } catch (NumberFormatException ignored) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Reads only what a single read call returns, at most 16 KiB. Any error, including a process
     * that no longer exists, yields an empty string, which the callers above treat as no match.
     */
    private static String readProcFile(File file) {
        try (FileInputStream stream = new FileInputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            int count = stream.read(buffer);
            return count <= 0 ? "" : new String(buffer, 0, count, StandardCharsets.UTF_8);
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Escapes only single quotes, for values the caller wraps in single quotes. For example, it's
     * becomes it'\''s.
     */
    private static String shellQuote(String value) {
        return value.replace("'", "'\\''");
    }

    /**
     * Expected identity of one service process. The final fields are fixed at record creation. The
     * volatile fields are written later by the start-command, observer and attach paths and are
     * read on the terminator thread.
     */
    public static final class ProcessIdentity {

        final UserServiceRecord record;
        final int ownerUid;
        final String packageName;
        final String sourceDir;
        final String managerSourceDir;
        volatile String processName;
        volatile FileObserver apkObserver;
        /**
         * The value -1 means no process has attached yet, and terminateExactProcess skips it.
         */
        volatile int pid = -1;

        public ProcessIdentity(
                UserServiceRecord record,
                int ownerUid,
                String packageName,
                String sourceDir,
                String managerSourceDir) {
            this.record = record;
            this.ownerUid = ownerUid;
            this.packageName = packageName;
            this.sourceDir = sourceDir;
            this.managerSourceDir = managerSourceDir;
        }
    }
}
