/*
 * Composable content for the wireless activation screen, with two modes chosen by constructor
 * argument order: presentation first gives mode 0, context first gives mode 1. Mode 0 lays out a
 * full-width column holding the step header from the presentation and a surface whose content is a
 * new mode 1 instance sharing the same states. Mode 1 fills that surface with a status item whose
 * title, summary and enabled flags follow the activation status, a re-pair item while paired, and
 * an error text block when the status is an error.
 */
package unnamed;

import android.content.Context;

import com.dorvitra.activation.WirelessActivationPresentation;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import unnamed.ActivationUiState.ActivationError;
import com.dorvitra.activation.ActivationManager.ConnectionState;
import unnamed.DialogParts.MathUtils;

public final class WirelessActivationContent implements ComposableFunction3 {
    public final int mode;
    public final WirelessActivationPresentation presentation;
    public final Context context;
    /**
     * Holds the activation status; mode 1 reads it on each run to pick the text, the flags and the
     * error block.
     */
    public final State statusState;
    /**
     * Holds a Boolean that picks the fallback title and summary when the service is neither
     * started nor connecting.
     */
    public final State pairingState;
    /**
     * Passed on to the re-pair action; this class never writes it.
     */
    public final MutableState pairedState;
    public final State connectingState;

    public WirelessActivationContent(
            WirelessActivationPresentation wirelessActivationPresentation,
            Context context,
            State actionButtonsEnabledState,
            State wirelessDebugAvailableState,
            MutableState pairedState,
            State connectingState) {
        mode = 0;
        presentation = wirelessActivationPresentation;
        this.context = context;
        statusState = actionButtonsEnabledState;
        pairingState = wirelessDebugAvailableState;
        this.pairedState = pairedState;
        this.connectingState = connectingState;
    }

    public WirelessActivationContent(
            Context context,
            WirelessActivationPresentation wirelessActivationPresentation,
            State actionButtonsEnabledState,
            State wirelessDebugAvailableState,
            MutableState pairedState,
            State connectingState) {
        mode = 1;
        this.context = context;
        presentation = wirelessActivationPresentation;
        statusState = actionButtonsEnabledState;
        pairingState = wirelessDebugAvailableState;
        this.pairedState = pairedState;
        this.connectingState = connectingState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                {
                    // Mode 0 expects an animated visibility scope, a ComposerImpl and change
                    // flags; getClass null-checks the scope.
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) o;
                    ComposerImpl composer = (ComposerImpl) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    // Runs unless the change bits masked by 0x11 equal 16 while the composer is
                    // skipping; in that case the whole group is skipped.
                    if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                        Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        // The compound key hash is narrowed from long to int through Long.hashCode
                        // before it is set on the node.
                        int hashCode = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = ComposedModifierKt.materializeModifier(composer, fill);
                        ComposeUiNode.Companion.getClass();
                        // Emits a layout node: startReusableNode, then createNode on first
                        // insertion or useNode on reuse, then the four property sets and the
                        // children, and finally endNode, which must pair with the start.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, composition locals, key hash and materialized
                        // modifier are written onto the node before any child is emitted.
                        MathUtils.set(InsetsProvider.NINE_BYTE, composer, policy);
                        MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, locals);
                        Integer integer = hashCode;
                        MathUtils.set(InsetsProvider.TEN_BYTE, composer, integer);
                        MathUtils.set(InsetsProvider.SEVEN_BYTE, composer, modifier);
                        WirelessActivationPresentation presentation = this.presentation;
                        AdapterFactory.header(presentation.getStartServiceStepHeader(), null, 0.0F, composer, 0, 6);
                        // The surface reuses the full-width modifier, and its content lambda is a
                        // mode 1 instance built by the context-first constructor over the same
                        // presentation and states.
                        AdapterFactory.surface(fill, null, 0L, 0L, null, null, false,
                                ComposableLambdas.rememberLambda(475748592, new WirelessActivationContent(this.context, presentation, this.statusState, this.pairingState, pairedState, connectingState), composer),
                                composer, 12582918, 126);
                        composer.endNode();
                    } else {
                        // skipToGroupEnd keeps the previously composed content in place.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ColumnScope scope = (ColumnScope) o;
                    ComposerImpl composer = (ComposerImpl) o1;
                    int intValue = (Integer) o2;
                    scope.getClass();
                    if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                        State statusState = this.statusState;
                        ActivationStatus status = (ActivationStatus) statusState.getValue();
                        // started is computed once and used only for the title; the summary reads
                        // the state again.
                        boolean started = status instanceof ServiceStarted;
                        State pairingState = this.pairingState;
                        // Title precedence: started, then connecting, then the pairingState
                        // Boolean, then the default; the summary follows the same order.
                        String title = started ? "\u670d\u52a1\u5df2\u542f\u52a8"
                                : status instanceof ServiceConnecting ? "\u6b63\u5728\u8fde\u63a5"
                                : ((Boolean) pairingState.getValue()).booleanValue() ? "\u6062\u590d\u8fde\u63a5"
                                : "\u542f\u52a8\u670d\u52a1";
                        ActivationStatus currentStatus = (ActivationStatus) statusState.getValue();
                        String summary = currentStatus instanceof ServiceStarted
                                ? "\u72ec\u7acb\u6fc0\u6d3b\u5df2\u5f00\u542f\uff0c\u5f53\u524d\u8fde\u63a5\u6b63\u5e38"
                                : currentStatus instanceof ServiceConnecting ? "\u6b63\u5728\u8fde\u63a5..."
                                : ((Boolean) pairingState.getValue()).booleanValue()
                                ? "\u72ec\u7acb\u6fc0\u6d3b\u5df2\u5f00\u542f\uff0c\u70b9\u51fb\u7acb\u5373\u91cd\u8bd5"
                                : "\u70b9\u51fb\u542f\u52a8";
                        Context context = this.context;
                        boolean contextChanged = composer.changed(context);
                        Object onClick = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        // The click action is rebuilt only when context changed or nothing was
                        // remembered, so recompositions keep one instance.
                        if (contextChanged || onClick == empty) {
                            onClick = new ContextAction(context, 5);
                            composer.updateRememberedValue(onClick);
                        }
                        // The two Boolean arguments apply the same test: true only when the status
                        // is neither connecting nor started.
                        FormatUtils.listItem(title, null, summary, null, 0, 0.0F, (Action) onClick,
                                !((ActivationStatus) statusState.getValue() instanceof ServiceConnecting) && !((ActivationStatus) statusState.getValue() instanceof ServiceStarted),
                                !((ActivationStatus) statusState.getValue() instanceof ServiceConnecting) && !((ActivationStatus) statusState.getValue() instanceof ServiceStarted), null,
                                ComposableLambdas.rememberLambda(-519892190, new IconContent(15, statusState), composer), null, false, composer, 0, 3072, 56890);
                        // Each branch opens a replace group with its own key, even when empty, so
                        // the composer can tell which branch ran last time and replace the other's
                        // content.
                        if (this.presentation.isPaired()) {
                            composer.startReplaceGroup(-363326068);
                            Dividers.divider(null, false, composer, 0, 3);
                            boolean pairContextChanged = composer.changed(context);
                            Object onRepair = composer.rememberedValue();
                            // This remembered action is keyed on context alone, so a different
                            // pairedState does not rebuild it.
                            if (pairContextChanged || onRepair == empty) {
                                onRepair = new PairingAction(context, pairedState, 7);
                                composer.updateRememberedValue(onRepair);
                            }
                            FormatUtils.listItem("\u91cd\u65b0\u914d\u5bf9\u8bbe\u5907", null,
                                    "\u5982\u5df2\u5728\u7cfb\u7edf\u65e0\u7ebf\u8c03\u8bd5\u4e2d\u53d6\u6d88\u914d\u5bf9\uff0c\u70b9\u51fb\u6b64\u5904\u91cd\u65b0\u5c55\u5f00\u914d\u5bf9\u5f15\u5bfc",
                                    null, 0, 0.0F, (Action) onRepair, false, true, null, null, null, false, composer, 100663686, 0,
                                    65210);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-362766766);
                            composer.endReplaceGroup();
                        }
                        // Only an error status gets the padded message column; the cast below
                        // expects that status to be an ActivationError.
                        if ((ActivationStatus) statusState.getValue() instanceof ServiceError) {
                            composer.startReplaceGroup(-362642115);
                            Dividers.divider(null, false, composer, 0, 3);
                            Modifier padded = ActivationCards.padding(Modifier.Companion, 14.0F, 12.0F);
                            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
                            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                            Modifier modifier = ComposedModifierKt.materializeModifier(composer, padded);
                            ComposeUiNode.Companion.getClass();
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(ComposeUiNode.Companion.getConstructor());
                            } else {
                                composer.useNode();
                            }
                            MathUtils.set(InsetsProvider.NINE_BYTE, composer, policy);
                            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, locals);
                            Integer integer = hashCode;
                            MathUtils.set(InsetsProvider.TEN_BYTE, composer, integer);
                            MathUtils.set(InsetsProvider.SEVEN_BYTE, composer, modifier);
                            ActivationStatus errorStatus = (ActivationStatus) statusState.getValue();
                            // getClass throws on a null status before the cast.
                            errorStatus.getClass();
                            ActivationCards.text(((ActivationError) errorStatus).getMessage(), null, ActivationCards.errorColor(composer, 0),
                                    composer.consume(TypographyKt.getLocalTypography()).getBodySmall(), composer, 0);
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-361883886);
                            composer.endReplaceGroup();
                        }
                        // Reading the connection state here subscribes this composition to it,
                        // though the value itself goes unused.
                        ConnectionState connection = (ConnectionState) connectingState.getValue();
                        composer.startReplaceGroup(-361013902);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
