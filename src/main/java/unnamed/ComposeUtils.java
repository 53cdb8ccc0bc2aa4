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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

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

    /**
     * The screen-timeout sheet (ComposableLambdaImpl case 1; the pending ComposeUtils' screenTimeoutSheet):
     * while open, AppsPageComposable over the given values, closing through onDismiss.
     */
    public static void ConfirmDialog(boolean open, int minutes, int seconds, boolean enabled, kotlin.jvm.functions.Function0 onDismiss,
            Function2 onConfirm, Composer composer, int changed) {
        DialogHost.showIf(open, ComposableLambdaKt.composableLambda(composer, 10037509, true,
                new AppsPageComposable(minutes, seconds, enabled, (Action) onDismiss, onConfirm)), composer, 0);
    }

    /**
     * The screen-timeout dialog (the pending full ComposeUtils' screenTimeoutDialog): the sheet
     * "屏幕超时设置" over content (AppsPageParts.screenTimeoutDialog); the change callbacks reach the
     * content, which AppsPageComposable builds over the same states.
     */
    public static void ScreenTimeoutDialog(int minutes, int seconds, boolean enabled, kotlin.jvm.functions.Function1 onMinutesChange,
            kotlin.jvm.functions.Function1 onSecondsChange, kotlin.jvm.functions.Function1 onEnabledChange, kotlin.jvm.functions.Function0 onDismiss,
            Function2 onConfirm, Function2 content, Composer composer, int changed) {
        AppsPageParts.screenTimeoutDialog(minutes, seconds, enabled, onDismiss, onConfirm, content, composer, 0);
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

    /**
     * The minutes and seconds pickers (the first commit's minuteSecondPicker waits in pending/ with
     * the full ComposeUtils): TimePickers.TimePickerRow over the same arguments.
     */
    public static void minuteSecondPicker(int minutes, int seconds, kotlin.jvm.functions.Function1 onMinutesChange,
            kotlin.jvm.functions.Function1 onSecondsChange, boolean enabled, Modifier modifier, Composer composer, int changed) {
        TimePickers.TimePickerRow(minutes, seconds, onMinutesChange, onSecondsChange, enabled, modifier, composer, 0);
    }
}
