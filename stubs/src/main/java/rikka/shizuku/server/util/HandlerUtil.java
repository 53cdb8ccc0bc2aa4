// Stand-in for rikka.shizuku.server.util.HandlerUtil of Shizuku's server-shared module, which no
// registry serves: holds the server process's main Handler. Written from its callers
// (PelriZaService, PrivilegedRuntimeServer); only the members they use.
package rikka.shizuku.server.util;

import android.os.Handler;

public final class HandlerUtil {
    private static volatile Handler mainHandler;

    private HandlerUtil() {
    }

    public static void setMainHandler(Handler handler) {
        mainHandler = handler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
