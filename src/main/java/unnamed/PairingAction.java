package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import com.dorvitra.activation.ActivationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The 重新配对设备 row's click (kind 7, the only kind the first commit's callers make; missing from
 * the first commit, written from WirelessActivationContent): forgets the pairing keys and starts
 * the pairing search again. As the notification-permission callback (ToggleHandler kind 3) does,
 * the state records whether notifications are denied, and the search asks for the code in its
 * notification only when they are allowed.
 */
public final class PairingAction implements Function0<Unit> {
    public final Context context;
    public final MutableState notificationsDenied;
    public final int kind;

    public PairingAction(Context context, MutableState notificationsDenied, int kind) {
        this.context = context;
        this.notificationsDenied = notificationsDenied;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        boolean allowed = Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == 0;
        this.notificationsDenied.setValue(!allowed);
        ConnectionHelper.initialize(this.context);
        ActivationManager.INSTANCE.resetPairingKeys(this.context);
        ConnectionHelper.startPairing(this.context, allowed);
        return Unit.INSTANCE;
    }
}
