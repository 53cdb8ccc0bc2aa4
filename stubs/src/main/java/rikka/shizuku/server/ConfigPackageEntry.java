// Stand-in for rikka.shizuku.server.ConfigPackageEntry of Shizuku's server-shared module, which no
// registry serves: the per-uid permission entry a ConfigManager hands out. Written from its callers
// (PelriZaConfigManager, PelriZaService); only the members they use.
package rikka.shizuku.server;

public abstract class ConfigPackageEntry {
    public ConfigPackageEntry() {
    }

    public abstract boolean isAllowed();

    public abstract boolean isDenied();
}
