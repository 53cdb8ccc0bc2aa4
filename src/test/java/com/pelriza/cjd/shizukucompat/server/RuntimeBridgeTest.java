package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelriza.cjd.shizukucompat.core.PermissionState;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The runtime's environment keeps decisions in its permission file across restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuntimeBridgeTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void decisionSurvivesARuntimeRestart() {
        File store = new File(temp.getRoot(), "pelriza/permissions.json");
        PrivilegedRuntimeServer.RuntimeBridge first =
                new PrivilegedRuntimeServer.RuntimeBridge("com.lornera.cjd", "/data/app/base.apk", "n1", store);
        PelriZaConfigManager config = new PelriZaConfigManager(first);
        config.update(10500, first.packagesForUid(10500), 6, 4);
        assertEquals(PermissionState.DENIED, first.getUidPermissionState(10500));

        PrivilegedRuntimeServer.RuntimeBridge restarted =
                new PrivilegedRuntimeServer.RuntimeBridge("com.lornera.cjd", "/data/app/base.apk", "n2", store);
        assertTrue(new PelriZaConfigManager(restarted).find(10500).isDenied());

        new PelriZaConfigManager(restarted).remove(10500);
        assertEquals(PermissionState.ASK,
                new PrivilegedRuntimeServer.RuntimeBridge("com.lornera.cjd", "a", "n3", store).getUidPermissionState(10500));
    }

}
