/*
 * Declares what the server needs from its host: per-uid permission state, package and user
 * lookups, manager app paths and nonce, conflict detection, takeover hooks and stop requests. The
 * config manager reads and writes grants through the uid state pair. The controller lists apps
 * through userIds and installedPackages. The takeover and permission-change hooks default to doing
 * nothing, and isTakeoverEnabled defaults to true.
 */
package com.pelriza.cjd.shizukucompat.server;

import android.content.pm.PackageInfo;

import com.pelriza.cjd.shizukucompat.core.PermissionState;

import java.util.List;

interface PelriZaRuntimeEnvironment {
    PermissionState getUidPermissionState(int uid);
    void setUidPermissionState(int uid, PermissionState state);
    boolean packageBelongsToUid(String packageName, int uid);
    List<String> packagesForUid(int uid);
    boolean ensureManagerSecureSettingsPermission();
    String managerPackage();
    String managerSourceDir();
    String managerNativeLibraryDir();
    String runtimeNonce();
    String sourceDirForPackage(String packageName, int userId);
    boolean hasExternalRuntimeConflict();
    int[] userIds();
    List<PackageInfo> installedPackages(int userId);
    default void onTakeoverChanged(boolean enabled) { }
    default void notifyPermissionChanged(int uid, boolean granted) { }
    default boolean isTakeoverEnabled() { return true; }
    void requestStop();
    void forceStopPackage(String packageName, int userId);
}
