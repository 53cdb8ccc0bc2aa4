package unnamed;

import android.content.Context;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import com.lornera.cjd.R;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import unnamed.DialogParts.Lists;
import unnamed.DialogParts.MathUtils;
import unnamed.DialogParts.NodeHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The app's root content, which MainActivity sets: the theme (dark or light from the system, the
 * same schemes MainActivity colours the bars with), the navigation host starting at "main", and on
 * "main" the tab row: 高级, 工具, 作者, and 终端 when advanced_settings/show_terminal_entry is on
 * (the switch SettingsAction kind 1 stores). The first commit's ComposeUtils does not hold this
 * member; the tab row is MagicSegmentRow's sliding row. Of that class, addSetupRoutes is built
 * here; the rest waits under pending/ (README says why).
 */
public abstract class ComposeUtils {
    /** kotlinx.coroutines' launch with its defaults (see CoroutineBuilders). */
    public static kotlinx.coroutines.Job launchCoroutine(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Function2 block, int mask) {
        return CoroutineBuilders.launch(scope, context, block, mask);
    }

    /** Opens the tab at this index of the row (set by the row's clicks). */
    public static final MutableState<Integer> selectedTab = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    public static final ComposableLambda mainContent = ComposableLambdaKt.composableLambdaInstance(-1077190350, true, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            boolean dark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
            MaterialThemeKt.MaterialTheme(dark ? JobFactory.darkColorScheme() : JobFactory.lightColorScheme(), null, null, (Function2) navHost, composer, 0, 6);
            return Unit.INSTANCE;
        }
    });

    public static final ComposableLambda navHost = ComposableLambdaKt.composableLambdaInstance(-1314581399, true, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer changed) {
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
            Function1<NavGraphBuilder, Unit> routes = builder -> {
                new AppRouteInvoker(navController, 0).invoke(builder);
                MainTabPages.registerToolRoutes(builder);
                AboutPage.addLicenceRoutes(builder, navController);
                NavGraphBuilderKt.composable(builder, "notification_manager", Collections.emptyList(), Collections.emptyList(), null, null, null, null, (Function4) NotificationPages.managerRoute);
                NavGraphBuilderKt.composable(builder, "live_text_notification", Collections.emptyList(), Collections.emptyList(), null, null, null, null, (Function4) NotificationPages.liveTextRoute);
                return Unit.INSTANCE;
            };
            NavHostKt.NavHost(navController, "main", null, null, null, null, null, null, null, routes, composer, 0, 508);
            return Unit.INSTANCE;
        }
    });

    /** Set by 显示终端入口 with the value it stores, so that the row and the bar, which read it, recompose. */
    public static final MutableState<Boolean> terminalEntry = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /** The tabs the row shows: the terminal tab only when its entry is switched on. */
    public static ArrayList<AdvancedTab> visibleTabs(Context context) {
        terminalEntry.getValue(); // read in composition; the preference below holds the value
        ArrayList<AdvancedTab> tabs = new ArrayList<>();
        tabs.add(AdvancedTab.ADVANCED);
        tabs.add(AdvancedTab.TOOLS);
        tabs.add(AdvancedTab.AUTHOR);
        if (context.getSharedPreferences("advanced_settings", 0).getBoolean("show_terminal_entry", false)) {
            tabs.add(AdvancedTab.TERMINAL);
        }
        return tabs;
    }

    public static final ComposableLambda mainRoute = ComposableLambdaKt.composableLambdaInstance(-1392571670, true, new Function4<Object, Object, Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ArrayList<AdvancedTab> tabs = visibleTabs(context);
            ArrayList<String> labels = new ArrayList<>();
            for (AdvancedTab tab : tabs) {
                labels.add(context.getString(tab.label));
            }
            FloatCallback<Integer, Unit> onClick = index -> {
                selectedTab.setValue(index);
                return Unit.INSTANCE;
            };
            // text, selected text, pressed tint, indicator, indicator border, row background
            long[] colors = ComposeCalls.segmentColors(composer, 0);
            MagicSegmentRow row = new MagicSegmentRow(labels, selectedTab.getValue(), new ColorSet(DarkThemeKt.isSystemInDarkTheme(composer, 0), colors[0], colors[1], colors[2]),
                    12.0f, colors[3], colors[4], true, onClick);
            MainTabPages.screen(row, colors[5], tabs.get(Math.min(selectedTab.getValue(), tabs.size() - 1)), composer, 0);
            return Unit.INSTANCE;
        }
    });

    private static Method textMethod;

    /** material3's Text(text, modifier, style) with the other parameters at their defaults. */
    public static void text(String text, Modifier modifier, TextStyle style, Composer composer) {
        try {
            if (textMethod == null) {
                textMethod = TextKt.class.getMethod("Text--4IGK_g", String.class, Modifier.class, long.class, long.class, FontStyle.class,
                        FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class,
                        int.class, int.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);
            }
            textMethod.invoke(null, text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 0x0FFFC);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AppRouteInvoker's "debug tiles": the first commit's addSetupRoutes below, under the name its
     * caller uses.
     */
    public static void registerDebugTiles(NavGraphBuilder builder, NavHostController navController) {
        addSetupRoutes(builder, navController);
    }

    public static final void addSetupRoutes(NavGraphBuilder graphBuilder, NavHostController navController) {
        graphBuilder.getClass();
        navController.getClass();
        WirelessDebugTile wirelessDebugTile = new WirelessDebugTile(navController, 0);
        // Registers the wireless_debug and shizuku_auth routes. Both are built from
        // WirelessDebugTile with index 0 or 1.
        ResultUtils.addRoute(graphBuilder, "wireless_debug", ComposableLambdaKt.composableLambdaInstance(1154438272, true, wirelessDebugTile));
        WirelessDebugTile shizukuTile = new WirelessDebugTile(navController, 1);
        ResultUtils.addRoute(graphBuilder, "shizuku_auth", ComposableLambdaKt.composableLambdaInstance(-766749257, true, shizukuTile));
    }

    /** CompositionLocalProvider with several values. */
    public static void provideAll(androidx.compose.runtime.ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed & 112);
    }

    /** CompositionLocalProvider with one value. */
    public static void provideOne(androidx.compose.runtime.ProvidedValue value, Function2 content, Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed & 112);
    }

    public static final void StatusBanner(StatusInfo status, String message, boolean actionVisible, Function0 onAction,
            Composer composer, int changed) {
        onAction.getClass();
        composer = composer.startRestartGroup(-63581921);
        int dirty = changed | (composer.changed(status.ordinal()) ? 4 : 2) | (composer.changed(message) ? 32 : 16)
                | (composer.changed(actionVisible) ? 256 : 128) | (composer.changedInstance(onAction) ? 2048 : 1024);
        if ((dirty & 0x493) != 1170 || !composer.getSkipping()) {
            long successColor = Dialogs.roleColor(ColorRole.SUCCESS, composer);
            long warningColor = Dialogs.roleColor(ColorRole.WARNING, composer);
            long color = StatusBannerContent.surfaceVariant(composer, 0);
            int ordinal = status.ordinal();
            // Ordinal 0 uses the success color, 1 to 3 the warning color, and 4 and 5 keep the
            // scheme color M. Any other ordinal goes to qw0.e() and returns.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    if (ordinal != 4 && ordinal != 5) {
                        DialogParts.Errors.noMatch();
                        return;
                    }
                } else {
                    color = warningColor;
                }
            } else {
                color = successColor;
            }
            // The background color change animates over 300 ms.
            State animatedColor = ComposeCalls.animateColor(color, AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), "bgColor", composer, 432);
            long contentColor = DialogParts.ColorValue.WHITE;
            AdapterFactory.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, 0L, ComposeCalls.colorValue(animatedColor.getValue()), null, null, false,
                    VelocityResult.composableLambda(-400844454, new StatusBannerContent(status, message, contentColor, actionVisible, onAction), composer),
                    composer, 12607494, 102);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new StatusBannerUpdate(status, message, actionVisible, onAction, changed));
        }
    }

    public static Modifier clip(Modifier modifier, DialogParts.ShapeOptions shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape.shape);
    }

    /** The modifier clipped to the shape (ComposeContentLambda kind 0's inner box). */
    public static Modifier withShape(Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(modifier, shape);
    }

    /** material3's Scaffold with no top bar; the body gets the whole container. */
    public static void scaffold(Modifier modifier, Object topBar, Function2 bottomBar, Function2 floatingButton, long containerColor, Function2 body,
            Composer composer, int changed) {
        DialogFields.scaffold(modifier, bottomBar, floatingButton, containerColor, body, composer);
    }

    /** The app's route graph as navHost registers it (ContinuationHelper.render's host uses it too). */
    public static Function1<NavGraphBuilder, Unit> appRoutes(NavHostController navController) {
        return builder -> {
            new AppRouteInvoker(navController, 0).invoke(builder);
            MainTabPages.registerToolRoutes(builder);
            AboutPage.addLicenceRoutes(builder, navController);
            NavGraphBuilderKt.composable(builder, "notification_manager", Collections.emptyList(), Collections.emptyList(), null, null, null, null, (Function4) NotificationPages.managerRoute);
            NavGraphBuilderKt.composable(builder, "live_text_notification", Collections.emptyList(), Collections.emptyList(), null, null, null, null, (Function4) NotificationPages.liveTextRoute);
            return Unit.INSTANCE;
        };
    }

    public static final void ScreenTimeoutDialog(int minutes, int seconds, boolean enabled, Function1 onMinutesChange,
            Function1 onSecondsChange, Function1 onEnabledChange, Function0 onDismiss, Function2 onConfirm, ComposableLambda content, Composer composer, int changed) {
        composer = composer.startRestartGroup(-358207774);
        int dirty = changed | (composer.changed(minutes) ? 4 : 2) | (composer.changed(seconds) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128)
                | (composer.changedInstance(onDismiss) ? 1048576 : 524288) | (composer.changedInstance(onConfirm) ? 8388608 : 4194304);
        boolean trueValue = true;
        if ((0x2480093 & dirty) != 38273170 || !composer.getSkipping()) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeSlot = composer.rememberedValue();
            Object empty = ConfigurableHelper.Empty;
            if (scopeSlot == empty) {
                scopeSlot = FormatUtils.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
            Object busySlot = composer.rememberedValue();
            if (busySlot == empty) {
                busySlot = FlowFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(busySlot);
            }
            MutableState busyState = (MutableState) busySlot;
            TextSpec cancelButton = new TextSpec("\u53d6\u6d88", onDismiss, false, false, null, 28);
            boolean busy = (Boolean) busyState.getValue();
            // The confirm action is rebuilt when the scope, context, enabled, onConfirm, minutes
            // or seconds change, so it never captures stale values.
            boolean confirmChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(context) | (dirty & 0x380) == 256
                    | (0x1c00000 & dirty) == 8388608 | (dirty & 0xe) == 4 | ((dirty & 0x70) != 32 ? false : trueValue);
            Object confirmSlot = composer.rememberedValue();
            if (confirmChanged || confirmSlot == empty) {
                ScreenTimeoutConfirmAction confirmAction = new ScreenTimeoutConfirmAction(coroutineScope, context, busyState,
                        enabled, onConfirm, minutes, seconds);
                composer.updateRememberedValue(confirmAction);
                confirmSlot = confirmAction;
            }
            TextSpec[] buttons = new TextSpec[2];
            buttons[0] = cancelButton;
            Function0 onConfirmClick = (Function0) confirmSlot;
            // The confirm button receives the busy state, so the dialog can reflect a confirm
            // still in progress.
            buttons[1] = new TextSpec("\u786e\u5b9a", onConfirmClick, false, busy, null, 20);
            Dialogs.alertDialog("\u5c4f\u5e55\u8d85\u65f6\u8bbe\u7f6e", onDismiss, Lists.listOfArray(buttons), false, null,
                    AppsPageCalls.rememberComposableLambda(200809425, new ScreenTimeoutBody(content, 2), composer), composer, dirty >> 15 & 0x70 | 0x30006, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ScreenTimeoutDialogUpdate(minutes, seconds, enabled, onMinutesChange, onSecondsChange,
                    onEnabledChange, onDismiss, onConfirm, content, changed));
        }
    }

    public static final void ConfirmDialog(boolean visible, int minutes, int seconds, boolean enabled, Function0 onDismiss,
            Function2 onConfirm, Composer composer, int changed) {
        onDismiss.getClass();
        onConfirm.getClass();
        composer = composer.startRestartGroup(95276909);
        int dirty = (composer.changed(visible) ? 4 : 2) | changed | (composer.changed(minutes) ? 32 : 16) | (composer.changed(seconds) ? 256 : 128)
                | (composer.changed(enabled) ? 2048 : 1024);
        if ((0x12493 & dirty) != 74898 || !composer.getSkipping()) {
            Dialogs.dialogHost(visible, AppsPageCalls.rememberComposableLambda(10037509, new AppsPageComposable(minutes, seconds, enabled, (Action) onDismiss, onConfirm),
                    composer), composer, dirty & 0xe | 0x30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ConfirmDialogUpdate(visible, minutes, seconds, enabled, onDismiss, onConfirm, changed));
        }
    }

    /**
     * The clickable item ComposeDialogLambda kind 2 and ComposeContentLambda call (title, modifier,
     * onClick, shape, content); its body is not in the first commit: ComposeDialogParts.appListItem
     * draws plainly what its arguments name.
     */
    public static void AppListItem(String title, Modifier modifier, Action onClick, androidx.compose.ui.graphics.Shape shape,
            kotlin.jvm.functions.Function3 content, Composer composer, int changed) {
        ComposeDialogParts.appListItem(title, modifier, onClick, shape, content, composer, 0);
    }

    public static final void TimePickerRow(int minutes, int seconds, Function1 onMinutesChange, Function1 onSecondsChange,
            boolean enabled, Modifier modifier, Composer composer, int changed) {
        composer = composer.startRestartGroup(1274097227);
        int dirty = changed | (composer.changed(minutes) ? 4 : 2) | (composer.changed(seconds) ? 32 : 16)
                | (composer.changedInstance(onMinutesChange) ? 256 : 128) | (composer.changedInstance(onSecondsChange) ? 2048 : 1024)
                | (composer.changed(enabled) ? 16384 : 8192);
        if ((0x12493 & dirty) != 74898 || !composer.getSkipping()) {
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier rowModifier = modifier.then(fillMaxWidth);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            MathUtils.set(setMeasurePolicy, composer, rowPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            MathUtils.set(setLocalMap, composer, rowLocals);
            Integer rowHashValue = rowHash;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            MathUtils.set(setCompositeKeyHash, composer, rowHashValue);
            MathUtils.applyPending(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            MathUtils.set(setModifier, composer, rowMaterialized);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            LayoutWeightElement minutesWeight = new LayoutWeightElement(1.0F, true);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            MeasurePolicy minutesPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, centerHorizontally, composer, 48);
            int minutesHash = composer.getCompoundKeyHash();
            CompositionLocalMap minutesLocals = composer.getCurrentCompositionLocalMap();
            Modifier minutesMaterialized = ComposedModifierKt.materializeModifier(composer, minutesWeight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(setMeasurePolicy, composer, minutesPolicy);
            MathUtils.set(setLocalMap, composer, minutesLocals);
            NodeHelpers.setCompositeHash(minutesHash, composer, setCompositeKeyHash, composer);
            MathUtils.set(setModifier, composer, minutesMaterialized);
            TextStyle minutesLabelStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge();
            long minutesLabelColor;
            if (enabled) {
                composer.startReplaceGroup(536264572);
                minutesLabelColor = ScreenContentCalls.onSurface(composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(536266685);
                minutesLabelColor = ScreenContentCalls.onSurfaceVariant(composer, 0);
                composer.endReplaceGroup();
            }
            Modifier.Companion companion = Modifier.Companion;
            ScreenContentCalls.text("\u5206\u949f", PaddingModifiers.padding(companion, 0.0F, 0.0F, 0.0F, 6.0F, 7), minutesLabelColor, 0L, 0L, null, 0L, 0,
                    false, 0, 0, minutesLabelStyle, composer, 54, 0, 65528);
            // Both values are clamped to 0..59 before reaching the pickers, so 75 shows as 59 and
            // -3 as 0.
            int clampedMinutes = RangesKt.coerceIn(minutes, 0, 59);
            IntRange minutesRange = new IntRange(0, 59);
            // The enabled bits 0xe000 are passed unchanged to both pickers, so they share the same
            // enabled state.
            int enabledBits = dirty & 0xe000;
            TimePickers.numberPicker(clampedMinutes, onMinutesChange, fillMaxWidth, minutesRange, enabled, composer,
                    dirty >> 3 & 0x70 | 0x180180 | enabledBits);
            composer.endNode();
            TextStyle separatorStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getHeadlineSmall();
            long separatorColor;
            if (enabled) {
                composer.startReplaceGroup(1187961362);
                separatorColor = ScreenContentCalls.onSurface(composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1187963347);
                separatorColor = ScreenContentCalls.onSurfaceVariant(composer, 0);
                composer.endReplaceGroup();
            }
            ScreenContentCalls.text(":", PaddingModifiers.padding(PaddingModifiers.paddingWith(companion, 8.0F, 0.0F, 2), 0.0F, 22.0F, 0.0F, 0.0F, 13), separatorColor, 0L, 0L, null,
                    0L, 0, false, 0, 0, separatorStyle, composer, 54, 0, 65528);
            LayoutWeightElement secondsWeight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy secondsPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, centerHorizontally, composer, 48);
            int secondsHash = composer.getCompoundKeyHash();
            CompositionLocalMap secondsLocals = composer.getCurrentCompositionLocalMap();
            Modifier secondsMaterialized = ComposedModifierKt.materializeModifier(composer, secondsWeight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(setMeasurePolicy, composer, secondsPolicy);
            MathUtils.set(setLocalMap, composer, secondsLocals);
            NodeHelpers.setCompositeHash(secondsHash, composer, setCompositeKeyHash, composer);
            MathUtils.set(setModifier, composer, secondsMaterialized);
            TextStyle secondsLabelStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge();
            long secondsLabelColor;
            if (enabled) {
                composer.startReplaceGroup(920270693);
                secondsLabelColor = ScreenContentCalls.onSurface(composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(920272806);
                secondsLabelColor = ScreenContentCalls.onSurfaceVariant(composer, 0);
                composer.endReplaceGroup();
            }
            ScreenContentCalls.text("\u79d2\u949f", PaddingModifiers.padding(companion, 0.0F, 0.0F, 0.0F, 6.0F, 7), secondsLabelColor, 0L, 0L, null, 0L, 0,
                    false, 0, 0, secondsLabelStyle, composer, 54, 0, 65528);
            TimePickers.numberPicker(RangesKt.coerceIn(seconds, 0, 59), onSecondsChange, fillMaxWidth, new IntRange(0, 59), enabled,
                    composer, dirty >> 6 & 0x70 | 0x180180 | enabledBits);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new TimePickerUpdate(minutes, seconds, onMinutesChange, onSecondsChange, enabled, modifier,
                    changed));
        }
    }

    public static final void batteryWizardDialog(Function0 onDismiss, Composer composer, int changed) {
        onDismiss.getClass();
        composer = composer.startRestartGroup(-1517054847);
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeSlot = composer.rememberedValue();
            Object empty = ConfigurableHelper.Empty;
            if (scopeSlot == empty) {
                scopeSlot = FormatUtils.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
            Object throttleSlot = composer.rememberedValue();
            if (throttleSlot == empty) {
                throttleSlot = new BatteryController(50);
                composer.updateRememberedValue(throttleSlot);
            }
            BatteryController throttle = (BatteryController) throttleSlot;
            Object runningSlot = composer.rememberedValue();
            if (runningSlot == empty) {
                runningSlot = FlowFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(runningSlot);
            }
            MutableState running = (MutableState) runningSlot;
            Object jobSlot = composer.rememberedValue();
            if (jobSlot == empty) {
                jobSlot = FlowFactory.mutableStateOf(null);
                composer.updateRememberedValue(jobSlot);
            }
            MutableState jobState = (MutableState) jobSlot;
            Object cancellerSlot = composer.rememberedValue();
            if (cancellerSlot == empty) {
                cancellerSlot = new JobCanceller(12, jobState);
                composer.updateRememberedValue(cancellerSlot);
            }
            Function1 canceller = (Function1) cancellerSlot;
            // Keyed on iv2.a, this effect is set up once for the dialog's lifetime, with canceller
            // as its callback.
            EffectsKt.DisposableEffect(Unit.INSTANCE, canceller, composer, 6);
            Dialogs.alertDialog(StringResources_androidKt.stringResource(R.string.battery_wizard_title, composer, 0), onDismiss,
                    Lists.listOfOne(new TextSpec("\u597d\u7684", onDismiss, false, false, null, 28)), false, null,
                    AppsPageCalls.rememberComposableLambda(-1837731854, new BatteryWizardContent(coroutineScope, context, throttle, running, jobState), composer),
                    composer, 196656, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new BatteryWizardUpdate(changed, 5, onDismiss));
        }
    }

    public static final void setBoolean(MutableState state, boolean value) {
        state.setValue(value);
    }

    public static final void startBatteryTask(CoroutineScope coroutineScope, Context context, MutableState running, MutableState jobState, Function1 onResult) {
        // A running task blocks new starts. Any previous job is cancelled before the flag is set.
        if ((Boolean) running.getValue()) {
            return;
        }
        Job job = (Job) jobState.getValue();
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // running is set before the launch so a second call in the meantime returns early.
        running.setValue(Boolean.TRUE);
        AdapterFactory.launchLabeled(coroutineScope, context, "\u7535\u91cf\u9b54\u6cd5\u5e08", new BatteryWizardTask(onResult, running, null, 10));
    }
}
