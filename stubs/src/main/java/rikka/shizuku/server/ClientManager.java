// Stand-in for rikka.shizuku.server.ClientManager of Shizuku's server-shared module, which no
// registry serves: the attached client processes, each dropped when its binder dies. Written from
// its callers (PelriZaService, Service, PrivilegedRuntimeServer); only the members they use.
package rikka.shizuku.server;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import moe.shizuku.server.IShizukuApplication;

public class ClientManager<C extends ConfigManager> {
    /** Told the pid of each client whose process died. */
    public interface OnClientDiedListener {
        void onClientDied(int pid);
    }

    private final C configManager;
    private final List<ClientRecord> clients = new CopyOnWriteArrayList<>();
    private volatile OnClientDiedListener onClientDiedListener;

    public ClientManager(C configManager) {
        this.configManager = configManager;
    }

    public C getConfigManager() {
        return configManager;
    }

    public void setOnClientDiedListener(OnClientDiedListener listener) {
        onClientDiedListener = listener;
    }

    public ClientRecord findClient(int uid, int pid) {
        for (ClientRecord record : clients) {
            if (record.uid == uid && record.pid == pid) return record;
        }
        return null;
    }

    public List<ClientRecord> findClients(int uid) {
        ArrayList<ClientRecord> result = new ArrayList<>();
        for (ClientRecord record : clients) {
            if (record.uid == uid) result.add(record);
        }
        return result;
    }

    /** Null when the client's binder is already dead. */
    public ClientRecord addClient(int uid, int pid, IShizukuApplication client, String packageName, int apiVersion) {
        ClientRecord record = new ClientRecord(uid, pid, client, packageName, apiVersion);
        IBinder binder = client.asBinder();
        try {
            binder.linkToDeath(() -> {
                clients.remove(record);
                OnClientDiedListener listener = onClientDiedListener;
                if (listener != null) listener.onClientDied(pid);
            }, 0);
        } catch (Throwable tr) {
            return null;
        }
        clients.add(record);
        return record;
    }
}
