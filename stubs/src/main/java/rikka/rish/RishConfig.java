// Stand-in for rikka.rish.RishConfig of rish (Shizuku's remote shell), which no registry serves:
// where the host looks for rish's native library. Written from its callers (PelriZaService);
// only the members they use.
package rikka.rish;

public final class RishConfig {
    private static volatile String libraryPath;

    private RishConfig() {
    }

    public static void setLibraryPath(String path) {
        libraryPath = path;
    }

    public static String getLibraryPath() {
        return libraryPath;
    }
}
