package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Card contents of the wireless-debugging screen, chosen by kind (missing from the first commit,
 * written from WirelessActivationScreen's calls). Kind 4 is the Shizuku 授权管理 entry, as the
 * first commit's ScreenContentRenderer (kind 4, pending) draws it; kind 5 the advanced switches
 * (TCP mode, start on boot, automatic reload) over the screen's three states.
 */
public final class ActionRow implements ComposableFunction3 {
    public final int kind;
    public final Function0 onClick;
    public final State first;
    public final State second;
    public final State third;

    public ActionRow(Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    public ActionRow(State first, State second, State third, int kind) {
        this.kind = kind;
        this.onClick = null;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (((Integer) changed & 0x11) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.kind == 4) {
            ActivationCards.listItem("Shizuku 授权管理", null, null, null, 0, 0.0f, this.onClick, false, true, null, null, null, false, composer,
                    100663302, 0, 65214);
        } else {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            WirelessSections.advancedSwitches(context, this.first, this.second, this.third, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
