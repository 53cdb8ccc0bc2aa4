/*
 * Tests PelriZaService's manager binder within the test process: commands and their results kept
 * by id, the timeout floor, the output cap, cancellation, permission flags and runtime info. setUp
 * builds a fresh service over a FakeEnvironment for each test and reaches the binder through
 * asInterface. FakeEnvironment keeps permission states and force-stopped packages in memory, so
 * tests can read what the service changed; the Kotlin tests above build their service over it too.
 */
package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.pelriza.cjd.shizukucompat.core.PermissionState;
import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The manager binder's calls through PelriZaService, with commands run by this machine's /bin/sh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PelriZaManagerControllerTest {
    /**
     * The only uid FakeEnvironment gives a package, com.example.client.
     */
    private static final int CLIENT_UID = 10234;

    private FakeEnvironment environment;
    private IPelriZaManagerService manager;

    @Before
    public void setUp() {
        // Robolectric draws the app uid at random; keep it apart from the client's.
        org.robolectric.shadows.ShadowProcess.setUid(10001);
        // /bin makes commands use this machine's tools; one test switches to the phone-tools
        // scripts instead.
        System.setProperty("pelriza.system.bin", "/bin");
        environment = new FakeEnvironment();
        PelriZaService service = PelriZaService.create(environment);
        // In one process asInterface returns the service's own stub, so calls run directly on the
        // calling thread.
        manager = IPelriZaManagerService.Stub.asInterface(service.getManagerBinder());
    }

    @After
    public void tearDown() {
        System.clearProperty("pelriza.system.bin");
    }

    @Test
    public void runCommandCollectsOutputAndExitCode() throws Exception {
        // stderr is merged into output in the order written, and the exit status 3 comes back as
        // exitCode.
        Bundle result = manager.runCommand(1L, "echo hello; echo err 1>&2; exit 3", 10_000L);
        assertEquals("completed", result.getString("state"));
        assertEquals(3, result.getInt("exitCode"));
        assertEquals("hello\nerr\n", result.getString("output"));
        assertFalse(result.getBoolean("timedOut"));
        // The finished result stays readable by its id 1, while an id never run reports missing.
        assertEquals("hello\nerr\n", manager.getCommandResult(1L).getString("output"));
        assertEquals("missing", manager.getCommandResult(2L).getString("state"));
    }

    @Test
    public void settingsPutIsReadBackThroughThePhoneToolStandIns() throws Exception {
        System.setProperty("pelriza.system.bin", new File("stubs/phone-tools").getAbsolutePath());
        File state = Files.createTempDirectory("phone-tools").toFile();
        // Each runCommand starts a new shell, so the state directory is exported in front of every
        // command.
        String env = "export PHONE_TOOLS_STATE='" + state.getAbsolutePath() + "'; ";
        Bundle put = manager.runCommand(11L, env + "settings put secure clock_seconds 1", 10_000L);
        assertEquals(0, put.getInt("exitCode"));
        // A key never put prints null, so the two gets give 1 and null on separate lines.
        Bundle get = manager.runCommand(12L, env + "settings get secure clock_seconds; settings get secure absent", 10_000L);
        assertEquals("1\nnull\n", get.getString("output"));
    }

    @Test
    public void timeoutIsClampedToOneSecondAndKillsTheCommand() throws Exception {
        // Robolectric's SystemClock stands still; a ticker moves it on with real time.
        Thread ticker = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    return;
                }
                // Each 20 ms of real time moves SystemClock by 20 ms, so a deadline measured on
                // SystemClock can pass.
                ShadowSystemClock.advanceBy(Duration.ofMillis(20L));
            }
        });
        ticker.start();
        long start = System.currentTimeMillis();
        Bundle result;
        try {
            // A 10 ms timeout is raised to one second, so sleep 30 is killed well inside the 10 s
            // bound checked below.
            result = manager.runCommand(5L, "sleep 30", 10L);
        } finally {
            // The ticker stops even if runCommand throws, so no thread keeps moving the clock
            // afterwards.
            ticker.interrupt();
        }
        assertTrue(result.getBoolean("timedOut"));
        // A killed command reports exitCode -1 together with timedOut.
        assertEquals(-1, result.getInt("exitCode"));
        assertTrue(System.currentTimeMillis() - start < 10_000L);
    }

    @Test
    public void outputIsCappedAt80000Characters() throws Exception {
        // 2000 echoed lines of about a hundred characters each, far beyond the 80 000 cap.
        Bundle result = manager.runCommand(6L, "i=0; while [ $i -lt 2000 ]; do echo 123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789; i=$((i+1)); done", 60_000L);
        assertTrue(result.getBoolean("truncated"));
        // The kept output is 80 000 characters plus the 19-character marker, 80 019 in all.
        assertEquals(80_000 + "\n[output truncated]".length(), result.getString("output").length());
        // Truncation leaves the exit code alone; the command still ran to its end.
        assertEquals(0, result.getInt("exitCode"));
    }

    @Test
    public void cancelStopsTheRunningCommandAndASecondIsBusy() throws Exception {
        AtomicReference<Bundle> first = new AtomicReference<>();
        // runCommand blocks until its command ends, so the first command runs on a thread of its
        // own.
        Thread runner = new Thread(() -> {
            try {
                first.set(manager.runCommand(7L, "sleep 30", 60_000L));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        runner.start();
        long deadline = System.currentTimeMillis() + 5_000L;
        // Polls for up to 5 s until id 7 reports running, so the busy check and the cancel do not
        // race its start.
        while (!"running".equals(manager.getCommandResult(7L).getString("state"))) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(20L);
        }
        // While one command runs, a second is answered busy instead of being run.
        Bundle busy = manager.runCommand(8L, "echo no", 5_000L);
        assertTrue(busy.getBoolean("busy"));

        // Cancelling an id that is not running returns false; cancelling id 7 returns true and
        // ends its runCommand.
        assertFalse(manager.cancelCommand(99L));
        assertTrue(manager.cancelCommand(7L));
        runner.join(10_000L);
        // A cancelled command reports cancelled and exitCode -1, but not timedOut.
        assertTrue(first.get().getBoolean("cancelled"));
        assertEquals(-1, first.get().getInt("exitCode"));
        assertFalse(first.get().getBoolean("timedOut"));
    }

    @Test
    public void permissionFlagsAreStoredAndRevokingForceStopsTheClient() throws Exception {
        // Mask 6 covers bits 2 and 4; value 2 sets bit 2, stored as GRANTED, and reads back as 2
        // under mask 6.
        manager.updatePermissionFlags(CLIENT_UID, 6, 2);
        assertEquals(PermissionState.GRANTED, environment.states.get(CLIENT_UID));
        assertEquals(2, manager.getPermissionFlags(CLIENT_UID, 6));
        assertTrue(environment.forceStopped.isEmpty());

        // Value 4 sets bit 4 instead: DENIED, bit 2 now reads 0, and the client's one package is
        // force-stopped.
        manager.updatePermissionFlags(CLIENT_UID, 6, 4);
        assertEquals(PermissionState.DENIED, environment.states.get(CLIENT_UID));
        assertEquals(4, manager.getPermissionFlags(CLIENT_UID, 6));
        assertEquals(0, manager.getPermissionFlags(CLIENT_UID, 2));
        assertEquals(Arrays.asList("com.example.client"), environment.forceStopped);

        // With neither bit set the state is ASK and no flags read back.
        manager.updatePermissionFlags(CLIENT_UID, 6, 0);
        assertEquals(PermissionState.ASK, environment.states.get(CLIENT_UID));
        assertEquals(0, manager.getPermissionFlags(CLIENT_UID, 6));
    }

    @Test
    public void runtimeInfoReportsTheEnvironment() throws Exception {
        Bundle info = manager.getRuntimeInfo();
        // apiVersion and mode are fixed values in the answer, while the nonce comes from the
        // environment.
        assertEquals(13, info.getInt("apiVersion"));
        assertEquals("nonce-1", info.getString("nonce"));
        assertEquals("ADB", info.getString("mode"));
        assertFalse(info.getBoolean("commandRunning"));
    }

    /** Host services kept in memory; one client uid with one package. */
    static final class FakeEnvironment implements PelriZaRuntimeEnvironment {
        /**
         * Permission state per uid as the service last set it; a uid never set reads as ASK.
         */
        final Map<Integer, PermissionState> states = new HashMap<>();
        /**
         * Package names in the order the service force-stopped them.
         */
        final List<String> forceStopped = new ArrayList<>();

        @Override
        public PermissionState getUidPermissionState(int uid) {
            PermissionState state = states.get(uid);
            return state == null ? PermissionState.ASK : state;
        }

        @Override
        public void setUidPermissionState(int uid, PermissionState state) {
            states.put(uid, state);
        }

        @Override
        public boolean packageBelongsToUid(String packageName, int uid) {
            return packagesForUid(uid).contains(packageName);
        }

        @Override
        public List<String> packagesForUid(int uid) {
            // Only CLIENT_UID owns a package; any other uid owns none, so packageBelongsToUid is
            // false for it.
            return uid == CLIENT_UID ? Collections.singletonList("com.example.client") : Collections.emptyList();
        }

        @Override
        public boolean ensureManagerSecureSettingsPermission() {
            return true;
        }

        @Override
        public String managerPackage() {
            return "com.lornera.cjd";
        }

        @Override
        public String managerSourceDir() {
            return "/data/app/com.lornera.cjd/base.apk";
        }

        @Override
        public String managerNativeLibraryDir() {
            return "/data/app/com.lornera.cjd/lib/arm64";
        }

        @Override
        public String runtimeNonce() {
            // Handed to the service, which returns it as nonce from getRuntimeInfo.
            return "nonce-1";
        }

        @Override
        public String sourceDirForPackage(String packageName, int userId) {
            // No package has a source directory here.
            return null;
        }

        @Override
        public boolean hasExternalRuntimeConflict() {
            return false;
        }

        @Override
        public int[] userIds() {
            // A single user, with id 0.
            return new int[]{0};
        }

        @Override
        public List<PackageInfo> installedPackages(int userId) {
            return Collections.emptyList();
        }

        /**
         * Stop requests are accepted and do nothing.
         */
        @Override
        public void requestStop() {
        }

        @Override
        public void forceStopPackage(String packageName, int userId) {
            forceStopped.add(packageName);
        }
    }
}
