package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The start-service row's trailing icon (kind 15, the only kind the first commit's callers make;
 * missing from the first commit, written from WirelessActivationContent): a spinner while the
 * connection is being made, the tick once the service runs, nothing otherwise.
 */
public final class IconContent implements Function2 {
    public final int kind;
    public final State status;

    public IconContent(int kind, State status) {
        this.kind = kind;
        this.status = status;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        ComposerImpl composer = (ComposerImpl) o;
        int changed = (Integer) o2;
        if ((changed & 0x3) != 0x2 || !composer.getSkipping()) {
            Object value = this.status.getValue();
            if (value instanceof ServiceConnecting) {
                composer.startReplaceGroup(1);
                ActivationCards.spinner(null, 20.0f, 0.0f, 0L, 0L, composer, 48, 29);
                composer.endReplaceGroup();
            } else if (value instanceof ServiceStarted) {
                composer.startReplaceGroup(2);
                ActivationCards.statusIcon(null, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(3);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
