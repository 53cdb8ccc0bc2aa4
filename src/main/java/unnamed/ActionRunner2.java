package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The status banner's action (kind 6, the only kind the first commit's callers make; missing from
 * the first commit, written from WirelessActivationScreen): opens the developer options, where
 * Android keeps wireless debugging, in a new task.
 */
public final class ActionRunner2 implements Function0<Unit> {
    public final Context context;
    public final int kind;

    public ActionRunner2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        this.context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return Unit.INSTANCE;
    }
}
