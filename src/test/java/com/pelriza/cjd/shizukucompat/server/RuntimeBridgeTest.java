/*
 * Checks PrivilegedRuntimeServer.RuntimeBridge in two ways. Decisions written through
 * PelriZaConfigManager land in the bridge's permissions file, and a new bridge reads them back
 * from the same file. A client's APK path is asked of the package manager for user 0. The second
 * test swaps in a package manager proxy that answers getPackageInfo only when its third argument
 * is 0.
 */
package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;

import com.pelriza.cjd.shizukucompat.core.PermissionState;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

/** The runtime's environment keeps decisions in its permission file across restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuntimeBridgeTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void decisionSurvivesARuntimeRestart() {
        // The store sits in a subfolder that does not exist yet.
        File store = new File(temp.getRoot(), "pelriza/permissions.json");
        PrivilegedRuntimeServer.RuntimeBridge first =
                new PrivilegedRuntimeServer.RuntimeBridge("com.lornera.cjd", "/data/app/base.apk", "n1", store);
        PelriZaConfigManager config = new PelriZaConfigManager(first);
        // Writing through the config manager for uid 10500 with these arguments leaves the bridge
        // reporting DENIED.
        config.update(10500, first.packagesForUid(10500), 6, 4);
        assertEquals(PermissionState.DENIED, first.getUidPermissionState(10500));

        // A new bridge with another nonce but the same store acts as a restarted runtime and reads
        // the earlier decision from the file.
        PrivilegedRuntimeServer.RuntimeBridge restarted =
                new PrivilegedRuntimeServer.RuntimeBridge("com.lornera.cjd", "/data/app/base.apk", "n2", store);
        assertTrue(new PelriZaConfigManager(restarted).find(10500).isDenied());

        new PelriZaConfigManager(restarted).remove(10500);
        // Once the entry is removed, a bridge reading the same file reports ASK for the uid, even
        // with a different apk path.
        assertEquals(PermissionState.ASK,
                new PrivilegedRuntimeServer.RuntimeBridge("com.lornera.cjd", "a", "n3", store).getUidPermissionState(10500));
    }

    /**
     * A user service's identity check asks for the client's APK with the client's uid (user 0's app
     * 10123): the phone's package manager knows user 0, not a user 10123.
     */
    @Test
    public void aClientsApkIsLookedUpInTheUserOfItsUid() {
        ShadowServiceManager.addBinderService("package", IPackageManager.class, (IPackageManager) Proxy.newProxyInstance(
                IPackageManager.class.getClassLoader(), new Class<?>[] {IPackageManager.class}, (proxy, method, args) -> {
                    // Any other method, or any user argument other than 0, gets null, so a lookup
                    // in user 10123 would find nothing.
                    if (!method.getName().equals("getPackageInfo") || (Integer) args[2] != 0) return null;
                    PackageInfo info = new PackageInfo();
                    info.packageName = (String) args[0];
                    info.applicationInfo = new ApplicationInfo();
                    info.applicationInfo.sourceDir = "/data/app/client/base.apk";
                    return info;
                }));
        PrivilegedRuntimeServer.RuntimeBridge bridge = new PrivilegedRuntimeServer.RuntimeBridge(
                "com.lornera.cjd", "/data/app/base.apk", "n1", new File(temp.getRoot(), "permissions.json"));
        assertEquals("/data/app/client/base.apk", bridge.sourceDirForPackage("com.example.client", 10123));
    }
}
