/*
 * Composes the wireless activation screen body inside a column scope. The outer column is weighted
 * and vertically scrollable, and it holds a full-width inner column padded through
 * ActivationCards.padding. The constructor only stores the states, callbacks, context and scope
 * that invoke reads. invoke either skips when the change flags and composer allow it, or emits two
 * nested layout nodes. Inside them, in order, come a status banner, three animated sections, a
 * card, a WirelessSections block, a titled card, an optional connection row and spacers.
 * Visibility comes from presentation and config, read afresh on each pass.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.WirelessActivationPresentation;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DialogParts.MathUtils;
import unnamed.DialogParts.EmptyMarker;

/**
 * Implements the three-argument composable call of column scope, composer and change flags; all
 * fields are final, so new inputs require a new instance.
 */
public final class WirelessActivationScreen implements ComposableFunction3 {
    public final ActivationConfig config;
    public final Context context;
    public final WirelessActivationPresentation presentation;
    /**
     * Read as a Boolean when deciding whether pairing is done, and also handed to ActivationSteps
     * together with permissionState.
     */
    public final MutableState pairingState;
    /**
     * Typed as State although the constructor receives a MutableState; this class never reads it
     * and only passes it on to ActivationSteps.
     */
    public final State setupState;
    public final ActivityResultLauncher dispatcher;
    public final Function0 callbacks;
    public final MutableState permissionState;
    public final MutableState startServiceState;
    public final MutableState setupGuideState;
    public final State guideAction;
    public final Function0 onAdvancedSettings;
    public final State onRetry;
    public final State onCancel;
    public final State onDone;
    /**
     * Used only by the connection row, together with context and launchState.
     */
    public final CoroutineScope tracker;
    public final MutableState launchState;

    public WirelessActivationScreen(
            final ActivationConfig config,
            final Context context,
            final WirelessActivationPresentation presentation,
            final MutableState pairingState,
            final MutableState setupState,
            final ActivityResultLauncher dispatcher,
            final Function0 callbacks,
            final MutableState permissionState,
            final MutableState startServiceState,
            final MutableState setupGuideState,
            final MutableState guideAction,
            final Function0 onAdvancedSettings,
            final MutableState onRetry,
            final MutableState onCancel,
            final MutableState onDone,
            final CoroutineScope tracker,
            final MutableState launchState
    ) {
        super();
        this.config = config;
        this.context = context;
        this.presentation = presentation;
        this.pairingState = pairingState;
        this.setupState = setupState;
        this.dispatcher = dispatcher;
        this.callbacks = callbacks;
        this.permissionState = permissionState;
        this.startServiceState = startServiceState;
        this.setupGuideState = setupGuideState;
        this.guideAction = guideAction;
        this.onAdvancedSettings = onAdvancedSettings;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onDone = onDone;
        this.tracker = tracker;
        this.launchState = launchState;
    }

    @Override
    public final Object invoke(final Object scopeArg, final Object composerArg, final Object flagsArg) {
        final ColumnScope columnScope = (ColumnScope)scopeArg;
        final Composer composer = (Composer)composerArg;
        // Change flags supplied by the caller; bits 0x6 describe whether the scope changed.
        int intValue = (Integer)flagsArg;
        // Throws NullPointerException for a null scope before anything is composed.
        columnScope.getClass();
        // Record whether the scope changed when the caller left it unknown
        if ((intValue & 0x6) == 0x0) {
            // 4 marks the scope as changed and 2 as unchanged; for example, flags 0 with an
            // unchanged scope become 2.
            intValue |= composer.changed(columnScope) ? 4 : 2;
        }
        // Skips only when the masked bits equal 0x12 (0x10 and 0x2 set, 0x1 clear) and the
        // composer permits skipping. With flags 2 from the step above, 2 & 0x13 is 2, so the body
        // still runs unless the caller also set 0x10.
        if ((intValue & 0x13) == 0x12 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // Fills the whole size, scrolls vertically using a remembered scroll state starting at
            // 0, then takes weight 1 with fill true in the parent column, so it gets the space its
            // siblings leave.
            final Modifier modifier = columnScope.weight(ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 1.0f, true);


            final Alignment.Horizontal alignment = Alignment.Companion.getStart();
            final Arrangement.Vertical topBias = Arrangement.INSTANCE.getTop();
            final MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(topBias, alignment, composer, 0x0);
            // Folds the 64-bit compound key into an int for the node's key hash.
            final int keyHash = Long.hashCode(composer.getCompoundKeyHash());
            final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            final Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();


            // Opens the outer layout node: the first composition creates it from the ComposeUiNode
            // constructor, and recomposition reuses it. Its matching endNode is the second of the
            // two at the end.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            }
            else {
                composer.useNode();
            }
            // Writes measure policy, locals, key hash and modifier onto the current node through
            // InsetsProvider keys; these must come after createNode or useNode and before any
            // children are emitted.
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, measurePolicy);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, localMap);
            MathUtils.set(InsetsProvider.TEN_BYTE, composer, keyHash);
            MathUtils.set(InsetsProvider.KIND_29_FACTORY, composer, materialized);
            final Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The inner column is full width and padded with 18 and 0; fillWidth is reused
            // unpadded for the two cards further down.
            final Modifier paddedModifier = ActivationCards.padding(fillWidth, 18.0f, 0.0f);

            final MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(topBias, alignment, composer, 0x0);
            final int innerKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            final CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            final Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);


            // Nested node for the inner column; every child emitted below belongs to it until the
            // first endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            }
            else {
                composer.useNode();
            }
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, innerPolicy);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, innerLocalMap);
            // Here the key hash is set with ComposeUiNode's setter through ComposeCalls, rather
            // than with the InsetsProvider key used for the outer node.
            ComposeCalls.setKeyHash(innerKeyHash, composer, ComposeUiNode.Companion.getSetCompositeKeyHash());
            MathUtils.set(InsetsProvider.KIND_29_FACTORY, composer, innerMaterialized);
            final ActivationConfig config = this.config;
            final StatusInfo status = config.status;
            final String title = config.title;
            final boolean active = config.active;
            final Context context = this.context;
            final boolean contextChanged = composer.changed(context);
            // Remembers the banner action across recompositions. A new ActionRunner2 is built only
            // when the context changed or nothing has been stored yet (EMPTY); otherwise the
            // banner receives the same instance.
            Object onStatusAction = composer.rememberedValue();
            if (contextChanged || onStatusAction == EmptyMarker.EMPTY) {
                onStatusAction = new ActionRunner2(context, 6);
                composer.updateRememberedValue(onStatusAction);
            }
            ComposeUtils.StatusBanner(status, title, active, (Action)onStatusAction, composer, 0x0);
            // Below API 33 no runtime notification permission exists, so the value is true; from
            // 33 on, checkSelfPermission must return 0, the platform's granted value.
            final boolean notificationsAllowed = Build.VERSION.SDK_INT < 33 || FormatUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
            final ConnectionHelper instance = ConnectionHelper.INSTANCE;


            context.getClass();
            // Sets the shared static context only once, falling back to the given context when
            // getApplicationContext returns null; later calls with another context leave it
            // unchanged.
            if (ConnectionHelper.appContext == null) {
                final Context applicationContext = context.getApplicationContext();
                ConnectionHelper.appContext = ((applicationContext == null) ? context : applicationContext);
            }
            final boolean canUseNotificationPairing = ActivationManager.INSTANCE.canUseNotificationPairing(context);
            final MutableState pairingState = this.pairingState;
            // Pairing counts as done if the state holds true or notification pairing is
            // unavailable. For example, state false with canUse false gives true, while state
            // false with canUse true gives false.
            final boolean pairingDone = (Boolean)pairingState.getValue() || !canUseNotificationPairing;
            final WirelessActivationPresentation presentation = this.presentation;
            // Converted to 1 or 0 and tested against 0 when deciding the first section's
            // visibility.
            final int showSetupGuide = presentation.getShowSetupGuide() ? 1 : 0;
            final MutableState permissionState = this.permissionState;
            // The setup steps lambda is remembered under a fixed key and captures this pass's
            // pairing, permission, launcher and callbacks values.
            final ComposableLambda setupSteps = ComposableLambdaKt.rememberComposableLambda(-0x7c7d82e8, true, new ActivationSteps(context, presentation, pairingDone, this.setupState, canUseNotificationPairing, notificationsAllowed, this.dispatcher, pairingState, this.callbacks, permissionState), composer, 54);
            final ColumnScope scopeInstance = ColumnScopeInstance.INSTANCE;
            // The setup steps and the guide content both follow getShowSetupGuide, so they appear
            // and disappear together; the start-service card follows its own flag.
            AnimatedVisibilityKt.AnimatedVisibility(scopeInstance, showSetupGuide != 0, null, null, null, null, (Function3) setupSteps, composer, 1572870, 30);
            AnimatedVisibilityKt.AnimatedVisibility(scopeInstance, presentation.getShowStartServiceCard(), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(0x57d648c1, true, new WirelessActivationContent(presentation, context, this.startServiceState, this.setupGuideState, permissionState, this.guideAction), composer, 54), composer, 1572870, 30);
            AnimatedVisibilityKt.AnimatedVisibility(scopeInstance, presentation.getShowSetupGuide(), null, null, null, null, WirelessSections.GUIDE_CONTENT, composer, 1572870, 30);
            final Modifier modifierCompanion = Modifier.Companion;
            SpacerKt.Spacer(ActivationCards.height(modifierCompanion, 14.0f), composer, 0);
            // Card whose content comes from ScreenContentRenderer with onAdvancedSettings; it uses
            // the unpadded fillWidth.
            AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(0x58debcd5, new ScreenContentRenderer(this.onAdvancedSettings, 4), composer), composer, 12582918, 126);
            WirelessSections.shizukuFallback(context, composer, 0);
            AdapterFactory.sectionTitle("\u9ad8\u7ea7\u8bbe\u7f6e", null, 0.0f, composer, 6, 0x6);
            // Card whose content is an ActionRow built from the onRetry, onCancel and onDone
            // states.
            AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-0x40d68ba2, new ActionRow(this.onRetry, this.onCancel, this.onDone, 5), composer), composer, 12582918, 126);


            // The connection row is shown only while config.showConnection is true; it receives
            // tracker, context and launchState.
            AnimatedVisibilityKt.AnimatedVisibility(scopeInstance, config.showConnection, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(0x516bd03f, true, new ConnectionRow(config, this.tracker, context, this.launchState, 2), composer, 54), composer, 1572870, 30);
            SpacerKt.Spacer(ActivationCards.height(modifierCompanion, 32.0f), composer, 0);
            // Closes the inner node, then the outer one. The count must match the two
            // startReusableNode calls, or the composer's node tree is left unbalanced.
            composer.endNode();
            composer.endNode();
        }
        // Both branches return Unit, as Function3's Kotlin contract requires.
        return Unit.INSTANCE;
    }
}
