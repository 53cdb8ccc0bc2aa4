/*
 * Helpers for java.lang.Process: reading a pid by reflection, waiting with a timeout, and
 * terminating with escalation. terminate calls destroy, then waits up to 250 ms through waitFor.
 * If the process is still running, it sends signal 9 through android.system.Os.kill when a pid is
 * known, then calls destroy again.
 */
package com.pelriza.cjd.shizukucompat.server;

import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class ProcessCompat {

    private ProcessCompat() {
    }

    /**
     * Tries a public pid() method first, which may return long or int. It then falls back to a pid
     * field declared on the runtime class and returns -1 if both fail.
     */
    public static int pid(Process process) {
        try {
            Method method = process.getClass().getMethod("pid");
            Object value = method.invoke(process);
            if (value instanceof Long) return ((Long) value).intValue();
            if (value instanceof Integer) return (Integer) value;
        } catch (Throwable ignored) {
        }
        try {
            Field field = process.getClass().getDeclaredField("pid");
            field.setAccessible(true);
            return field.getInt(process);
        } catch (Throwable ignored) {
            return -1;
        }
    }

    public static void terminate(Process process) {
        if (process == null) return;
        process.destroy();
        try {
            // An interrupt during the wait is re-flagged and skips straight to the kill.
            if (waitFor(process, 250L)) return;
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        int pid = pid(process);
        if (pid > 0) {
            try {
                Class<?> clazz = Class.forName("android.system.Os");
                clazz.getMethod("kill", int.class, int.class)
                        .invoke(null, pid, 9);
            } catch (Throwable ignored) {
            }
        }
        process.destroy();
    }

    /**
     * Polls exitValue, which throws while the process is running, every 50 ms or less as the
     * deadline nears. A negative timeout becomes zero, which gives a single check. An interrupt
     * during sleep propagates to the caller.
     */
    public static boolean waitFor(Process process, long timeoutMillis) throws InterruptedException {
        long deadline = SystemClock.elapsedRealtime() + Math.max(0, timeoutMillis);
        while (true) {
            try {
                process.exitValue();
                return true;
            } catch (IllegalThreadStateException running) {
                long remaining = deadline - SystemClock.elapsedRealtime();
                if (remaining <= 0) return false;
                Thread.sleep(Math.min(50L, remaining));
            }
        }
    }
}
