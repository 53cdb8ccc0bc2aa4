package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.ConnectionGuideStore;
import com.dorvitra.activation.ServerBridgeProvider;
import com.dorvitra.activation.ServiceSettingsStore;
import com.dorvitra.activation.adb.AdbPairingService;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's entry to the wireless-debugging connection (missing from the first commit), written
 * from its callers. Only the members its callers (BootReceiver, ActivationShell, the re-pair
 * action) call are here; each stands on its own.
 */
public final class ConnectionHelper {
    public static final ConnectionHelper INSTANCE = new ConnectionHelper();

    /** Whether adb's TCP port is kept (ServiceSettings.tcpModeEnabled, legacy "preserve_port_enabled"). */
    public static final MutableStateFlow<Boolean> portPreservationState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Whether the app's own (wireless-debugging) route is in use: available on this Android
     * version and not stopped by the user. Updated by bind.
     */
    public static final MutableStateFlow<Boolean> enabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** How often awaitConnection looks at the runtime's binder when no interval is given. */
    private static final long DEFAULT_POLL_MS = 100L;

    private ConnectionHelper() {
    }

    /**
     * Refreshes {@link #enabled} and reports whether the runtime's manager binder is bound (handed
     * over through ServerBridgeProvider and alive).
     */
    public static boolean bind(Context context) {
        enabled.setValue(isActivationAvailable(context) && !ActivationManager.isManuallyStopped(context));
        return ServerBridgeProvider.Companion.isConnected();
    }

    /**
     * Waits up to timeoutMs for the runtime's binder, looking every pollMs (100 ms when null).
     * Blocks the calling thread; returns false early when the thread is interrupted.
     */
    public static boolean awaitConnection(long timeoutMs, Long pollMs) {
        long interval = pollMs == null || pollMs <= 0L ? DEFAULT_POLL_MS : pollMs;
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            if (ServerBridgeProvider.Companion.isConnected()) {
                return true;
            }
            long left = (deadline - System.nanoTime()) / 1_000_000L;
            if (left <= 0L) {
                return false;
            }
            try {
                Thread.sleep(Math.min(interval, left));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The application context, kept by the first initialize (or the wireless-debugging screen). */
    public static Context appContext;

    /** Keeps the application context, loads the stored settings and binds (see {@link #bind}). */
    public static boolean initialize(Context context) {
        if (appContext == null) {
            Context application = context.getApplicationContext();
            appContext = application == null ? context : application;
        }
        loadState(context);
        return bind(context);
    }

    /**
     * Starts AdbPairingService's pairing search in a new guide session; the service asks for the
     * code in its notification. notificationMode comes from the screen's notification permission
     * (ToggleHandler) or the re-pair card; what the app does differently without it is not in the
     * first commit. A pairing the user asks for means to start: it clears a manual stop, as
     * ActivationManager.startService does, or the connect after it would not run.
     */
    public static void startPairing(Context context, boolean notificationMode) {
        ActivationManager.clearManualStop(context);
        String session = ConnectionGuideStore.INSTANCE.begin(context);
        ContextCompat.startForegroundService(context, AdbPairingService.Companion.startPairingIntent(context, session));
    }

    /** Wireless debugging, and with it the app's own activation route, exists from Android 11 (R) on. */
    public static boolean isActivationAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Loads the stored service settings into the observable state. */
    public static void loadState(Context context) {
        portPreservationState.setValue(ServiceSettingsStore.INSTANCE.load(context).getTcpModeEnabled());
    }

    /**
     * The suspending form of {@link #awaitConnection(long, Long)}: waits up to timeoutMs for the
     * runtime's binder, looking every pollMs (100 ms when null) with a coroutine delay instead of
     * blocking the thread. Returns Boolean.TRUE/FALSE, or COROUTINE_SUSPENDED while it waits;
     * SuspendInvocation keeps the deadline (J$0) and the interval (J$1) between resumes.
     */
    public final Object awaitConnection(long timeoutMs, Long pollMs, kotlin.coroutines.Continuation continuation) {
        SuspendInvocation frame;
        if (continuation instanceof SuspendInvocation && (((SuspendInvocation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendInvocation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendInvocation(this, continuation);
        }
        if (frame.label == 0) {
            frame.J$0 = System.nanoTime() + timeoutMs * 1_000_000L;
            frame.J$1 = pollMs == null || pollMs <= 0L ? DEFAULT_POLL_MS : pollMs;
        } else {
            ResultUtils.throwOnFailure(frame.result);
        }
        while (!ServerBridgeProvider.Companion.isConnected()) {
            long left = (frame.J$0 - System.nanoTime()) / 1_000_000L;
            if (left <= 0L) {
                return Boolean.FALSE;
            }
            frame.label = 1;
            if (ResultUtils.delay(Math.min(frame.J$1, left), frame) == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Boolean.TRUE;
    }
}
