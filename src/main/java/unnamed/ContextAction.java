package unnamed;

import android.content.Context;

import com.dorvitra.activation.ActivationManager;

import kotlin.Unit;

/**
 * The start-service row's click (kind 5, the only kind the first commit's callers make; missing
 * from the first commit, written from WirelessActivationContent): keeps the application context
 * and starts the service (ActivationManager.startService: AdbPairingService's START, the direct TCP
 * port or the mDNS connect search, then the runtime).
 */
public final class ContextAction implements Action {
    public final Context context;
    public final int kind;

    public ContextAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ConnectionHelper.initialize(this.context);
        ActivationManager.INSTANCE.startService(this.context);
        return Unit.INSTANCE;
    }
}
