/*
 * Entry point of the user-service process launched by the start command. main validates the
 * --token, --package, --class, --manager and --uid arguments and creates the service through the
 * Shizuku UserService helper. It then hands the service binder, with its token and this process's
 * pid, to the manager app's provider at <manager>.server, and loops on the main looper. The
 * provider is reached through hidden ActivityManager and IContentProvider methods found by
 * reflection, across the signatures of several platform versions. The reply must carry ok and a
 * live binder, which is kept and linked for death; any failure exits with status 1.
 */
package com.pelriza.cjd.shizukucompat.server;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import moe.shizuku.api.BinderContainer;

import rikka.shizuku.server.UserService;

import unnamed.BinderDeathRecipient;

public final class UserServiceStarter {

    private static final String EXTRA_BINDER = "moe.shizuku.privileged.api.intent.extra.BINDER";
    /**
     * Must equal PelriZaUserServiceManager.EXTRA_PROCESS_PID, which attach reads.
     */
    private static final String EXTRA_USER_SERVICE_PID =
            "com.pelriza.cjd.extra.USER_SERVICE_PID";
    /**
     * Binder returned by the provider. It is held in a static field so it stays referenced while
     * the looper runs.
     */
    private static IBinder runtimeBinder;

    private UserServiceStarter() {
    }

    public static void exit() {
        exitProcess();
    }

    // Tries each known IContentProvider.call signature across platform versions.
    private static Bundle callProvider(
            Object provider, String authority, String extra, Bundle bundle) {
        // Holds the most recent failure, which is reported as the cause if no overload succeeds.
        Throwable first = null;
        for (Method method : provider.getClass().getMethods()) {
            if (!"call".equals(method.getName())) continue;
            Class<?>[] parameters = method.getParameterTypes();
            try {
                // Parameter count and first parameter type pick the layout. Authority, method name
                // and extras go in fixed positions, and the other slots are null.
                if (parameters.length == 6) {
                    return (Bundle) method.invoke(
                            provider, null, null, authority, extra, null, bundle);
                }
                if (parameters.length == 5 && parameters[0] == String.class) {
                    return (Bundle) method.invoke(
                            provider, null, authority, extra, null, bundle);
                }
                if (parameters.length == 4) {
                    return (Bundle) method.invoke(provider, null, extra, null, bundle);
                }
                // A five-parameter overload whose first type is AttributionSource gets one built
                // for this process's uid. The String-first five-parameter form is checked before
                // it.
                if (parameters.length == 5
                        && "android.content.AttributionSource"
                        .equals(parameters[0].getName())) {
                    Class<?> builderClass =
                            Class.forName("android.content.AttributionSource$Builder");
                    Object builder = builderClass.getConstructor(int.class)
                            .newInstance(android.os.Process.myUid());
                    Object source = builderClass.getMethod("build").invoke(builder);
                    return (Bundle) method.invoke(
                            provider, source, authority, extra, null, bundle);
                }
            } catch (Throwable throwable) {
                first = throwable;
            }
        }
        throw new IllegalStateException("No compatible IContentProvider.call", first);
    }

    private static void exitProcess() {
        System.exit(0);
    }

    public static void main(String[] rawArguments) {
        // A process started through app_process may have no main looper yet. Looper.loop at the
        // end keeps the process alive to serve the binder.
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        Arguments arguments = Arguments.parse(rawArguments);
        // Invalid arguments exit with status 1 before any service is created.
        if (!arguments.valid()) System.exit(1);
        UserService.setTag("PelriZaUserService");
        // The helper receives the raw arguments. The pair holds the service binder first and its
        // token second, matching the sendBinder call below.
        Pair<IBinder, String> service = UserService.create(rawArguments);
        if (service == null || service.first == null || service.second == null
                || !sendBinder(arguments.managerPackage, service.second, service.first)) {
            System.exit(1);
        }
        Looper.loop();
    }

    private static boolean sendBinder(String managerPackage, String token, IBinder service) {
        // Example: manager package com.example.manager gives the authority
        // com.example.manager.server.
        String authority = managerPackage + ".server";
        Object activityManager = null;
        Object holder = null;
        try {
            Class<?> activityManagerClass = Class.forName("android.app.ActivityManager");
            Method getService = activityManagerClass.getDeclaredMethod("getService");
            activityManager = getService.invoke(null);
            // Both the four- and three-argument getContentProviderExternal forms are tried,
            // stopping at the first non-null holder.
            for (Method method : activityManager.getClass()
                    .getMethods()) {
                if (!"getContentProviderExternal".equals(method.getName())) continue;
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length == 4) {
                    holder = method.invoke(
                            activityManager, authority, 0, null, authority);
                } else if (parameters.length == 3) {
                    holder = method.invoke(activityManager, authority, 0, null);
                } else continue;
                if (holder != null) break;
            }
            if (holder == null) return false;
            Object provider;
            try {
                // Uses the holder's provider field when it exists; otherwise the returned object
                // itself is taken as the provider.
                Field field = holder.getClass().getDeclaredField("provider");
                field.setAccessible(true);
                provider = field.get(holder);
            } catch (NoSuchFieldException ignored) {
                provider = holder;
            }
            if (provider == null) return false;

            Bundle request = new Bundle();
            request.putParcelable(EXTRA_BINDER, new BinderContainer(service));
            request.putString("shizuku:user-service-arg-token", token);
            // The pid lets the server check this process through /proc before it accepts the
            // binder.
            request.putInt(EXTRA_USER_SERVICE_PID, android.os.Process.myPid());
            Bundle reply = callProvider(provider, authority, "sendUserService", request);
            // Only a reply with ok set to true is accepted. The class loader is set so the
            // BinderContainer can be unparceled.
            if (reply == null || !reply.getBoolean("ok", false)) return false;
            reply.setClassLoader(BinderContainer.class.getClassLoader());
            BinderContainer container = reply.getParcelable(EXTRA_BINDER);
            if (container == null || container.binder == null
                    || !container.binder.pingBinder()) {
                return false;
            }
            runtimeBinder = container.binder;
            runtimeBinder.linkToDeath(new BinderDeathRecipient(1), 0);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        } finally {
            // Once a holder was obtained, the external provider reference is released on both the
            // success and the failure paths.
            if (holder != null) removeProvider(activityManager, authority);
        }
    }

    /**
     * Invokes the first matching method found: the two-argument removeContentProviderExternal, or
     * the AsUser variant with user 0. Errors are only printed.
     */
    static void removeProvider(Object activityManager, String authority) {
        try {
            for (Method method : activityManager.getClass().getMethods()) {
                int count = method.getParameterTypes().length;
                if ("removeContentProviderExternal".equals(method.getName()) && count == 2) {
                    method.invoke(activityManager, authority, null);
                    return;
                }
                if ("removeContentProviderExternalAsUser".equals(method.getName())
                        && count == 3) {
                    method.invoke(activityManager, authority, null, 0);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static final class Arguments {

        String token;
        String packageName;
        String className;
        String managerPackage;
        int uid = -1;

        private Arguments() {
        }

        /**
         * Unknown arguments are ignored, and a later duplicate overrides an earlier one. A
         * non-numeric --uid throws NumberFormatException out of main. The shell has already
         * removed the quoting from the start command, so values arrive bare.
         */
        public static Arguments parse(String[] rawArguments) {
            Arguments result = new Arguments();
            for (String argument : rawArguments) {
                if (argument.startsWith("--token=")) {
                    result.token = argument.substring(8);
                } else if (argument.startsWith("--package=")) {
                    result.packageName = argument.substring(10);
                } else if (argument.startsWith("--class=")) {
                    result.className = argument.substring(8);
                } else if (argument.startsWith("--manager=")) {
                    result.managerPackage = argument.substring(10);
                } else if (argument.startsWith("--uid=")) {
                    result.uid = Integer.parseInt(argument.substring(6));
                }
            }
            return result;
        }

        /**
         * Every field is required. uid stays -1 when --uid is absent, which fails the check.
         */
        public boolean valid() {
            return token != null && packageName != null && className != null
                    && managerPackage != null && uid >= 0;
        }
    }
}
