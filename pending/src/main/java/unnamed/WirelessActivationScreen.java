package unnamed;

import android.content.Context;
import android.os.Build;

import com.dorvitra.activation.ActivationManager;
import com.dorvitra.activation.WirelessActivationPresentation;

/**
 * Column body of the wireless activation screen. It only holds the states and callbacks it
 * receives and hands them on to the child lambdas it builds.
 */
public final class WirelessActivationScreen implements ComposableFunction3 {
    public final ActivationConfig config;
    public final Context context;
    public final WirelessActivationPresentation presentation;
    public final MutableState pairingState;
    public final ObservableFlag setupState;
    public final ActionDispatcher dispatcher;
    public final ScreenCallbacks callbacks;
    public final MutableState permissionState;
    public final MutableState startServiceState;
    public final MutableState setupGuideState;
    public final ObservableFlag guideAction;
    public final Action onAdvancedSettings;
    public final ObservableFlag onRetry;
    public final ObservableFlag onCancel;
    public final ObservableFlag onDone;
    public final TaskScope tracker;
    public final MutableState launchState;

    public WirelessActivationScreen(
            final ActivationConfig config,
            final Context context,
            final WirelessActivationPresentation presentation,
            final MutableState pairingState,
            final MutableState setupState,
            final ActionDispatcher dispatcher,
            final ScreenCallbacks callbacks,
            final MutableState permissionState,
            final MutableState startServiceState,
            final MutableState setupGuideState,
            final MutableState guideAction,
            final Action onAdvancedSettings,
            final MutableState onRetry,
            final MutableState onCancel,
            final MutableState onDone,
            final TaskScope tracker,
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
    public final Object content(final Object scopeArg, final Object composerArg, final Object flagsArg) {
        final ColumnScope columnScope = (ColumnScope)scopeArg;
        final Composer composer = (Composer)composerArg;
        int intValue = (int)flagsArg;
        // Fails fast with NullPointerException when no scope is passed.
        columnScope.getClass();
        // Record whether the scope changed when the caller left it unknown
        if ((intValue & 0x6) == 0x0) {
            intValue |= composer.f(columnScope) ? 4 : 2;
        }
        // Only bit 0x1 and whether bits 0x13 equal 0x12 are passed on. When this returns false,
        // none of the content below is built.
        if (!composer.O(intValue & 0x1, (intValue & 0x13) != 0x12)) {
            composer.R();
        }
        else {
            final Modifier modifier = StateUtils.applyScope(FormatUtils.verticalScroll(Dimensions.FILL_SIZE, FormatUtils.rememberScrollState(composer)), columnScope);


            final VerticalAlignment alignment = VelocityResult.DEFAULT_ALIGNMENT;
            final Arrangement topBias = InsetsProvider.TopBias;
            final MeasurePolicy measurePolicy = Layouts.columnMeasurePolicy(alignment, topBias, composer, 0x0);
            final int keyHash = Long.hashCode(composer.T);
            final LocalValueMap localMap = composer.l();
            final Modifier materialized = ModifierUtils.materialize(composer, modifier);
            Tracing.INSTANCE.getClass();


            // Same node setup as for the inner padded column below. The branch ends with one
            // composer.p(true) per column, so adding or removing a level must keep those counts
            // equal.
            composer.b0();
            if (composer.S) {
                composer.k();
            }
            else {
                composer.k0();
            }
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, measurePolicy);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, localMap);
            MathUtils.set(InsetsProvider.TEN_BYTE, composer, keyHash);
            MathUtils.commit(composer);
            MathUtils.set(InsetsProvider.KIND_29_FACTORY, composer, materialized);
            final HorizontalAlignment fillWidth = Dimensions.FILL_WIDTH;
            final Modifier paddedModifier = StateUtils.padding(fillWidth, 18.0f, 0.0f, 2);

            final MeasurePolicy innerPolicy = Layouts.columnMeasurePolicy(alignment, topBias, composer, 0x0);
            final int innerKeyHash = Long.hashCode(composer.T);
            final LocalValueMap innerLocalMap = composer.l();
            final Modifier innerMaterialized = ModifierUtils.materialize(composer, paddedModifier);


            composer.b0();
            if (composer.S) {
                composer.k();
            }
            else {
                composer.k0();
            }
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, innerPolicy);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, innerLocalMap);
            NodeUpdates.setKeyHash(innerKeyHash, composer, InsetsProvider.TEN_BYTE, composer);
            MathUtils.set(InsetsProvider.KIND_29_FACTORY, composer, innerMaterialized);
            final ActivationConfig config = this.config;
            final StatusInfo status = config.status;
            final String title = config.title;
            final boolean active = config.active;
            final Context context = this.context;
            final boolean contextChanged = composer.h(context);
            Object onStatusAction = composer.L();
            // Reuses the stored action unless the context changed or the slot holds
            // EmptyMarker.EMPTY. Only then is a new ActionRunner2 created and stored.
            if (contextChanged || onStatusAction == EmptyMarker.EMPTY) {
                onStatusAction = new ActionRunner2(context, 6);
                composer.h0(onStatusAction);
            }
            ComposeUtils.StatusBanner(status, title, active, (Action)onStatusAction, composer, 0x0);
            // POST_NOTIFICATIONS is a runtime permission only from API 33. On older releases
            // notifications count as allowed.
            final boolean notificationsAllowed = Build.VERSION.SDK_INT < 33 || FormatUtils.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
            final ConnectionHelper instance = ConnectionHelper.INSTANCE;


            context.getClass();
            // Set once for the whole process. The application context is preferred, with the given
            // context as the fallback when it is null.
            if (ConnectionHelper.appContext == null) {
                final Context applicationContext = context.getApplicationContext();
                ConnectionHelper.appContext = ((applicationContext == null) ? context : applicationContext);
            }
            final boolean canUseNotificationPairing = ActivationManager.INSTANCE.canUseNotificationPairing(context);
            final MutableState pairingState = this.pairingState;
            // Pairing counts as done when notification pairing cannot be used, so the steps never
            // wait on a pairing that cannot happen.
            final boolean pairingDone = (Boolean)pairingState.getValue() || !canUseNotificationPairing;
            final WirelessActivationPresentation presentation = this.presentation;
            // Both the setup steps and GUIDE_CONTENT are shown on this same flag.
            final int showSetupGuide = presentation.getShowSetupGuide() ? 1 : 0;
            final MutableState permissionState = this.permissionState;
            final ComposableLambdaImpl setupSteps = VelocityResult.composableLambda(-0x7c7d82e8, new ActivationSteps(context, presentation, pairingDone, this.setupState, canUseNotificationPairing, notificationsAllowed, this.dispatcher, pairingState, this.callbacks, permissionState), composer);
            final ModifierCompanion scopeInstance = ModifierCompanion.INSTANCE;
            Cards.animatedVisibility(scopeInstance, showSetupGuide != 0, null, null, null, null, setupSteps, composer, 1572870);
            // The start-service card has its own visibility flag, separate from the setup guide.
            Cards.animatedVisibility(scopeInstance, presentation.getShowStartServiceCard(), null, null, null, null, VelocityResult.composableLambda(0x57d648c1, new WirelessActivationContent(presentation, context, this.startServiceState, this.setupGuideState, permissionState, this.guideAction), composer), composer, 1572870);
            Cards.animatedVisibility(scopeInstance, presentation.getShowSetupGuide(), null, null, null, null, StateUtils.GUIDE_CONTENT, composer, 1572870);
            final SpacingConstants modifierCompanion = SpacingConstants.INSTANCE;
            Spacer.render(composer, Dimensions.height(modifierCompanion, 14.0f));
            AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(0x58debcd5, new ScreenContentRenderer(this.onAdvancedSettings, 4), composer), composer, 12582918, 126);
            AdapterFactory.sectionTitle("\u9ad8\u7ea7\u8bbe\u7f6e", null, 0.0f, composer, 6, 0x6);
            AdapterFactory.card(fillWidth, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-0x40d68ba2, new ActionRow(this.onRetry, this.onCancel, this.onDone, 5), composer), composer, 12582918, 126);


            // The connection row appears only when the config asks for it. It gets the tracker and
            // launchState so it can start work from the row.
            Cards.animatedVisibility(scopeInstance, config.showConnection, null, null, null, null, VelocityResult.composableLambda(0x516bd03f, new ConnectionRow(config, this.tracker, context, this.launchState, 2), composer), composer, 1572870);
            Spacer.render(composer, Dimensions.height(modifierCompanion, 32.0f));
            composer.p(true);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
