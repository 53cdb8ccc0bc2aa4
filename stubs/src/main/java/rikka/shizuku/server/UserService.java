// Stand-in for rikka.shizuku.server.UserService of Shizuku's server-shared module, which no
// registry serves: inside a user-service process started by app_process, it creates the client's
// service class. There is no system server here to make the client's package context from, so the
// class comes from the class loader at hand (the one that loaded this class) and is built with its
// no-argument constructor. Written from its caller (UserServiceStarter); only the members it uses.
package rikka.shizuku.server;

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
            Class<?> serviceClass = Class.forName(className, true, UserService.class.getClassLoader());
            return new Pair<>((IBinder) serviceClass.getConstructor().newInstance(), token);
        } catch (Throwable tr) {
            Log.e(tag, "Unable to create service " + packageName + "/" + className, tr);
            return null;
        }
    }
}
