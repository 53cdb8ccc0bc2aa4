/*
 * Starts a process from command-line arguments, builds a service on a host bridge, hands the
 * service's binders to the manager app's content provider and then runs the main looper until
 * something calls System.exit. main needs --apk, --manager and --nonce, and keeps the permission
 * store in a directory taken from a system property or a default path. The service is created from
 * the bridge and then attached back to it; sendBinders reads that attached service, so the order
 * matters. RuntimeBridge answers the service's environment queries through reflective calls into
 * the hidden package manager and through shell tools run by runTool, which startPermissionActivity
 * also uses.
 */
package com.pelriza.cjd.shizukucompat.server;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.pelriza.cjd.shizukucompat.core.AtomicJsonPermissionStore;
import com.pelriza.cjd.shizukucompat.core.ManagerAccessPolicy;
import com.pelriza.cjd.shizukucompat.core.PermissionRecord;
import com.pelriza.cjd.shizukucompat.core.PermissionState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moe.shizuku.api.BinderContainer;

import rikka.shizuku.server.util.HandlerUtil;
import rikka.shizuku.server.util.UserHandleCompat;

/**
 * The privileged runtime process, started as the shell user by libruntime_starter.so through
 * app_process with --apk=&lt;manager APK&gt; --manager=&lt;manager package&gt; --nonce=&lt;nonce&gt;. It builds
 * the Shizuku-compatible service on a RuntimeBridge, hands both binders to the manager's
 * "&lt;manager&gt;.server" provider, then loops. Written from its callers (PelriZaService, DeferredAction,
 * BridgeInitAction, RuntimeStarter's launch arguments).
 */
public final class PrivilegedRuntimeServer {
    /**
     * Keys under which sendBinders packs the service binder, the manager-facing binder and the
     * nonce; the receiving provider must read them by these exact strings.
     */
    static final String EXTRA_BINDER = "moe.shizuku.privileged.api.intent.extra.BINDER";
    static final String EXTRA_MANAGER_BINDER = "com.pelriza.cjd.extra.MANAGER_BINDER";
    static final String EXTRA_NONCE = "com.pelriza.cjd.extra.RUNTIME_NONCE";
    /** Provider method that receives the runtime's binders. */
    static final String METHOD_SEND_BINDER = "sendBinder";
    /**
     * Class name of an activity inside the manager package; the am component is built as manager
     * package + "/" + this name.
     */
    private static final String PERMISSION_ACTIVITY = "com.dorvitra.activation.PermissionRequestActivity";
    /**
     * Used only when the pelriza.runtime.dir property is unset; permissions.json is placed in this
     * directory.
     */
    private static final String DEFAULT_RUNTIME_DIR = "/data/user_de/0/com.android.shell/pelriza";

    private PrivilegedRuntimeServer() {
    }

    public static void main(String[] args) {
        String apk = null;
        String manager = null;
        String nonce = null;
        // Arguments are matched by prefix, and a repeated one overwrites the earlier value, so
        // "--apk=a --apk=b" yields "b". Each substring offset equals its prefix length: "--apk="
        // has 6 characters, "--manager=" 10 and "--nonce=" 8.
        for (String argument : args) {
            if (argument.startsWith("--apk=")) apk = argument.substring(6);
            else if (argument.startsWith("--manager=")) manager = argument.substring(10);
            else if (argument.startsWith("--nonce=")) nonce = argument.substring(8);
        }
        // Only null is checked, so an empty value such as "--nonce=" passes and is used as the
        // empty string.
        if (apk == null || manager == null || nonce == null) {
            System.err.println("Usage: PrivilegedRuntimeServer --apk=<path> --manager=<package> --nonce=<nonce>");
            System.exit(1);
        }
        // Looper.loop at the end needs a prepared looper on this thread. Preparing is skipped when
        // a main looper already exists, because preparing it twice throws.
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        File directory = new File(System.getProperty("pelriza.runtime.dir", DEFAULT_RUNTIME_DIR));
        RuntimeBridge bridge = new RuntimeBridge(manager, apk, nonce, new File(directory, "permissions.json"));
        // The service is built on the bridge, and attach then stores it and registers the
        // client-death listener. This must happen before sendBinders, which returns false while no
        // service is attached.
        PelriZaService service = PelriZaService.create(bridge);
        bridge.attach(service);
        // A missing reply, or one without "ok" set to true, ends the process with status 1, so the
        // runtime never loops unless the provider accepted its binders.
        if (!bridge.sendBinders()) {
            System.err.println("The manager's provider did not take the runtime binders");
            System.exit(1);
        }
        // Blocks and processes main-handler messages, including the posted DeferredAction runs;
        // the process ends only through System.exit.
        Looper.loop();
    }

    /**
     * Starts the manager's PermissionRequestActivity for the request with `am start` as the shell
     * user. False when it could not be started.
     */
    static boolean startPermissionActivity(String managerPackage, int uid, int pid, int requestCode,
            String packageName, String token) {
        // Any null string returns false before am is run.
        if (managerPackage == null || packageName == null || token == null) return false;
        // The user is derived from the client's uid so the activity starts in that user; the uid
        // and the user id are both sent as extras.
        int userId = UserHandleCompat.getUserId(uid);
        List<String> command = new ArrayList<>(Arrays.asList(
                "am", "start", "--user", String.valueOf(userId),
                // FLAG_ACTIVITY_NEW_TASK | MULTIPLE_TASK | NO_HISTORY | EXCLUDE_FROM_RECENTS
                "-f", String.valueOf(0x10000000 | 0x08000000 | 0x40000000 | 0x00800000),
                "-n", managerPackage + "/" + PERMISSION_ACTIVITY,
                "--es", "packageName", packageName,
                "--ei", "uid", String.valueOf(uid),
                "--ei", "userId", String.valueOf(userId),
                "--ei", "pid", String.valueOf(pid),
                "--ei", "requestCode", String.valueOf(requestCode),
                "--es", PelriZaService.EXTRA_PERMISSION_REQUEST_TOKEN, token));
        StringBuilder output = new StringBuilder();
        int exit = RuntimeBridge.runTool(command, output);
        // am start reports a failure on its output with exit status 0 on some releases.
        return exit == 0 && !output.toString().contains("Error");
    }

    /**
     * Calls method on the manager's "&lt;manager&gt;.server" provider through the hidden
     * IActivityManager; null when the provider is missing or the call fails.
     */
    static BaseBundle callManagerProvider(String managerPackage, String method, Bundle extras) {
        // The authority is the manager package plus ".server", so "com.example" gives
        // "com.example.server".
        String authority = managerPackage + ".server";
        Object activityManager = null;
        Object holder = null;
        try {
            // getService returns the hidden activity manager proxy. getContentProviderExternal is
            // looked up by name because its arity varies: the 4-argument form takes an extra
            // string, passed here as the authority. The loop stops at the first non-null holder.
            activityManager = Class.forName("android.app.ActivityManager").getDeclaredMethod("getService").invoke(null);
            for (Method candidate : activityManager.getClass().getMethods()) {
                if (!"getContentProviderExternal".equals(candidate.getName())) continue;
                int count = candidate.getParameterTypes().length;
                if (count == 4) holder = candidate.invoke(activityManager, authority, 0, null, authority);
                else if (count == 3) holder = candidate.invoke(activityManager, authority, 0, null);
                if (holder != null) break;
            }
            if (holder == null) return null;
            // The holder keeps the provider binder in a non-public field named provider, so it is
            // read through reflection with setAccessible.
            Field field = holder.getClass().getDeclaredField("provider");
            field.setAccessible(true);
            Object provider = field.get(holder);
            if (provider == null) return null;
            // The call overload is chosen by parameter shape. In the AttributionSource form, one
            // is built for this process's uid. In the 6-, 5- and 4-argument forms, the leading
            // extra parameters get null. The first matching overload returns; if none matches, the
            // loop falls through to null.
            for (Method call : provider.getClass().getMethods()) {
                if (!"call".equals(call.getName())) continue;
                Class<?>[] parameters = call.getParameterTypes();
                if (parameters.length == 5 && "android.content.AttributionSource".equals(parameters[0].getName())) {
                    Class<?> builderClass = Class.forName("android.content.AttributionSource$Builder");
                    Object builder = builderClass.getConstructor(int.class).newInstance(android.os.Process.myUid());
                    Object source = builderClass.getMethod("build").invoke(builder);
                    return (Bundle) call.invoke(provider, source, authority, method, null, extras);
                }
                if (parameters.length == 6) return (Bundle) call.invoke(provider, null, null, authority, method, null, extras);
                if (parameters.length == 5 && parameters[0] == String.class) return (Bundle) call.invoke(provider, null, authority, method, null, extras);
                if (parameters.length == 4) return (Bundle) call.invoke(provider, null, method, null, extras);
            }
        } catch (Throwable tr) {
            System.err.println("callManagerProvider " + method + ": " + tr);
        } finally {
            // The finally block runs on every path once a holder was obtained, including the
            // returns above, so the external provider reference is always released.
            if (holder != null) UserServiceStarter.removeProvider(activityManager, authority);
        }
        return null;
    }

    /**
     * The runtime's host side: the PelriZaRuntimeEnvironment the service runs on (permission
     * store, package and user lookups through the hidden package manager and the shell tools),
     * the service's process-death hook and the delayed exit.
     */
    public static final class RuntimeBridge implements PelriZaRuntimeEnvironment {
        /**
         * At 300 ms, the stop reply has time to leave the process before System.exit.
         */
        private static final long EXIT_DELAY_MILLIS = 300L;
        /**
         * Captures the numeric id in lines of `pm list users` output, so "UserInfo{10:Work:1030}"
         * yields 10.
         */
        private static final Pattern USER_LINE = Pattern.compile("UserInfo\\{(\\d+):");

        private final String managerPackage;
        private final String managerApk;
        private final String nonce;
        private final AtomicJsonPermissionStore store;
        /**
         * Volatile, so a change written on one thread is seen by readers on others. It starts true
         * and is held only in memory, so it resets on every start.
         */
        private volatile boolean takeoverEnabled = true;
        private volatile PelriZaService service;

        public RuntimeBridge(String managerPackage, String managerApk, String nonce, File storeFile) {
            this.managerPackage = managerPackage;
            this.managerApk = managerApk;
            this.nonce = nonce;
            this.store = new AtomicJsonPermissionStore(storeFile);
        }

        /** Runs on the thread BridgeInitAction is given: waits so a binder reply can leave, then exits. */
        public static void exitAfterDelay() {
            try {
                Thread.sleep(EXIT_DELAY_MILLIS);
            } catch (InterruptedException ignored) {
                // The interrupt flag is restored, but the exit still proceeds.
                Thread.currentThread().interrupt();
            }
            System.exit(0);
        }

        /** A client process died: its waiting permission requests are dropped. */
        public static void dispatchPermissionChange(RuntimeBridge bridge, PelriZaService service, int pid) {
            if (service != null) service.onProcessDied(pid);
        }

        void attach(PelriZaService service) {
            this.service = service;
            // On a client's death, a DeferredAction for that pid is posted to the main handler so
            // it runs on the looper thread. When no handler exists or the post is refused, it runs
            // at once on the calling thread.
            service.getClientManager().setOnClientDiedListener(pid -> {
                DeferredAction action = new DeferredAction(pid, 1, this, service);
                Handler handler = HandlerUtil.getMainHandler();
                if (handler == null || !handler.post(action)) action.run();
            });
        }

        boolean sendBinders() {
            PelriZaService current = service;
            if (current == null) return false;
            Bundle extras = new Bundle();
            // Each binder is wrapped in a BinderContainer so it can travel in the Bundle as a
            // Parcelable.
            extras.putParcelable(EXTRA_BINDER, new BinderContainer(current));
            extras.putParcelable(EXTRA_MANAGER_BINDER, new BinderContainer(current.getManagerBinder()));
            extras.putString(EXTRA_NONCE, nonce);
            BaseBundle reply = callManagerProvider(managerPackage, METHOD_SEND_BINDER, extras);
            // A reply without the "ok" key counts as false, just like a null reply.
            return reply != null && reply.getBoolean("ok", false);
        }

        @Override
        public PermissionState getUidPermissionState(int uid) {
            // The stored record is validated against the uid's current package list; when no valid
            // record exists, the uid is treated as ASK.
            PermissionRecord record = store.getValidated(uid, packagesForUid(uid));
            return record == null ? PermissionState.ASK : record.state;
        }

        @Override
        public void setUidPermissionState(int uid, PermissionState state) {
            // The state is stored together with the uid's current packages, which getValidated
            // later compares.
            store.put(uid, packagesForUid(uid), state);
        }

        @Override
        public boolean packageBelongsToUid(String packageName, int uid) {
            // A failed lookup gives an empty list, so any package then counts as not belonging to
            // the uid.
            return packagesForUid(uid).contains(packageName);
        }

        @Override
        public List<String> packagesForUid(int uid) {
            try {
                Object packageManager = packageManager();
                // The hidden IPackageManager's getPackagesForUid is called; a null result or any
                // exception gives an empty list.
                String[] packages = (String[]) packageManager.getClass()
                        .getMethod("getPackagesForUid", int.class).invoke(packageManager, uid);
                return packages == null ? Collections.emptyList() : Arrays.asList(packages);
            } catch (Throwable tr) {
                return Collections.emptyList();
            }
        }

        @Override
        public boolean ensureManagerSecureSettingsPermission() {
            // Returns true only when `pm grant` exits with status 0; its output is discarded.
            return runTool(Arrays.asList("pm", "grant", managerPackage, "android.permission.WRITE_SECURE_SETTINGS"),
                    new StringBuilder()) == 0;
        }

        @Override
        public String managerPackage() {
            return managerPackage;
        }

        @Override
        public String managerSourceDir() {
            return managerApk;
        }

        @Override
        public String managerNativeLibraryDir() {
            // The lookup is made in user 0 with flags 0, and it returns null when the lookup fails
            // or has no applicationInfo.
            PackageInfo info = packageInfo(managerPackage, 0);
            return info == null || info.applicationInfo == null ? null : info.applicationInfo.nativeLibraryDir;
        }

        @Override
        public String runtimeNonce() {
            return nonce;
        }

        /** Its callers (the user-service identity checks) pass the client's uid: looked up in that uid's user. */
        @Override
        public String sourceDirForPackage(String packageName, int uid) {
            PackageInfo info = packageInfo(packageName, UserHandleCompat.getUserId(uid));
            return info == null || info.applicationInfo == null ? null : info.applicationInfo.sourceDir;
        }

        /** True when /proc shows an official Shizuku server process. */
        @Override
        public boolean hasExternalRuntimeConflict() {
            // listFiles returns null when /proc cannot be listed, and the method then reports no
            // conflict.
            File[] entries = new File("/proc").listFiles();
            if (entries == null) return false;
            for (File entry : entries) {
                // Only numeric entries are process directories; names such as "self" or "meminfo"
                // are skipped.
                if (!entry.getName().matches("\\d+")) continue;
                try (FileInputStream input = new FileInputStream(new File(entry, "cmdline"))) {
                    byte[] buffer = new byte[4096];
                    // Only the first read of up to 4096 bytes of cmdline is decoded and checked.
                    int count = input.read(buffer);
                    if (count > 0 && ManagerAccessPolicy.isCompetingShizukuProcess(
                            new String(buffer, 0, count, StandardCharsets.UTF_8))) {
                        return true;
                    }
                } catch (Throwable ignored) {
                }
            }
            return false;
        }

        /** From `pm list users`; user 0 when that gives nothing. */
        @Override
        public int[] userIds() {
            StringBuilder output = new StringBuilder();
            // The tool's exit status is ignored; only its output is parsed.
            runTool(Arrays.asList("pm", "list", "users"), output);
            ArrayList<Integer> ids = new ArrayList<>();
            Matcher matcher = USER_LINE.matcher(output);
            while (matcher.find()) ids.add(Integer.parseInt(matcher.group(1)));
            // When nothing matches, for example because the tool failed, the result is {0}.
            if (ids.isEmpty()) ids.add(0);
            int[] result = new int[ids.size()];
            for (int index = 0; index < result.length; index++) result[index] = ids.get(index);
            return result;
        }

        @Override
        public List<PackageInfo> installedPackages(int userId) {
            try {
                Object packageManager = packageManager();
                // GET_PROVIDERS | GET_META_DATA | GET_PERMISSIONS
                int flags = 0x8 | 0x80 | 0x1000;
                for (Method method : packageManager.getClass().getMethods()) {
                    if (!"getInstalledPackages".equals(method.getName()) || method.getParameterTypes().length != 2) continue;
                    // Overloads differ in whether flags are a long or an int, so the value is
                    // boxed to match the first parameter's type. The first 2-argument overload
                    // found is used.
                    Object flagValue = method.getParameterTypes()[0] == long.class ? (Object) (long) flags : (Object) flags;
                    Object slice = method.invoke(packageManager, flagValue, userId);
                    @SuppressWarnings("unchecked")
                    List<PackageInfo> list = (List<PackageInfo>) slice.getClass().getMethod("getList").invoke(slice);
                    return list == null ? Collections.emptyList() : list;
                }
            } catch (Throwable ignored) {
            }
            return Collections.emptyList();
        }

        @Override
        public void onTakeoverChanged(boolean enabled) {
            takeoverEnabled = enabled;
        }

        @Override
        public boolean isTakeoverEnabled() {
            return takeoverEnabled;
        }

        /** Exits on another thread after a short delay, so the stop call's reply still reaches the app. */
        @Override
        public void requestStop() {
            // The caller returns at once while the new thread handles the exit, so the stop call
            // can still reply.
            Thread thread = new Thread(new BridgeInitAction(), "PelriZaRuntimeStop");
            thread.setDaemon(false);
            thread.start();
        }

        @Override
        public void forceStopPackage(String packageName, int userId) {
            // The force-stop runs in the given user; its exit status and output are ignored.
            runTool(Arrays.asList("am", "force-stop", "--user", String.valueOf(userId), packageName), new StringBuilder());
        }

        private static Object packageManager() throws Exception {
            // ServiceManager and IPackageManager.Stub are hidden classes, so the "package" binder
            // is fetched and wrapped through reflection.
            Object binder = Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "package");
            return Class.forName("android.content.pm.IPackageManager$Stub").getMethod("asInterface", IBinder.class).invoke(null, binder);
        }

        private static PackageInfo packageInfo(String packageName, int userId) {
            try {
                Object packageManager = packageManager();
                for (Method method : packageManager.getClass().getMethods()) {
                    if (!"getPackageInfo".equals(method.getName()) || method.getParameterTypes().length != 3) continue;
                    // Flags are 0 in both forms; the boxed type follows the overload's second
                    // parameter. A failure or a missing 3-argument overload returns null.
                    Object flags = method.getParameterTypes()[1] == long.class ? (Object) 0L : (Object) 0;
                    return (PackageInfo) method.invoke(packageManager, packageName, flags, userId);
                }
            } catch (Throwable ignored) {
            }
            return null;
        }

        /**
         * Runs a shell tool of /system/bin (or of the folder the system property pelriza.system.bin
         * names) with a 15 s limit; its exit status, or -1.
         */
        static int runTool(List<String> command, StringBuilder output) {
            try {
                // A copy is edited, so the caller's list is unchanged; "pm" becomes
                // "/system/bin/pm" under the default property.
                List<String> resolved = new ArrayList<>(command);
                resolved.set(0, System.getProperty("pelriza.system.bin", "/system/bin") + "/" + command.get(0));
                // stderr is merged into stdout, so error text also lands in output.
                Process process = new ProcessBuilder(resolved).redirectErrorStream(true).start();
                // stdin is closed so a tool that reads input sees end of stream at once.
                process.getOutputStream().close();
                // A StringBuffer is used because the reader thread appends while this thread later
                // reads.
                StringBuffer collected = new StringBuffer();
                // Output is drained on its own thread, so a tool writing a lot does not block on a
                // full pipe while waitFor is running its timeout.
                Thread readerThread = new Thread(() -> {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) collected.append(line).append('\n');
                    } catch (Throwable tr) {
                        collected.append(tr);
                    }
                }, "PelriZaRuntimeTool");
                readerThread.setDaemon(true);
                readerThread.start();
                // After 15 s, the tool is killed and -1 is returned together with whatever output
                // was collected.
                if (!process.waitFor(15, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                    output.append(collected.toString());
                    return -1;
                }
                // Waits up to 15 s for the reader to reach end of stream, so the output is
                // complete before the exit status is returned.
                readerThread.join(TimeUnit.SECONDS.toMillis(15));
                output.append(collected.toString());
                return process.exitValue();
            } catch (Throwable tr) {
                // A launch or wait failure appends the exception text to output and returns -1.
                output.append(tr);
                return -1;
            }
        }
    }
}
