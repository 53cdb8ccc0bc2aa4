package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The home announcement card's content (ComposableLambdaImpl kind 3 puts it in its card; missing
 * from the first commit, written from that caller): the announcement text, and a close button that
 * hands the text to the caller's callback (UpdateViewModel.dismissHomeAnnouncement, which keeps a
 * dismissed announcement hidden). The state slot is kept as the caller hands it.
 */
public final class AnnouncementContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final String announcement;
    public final MutableState state;
    public final FloatCallback onDismiss;

    public AnnouncementContent(String announcement, MutableState state, FloatCallback onDismiss) {
        this.announcement = announcement;
        this.state = state;
        this.onDismiss = onDismiss;
    }

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        if ((changed & 0x11) != 16 || !composer.getSkipping()) {
            boolean remembered = composer.changed(onDismiss) | composer.changed(announcement);
            Object onClose = composer.rememberedValue();
            if (remembered || onClose == Composer.Companion.getEmpty()) {
                onClose = (kotlin.jvm.functions.Function0<Unit>) () -> {
                    onDismiss.invoke(announcement);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClose);
            }
            UpdateDialogs.AnnouncementBody(announcement, (kotlin.jvm.functions.Function0<Unit>) onClose, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
