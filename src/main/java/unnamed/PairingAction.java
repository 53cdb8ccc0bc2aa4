package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.content.ContextCompat;

import kotlin.Unit;

/**
 * The 重新配对设备 row's click (kind 7, the only kind the first commit's callers make; missing from
 * the first commit, written from WirelessActivationContent): as the notification-permission
 * callback (ToggleHandler kind 3) does, the state records whether notifications are denied; then
 * MultiTaskAction kind 2 forgets the pairing keys and starts the pairing search again, asking for
 * the code in its notification only when they are allowed. The screen has no code field for kind 2
 * to clear, so it clears a holder of its own.
 */
public final class PairingAction implements Action {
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
        boolean denied = Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != 0;
        this.notificationsDenied.setValue(denied);
        new MultiTaskAction(this.context, denied, SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy())).invoke();
        return Unit.INSTANCE;
    }
}
