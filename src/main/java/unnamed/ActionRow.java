package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;

/**
 * Card contents of the wireless-debugging screen, chosen by kind (missing from the first commit,
 * written from WirelessActivationScreen's calls): kind 5, the advanced switches (TCP mode, start on
 * boot, automatic reload) over the screen's three states. (The Shizuku 授权管理 entry is the first
 * commit's ScreenContentRenderer mode 4.)
 */
public final class ActionRow implements ComposableFunction3 {
    public final int kind;
    public final State first;
    public final State second;
    public final State third;

    public ActionRow(State first, State second, State third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (((Integer) changed & 0x11) == 0x10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            WirelessSections.advancedSwitches(context, this.first, this.second, this.third, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
