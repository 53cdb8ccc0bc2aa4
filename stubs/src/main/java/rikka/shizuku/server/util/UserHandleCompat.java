// Stand-in for rikka.shizuku.server.util.UserHandleCompat of Shizuku's server-shared module, which
// no registry serves: the Android user id of a uid (uid / 100000). Written from its callers
// (PelriZaService); only the members they use.
package rikka.shizuku.server.util;

public final class UserHandleCompat {
    private static final int PER_USER_RANGE = 100000;

    private UserHandleCompat() {
    }

    public static int getUserId(int uid) {
        return uid / PER_USER_RANGE;
    }
}
