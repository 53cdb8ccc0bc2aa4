// Stand-in for rikka.shizuku.server.UserServiceRecord of Shizuku's server-shared module, which no
// registry serves: one user service (a client's Binder service run in its own process), its token,
// the connections waiting for it and its binder once attached. Written from its callers
// (PelriZaUserServiceManager, UserServiceManager); only the members they use.
package rikka.shizuku.server;

import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import moe.shizuku.server.IShizukuServiceConnection;

public class UserServiceRecord {
    public final String key;
    public final String token;
    public final int versionCode;
    final List<IShizukuServiceConnection> connections = new CopyOnWriteArrayList<>();
    private final UserServiceManager manager;
    volatile IBinder service;

    UserServiceRecord(UserServiceManager manager, String key, String token, int versionCode) {
        this.manager = manager;
        this.key = key;
        this.token = token;
        this.versionCode = versionCode;
    }

    /** Hands the attached binder to every waiting connection. */
    void setBinder(IBinder binder) {
        service = binder;
        for (IShizukuServiceConnection connection : connections) {
            try {
                connection.connected(binder);
            } catch (Throwable tr) {
                Service.LOGGER.w(tr, "connected");
            }
        }
    }

    /** Removes the record from its manager and tells the connections the service died. */
    public void removeSelf() {
        manager.removeRecord(this);
    }

    void dispatchDied() {
        for (IShizukuServiceConnection connection : connections) {
            try {
                connection.died();
            } catch (Throwable tr) {
                Service.LOGGER.w(tr, "died");
            }
        }
        connections.clear();
    }
}
