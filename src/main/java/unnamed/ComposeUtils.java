package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Density;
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

import unnamed.DialogParts.BoxPolicies;
import unnamed.DialogParts.LayoutConstants;
import unnamed.DialogParts.MathUtils;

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

    public static final void drawableImage(Drawable drawable, Modifier modifier, Composer composer, int changed) {
        Alignment center = LayoutConstants.ALIGN_CENTER;
        composer = composer.startRestartGroup(2117032962);
        int dirty = (composer.changedInstance(drawable) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        if ((dirty & 0x13) != 18 || !composer.getSkipping()) {
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            Unit shown;
            if (drawable == null) {
                composer.startReplaceGroup(1229335917);
                composer.endReplaceGroup();
                shown = null;
            } else {
                composer.startReplaceGroup(1229335918);
                // The bitmap side is 1.5 times 48 dp in pixels. At density 2.0 that is 96 × 1.5 =
                // 144 px.
                int sizePx = (int) (density.getDensity() * 48.0F * 1.5F);
                // The bitmap is rebuilt only when the drawable or the pixel size changes.
                boolean bitmapChanged = composer.changed(drawable) | composer.changed(sizePx);
                Object bitmapSlot = composer.rememberedValue();
                Object empty = ConfigurableHelper.Empty;
                if (bitmapChanged || bitmapSlot == empty) {
                    Bitmap bitmap;
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        if (bitmapDrawable.getBitmap() == null) {
                            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("bitmap is null");
                            return;
                        }
                        // The original bitmap is reused only when it is already sizePx square.
                        // Otherwise it is scaled with filtering.
                        bitmap = sizePx == bitmapDrawable.getBitmap().getWidth() && sizePx == bitmapDrawable.getBitmap().getHeight()
                                ? bitmapDrawable.getBitmap()
                                : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), sizePx, sizePx, true);
                    } else {
                        // Render the drawable at the target size, then restore its bounds.
                        Rect bounds = drawable.getBounds();
                        // The bounds are saved and restored so that drawing into the bitmap leaves
                        // the drawable's layout bounds as they were.
                        int left = bounds.left;
                        int top = bounds.top;
                        int right = bounds.right;
                        int bottom = bounds.bottom;
                        bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, sizePx, sizePx);
                        drawable.draw(new Canvas(bitmap));
                        drawable.setBounds(left, top, right, bottom);
                    }
                    bitmapSlot = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
                    composer.updateRememberedValue(bitmapSlot);
                }
                ImageBitmap imageBitmap = (ImageBitmap) bitmapSlot;
                int imageChanged = dirty << 3 & 0x380 | 0x6030;
                boolean painterChanged = composer.changed(imageBitmap);
                Object painterSlot = composer.rememberedValue();
                if (painterChanged || painterSlot == empty) {
                    // Width goes in the high 32 bits and height in the low 32. A 144 × 144 bitmap
                    // packs to 0x0000009000000090.
                    long size = (long) imageBitmap.getWidth() << 32 | imageBitmap.getHeight() & 0xffffffffL;
                    BitmapPainter painter = AppListCalls.bitmapPainter(imageBitmap, size);
                    painterSlot = painter;
                    composer.updateRememberedValue(painterSlot);
                }
                ImageKt.Image((BitmapPainter) painterSlot, null, modifier, center, ContentScale.Companion.getFit(), 1.0F, null, composer, imageChanged & 0x380 | 0x6038, 0);
                composer.endReplaceGroup();
                shown = Unit.INSTANCE;
            }
            // A null drawable shows a background box with a 24 dp progress indicator instead of an
            // image.
            if (shown == null) {
                composer.startReplaceGroup(-1345803485);
                ProvidableCompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
                Modifier background = ComposeCalls.background(modifier, AppListCalls.surfaceVariant((ColorScheme) composer.consume(colorScheme)), ComposeCalls.RECTANGLE);
                MeasurePolicy measurePolicy = BoxPolicies.boxPolicy(center, false);
                int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ModifierUtils.materialize(composer, background);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                MathUtils.set(LayoutConstants.SET_MEASURE_POLICY, composer, measurePolicy);
                MathUtils.set(LayoutConstants.SET_LOCALS, composer, localMap);
                Integer hashValue = compositeKeyHash;
                MathUtils.set(LayoutConstants.SET_HASH, composer, hashValue);
                MathUtils.applyPending(composer);
                MathUtils.set(LayoutConstants.SET_MODIFIER, composer, materialized);
                long indicatorColor = ScreenContentCalls.onSurfaceVariant((ColorScheme) composer.consume(colorScheme));
                AppListCalls.progressIndicator(ScreenContentCalls.size(Modifier.Companion, 24.0F), 0.0F, indicatorColor, composer, 6);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1345817249);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new DrawableImageUpdate(changed, 6, drawable, modifier));
        }
    }

    public static final void appSearchField(String query, Function1 onQueryChange, Function0 onAction, Modifier modifier, boolean enabled,
            Composer composer, int changed, int defaults) {
        query.getClass();
        onQueryChange.getClass();
        onAction.getClass();
        composer = composer.startRestartGroup(-1455430942);
        int queryDirty = (composer.changed(query) ? 4 : 2) | changed;
        int enabledDefault = defaults & 0x10;
        int dirty;
        // When defaults bit 0x10 is set, enabled is marked static with 0x6000 and forced to true
        // below.
        if (enabledDefault != 0) {
            dirty = queryDirty | 0x6000;
        } else {
            dirty = queryDirty | (composer.changed(enabled) ? 16384 : 8192);
        }
        if ((dirty & 0x2493) != 9362 || !composer.getSkipping()) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            Object onChange = composer.rememberedValue();
            if (onChange == ConfigurableHelper.Empty) {
                onChange = new SearchQueryChange(5, onAction, onQueryChange);
                composer.updateRememberedValue(onChange);
            }
            // Dialogs.ListItemCard is the text field: read-only, style, leading icon, keyboard, selection, one line and
            // strength at its defaults (0xe4e0), the placeholder text in its slot.
            Dialogs.ListItemCard(query, (Function1) onChange, modifier, enabled, false, null, null, new TextLambda("\u641c\u7d22\u5e94\u7528\u540d\u79f0\u6216\u5305\u540d", 1),
                    null, null, null, false, 0, 0.0F, composer, dirty & 0xe | 0x180 | (dirty & 0xe000) >> 3, 0, 0xe4e0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new SearchFieldUpdate(query, onQueryChange, onAction, modifier, enabled, changed, defaults));
        }
    }

    public static final void appListItem(String label, String packageName, Drawable drawable, boolean selected,
            boolean highlighted, boolean isFirst, boolean isLast, Shape shape, Function0 onLongClick, Function0 onClick, Composer composer,
            int changed, int defaults) {
        label.getClass();
        onClick.getClass();
        composer = composer.startRestartGroup(-950316722);
        int flagsDirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(packageName) ? 32 : 16)
                | (composer.changedInstance(drawable) ? 256 : 128) | (composer.changed(selected) ? 2048 : 1024)
                | (composer.changed(highlighted) ? 16384 : 8192) | (composer.changed(isFirst) ? 131072 : 65536)
                | (composer.changed(isLast) ? 1048576 : 524288);
        Shape singleShape = shape;
        int shapeDirty = flagsDirty | (composer.changed(shape) ? 8388608 : 4194304);
        int longClickDefault = defaults & 0x100;
        int dirty = (longClickDefault != 0 ? shapeDirty | 0x6000000
                : shapeDirty | (composer.changedInstance(onLongClick) ? 67108864 : 33554432))
                | (composer.changedInstance(onClick) ? 536870912 : 268435456);
        boolean noChange = false;
        Function0 resolvedOnLongClick;
        if ((0x12492493 & dirty) != 306783378 || !composer.getSkipping()) {
            // When defaults bit 0x100 is set, the long click is null rather than the passed
            // argument.
            Function0 longClick = longClickDefault != 0 ? null : onLongClick;
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            int packageChanged = dirty & 0x70;
            // A packageName change shows as 32 in bits 0x70. It resets the icon state and,
            // together with the icon or context, restarts the loader.
            boolean iconChanged = packageChanged == 32 | composer.changed(drawable);
            Object iconSlot = composer.rememberedValue();
            Object empty = ConfigurableHelper.Empty;
            if (iconChanged || iconSlot == empty) {
                iconSlot = SnapshotStateKt.mutableStateOf(drawable, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(iconSlot);
            }
            MutableState icon = (MutableState) iconSlot;
            boolean loaderChanged = composer.changed(icon) | composer.changedInstance(context) | (packageChanged == 32 ? true : noChange);
            Object loaderSlot = composer.rememberedValue();
            Object loader;
            MutableState iconState;
            if (!loaderChanged && loaderSlot != empty) {
                loader = loaderSlot;
                iconState = icon;
            } else {
                loader = new AppIconLoader(iconState = icon, context, packageName, null, 5);
                composer.updateRememberedValue(loader);
            }
            EffectsKt.LaunchedEffect(packageName, drawable, (Function2) loader, composer, 0);
            // Only item: the given shape. First: c42.b(12). Last: c42.b(3). Middle: c42.a(0). So
            // only the ends of a list differ from the middle items.
            AdapterFactory.card(Modifier.Companion, isFirst && isLast ? singleShape : isFirst ? AppListCalls.corners(12) : isLast ? AppListCalls.corners(3) : ComposeCalls.roundedCorner(0.0F), 0L, 0L,
                    null, null, false,
                    VelocityResult.composableLambda(-1614094989, new AppItemContent(resolvedOnLongClick = longClick, onClick, selected, label,
                            packageName, highlighted, isLast, iconState), composer),
                    composer, 12607488, 109);
        } else {
            composer.skipToGroupEnd();
            resolvedOnLongClick = onLongClick;
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new AppItemUpdate(label, packageName, drawable, selected, highlighted, isFirst, isLast, shape,
                    resolvedOnLongClick, onClick, changed, defaults));
        }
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
