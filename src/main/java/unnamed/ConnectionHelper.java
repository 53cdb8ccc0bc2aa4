package unnamed;

import android.content.Context;
import android.os.Build;

import com.dorvitra.activation.ServiceSettingsStore;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's entry to the wireless-debugging connection (missing from the first commit), written
 * from its callers. Only the members BootReceiver calls are here; each stands on its own.
 */
public final class ConnectionHelper {
    public static final ConnectionHelper INSTANCE = new ConnectionHelper();

    /** Whether adb's TCP port is kept (ServiceSettings.tcpModeEnabled, legacy "preserve_port_enabled"). */
    public static final MutableStateFlow<Boolean> portPreservationState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    private ConnectionHelper() {
    }

    /** Wireless debugging, and with it the app's own activation route, exists from Android 11 (R) on. */
    public static boolean isActivationAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Loads the stored service settings into the observable state. */
    public static void loadState(Context context) {
        portPreservationState.setValue(ServiceSettingsStore.INSTANCE.load(context).getTcpModeEnabled());
    }
}
