// Stand-in for rikka.shizuku.server.UserServiceManager of Shizuku's server-shared module, which no
// registry serves: keeps the user-service records, starts a record's process with the command
// the subclass builds, and hands the binder the process attaches to the waiting connections.
// Written from its callers (PelriZaUserServiceManager, Service); only the members they use.
package rikka.shizuku.server;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;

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
                Runtime.getRuntime().exec(new String[]{"/system/bin/sh", "-c", command}).waitFor();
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
