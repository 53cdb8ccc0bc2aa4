/*
 * Composable content that emits one layout node with a top-start box measure policy and places
 * four children in it. The first child is a title bar whose body is an AboutSettingsContent built
 * from the same captured values, followed by three FadeSection calls. Each FadeSection shows from
 * a Boolean MutableState (progressVisible, showDialogState or dialogVisible) and gets a
 * StateSetter over that same state. The node must be started before its properties are set, and
 * closed with endNode after the children.
 */
package unnamed;

import android.content.Context;

import com.lornera.cjd.ui.update.UpdateViewModel;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DialogParts.MathUtils;

public final class UpdateScreenContent implements Function4 {
    public final NavController callback;
    public final MutableState dialogVisible;
    public final Context context;
    public final boolean darkTheme;
    public final MutableState progressVisible;
    public final String versionName;
    public final boolean forceUpdate;
    public final CoroutineScope scope;
    public final MutableState showDialogState;
    public final MutableState showProgressState;
    public final UpdateViewModel viewModel;

    public UpdateScreenContent(
            Context context,
            CoroutineScope scope,
            MutableState showDialogState,
            MutableState showProgressState,
            UpdateViewModel viewModel,
            boolean forceUpdate,
            boolean darkTheme,
            String versionName,
            MutableState dialogVisible,
            MutableState progressVisible,
            NavController callback) {
        this.context = context;
        this.scope = scope;
        this.showDialogState = showDialogState;
        this.showProgressState = showProgressState;
        this.viewModel = viewModel;
        this.forceUpdate = forceUpdate;
        this.darkTheme = darkTheme;
        this.versionName = versionName;
        this.dialogVisible = dialogVisible;
        this.progressVisible = progressVisible;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object layoutScope, Object item, Object composer, Object changed) {
        Object scopeInfo = layoutScope;
        Object constraintSet = item;
        Composer composerImpl = (Composer) composer;
        ((Integer) changed).getClass();
        // These getClass calls only make null arguments throw; the layout scope and item are not
        // otherwise used.
        scopeInfo.getClass();
        constraintSet.getClass();
        Modifier dispatcher = Modifier.Companion;
        // Children are aligned top-start, and the false argument leaves min constraints
        // unpropagated.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        // The key hash, composition locals and materialized modifier are read before the node
        // starts, so they describe the enclosing composition position.
        int key = composerImpl.getCompoundKeyHash();
        CompositionLocalMap density = composerImpl.getCurrentCompositionLocalMap();
        Modifier scope3 = ComposedModifierKt.materializeModifier(composerImpl, dispatcher);
        ComposeUiNode.Companion.getClass();
        composerImpl.startReusableNode();
        // A new node is created only while the composer is inserting; on recomposition the
        // existing node is reused.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(ComposeUiNode.Companion.getConstructor());
        } else {
            composerImpl.useNode();
        }
        // The four node properties are written after the node starts and before any child is
        // emitted.
        MathUtils.setValue(InsetsProvider.NINE_BYTE, composerImpl, measurePolicy);
        MathUtils.setValue(InsetsProvider.EIGHT_BYTE, composerImpl, density);
        MathUtils.setValue(InsetsProvider.TEN_BYTE, composerImpl, Integer.valueOf(key));
        MathUtils.setValue(InsetsProvider.SEVEN_BYTE, composerImpl, scope3);
        // The fixed integers passed to composableLambda key each lambda so it keeps its identity
        // across recompositions. The AboutSettingsContent receives the same eleven values this
        // class holds.
        Dialogs.TitleBar(
                "我的",
                null,
                null,
                null,
                null,
                null,
                0L,
                VelocityResult.composableLambda(
                        1342341799,
                        new AboutSettingsContent(
                                context,
                                scope,
                                showDialogState,
                                showProgressState,
                                viewModel,
                                forceUpdate,
                                darkTheme,
                                versionName,
                                dialogVisible,
                                progressVisible,
                                callback),
                        composerImpl),
                composerImpl,
                12582918,
                126);
        // Reading the state's value here ties this call to that state, so a change recomposes the
        // section; the cast requires the state to hold a Boolean.
        Dialogs.FadeSection(
                (Boolean) progressVisible.getValue(),
                VelocityResult.composableLambda(849123624, new StateSetter(10, progressVisible), composerImpl),
                composerImpl,
                48);
        Dialogs.FadeSection(
                (Boolean) showDialogState.getValue(),
                VelocityResult.composableLambda(-1397457967, new StateSetter(11, showDialogState), composerImpl),
                composerImpl,
                48);
        Dialogs.FadeSection(
                (Boolean) dialogVisible.getValue(),
                VelocityResult.composableLambda(482068656, new StateSetter(12, dialogVisible), composerImpl),
                composerImpl,
                48);
        // Closes the node opened by startReusableNode; every child above is emitted inside it.
        composerImpl.endNode();
        return Unit.INSTANCE;
    }
}
