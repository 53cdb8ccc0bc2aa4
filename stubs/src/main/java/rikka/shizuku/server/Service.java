// Stand-in for rikka.shizuku.server.Service of Shizuku's server-shared module, which no registry
// serves: the base of a Shizuku server's IShizukuService binder. It builds the config, client and
// user-service managers through the subclass's factory hooks, lets through the callers that the
// subclass's permission rules pass and attached clients whose record is allowed, and does the calls the subclass leaves to it (newProcess, version,
// uid, SELinux context, system properties, user services, requestPermission). Written from its
// callers (PelriZaService and the IShizukuService interface); only the members they use.
package rikka.shizuku.server;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;

import rikka.shizuku.server.util.OsUtils;

public abstract class Service<
        UserServiceMgr extends UserServiceManager,
        ClientMgr extends ClientManager<ConfigMgr>,
        ConfigMgr extends ConfigManager> extends IShizukuService.Stub {

    /** Server log, tag "ShizukuServer". */
    public static final class ServerLogger {
        private final String tag;

        ServerLogger(String tag) {
            this.tag = tag;
        }

        public void w(Throwable tr, String message) {
            Log.w(tag, message, tr);
        }

        public void i(String message) {
            Log.i(tag, message);
        }
    }

    public static final ServerLogger LOGGER = new ServerLogger("ShizukuServer");

    private final ConfigMgr configManager;
    private final ClientMgr clientManager;
    private final UserServiceMgr userServiceManager;

    public Service() {
        // The config manager comes first: the client manager's factory reads it.
        configManager = onCreateConfigManager();
        clientManager = onCreateClientManager();
        userServiceManager = onCreateUserServiceManager();
    }

    public abstract UserServiceMgr onCreateUserServiceManager();

    public abstract ClientMgr onCreateClientManager();

    public abstract ConfigMgr onCreateConfigManager();

    public abstract boolean checkCallerManagerPermission(String func, int callingUid, int callingPid);

    public abstract boolean checkCallerPermission(String func, int callingUid, int callingPid, ClientRecord clientRecord);

    public abstract void showPermissionConfirmation(int requestCode, ClientRecord clientRecord, int callingUid, int callingPid, int userId);

    public final ConfigMgr getConfigManager() {
        return configManager;
    }

    public final ClientMgr getClientManager() {
        return clientManager;
    }

    public final UserServiceMgr getUserServiceManager() {
        return userServiceManager;
    }

    public final void enforceManagerPermission(String func) {
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        if (!checkCallerManagerPermission(func, callingUid, callingPid)) {
            throw new SecurityException("Permission Denial: " + func + " from pid=" + callingPid
                    + " uid=" + callingUid + " is not the manager");
        }
    }

    public final void enforceCallingPermission(String func) {
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        ClientRecord clientRecord = clientManager.findClient(callingUid, callingPid);
        // Besides the callers the subclass lets through, an attached client whose record is
        // allowed (granted through the prompt or the stored decision) may call.
        if (!checkCallerPermission(func, callingUid, callingPid, clientRecord)
                && (clientRecord == null || !clientRecord.allowed)) {
            throw new SecurityException("Permission Denial: " + func + " from pid=" + callingPid
                    + " uid=" + callingUid + " is not allowed");
        }
    }

    @Override
    public int getVersion() {
        enforceCallingPermission("getVersion");
        return 13;
    }

    @Override
    public int getUid() {
        enforceCallingPermission("getUid");
        return OsUtils.getUid();
    }

    @Override
    public int checkPermission(String permission) {
        enforceCallingPermission("checkPermission");
        try {
            Object activityManager = Class.forName("android.app.ActivityManager").getMethod("getService").invoke(null);
            Method check = activityManager.getClass().getMethod("checkPermission", String.class, int.class, int.class);
            return (Integer) check.invoke(activityManager, permission, android.os.Process.myPid(), OsUtils.getUid());
        } catch (Throwable tr) {
            LOGGER.w(tr, "checkPermission");
            return -1;
        }
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) {
        enforceCallingPermission("newProcess");
        try {
            // On a host without /system/bin (the tests' machine) the system property
            // pelriza.system.bin names the folder that stands in for it.
            String bin = System.getProperty("pelriza.system.bin");
            // Rewriting cmd[0] from a system property is this stub's own step; Shizuku's Service
            // hands cmd to Runtime.exec unchanged.
            if (bin != null && cmd != null && cmd.length > 0 && cmd[0] != null && cmd[0].startsWith("/system/bin/")) {
                cmd = cmd.clone();
                cmd[0] = bin + cmd[0].substring("/system/bin".length());
            }
            Process process = Runtime.getRuntime().exec(cmd, env, dir == null ? null : new File(dir));
            return new RemoteProcessHolder(process);
        } catch (Throwable tr) {
            throw new IllegalStateException(tr.getMessage());
        }
    }

    @Override
    public String getSELinuxContext() {
        enforceCallingPermission("getSELinuxContext");
        return OsUtils.getSELinuxContext();
    }

    @Override
    public String getSystemProperty(String name, String defaultValue) {
        enforceCallingPermission("getSystemProperty");
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, name, defaultValue);
        } catch (Throwable tr) {
            return defaultValue;
        }
    }

    @Override
    public void setSystemProperty(String name, String value) {
        enforceCallingPermission("setSystemProperty");
        try {
            Class.forName("android.os.SystemProperties")
                    .getMethod("set", String.class, String.class).invoke(null, name, value);
        } catch (Throwable tr) {
            throw new IllegalStateException(tr.getMessage());
        }
    }

    @Override
    public int addUserService(IShizukuServiceConnection conn, Bundle options) {
        enforceCallingPermission("addUserService");
        int callingUid = Binder.getCallingUid();
        ComponentName component = options == null ? null : options.getParcelable("shizuku:user-service-arg-component");
        if (component == null) return -1;
        PackageInfo packageInfo = packageInfo(component.getPackageName(), callingUid / 100000);
        return userServiceManager.addUserService(conn, options, callingUid, packageInfo);
    }

    @Override
    public int removeUserService(IShizukuServiceConnection conn, Bundle options) {
        enforceCallingPermission("removeUserService");
        return userServiceManager.removeUserService(conn, options, Binder.getCallingUid());
    }

    @Override
    public void requestPermission(int requestCode) {
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        ClientRecord clientRecord = clientManager.findClient(callingUid, callingPid);
        if (clientRecord == null) throw new IllegalStateException("Not attached");
        if (clientRecord.allowed) {
            clientRecord.dispatchRequestPermissionResult(requestCode, true);
            return;
        }
        showPermissionConfirmation(requestCode, clientRecord, callingUid, callingPid, callingUid / 100000);
    }

    @Override
    public boolean checkSelfPermission() {
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        if (checkCallerManagerPermission("checkSelfPermission", callingUid, callingPid)) return true;
        ClientRecord clientRecord = clientManager.findClient(callingUid, callingPid);
        return clientRecord != null && clientRecord.allowed;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale() {
        ConfigPackageEntry entry = configManager.find(Binder.getCallingUid());
        return entry != null && entry.isDenied();
    }

    /** The package through the hidden IPackageManager, or null. */
    private static PackageInfo packageInfo(String packageName, int userId) {
        try {
            Object binder = Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "package");
            Object packageManager = Class.forName("android.content.pm.IPackageManager$Stub")
                    .getMethod("asInterface", android.os.IBinder.class).invoke(null, binder);
            for (Method method : packageManager.getClass().getMethods()) {
                if (!"getPackageInfo".equals(method.getName()) || method.getParameterTypes().length != 3) continue;
                Class<?> flagsType = method.getParameterTypes()[1];
                Object flags = flagsType == long.class ? (Object) 0L : (Object) 0;
                return (PackageInfo) method.invoke(packageManager, packageName, flags, userId);
            }
        } catch (Throwable tr) {
            LOGGER.w(tr, "getPackageInfo");
        }
        return null;
    }

    /** One process started by newProcess, with its streams handed out as pipes. */
    static final class RemoteProcessHolder extends IRemoteProcess.Stub {
        private final Process process;
        private ParcelFileDescriptor in;
        private ParcelFileDescriptor out;
        private ParcelFileDescriptor err;

        /**
         * This holder gets no client binder, so the process outlives a client that dies; Shizuku's
         * RemoteProcessHolder links to the client's death and destroys the process then.
         */
        RemoteProcessHolder(Process process) {
            this.process = process;
        }

        private static ParcelFileDescriptor pipeFrom(InputStream source) throws java.io.IOException {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            copy(source, new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]));
            return pipe[0];
        }

        private static ParcelFileDescriptor pipeTo(OutputStream target) throws java.io.IOException {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            copy(new ParcelFileDescriptor.AutoCloseInputStream(pipe[0]), target);
            return pipe[1];
        }

        private static void copy(InputStream from, OutputStream to) {
            Thread thread = new Thread(() -> {
                byte[] buffer = new byte[8192];
                try (InputStream input = from; OutputStream output = to) {
                    int count;
                    while ((count = input.read(buffer)) > 0) {
                        output.write(buffer, 0, count);
                        output.flush();
                    }
                } catch (Throwable ignored) {
                }
            }, "RemoteProcessPipe");
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public synchronized ParcelFileDescriptor getOutputStream() {
            try {
                if (out == null) out = pipeTo(process.getOutputStream());
                return out;
            } catch (Throwable tr) {
                throw new IllegalStateException(tr.getMessage());
            }
        }

        @Override
        public synchronized ParcelFileDescriptor getInputStream() {
            try {
                if (in == null) in = pipeFrom(process.getInputStream());
                return in;
            } catch (Throwable tr) {
                throw new IllegalStateException(tr.getMessage());
            }
        }

        @Override
        public synchronized ParcelFileDescriptor getErrorStream() {
            try {
                if (err == null) err = pipeFrom(process.getErrorStream());
                return err;
            } catch (Throwable tr) {
                throw new IllegalStateException(tr.getMessage());
            }
        }

        @Override
        public int waitFor() {
            try {
                return process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }

        @Override
        public int exitValue() {
            return process.exitValue();
        }

        @Override
        public void destroy() {
            process.destroy();
        }

        @Override
        public boolean alive() {
            return process.isAlive();
        }

        @Override
        public boolean waitForTimeout(long timeout, String unit) {
            try {
                return process.waitFor(timeout, TimeUnit.valueOf(unit));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
