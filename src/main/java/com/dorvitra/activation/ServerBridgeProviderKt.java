/*
 * Decides which caller uids may use the server bridge: the app's own uid, uid 0 (root) or uid 2000
 * (shell).
 */
package com.dorvitra.activation;

public final class ServerBridgeProviderKt {
    public static final boolean isPrivilegedRuntimeUid(int uid) {
        return uid == 0 || uid == 2000;
    }

    public static final boolean canCallServerBridge(int uid, int sameAppUid) {
        return uid == sameAppUid || isPrivilegedRuntimeUid(uid);
    }
}
