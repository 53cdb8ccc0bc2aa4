// Stand-in for rikka.shizuku.server.UserService of Shizuku's server-shared module, which no
// registry serves: inside a user-service process started by app_process, it loads the client's
// service class from the client's package and instantiates it. Written from its caller
// (UserServiceStarter); only the members it uses.
package rikka.shizuku.server;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;

public final class UserService {
    private static volatile String tag = "UserService";

    private UserService() {
    }

    public static void setTag(String value) {
        tag = value;
    }

    /**
     * Reads --token=, --package= and --class= from args and returns the new service's binder with
     * the token, or null when any step fails.
     */
    public static Pair<IBinder, String> create(String[] args) {
        String token = null;
        String packageName = null;
        String className = null;
        for (String argument : args) {
            if (argument.startsWith("--token=")) token = argument.substring(8);
            else if (argument.startsWith("--package=")) packageName = argument.substring(10);
            else if (argument.startsWith("--class=")) className = argument.substring(8);
        }
        if (token == null || packageName == null || className == null) return null;
        try {
            Object activityThread = Class.forName("android.app.ActivityThread").getMethod("systemMain").invoke(null);
            Context systemContext = (Context) activityThread.getClass().getMethod("getSystemContext").invoke(activityThread);
            Context packageContext = systemContext.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            Class<?> serviceClass = packageContext.getClassLoader().loadClass(className);
            Object service;
            try {
                service = serviceClass.getConstructor(Context.class).newInstance(packageContext);
            } catch (NoSuchMethodException noContext) {
                service = serviceClass.getConstructor().newInstance();
            }
            return new Pair<>((IBinder) service, token);
        } catch (Throwable tr) {
            Log.e(tag, "Unable to create service " + packageName + "/" + className, tr);
            return null;
        }
    }
}
