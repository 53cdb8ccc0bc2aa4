// Stand-in for rikka.shizuku.server.UserServiceManager of Shizuku's server-shared module, which no
// registry serves: keeps the user-service records, starts a record's process with the command
// the subclass builds (run with the phone's shell, see start), and hands the binder the process
// attaches to the waiting connections.
// Written from its callers (PelriZaUserServiceManager, Service); only the members they use.
package rikka.shizuku.server;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import moe.shizuku.server.IShizukuServiceConnection;

public abstract class UserServiceManager {
    private final Map<String, UserServiceRecord> records = new ConcurrentHashMap<>();

    public UserServiceManager() {
    }

    public abstract String getUserServiceStartCmd(UserServiceRecord record, String key, String token,
            String packageName, String className, String processNameSuffix, int callingUid,
            boolean use32Bit, boolean debug);

    public void onUserServiceRecordCreated(UserServiceRecord record, PackageInfo packageInfo) {
    }

    public void onUserServiceRecordRemoved(UserServiceRecord record) {
    }

    /**
     * Adds conn to the record of the service options name (creating and starting it when needed),
     * or, with USER_SERVICE_ARG_REMOVE, removes that record. Returns 0, or -1 on bad options.
     */
    public int addUserService(IShizukuServiceConnection conn, Bundle options, int callingUid,
            PackageInfo packageInfo) {
        ComponentName component = options.getParcelable("shizuku:user-service-arg-component");
        if (component == null || packageInfo == null) return -1;
        String tag = options.getString("shizuku:user-service-arg-tag");
        String key = callingUid + ":" + component.flattenToString() + (tag == null ? "" : ":" + tag);
        if (options.getBoolean("shizuku:user-service-remove", false)) {
            UserServiceRecord record = records.get(key);
            if (record != null) removeRecord(record);
            return 0;
        }
        int versionCode = options.getInt("shizuku:user-service-arg-version-code", 1);
        UserServiceRecord record = records.get(key);
        // A new version replaces the running service.
        if (record != null && record.versionCode != versionCode) {
            removeRecord(record);
            record = null;
        }
        if (record == null) {
            if (options.getBoolean("shizuku:user-service-arg-no-create", false)) return 0;
            record = new UserServiceRecord(this, key, UUID.randomUUID().toString(), versionCode);
            records.put(key, record);
            record.connections.add(conn);
            onUserServiceRecordCreated(record, packageInfo);
            if (!records.containsKey(key)) return 0;
            String command = getUserServiceStartCmd(record, key, record.token, component.getPackageName(),
                    component.getClassName(), options.getString("shizuku:user-service-arg-process-name"),
                    callingUid, options.getBoolean("shizuku:user-service-arg-use-32-bit-app-process", false),
                    options.getBoolean("shizuku:user-service-arg-debuggable", false));
            if (command == null) {
                removeRecord(record);
                return 0;
            }
            try {
                start(command);
            } catch (Throwable tr) {
                Service.LOGGER.w(tr, "start user service");
                removeRecord(record);
            }
            return 0;
        }
        record.connections.add(conn);
        IBinder service = record.service;
        if (service != null) {
            try {
                conn.connected(service);
            } catch (Throwable tr) {
                Service.LOGGER.w(tr, "connected");
            }
        }
        return 0;
    }

    /**
     * Runs the start command with the phone's shell: /system/bin/sh, or sh of the folder that the
     * system property pelriza.system.bin names on a host without /system/bin. Where app_process
     * cannot run, its stand-in (stubs/phone-paths/app_process) plays the started process in /proc
     * and prints "app_process PID\tCLASS\tARGS..."; the class's main then runs in this JVM on a
     * thread "app_process PID" with its own Looper, as in that process, which ends with it.
     */
    private static void start(String command) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(
                System.getProperty("pelriza.system.bin", "/system/bin") + "/sh", "-c", command);
        builder.environment().put("APP_PROCESS_HOST", String.valueOf(ProcessHandle.current().pid()));
        // The output goes through cat, which ends only once every process holding it has closed
        // it, so what a process that the shell left in the background prints still arrives.
        List<Process> pipeline = ProcessBuilder.startPipeline(
                Arrays.asList(builder.redirectErrorStream(true), new ProcessBuilder("cat")));
        Thread output = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(
                    new InputStreamReader(pipeline.get(1).getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    if (line.startsWith("app_process ")) runMain(line.substring(12).split("\t"));
                }
            } catch (Throwable ignored) {
            }
        }, "UserServiceStart");
        output.setDaemon(true);
        output.start();
        pipeline.get(0).waitFor();
    }

    private static void runMain(String[] launch) {
        long pid = Long.parseLong(launch[0]);
        Thread main = new Thread(() -> {
            try {
                Looper.prepare();
                Class.forName(launch[1]).getMethod("main", String[].class)
                        .invoke(null, (Object) Arrays.copyOfRange(launch, 2, launch.length));
            } catch (Throwable tr) {
                Service.LOGGER.w(tr, "app_process " + launch[1]);
            } finally {
                ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy);
            }
        }, "app_process " + pid);
        main.setDaemon(true);
        main.start();
    }

    public int removeUserService(IShizukuServiceConnection conn, Bundle options, int callingUid) {
        for (UserServiceRecord record : records.values()) {
            record.connections.remove(conn);
        }
        return 0;
    }

    /** Gives the binder of the process that started with the options token to its record. */
    public void attachUserService(IBinder binder, Bundle options) {
        String token = options.getString("shizuku:user-service-arg-token");
        for (UserServiceRecord record : records.values()) {
            if (record.token.equals(token)) {
                record.setBinder(binder);
                try {
                    binder.linkToDeath(() -> removeRecord(record), 0);
                } catch (Throwable tr) {
                    removeRecord(record);
                }
                return;
            }
        }
    }

    public void removeUserServicesForPackage(String packageName) {
        for (UserServiceRecord record : records.values()) {
            if (record.key.contains(":" + packageName + "/")) removeRecord(record);
        }
    }

    void removeRecord(UserServiceRecord record) {
        if (!records.remove(record.key, record)) return;
        IBinder service = record.service;
        record.dispatchDied();
        onUserServiceRecordRemoved(record);
        if (service != null) {
            // Asks the service process to end itself (Shizuku's destroy transaction).
            android.os.Parcel data = android.os.Parcel.obtain();
            try {
                service.transact(16777115, data, null, IBinder.FLAG_ONEWAY);
            } catch (Throwable ignored) {
            } finally {
                data.recycle();
            }
        }
    }
}
