package com.pelriza.cjd.shizukucompat.server;

import android.os.Process;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * Robolectric answers android.os.Process for the whole JVM. A process that the app_process
 * stand-in started runs its main here on a thread "app_process PID" (the UserServiceManager
 * stand-in); on that thread myPid and myUid answer for that process (its /proc entry), as they
 * would in it.
 */
@Implements(Process.class)
public class ShadowAppProcess extends ShadowProcess {
    private static int appProcessPid() {
        String name = Thread.currentThread().getName();
        return name.matches("app_process \\d+") ? Integer.parseInt(name.substring(12)) : 0;
    }

    @Implementation
    protected static int myPid() {
        int pid = appProcessPid();
        return pid > 0 ? pid : ShadowProcess.myPid();
    }

    @Implementation
    protected static int myUid() {
        int pid = appProcessPid();
        if (pid == 0) return ShadowProcess.myUid();
        try {
            return (Integer) Files.getAttribute(Paths.get("/proc/" + pid), "unix:uid");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
