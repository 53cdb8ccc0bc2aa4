package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The wireless-debugging screen's row for the running connection (kind 2; missing from the first
 * commit, written from WirelessActivationScreen's call): shown while the service runs, it stops it
 * in the screen's scope, busy in launchState meanwhile.
 */
public final class ConnectionRow implements ComposableFunction3 {
    public final ActivationConfig config;
    public final CoroutineScope tracker;
    public final Context context;
    public final MutableState launchState;
    public final int kind;

    public ConnectionRow(ActivationConfig config, CoroutineScope tracker, Context context, MutableState launchState, int kind) {
        this.config = config;
        this.tracker = tracker;
        this.context = context;
        this.launchState = launchState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (((Integer) changed & 0x11) != 0x10 || !composer.getSkipping()) {
            WirelessSections.connectionRow(this.tracker, this.context, this.launchState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
