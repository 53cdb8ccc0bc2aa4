package unnamed;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.dorvitra.activation.WirelessActivationPresentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The pairing step of the wireless-debugging screen (missing from the first commit, written from
 * WirelessActivationScreen's call): the content of its AnimatedVisibility, drawn by
 * WirelessSections.activationSteps. pairingState (paired) and permissionState (notifications
 * denied, set by ToggleHandler kind 3) are the screen's; the step reads the pairing search's state.
 */
public final class ActivationSteps implements ComposableFunction3 {
    public final Context context;
    public final WirelessActivationPresentation presentation;
    public final boolean pairingDone;
    public final State setupState;
    public final boolean canUseNotificationPairing;
    public final boolean notificationsAllowed;
    public final ActivityResultLauncher dispatcher;
    public final MutableState pairingState;
    public final Function0 callbacks;
    public final MutableState permissionState;

    public ActivationSteps(Context context, WirelessActivationPresentation presentation, boolean pairingDone, State setupState,
            boolean canUseNotificationPairing, boolean notificationsAllowed, ActivityResultLauncher dispatcher, MutableState pairingState,
            Function0 callbacks, MutableState permissionState) {
        this.context = context;
        this.presentation = presentation;
        this.pairingDone = pairingDone;
        this.setupState = setupState;
        this.canUseNotificationPairing = canUseNotificationPairing;
        this.notificationsAllowed = notificationsAllowed;
        this.dispatcher = dispatcher;
        this.pairingState = pairingState;
        this.callbacks = callbacks;
        this.permissionState = permissionState;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (((Integer) changed & 0x11) != 0x10 || !composer.getSkipping()) {
            WirelessSections.activationSteps(context, presentation, pairingDone, setupState, canUseNotificationPairing, notificationsAllowed,
                    dispatcher, callbacks, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
