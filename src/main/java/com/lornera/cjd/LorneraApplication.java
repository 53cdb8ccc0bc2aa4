/*
 * The application singleton counts started activities to notice a return from the background. On
 * that return it reconnects activation services and asks the recovery coordinator to restart
 * anything that went away. At creation it sets up activation and Shizuku listeners, then runs a
 * series of runtime probes. Each probe adds a tag to an indicators list: debugger, hook classes or
 * stack frames, memory-map markers, known files and root signs. The tags decide a warning log
 * under the SecurityGate tag. Teardown removes the Shizuku listeners registered elsewhere, and
 * trim-memory callbacks can mark the app as backgrounded.
 */
package com.lornera.cjd;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;

import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.AutoRecoveryCoordinator;
import com.dorvitra.activation.AutoRecoveryTrigger;

import dagger.hilt.android.HiltAndroidApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

import rikka.shizuku.Shizuku;

import unnamed.ConnectionHelper;
import unnamed.LineSequence;
import unnamed.CommandQueue;
import unnamed.SequenceUtils;
import unnamed.FileUtils;
import kotlin.Result.Failure;
import unnamed.ResourceRelease;
import unnamed.AdapterFactory;
import unnamed.ListOps;
import unnamed.StringTrimmer;
import unnamed.BufferedLineSource;
import androidx.compose.runtime.MutableState;
import unnamed.ActivationShell;
import kotlin.text.Charsets;
import unnamed.StringUtils;
import unnamed.ThrowableUtils;
import unnamed.ResultUtils;
import unnamed.ShizukuShell;
import unnamed.InsetsProvider;
import unnamed.PermissionUiRenderer;
import unnamed.HiltApplicationBase;

@HiltAndroidApp
public final class LorneraApplication extends HiltApplicationBase implements Application.ActivityLifecycleCallbacks {
    /**
     * Assigned at the very start of onCreate, before super.onCreate runs.
     */
    public static LorneraApplication instance;
    /**
     * Set true when startedCount drops to zero or on a UI-hidden trim. It starts false, so the
     * first launch does not trigger a reconnect.
     */
    public boolean backgrounded;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. Zero means no
     * activity is currently started.
     */
    public int startedCount;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The getClass() calls in these callbacks only dereference the argument, so a null throws
        // NullPointerException.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
        int i = this.startedCount + 1;
        this.startedCount = i;
        // Only the start that takes the count from 0 to 1 after a background period reconnects.
        // Starting a second activity while one is visible (count 2) does nothing.
        if (this.backgrounded && i == 1) {
            this.backgrounded = false;
            ConnectionHelper connectionHelper = ConnectionHelper.INSTANCE;
            // When ConnectionHelper.initialize reports false, the activation status is refreshed
            // instead.
            if (!ConnectionHelper.initialize(this)) {
                ActivationManager.INSTANCE.refreshStatus(this);
            }
            // The Shizuku state is refreshed only when the activation manager still reports no
            // connection.
            if (!ActivationManager.INSTANCE.isConnected()) {
                ShizukuShell.refreshState();
            }
            // 自动重载服务: the coordinator reads the switch and restarts a runtime that went away
            AutoRecoveryCoordinator.INSTANCE.request(this, AutoRecoveryTrigger.APP_FOREGROUND, null);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
        this.startedCount--;
        if (this.startedCount == 0) {
            this.backgrounded = true;
        }
    }

    @Override
    public final void onCreate() {
        instance = this;
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 28) {
            HiddenApiBypass.addHiddenApiExemptions("");
        }
        registerActivityLifecycleCallbacks(this);
        // Starts true and is cleared only when neither a root package nor an su path is found.
        boolean rootLike = true;
        try {
            ActivationManager.INSTANCE.setPermissionUiRenderer(new PermissionUiRenderer(19));
            Shizuku.addBinderReceivedListenerSticky(new CommandQueue(1));
            ActivationShell activationShell = ActivationShell.INSTANCE;
            activationShell.init(this);
        } catch (Exception unused) {
        }
        // This result chooses between the two logging branches at the end of onCreate.
        final boolean integrityOk = InsetsProvider.verifyAppIntegrity(this, true);
        ArrayList<String> indicators = new ArrayList<>();

        // Debugger: attached directly, or a tracer reported in /proc/self/status
        boolean debuggerDetected;
        // A debugger counts as detected when it is attached or waiting. Otherwise the TracerPid
        // line of /proc/self/status is parsed.
        if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
            Object tracerPid;
            try {
                ArrayList statusLines = FileUtils.readLines(new File("/proc/self/status"));
                int size = statusLines.size();
                String tracerLine = null;
                for (int index = 0; index < size; index++) {
                    String line = (String) statusLines.get(index);
                    if (StringUtils.startsWith(line, "TracerPid:")) {
                        tracerLine = line;
                        break;
                    }
                }
                // The pid stays 0 when the line is missing or not a number. For example
                // "TracerPid:\t1234" trims to "1234", parses to 1234 and counts as detected.
                int pid = 0;
                if (tracerLine != null) {
                    String value = StringTrimmer.trim(StringTrimmer.substringAfter(tracerLine, ":")).toString();
                    Integer parsed = StringUtils.toIntOrNull(value);
                    if (parsed != null) {
                        pid = parsed;
                    }
                }
                tracerPid = pid;
            } catch (Throwable e) {
                tracerPid = new Failure(e);
            }
            Integer fallback = 0;
            // A failed read falls back to 0, meaning no tracer.
            debuggerDetected = ((Number) (tracerPid instanceof Failure ? fallback : tracerPid)).intValue() > 0;
        } else {
            debuggerDetected = true;
        }
        if (debuggerDetected) {
            indicators.add("debugger");
        }

        List hookClasses = AdapterFactory.asList(new String[]{"de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XC_MethodHook",
                "org.lsposed.lspd.impl.LSPosedBridge", "com.saurik.substrate.MS$2", "re.frida.server.Frida"});
        // Each name is tried with Class.forName, and a load failure counts as absent. The first
        // class found adds a single "hook_class" tag and stops the loop.
        for (Object hookClass : hookClasses) {
            Object found;
            try {
                Class.forName((String) hookClass);
                found = Boolean.TRUE;
            } catch (Throwable e) {
                found = new Failure(e);
            }
            if (found instanceof Failure) {
                found = Boolean.FALSE;
            }
            if ((Boolean) found) {
                indicators.add("hook_class");
                break;
            }
        }

        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        stackTrace.getClass();
        for (StackTraceElement element : stackTrace) {
            // Frames are matched case-insensitively as "class.method" against four markers. One
            // tag is added at most.
            String frame = element.getClassName() + "." + element.getMethodName();
            if (StringTrimmer.contains(frame, "xposed", true) || StringTrimmer.contains(frame, "lsposed", true)
                    || StringTrimmer.contains(frame, "substrate", true) || StringTrimmer.contains(frame, "frida", true)) {
                indicators.add("hook_stack");
                break;
            }
        }

        // Scan at most 4000 lines of the memory map for injected libraries
        List mapsMarkers = AdapterFactory.asList(new String[]{"frida", "gum-js-loop", "gadget", "xposed", "lsposed", "zygisk"});
        Object mapsResult;
        try {
            Charset charset = Charsets.UTF_8;
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/self/maps")), charset), 8192);
            boolean matched = false;
            try {
                // Lines are read lazily and capped at 4000. The first line containing any marker
                // ends both loops through the labelled break.
                Iterator lines = SequenceUtils.take(new LineSequence(new BufferedLineSource(1, reader)), 4000).iterator();
                scan:
                while (lines.hasNext()) {
                    String line = (String) lines.next();
                    for (Object marker : mapsMarkers) {
                        if (StringTrimmer.contains(line, (String) marker, true)) {
                            matched = true;
                            break scan;
                        }
                    }
                }
            } catch (Throwable e) {
                // On error the reader is closed with the exception attached, then the exception is
                // rethrown to the outer catch. There it becomes a Failure, which counts as no
                // match.
                ResourceRelease.closeFinally(reader, e);
                throw e;
            }
            reader.close();
            mapsResult = matched;
        } catch (Throwable e) {
            mapsResult = new Failure(e);
        }
        if ((Boolean) (mapsResult instanceof Failure ? Boolean.FALSE : mapsResult)) {
            indicators.add("suspicious_maps");
        }

        List suspiciousFiles = AdapterFactory.asList(new String[]{"/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server",
                "/system/framework/XposedBridge.jar", "/data/adb/modules/zygisk_lsposed", "/data/adb/lspd"});
        // The first existing path adds one "suspicious_file" tag.
        for (Object path : suspiciousFiles) {
            if (new File((String) path).exists()) {
                indicators.add("suspicious_file");
                break;
            }
        }

        boolean hookDetected = false;
        // Only hook-type tags set this flag. "hook_class" and "hook_stack" match the "hook"
        // prefix, while "debugger" and "root_like" do not.
        for (String indicator : indicators) {
            if (StringUtils.startsWith(indicator, "hook") || indicator.equals("suspicious_maps") || indicator.equals("suspicious_file")) {
                hookDetected = true;
                break;
            }
        }

        List rootPackages = AdapterFactory.asList(new String[]{"com.topjohnwu.magisk", "eu.chainfire.supersu", "me.weishu.kernelsu"});
        boolean rootPackageFound = false;
        for (Object packageName : rootPackages) {
            Object found;
            try {
                // getPackageInfo throws NameNotFoundException for an uninstalled package, which is
                // caught and counted as absent.
                getPackageManager().getPackageInfo((String) packageName, 0);
                found = Boolean.TRUE;
            } catch (Throwable e) {
                found = new Failure(e);
            }
            if (found instanceof Failure) {
                found = Boolean.FALSE;
            }
            if ((Boolean) found) {
                rootPackageFound = true;
                break;
            }
        }

        List suBinaries = AdapterFactory.asList(new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/data/adb/magisk"});
        boolean suBinaryFound = false;
        for (Object path : suBinaries) {
            if (new File((String) path).exists()) {
                suBinaryFound = true;
                break;
            }
        }

        if (!rootPackageFound && !suBinaryFound) {
            rootLike = false;
        }
        if (rootLike) {
            indicators.add("root_like");
        }
        List snapshot = ListOps.toList(indicators);
        // An integrity failure takes precedence: verification is cleared and logged whatever the
        // other probes found. The other risks are only logged at WARN priority (5), and startup
        // continues.
        if (!integrityOk) {
            ResultUtils.markCompromised(this, false);
            Log.println(5, "SecurityGate", "App integrity check failed, beta verification cleared: indicators=" + snapshot);
        } else if (debuggerDetected || hookDetected || rootLike) {
            Log.println(5, "SecurityGate", "Runtime risk detected: integrityOk=" + integrityOk + ", indicators=" + snapshot);
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        MutableState<Boolean> state = ShizukuShell.readyState;
        // The timestamp and thread name are computed and discarded.
        System.currentTimeMillis();
        Thread.currentThread().getName();
        // Teardown runs only if ShizukuShell was initialized. It removes the three listeners,
        // clears the flag, sets readyState false and sets the status text.
        if (!ShizukuShell.initialized) {
            return;
        }
        try {
            Shizuku.removeRequestPermissionResultListener(ShizukuShell.permissionListener);
            Shizuku.removeBinderReceivedListener(ShizukuShell.binderReceivedListener);
            Shizuku.removeBinderDeadListener(ShizukuShell.binderDeadListener);
            ShizukuShell.initialized = false;
            MutableState<Boolean> connected = ShizukuShell.readyState;
            connected.getClass();
            connected.setValue(Boolean.FALSE);
            MutableState<String> status = ShizukuShell.statusText;
            status.getClass();
            status.setValue("已销毁");
        } catch (Exception e) {
            // The exception's message and stack trace are computed but not used, so failures are
            // silent.
            e.getMessage();
            ThrowableUtils.stackTraceToString(e);
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels 5, 10 and 15 are the running-moderate, running-low and running-critical trims,
        // and they request a GC. Level 20 is UI_HIDDEN: it marks the app backgrounded so that the
        // next first activity start reconnects. Other levels are ignored.
        if (level == 5 || level == 10 || level == 15) {
            System.gc();
        } else if (level != 20) {
        } else {
            this.backgrounded = true;
        }
    }
}
