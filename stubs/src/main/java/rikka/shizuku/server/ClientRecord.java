// Stand-in for rikka.shizuku.server.ClientRecord of Shizuku's server-shared module, which no
// registry serves: one attached client process. Written from its callers (PelriZaService,
// ClientManager); only the members they use.
package rikka.shizuku.server;

import android.os.Bundle;

import moe.shizuku.server.IShizukuApplication;

public class ClientRecord {
    public final int uid;
    public final int pid;
    public final IShizukuApplication client;
    public final String packageName;
    public final int apiVersion;
    public volatile boolean allowed;

    public ClientRecord(int uid, int pid, IShizukuApplication client, String packageName, int apiVersion) {
        this.uid = uid;
        this.pid = pid;
        this.client = client;
        this.packageName = packageName;
        this.apiVersion = apiVersion;
    }

    /** Tells the client the answer to its requestPermission(requestCode). */
    public void dispatchRequestPermissionResult(int requestCode, boolean allowed) {
        Bundle reply = new Bundle();
        reply.putBoolean("shizuku:request-permission-reply-allowed", allowed);
        try {
            client.dispatchRequestPermissionResult(requestCode, reply);
        } catch (Throwable tr) {
            Service.LOGGER.w(tr, "dispatchRequestPermissionResult");
        }
    }
}
