// Stand-in for rikka.shizuku.server.ConfigManager of Shizuku's server-shared module, which no
// registry serves: the server's store of per-uid permission entries. Written from its callers
// (PelriZaConfigManager, PelriZaService); only the members they use.
package rikka.shizuku.server;

import java.util.List;

public abstract class ConfigManager {
    public ConfigManager() {
    }

    /** The entry for uid, or null when no decision is stored. */
    public abstract ConfigPackageEntry find(int uid);

    /** Drops the uid's decision. */
    public abstract void remove(int uid);

    /** Sets the bits of mask to those of values for uid, whose packages are given. */
    public abstract void update(int uid, List<String> packages, int mask, int values);
}
