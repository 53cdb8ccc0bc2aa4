// Stand-in for rikka.shizuku.server.util.OsUtils of Shizuku's server-shared module, which no
// registry serves: the server process's own uid and SELinux context. Written from its callers
// (PelriZaService, PelriZaManagerController); only the members they use.
package rikka.shizuku.server.util;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public final class OsUtils {
    private OsUtils() {
    }

    public static int getUid() {
        return android.os.Process.myUid();
    }

    /** The context in /proc/self/attr/current, or null where the kernel has none (no SELinux). */
    public static String getSELinuxContext() {
        try (FileInputStream input = new FileInputStream("/proc/self/attr/current")) {
            byte[] buffer = new byte[256];
            int count = input.read(buffer);
            if (count <= 0) return null;
            String context = new String(buffer, 0, count, StandardCharsets.UTF_8).trim();
            int nul = context.indexOf('\0');
            if (nul >= 0) context = context.substring(0, nul);
            return context.isEmpty() ? null : context;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
