/*
 * Runs PelriZaService in-process under Robolectric and plays both ends of its binder calls by
 * switching the shadow calling uid and pid: asClient makes calls look like the client app, and
 * asManager makes them look like the test's own process. Each test gets a fresh service built on a
 * FakeEnvironment, whose states map and forceStopped list are where stored decisions and
 * force-stops show up. Permission prompts are watched through a shell script named am in a
 * temporary bin folder that pelriza.system.bin points at. A test reads the request token from the
 * arguments the script saved and hands it back through the manager binder.
 */
package com.pelriza.cjd.shizukucompat.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.pelriza.cjd.shizukucompat.core.PermissionState;
import com.pelriza.cjd.shizukucompat.internal.IPelriZaManagerService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import moe.shizuku.server.IShizukuApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

/** A client app attaches and asks for permission; the manager's answer comes back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PelriZaServiceTest {
    /**
     * asClient installs this identity, and the same pair goes back in dispatchPermissionResult to
     * name the pending request; CLIENT_UID also keys environment.states.
     */
    private static final int CLIENT_UID = 10234;
    private static final int CLIENT_PID = 4321;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private PelriZaManagerControllerTest.FakeEnvironment environment;
    private PelriZaService service;
    /**
     * The client stub fills this as bind callbacks arrive: index 0 is the reply to
     * attachApplication, and a later re-bind, such as after takeover is turned off, lands at index
     * 1.
     */
    private final List<Bundle> bindReplies = new ArrayList<>();
    /**
     * Holds the allowed flag of each permission result; the tests read it right after the service
     * call, so they rely on the callback having run before that call returned.
     */
    private final List<Boolean> permissionResults = new ArrayList<>();
    /**
     * Rewritten on every am run, because the redirect covers the whole loop and truncates the
     * file, so it holds only the latest call's arguments.
     */
    private File amArguments;

    private final IShizukuApplication client = new IShizukuApplication.Stub() {
        @Override
        public void bindApplication(Bundle data) {
            bindReplies.add(data);
        }

        @Override
        public void dispatchRequestPermissionResult(int requestCode, Bundle data) {
            permissionResults.add(data.getBoolean("shizuku:request-permission-reply-allowed"));
        }

        @Override
        public void showPermissionConfirmation(int requestUid, int requestPid, String requestPackageName, int requestCode) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // Robolectric draws the app uid at random; keep it apart from the client's.
        org.robolectric.shadows.ShadowProcess.setUid(10001);
        // An `am` stand-in that records its arguments, one a line.
        File bin = temp.newFolder("bin");
        amArguments = new File(temp.getRoot(), "am-args");
        File am = new File(bin, "am");
        // The script prints each argument on its own line into amArguments, with the path
        // single-quoted, and then prints Starting as its own output.
        Files.write(am.toPath(), ("#!/bin/sh\nfor a in \"$@\"; do echo \"$a\"; done > '" + amArguments + "'\necho Starting\n")
                .getBytes(StandardCharsets.UTF_8));
        // setExecutable returns false if the flag could not be set; failing here stops the test
        // before the service tries to run a script it cannot execute.
        assertTrue(am.setExecutable(true));
        // The service finds am through this folder, which is why
        // requestIsDeniedWhenNoPromptCanBeShown can take the prompt away by deleting the script.
        System.setProperty("pelriza.system.bin", bin.getAbsolutePath());
        environment = new PelriZaManagerControllerTest.FakeEnvironment();
        service = PelriZaService.create(environment);
    }

    @After
    public void tearDown() {
        // Cleared so a later test in the same JVM does not see a folder that the TemporaryFolder
        // rule has already deleted.
        System.clearProperty("pelriza.system.bin");
    }

    /**
     * ShadowBinder keeps these values until they are set again, so every service call after this
     * reads as coming from uid 10234 and pid 4321.
     */
    private void asClient() {
        ShadowBinder.setCallingUid(CLIENT_UID);
        ShadowBinder.setCallingPid(CLIENT_PID);
    }

    private void asManager() {
        // With setUp's uid 10001 this differs from CLIENT_UID, so manager calls are told apart
        // from client calls.
        ShadowBinder.setCallingUid(Process.myUid());
        ShadowBinder.setCallingPid(Process.myPid());
    }

    @Test
    public void grantedRequestReachesTheClientAndIsStored() throws Exception {
        asClient();
        Bundle attach = new Bundle();
        attach.putString("shizuku:attach-package-name", "com.example.client");
        attach.putInt("shizuku:attach-api-version", 13);
        // No state is stored for the client yet, so the bind reply says not granted; the reply
        // echoes the attach API version, 13 in and 13 out.
        service.attachApplication(client, attach);
        assertFalse(bindReplies.get(0).getBoolean("shizuku:attach-reply-permission-granted"));
        assertEquals(13, bindReplies.get(0).getInt("shizuku:attach-reply-version"));

        // Request code 7 starts the prompt through am instead of answering, so no result has come
        // back yet; the token is the am argument right after its extra name.
        service.requestPermission(7);
        assertTrue(permissionResults.isEmpty());
        List<String> am = Files.readAllLines(amArguments.toPath(), StandardCharsets.UTF_8);
        assertTrue(am.contains("com.lornera.cjd/com.dorvitra.activation.PermissionRequestActivity"));
        String token = am.get(am.indexOf(PelriZaService.EXTRA_PERMISSION_REQUEST_TOKEN) + 1);
        assertNotNull(token);

        asManager();
        IPelriZaManagerService manager = IPelriZaManagerService.Stub.asInterface(service.getManagerBinder());
        // A reply whose token differs from the one issued is dropped, and nothing reaches the
        // client.
        Bundle wrongToken = new Bundle();
        wrongToken.putString(PelriZaService.EXTRA_PERMISSION_REQUEST_TOKEN, "other");
        wrongToken.putBoolean("allowed", true);
        manager.dispatchPermissionResult(CLIENT_UID, CLIENT_PID, 7, wrongToken);
        assertTrue(permissionResults.isEmpty());

        Bundle reply = new Bundle();
        reply.putString(PelriZaService.EXTRA_PERMISSION_REQUEST_TOKEN, token);
        reply.putBoolean("shizuku:request-permission-reply-allowed", true);
        // The matching token completes request 7: the client gets allowed, the decision is stored
        // as GRANTED, and getPermissionFlags for this uid with 6 now returns 2.
        manager.dispatchPermissionResult(CLIENT_UID, CLIENT_PID, 7, reply);
        assertEquals(1, permissionResults.size());
        assertTrue(permissionResults.get(0));
        assertEquals(PermissionState.GRANTED, environment.states.get(CLIENT_UID));
        assertEquals(2, manager.getPermissionFlags(CLIENT_UID, 6));
    }

    @Test
    public void requestIsDeniedWhenNoPromptCanBeShown() throws Exception {
        // With am deleted from the configured folder the service cannot show a prompt, so request
        // code 3 is answered at once with denied.
        assertTrue(new File(System.getProperty("pelriza.system.bin"), "am").delete());
        asClient();
        Bundle attach = new Bundle();
        attach.putString("shizuku:attach-package-name", "com.example.client");
        service.attachApplication(client, attach);
        service.requestPermission(3);
        assertEquals(1, permissionResults.size());
        assertFalse(permissionResults.get(0));
    }

    @Test(expected = SecurityException.class)
    public void packageOfAnotherUidIsRejected() throws Exception {
        asClient();
        Bundle attach = new Bundle();
        // The caller's uid does not own the package it names, here the one the prompt component
        // belongs to, so attach is refused.
        attach.putString("shizuku:attach-package-name", "com.lornera.cjd");
        service.attachApplication(client, attach);
    }

    @Test
    public void takeoverOffRevokesGrantedClientsAndForceStopsThem() throws Exception {
        // Seeding GRANTED before attach makes the first bind reply granted; turning takeover off
        // then re-binds the client as not granted and force-stops its package exactly once.
        environment.states.put(CLIENT_UID, PermissionState.GRANTED);
        asClient();
        Bundle attach = new Bundle();
        attach.putString("shizuku:attach-package-name", "com.example.client");
        service.attachApplication(client, attach);
        assertTrue(bindReplies.get(0).getBoolean("shizuku:attach-reply-permission-granted"));

        asManager();
        IPelriZaManagerService.Stub.asInterface(service.getManagerBinder()).notifyTakeoverChanged(false);
        assertFalse(bindReplies.get(1).getBoolean("shizuku:attach-reply-permission-granted"));
        assertEquals(java.util.Collections.singletonList("com.example.client"), environment.forceStopped);
    }

    @Test(expected = SecurityException.class)
    public void userServiceWithUnknownTokenIsRefused() throws Exception {
        asManager();
        Bundle options = new Bundle();
        // A user-service token the service never issued is refused, even when the call comes from
        // the test's own uid and pid.
        options.putString("shizuku:user-service-arg-token", "unknown");
        options.putInt(PelriZaUserServiceManager.EXTRA_PROCESS_PID, Process.myPid());
        service.attachUserService(new android.os.Binder(), options);
    }
}
