package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The trailing mark of the two notification permission rows (NotificationPermissionContent): a
 * read-only switch that is on once the row's permission is given. Missing from the first commit;
 * written from its caller with the kinds it uses: 13 the app-notification row, on unless app
 * notifications are off; 14 the notification-access row, on once the status is GRANTED.
 */
public final class StateLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final MutableState state;

    public StateLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            PermissionStatus status = (PermissionStatus) state.getValue();
            boolean on = kind == 13 ? status != PermissionStatus.NOTIFICATION_DISABLED : status == PermissionStatus.GRANTED;
            NotificationPageUi.statusMark(on, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
