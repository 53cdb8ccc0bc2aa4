package unnamed;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvitra.activation.PermissionRequestInfo;

import kotlin.Unit;

/**
 * The minified build's dispatch class of the app's lambdas; kind 19, the only one the first commit
 * creates, is the Shizuku permission prompt that LorneraApplication registers with
 * ActivationManager: invoked with the requesting activity, the request and the decision callback.
 * The prompt's Compose body (ComposableLambdaImpl's default case, on Dialogs.OptionDialog) becomes
 * the activity's content; the choice goes to the callback.
 */
public final class PermissionUiRenderer implements ComposableFunction3<Object, Object, Object, Object> {
    public final int kind;

    public PermissionUiRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object activity, Object request, Object onDecision) {
        PermissionRequestInfo requestInfo = (PermissionRequestInfo) request;
        FloatCallback decision = (FloatCallback) onDecision;
        ComposableLambdaImpl prompt = new ComposableLambdaImpl(SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy()),
                decision, SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()), requestInfo, 6);
        ComposeHost.setContent((ComponentActivity) activity, ComposableLambdaKt.composableLambdaInstance(-1, true, prompt));
        return Unit.INSTANCE;
    }
}
