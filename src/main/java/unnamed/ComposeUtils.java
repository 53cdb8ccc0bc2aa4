/*
 * Builds the app's root Compose content and the screen pieces that it and other screens call.
 * mainContent picks a colour scheme from the system dark setting and themes navHost, which
 * remembers a NavHostController and starts a NavHost with the graph appRoutes returns. mainRoute
 * turns visibleTabs into labels, builds a MagicSegmentRow whose clicks write selectedTab, and
 * shows the page for that index. The other composables take a Composer and a changed value: each
 * opens a restart group, folds argument changes into a dirty value, skips its body when the
 * tracked bits read unchanged and the composer is skipping, and keeps objects across
 * recompositions in remembered slots compared with ConfigurableHelper.Empty. Each then registers
 * an update object, so the scope can rerun with the same arguments. selectedTab and terminalEntry
 * are static snapshot state shared by every composition.
 */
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
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.ComposedModifierKt;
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
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import static unnamed.DialogParts.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.CompositionLocalsKt;
import unnamed.DialogParts.BoxPolicies;
import unnamed.DialogParts.LayoutConstants;

/**
 * The app's root content, which MainActivity sets: the theme (dark or light from the system, the
 * same schemes MainActivity colours the bars with), the navigation host starting at "main", and on
 * "main" the tab row: 高级, 工具, 作者, and 终端 when advanced_settings/show_terminal_entry is on
 * (the switch SettingsAction kind 1 stores); the tab row is MagicSegmentRow's sliding row. These
 * are written; the rest is the first commit's ComposeUtils, its app members mended at their calls
 * and named as their callers call them. Its library copies lie under library-copies/; overlayHost,
 * registerActivity and the composable singletons wait under pending/ (README says why).
 */
public abstract class ComposeUtils {
    /** kotlinx.coroutines' launch with its defaults (see CoroutineBuilders). */
    public static kotlinx.coroutines.Job launchCoroutine(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Function2 block, int mask) {
        return CoroutineBuilders.launch(scope, context, block, mask);
    }

    /** Opens the tab at this index of the row (set by the row's clicks). */
    public static final MutableState<Integer> selectedTab = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * Every static field is assigned before any invoke can run, so reading navHost here works even
     * though it is declared below; isSystemInDarkTheme is read on each pass, so a system theme
     * switch recomposes with the other JobFactory scheme.
     */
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
            // rememberNavController gets no extra navigators, and appRoutes builds a new graph
            // function on each pass of this lambda.
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
            NavHostKt.NavHost(navController, "main", null, null, null, null, null, null, null, appRoutes(navController), composer, 0, 508);
            return Unit.INSTANCE;
        }
    });

    /** Set by 显示终端入口 with the value it stores, so that the row and the bar, which read it, recompose. */
    public static final MutableState<Boolean> terminalEntry = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /** The tabs the row shows: the terminal tab only when its entry is switched on. */
    public static ArrayList<AdvancedTab> visibleTabs(Context context) {
        terminalEntry.getValue(); // read in composition; the preference below holds the value
        // The order is fixed, with the terminal tab last, so indexes 0 to 2 stored in selectedTab
        // name the same tabs whether or not the terminal tab is shown.
        ArrayList<AdvancedTab> tabs = new ArrayList<>();
        tabs.add(AdvancedTab.ADVANCED);
        tabs.add(AdvancedTab.TOOLS);
        tabs.add(AdvancedTab.AUTHOR);
        // Mode 0 is Context.MODE_PRIVATE; a missing file or key reads as false, so the terminal
        // tab stays hidden until the switch has been stored as true.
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
            // The lambda writes the clicked index into the static selectedTab; since this
            // composable reads selectedTab.getValue() during composition, the write recomposes it
            // with the new selection and page.
            FloatCallback<Integer, Unit> onClick = index -> {
                selectedTab.setValue(index);
                return Unit.INSTANCE;
            };
            // text, selected text, pressed tint, indicator, indicator border, row background
            long[] colors = ComposeCalls.segmentColors(composer, 0);
            // ColorSet takes the dark flag and the first three colours, the fourth and fifth go to
            // the row directly, and the sixth goes to MainTabPages.screen.
            MagicSegmentRow row = new MagicSegmentRow(labels, selectedTab.getValue(), new ColorSet(DarkThemeKt.isSystemInDarkTheme(composer, 0), colors[0], colors[1], colors[2]),
                    12.0f, colors[3], colors[4], true, onClick);
            // Math.min keeps the page index inside the list: if the terminal tab (index 3) is
            // selected and then hidden, tabs holds three entries and the page shown is index 2,
            // AUTHOR.
            MainTabPages.screen(row, colors[5], tabs.get(Math.min(selectedTab.getValue(), tabs.size() - 1)), composer, 0);
            return Unit.INSTANCE;
        }
    });

    /**
     * Filled on the first call to text and reused on later calls.
     */
    private static Method textMethod;

    /** material3's Text(text, modifier, style) with the other parameters at their defaults. */
    public static void text(String text, Modifier modifier, TextStyle style, Composer composer) {
        try {
            if (textMethod == null) {
                // The twenty-one parameter types must match TextKt's Text--4IGK_g exactly; a
                // mismatch makes getMethod throw NoSuchMethodException, which the catch below
                // turns into IllegalStateException.
                textMethod = TextKt.class.getMethod("Text--4IGK_g", String.class, Modifier.class, long.class, long.class, FontStyle.class,
                        FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class, boolean.class,
                        int.class, int.class, Function1.class, TextStyle.class, Composer.class, int.class, int.class, int.class);
            }
            // The last argument is the defaults mask: 0xFFFC sets bits 2 through 15 and leaves
            // bits 0, 1 and 16 clear, which are the positions of text, modifier and style, the
            // three values this call supplies.
            textMethod.invoke(null, text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 0x0FFFC);
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // inside Text also lands here, wrapped first in InvocationTargetException and then in
            // IllegalStateException.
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
        // The getClass calls throw NullPointerException at once for a null builder or controller,
        // before any route is added.
        graphBuilder.getClass();
        navController.getClass();
        // Both routes use WirelessDebugTile with the same controller; the second constructor
        // argument, 0 or 1, is the only difference between the two.
        WirelessDebugTile wirelessDebugTile = new WirelessDebugTile(navController, 0);
        ResultUtils.addRoute(graphBuilder, "wireless_debug", ComposableLambdaKt.composableLambdaInstance(1154438272, true, wirelessDebugTile));
        WirelessDebugTile shizukuTile = new WirelessDebugTile(navController, 1);
        ResultUtils.addRoute(graphBuilder, "shizuku_auth", ComposableLambdaKt.composableLambdaInstance(-766749257, true, shizukuTile));
    }

    /** CompositionLocalProvider with several values. */
    public static void provideAll(androidx.compose.runtime.ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        // Only the bits of changed inside 0x70 (112) reach the provider; provideOne masks the same
        // way.
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed & 112);
    }

    /** CompositionLocalProvider with one value. */
    public static void provideOne(androidx.compose.runtime.ProvidedValue value, Function2 content, Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed & 112);
    }

    public static final void StatusBanner(StatusInfo status, String message, boolean actionVisible, Function0 onAction,
            Composer composer, int changed) {
        // A null onAction throws here, before the restart group opens; a null status throws at
        // status.ordinal() inside the change test.
        onAction.getClass();
        composer = composer.startRestartGroup(-63581921);
        int dirty = changed | (composer.changed(status.ordinal()) ? 4 : 2) | (composer.changed(message) ? 32 : 16)
                | (composer.changed(actionVisible) ? 256 : 128) | (composer.changedInstance(onAction) ? 2048 : 1024);
        // Each argument adds one value of a pair (4 or 2, 32 or 16, 256 or 128, 2048 or 1024),
        // depending on whether the composer reports it changed. With changed = 0 and nothing
        // changed, dirty is 2 | 16 | 128 | 1024 = 1170, and 1170 & 0x493 is 1170, so the body is
        // skipped while the composer is skipping. A changed argument sets the higher value of its
        // pair instead, the masked result differs, and the body runs.
        if ((dirty & 0x493) != 1170 || !composer.getSkipping()) {
            long successColor = Dialogs.roleColor(ColorRole.SUCCESS, composer);
            long warningColor = Dialogs.roleColor(ColorRole.WARNING, composer);
            long color = StatusBannerContent.surfaceVariant(composer, 0);
            // Ordinal 0 takes successColor, ordinals 1 to 3 take warningColor, and 4 and 5 keep
            // surfaceVariant; any other ordinal calls DialogParts.Errors.noMatch and returns.
            int ordinal = status.ordinal();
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
            // The target colour is animated over a 300 ms FastOutSlowIn tween labelled bgColor, so
            // a status change fades the banner between colours; the surface reads the animated
            // value, not color itself.
            State animatedColor = ComposeCalls.animateColor(color, AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), "bgColor", composer, 432);
            // The content colour is white for every status; only the background follows the
            // status.
            long contentColor = DialogParts.ColorValue.WHITE;
            AdapterFactory.surface(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, 0L, ComposeCalls.colorValue(animatedColor.getValue()), null, null, false,
                    VelocityResult.composableLambda(-400844454, new StatusBannerContent(status, message, contentColor, actionVisible, onAction), composer),
                    composer, 12607494, 102);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // The update captures the original changed, not dirty, so a rerun recomputes the
            // change bits from scratch.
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

    public static final void scaffold(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, long containerColor,
            Function2 content, Composer composer, int changed) {
        composer = composer.startRestartGroup(962203333);
        // modifier's pair is computed only when bits 1 and 2 of changed are zero; 0x30 is then set
        // unconditionally in topBar's pair, which never goes through composer.changed, and each
        // later argument is tested only when its bits in changed are zero.
        int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(bottomBar) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(snackbarHost) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(containerColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        Function2 resolvedTopBar;
        // With every tracked pair reading unchanged, dirty & 0x12493 equals 74898 (0x12492); only
        // then, and only while the composer is skipping, is the body skipped.
        if ((0x12493 & dirty) != 74898 || !composer.getSkipping()) {
            composer.startDefaults();
            // topBar is kept as passed in both branches.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedTopBar = topBar;
            } else {
                resolvedTopBar = topBar;
            }
            composer.endDefaults();
            TopBarCalls.scaffold(modifier, resolvedTopBar, bottomBar, snackbarHost, containerColor, content,
                    composer, dirty & 0x1ffe | dirty << 15 & 0x70000000, dirty >> 12 & 0x70);
        } else {
            composer.skipToGroupEnd();
            resolvedTopBar = topBar;
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ScaffoldUpdate(modifier, resolvedTopBar, bottomBar, snackbarHost, containerColor, content,
                    changed));
        }
    }

    public static final void divider(Modifier modifier, Composer composer, int changed) {
        composer = composer.startRestartGroup(-411075456);
        // Or-ing 6 always sets bit 1, so dirty & 3 is 2 or 3, and the body is skipped only when
        // bit 0 of changed is clear and the composer is skipping.
        int dirty = changed | 6;
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            Modifier companion = Modifier.Companion;
            // The line between rows (the tree draws it with ContentParts.roundedBox), 16 dp in.
            ContentParts.roundedBox(companion, 0.0F, 0L, 16.0F, 16.0F, composer, 54, 28);
            modifier = companion;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new DividerUpdate(modifier, changed, 2));
        }
    }

    public static final void SectionTitle(String title, Modifier modifier, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(1146030778);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Bit 2 of defaults marks the modifier as omitted: its pair is then filled with 0x30, and
        // the body replaces the modifier with Modifier.Companion. On the skip path
        // resolvedModifier stays as passed, and the update receives defaults again, so a rerun
        // resolves the default the same way.
        int modifierDefault = defaults & 2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            resolvedModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        if ((dirty & 0x13) != 18 || !composer.getSkipping()) {
            Modifier companion = Modifier.Companion;
            if (modifierDefault != 0) {
                resolvedModifier = companion;
            }
            Modifier fillWidth = resolvedModifier.then(SizeModifiers.FILL_WIDTH);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize(composer, fillWidth);
            ComposeUiNode.Companion.getClass();
            // The node steps keep a fixed order: start the reusable node, create it while
            // inserting or reuse the existing one, set measure policy, locals and key hash, call
            // MathUtils.applyPending, then set the modifier; children follow until endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(LayoutConstants.SET_MEASURE_POLICY, composer, columnPolicy);
            MathUtils.set(LayoutConstants.SET_LOCALS, composer, localMap);
            Integer hashValue = compositeKeyHash;
            MathUtils.set(LayoutConstants.SET_HASH, composer, hashValue);
            MathUtils.applyPending(composer);
            MathUtils.set(LayoutConstants.SET_MODIFIER, composer, materialized);
            // The centred column stacks, top to bottom, a ContentParts.roundedBox with zero
            // insets, an 8 dp spacer, and the title in the primary colour and titleLarge style;
            // dirty & 0xe hands on the title's pair.
            ContentParts.roundedBox(companion, 0.0F, 0L, 0.0F, 0.0F, composer, 6, 30);
            Spacers.spacer(composer, Sizes.height(companion, 8.0F));
            TextStyle textStyle = composer.consume(TypographyKt.getLocalTypography()).getTitleLarge();
            ScreenContentCalls.text(title, null, TopBarCalls.primary(composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, 0L, 3, 0L, 0, false, 0, 0, textStyle, composer,
                    dirty & 0xe, 0, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new PairedInvoker(title, resolvedModifier, changed, defaults));
        }
    }

    public static final void gradientTopBar(String title, Modifier modifier, Function0 onBack, Object blurState, Function3 actions,
            Composer composer, int changed) {
        // The boxed 0 and 1 serve as the first and last stop positions of both gradients built
        // below.
        Float one = 1.0F;
        Float zero = 0.0F;
        title.getClass();
        composer = composer.startRestartGroup(-1009935370);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16) | (composer.changedInstance(onBack) ? 256 : 128)
                | (composer.changed(blurState) ? 2048 : 1024) | (composer.changedInstance(actions) ? 16384 : 8192);
        if ((dirty & 0x2493) != 9362 || !composer.getSkipping()) {
            Pair[] blurStops = new Pair[4];
            ColorScheme colors = composer.consume(ColorSchemeKt.getLocalColorScheme());
            long surface = TopBarCalls.surface(colors);
            WeakHashMap insetsCache = InsetsCache.CACHE;
            Pair[] maskStops = new Pair[6];
            InsetSide statusBars = Insets.current(composer).statusBars;
            Density density = (Density) composer.consume(Locals.DENSITY);
            // barHeight is the status bar inset in dp plus a 56 dp bar, and totalHeight adds 18 dp
            // below it; with a 24 dp inset, barHeight is 80 and totalHeight is 98.
            float barHeight = SizeModifiers.toDp(density, statusBars.top(density)) + 56.0F;
            float totalHeight = barHeight + 18.0F;
            long black = ComposeCalls.BLACK;
            ColorValue blackStart = new ColorValue(black);
            Pair maskStop0 = new Pair(zero, blackStart);
            Float fadeStart = 0.52F;
            maskStops[0] = maskStop0;
            ColorValue blackMid = new ColorValue(black);
            Pair maskStop1 = new Pair(fadeStart, blackMid);
            Float fadeMid = 0.74F;
            // The mask gradient runs opaque black from 0 to 0.52, 65 % alpha at 0.74, 20 % at 0.9,
            // then transparent from edgeStop to 1; the array slots are filled out of creation
            // order but read in index order.
            long black65 = ComposeCalls.withAlpha(0.65F, black);
            ColorValue black65Color = new ColorValue(black65);
            Pair maskStop2 = new Pair(fadeMid, black65Color);
            Float fadeEnd = 0.9F;
            long black20 = ComposeCalls.withAlpha(0.2F, black);
            ColorValue black20Color = new ColorValue(black20);
            Pair maskStop3 = new Pair(fadeEnd, black20Color);
            // edgeStop is (barHeight + 12) / totalHeight, 92 / 98, about 0.94, for a 24 dp inset.
            // Because barHeight is at least 56, edgeStop always lies above 0.9 and below 1, so the
            // six stops stay ascending; it would drop under 0.9 only for a bar height below 42.
            Float edgeStop = (barHeight + 12.0F) / totalHeight;
            long transparent = ComposeCalls.TRANSPARENT;
            ColorValue transparentEdge = new ColorValue(transparent);
            maskStops[1] = maskStop1;
            Pair maskStop4 = new Pair(edgeStop, transparentEdge);
            ColorValue transparentEnd = new ColorValue(transparent);
            Pair maskStop5 = new Pair(one, transparentEnd);
            maskStops[2] = maskStop2;
            maskStops[3] = maskStop3;
            maskStops[4] = maskStop4;
            maskStops[5] = maskStop5;
            Brush maskBrush = TopBarCalls.verticalGradient(maskStops);
            // The backdrop gradient fades the surface colour from 90 % alpha at 0 to 72 % at 0.56,
            // 28 % at 0.82 and transparent at 1.
            long surface90 = ComposeCalls.withAlpha(0.9F, surface);
            ColorValue surface90Color = new ColorValue(surface90);
            blurStops[0] = new Pair(zero, surface90Color);
            Float surfaceMid = 0.56F;
            long surface72 = ComposeCalls.withAlpha(0.72F, surface);
            ColorValue surface72Color = new ColorValue(surface72);
            blurStops[1] = new Pair(surfaceMid, surface72Color);
            Float surfaceEnd = 0.82F;
            long surface28 = ComposeCalls.withAlpha(0.28F, surface);
            ColorValue surface28Color = new ColorValue(surface28);
            blurStops[2] = new Pair(surfaceEnd, surface28Color);
            ColorValue transparentStop = new ColorValue(transparent);
            blurStops[3] = new Pair(one, transparentStop);
            Brush surfaceBrush = TopBarCalls.verticalGradient(blurStops);
            Modifier fillMaxWidth = SizeModifiers.FILL_WIDTH;
            Modifier boxModifier = modifier.then(fillMaxWidth);
            // The outer box aligns its children top-start and fills the width; the backdrop box
            // and the bar row below are both its children, so the row draws over the backdrop.
            MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(LayoutConstants.ALIGN_TOP_START, false);
            int boxHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierUtils.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
            MathUtils.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocalMap = LayoutConstants.SET_LOCALS;
            MathUtils.set(setLocalMap, composer, boxLocals);
            Integer boxHashValue = boxHash;
            Function2 setCompositeKeyHash = LayoutConstants.SET_HASH;
            MathUtils.set(setCompositeKeyHash, composer, boxHashValue);
            MathUtils.applyPending(composer);
            Function2 setModifier = LayoutConstants.SET_MODIFIER;
            MathUtils.set(setModifier, composer, boxMaterialized);
            Modifier companion = Modifier.Companion;
            Object empty = ConfigurableHelper.Empty;
            Modifier backgroundModifier;
            // With blurState, the background is NavBarParts.glass, fed by remembered
            // NullaryLambdas(29) and UnaryLambdas(29) and by a GradientBrushDrawer that is rebuilt
            // only when surfaceBrush changes. Without blurState, the surface brush is painted as a
            // plain rectangle background. The two replace groups have distinct keys, so switching
            // branches discards the other branch's remembered slots.
            if (blurState != null) {
                composer.startReplaceGroup(-720084249);
                Object progressSlot = composer.rememberedValue();
                if (progressSlot == empty) {
                    progressSlot = new NullaryLambdas(29);
                    composer.updateRememberedValue(progressSlot);
                }
                Function0 progress = (Function0) progressSlot;
                Object styleSlot = composer.rememberedValue();
                if (styleSlot == empty) {
                    styleSlot = new UnaryLambdas(29, (byte) 0);
                    composer.updateRememberedValue(styleSlot);
                }
                Function1 style = (Function1) styleSlot;
                boolean surfaceBrushChanged = composer.changed(surfaceBrush);
                Object drawerSlot = composer.rememberedValue();
                if (surfaceBrushChanged || drawerSlot == empty) {
                    drawerSlot = new GradientBrushDrawer(surfaceBrush, 0);
                    composer.updateRememberedValue(drawerSlot);
                }
                backgroundModifier = NavBarParts.glass(companion, blurState, progress, style, null, (Function1) drawerSlot);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-719665935);
                composer.endReplaceGroup();
                backgroundModifier = BackgroundKt.background(companion, surfaceBrush, RectangleShapeKt.getRectangleShape(), 1.0F);
            }
            // The backdrop is totalHeight tall and passes through a graphicsLayer set up by a
            // remembered TopBarLayerBlock(0). A drawBehind with a kind 1 GradientBrushDrawer
            // around the mask brush follows, and only then the background, so the mask drawer
            // comes before the background in the modifier chain.
            Modifier heightModifier = Sizes.height(fillMaxWidth, totalHeight);
            Object layerSlot = composer.rememberedValue();
            if (layerSlot == empty) {
                layerSlot = new TopBarLayerBlock(0);
                composer.updateRememberedValue(layerSlot);
            }
            Modifier layeredModifier = GraphicsLayerModifierKt.graphicsLayer(heightModifier, (Function1) layerSlot);
            boolean maskBrushChanged = composer.changed(maskBrush);
            Object maskSlot = composer.rememberedValue();
            if (maskBrushChanged || maskSlot == empty) {
                maskSlot = new GradientBrushDrawer(maskBrush, 1);
                composer.updateRememberedValue(maskSlot);
            }
            BoxKt.Box(DrawModifierKt.drawBehind(layeredModifier, (Function1) maskSlot).then(backgroundModifier), composer, 0);
            // The bar row sits below the status bar through statusBarsPadding, is 56 dp tall to
            // match the 56 dp counted into barHeight, and gets 18 dp through paddingWith.
            Modifier barModifier = PaddingModifiers.paddingWith(Sizes.height(WindowInsetsPadding_androidKt.statusBarsPadding(fillMaxWidth), 56.0F), 18.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy barPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int barHash = composer.getCompoundKeyHash();
            CompositionLocalMap barLocals = composer.getCurrentCompositionLocalMap();
            Modifier barMaterialized = ModifierUtils.materialize(composer, barModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(setMeasurePolicy, composer, barPolicy);
            MathUtils.set(setLocalMap, composer, barLocals);
            NodeHelpers.setCompositeHash(barHash, composer, setCompositeKeyHash, composer);
            MathUtils.set(setModifier, composer, barMaterialized);
            // The back button appears only when onBack is non-null and is followed by a 14 dp gap;
            // dirty >> 6 & 0xe moves onBack's pair from 128/256 down to 2/4, the lowest pair,
            // where IconButton takes onClick.
            if (onBack != null) {
                composer.startReplaceGroup(302698985);
                IconButtonKt.IconButton(onBack, null, false, null, null, TopBarCalls.BACK_ICON, composer, dirty >> 6 & 0xe | 0x30000, 30);
                Spacers.spacer(composer, SizeModifiers.width(companion, 14.0F));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(302865238);
                composer.endReplaceGroup();
            }
            TextStyle titleStyle;
            // A bar with a back button sets its title in titleLarge and one without in
            // headlineSmall; each branch opens its own keyed group, and the endReplaceGroup after
            // the if closes it.
            if (onBack != null) {
                composer.startReplaceGroup(1810889015);
                titleStyle = composer.consume(TypographyKt.getLocalTypography()).getTitleLarge();
            } else {
                composer.startReplaceGroup(1810890261);
                titleStyle = composer.consume(TypographyKt.getLocalTypography()).getHeadlineSmall();
            }
            composer.endReplaceGroup();
            long titleColor = ScreenContentCalls.onSurface(colors);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Weight 1 with fill lets the title take the width left after the back button and the
            // actions, which pushes the actions to the end of the row.
            ScreenContentCalls.text(title, rowScope.weight(companion, 1.0F, true), titleColor, 0L, 0L, null, 0L, 0, false, 1, 0, titleStyle, composer, dirty & 0xe,
                    3072, 0);
            Arrangement.HorizontalOrVertical actionsArrangement = ScreenContentCalls.spacedBy(8.0F);
            // The actions' pair sits at 8192/16384 in dirty; >> 3 moves it into 0x1c00, and the
            // later >> 6 moves it into 0x70, the pair after the lowest, while 6 fills the lowest
            // pair.
            int actionsChanged = dirty >> 3 & 0x1c00 | 0x1b0;
            MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(actionsArrangement, centerVertically, composer, 54);
            int actionsHash = composer.getCompoundKeyHash();
            CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = ModifierUtils.materialize(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(setMeasurePolicy, composer, actionsPolicy);
            MathUtils.set(setLocalMap, composer, actionsLocals);
            NodeHelpers.setCompositeHash(actionsHash, composer, setCompositeKeyHash, composer);
            MathUtils.set(setModifier, composer, actionsMaterialized);
            actions.invoke(rowScope, composer, actionsChanged >> 6 & 0x70 | 6);
            // The three endNode calls close the actions row, the bar row and the outer box, in
            // reverse of the order they were started.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new TopBarUpdate(title, modifier, onBack, blurState, actions, changed, 2));
        }
    }

    /** The app's route graph as navHost registers it (ContinuationHelper.render's host uses it too). */
    public static Function1<NavGraphBuilder, Unit> appRoutes(NavHostController navController) {
        // The returned function registers, in this order, the kind 0 AppRouteInvoker routes, the
        // tool routes, the licence routes, and two notification routes with empty argument and
        // deep-link lists and null transitions; each call builds a new function.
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
        // Only minutes, seconds, enabled, onDismiss and onConfirm enter dirty; the three change
        // callbacks and content are never passed to composer.changed.
        int dirty = changed | (composer.changed(minutes) ? 4 : 2) | (composer.changed(seconds) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128)
                | (composer.changedInstance(onDismiss) ? 1048576 : 524288) | (composer.changedInstance(onConfirm) ? 8388608 : 4194304);
        boolean trueValue = true;
        if ((0x2480093 & dirty) != 38273170 || !composer.getSkipping()) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeSlot = composer.rememberedValue();
            Object empty = ConfigurableHelper.Empty;
            if (scopeSlot == empty) {
                // The coroutine scope and the busy flag are remembered once per dialog instance,
                // and busy starts false.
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
            // Both buttons are TextSpec values: cancel calls onDismiss, and confirm calls the
            // remembered ScreenTimeoutConfirmAction and receives busy, read from the same
            // busyState that action is given.
            TextSpec cancelButton = new TextSpec("\u53d6\u6d88", onDismiss, false, false, null, 28);
            boolean busy = (Boolean) busyState.getValue();
            // The confirm action is rebuilt when the scope or context instance changes, or when
            // dirty shows enabled, onConfirm, minutes or seconds as changed (256, 8388608, 4 and
            // 32 in their pairs); the single | evaluates every term.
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
            buttons[1] = new TextSpec("\u786e\u5b9a", onConfirmClick, false, busy, null, 20);
            // dirty >> 15 & 0x70 moves onDismiss's pair from 0x80000/0x100000 down to 0x10/0x20,
            // the second pair, where alertDialog takes onDismiss; the body is a ScreenTimeoutBody
            // wrapping content.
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
        // Null callbacks throw here, before the group opens; onDismiss is later cast to Action, so
        // a Function0 that is not an Action throws ClassCastException when the body is built.
        onDismiss.getClass();
        onConfirm.getClass();
        composer = composer.startRestartGroup(95276909);
        int dirty = (composer.changed(visible) ? 4 : 2) | changed | (composer.changed(minutes) ? 32 : 16) | (composer.changed(seconds) ? 256 : 128)
                | (composer.changed(enabled) ? 2048 : 1024);
        if ((0x12493 & dirty) != 74898 || !composer.getSkipping()) {
            // dirty & 0xe passes visible's pair through, and 0x30 fills the pair of the content
            // lambda.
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

    public static final void drawableImage(Drawable drawable, Modifier modifier, Composer composer, int changed) {
        Alignment center = LayoutConstants.ALIGN_CENTER;
        composer = composer.startRestartGroup(2117032962);
        int dirty = (composer.changedInstance(drawable) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        if ((dirty & 0x13) != 18 || !composer.getSkipping()) {
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            Unit shown;
            // A null drawable shows a placeholder box in surfaceVariant with a 24 dp progress
            // indicator; shown stays null so the placeholder branch is taken after this group
            // closes, and Unit.INSTANCE marks that an image was drawn.
            if (drawable == null) {
                composer.startReplaceGroup(1229335917);
                composer.endReplaceGroup();
                shown = null;
            } else {
                composer.startReplaceGroup(1229335918);
                // The bitmap side is 48 dp times 1.5 in pixels: at density 2.75 it is (int) (2.75
                // times 72) = 198.
                int sizePx = (int) (density.getDensity() * 48.0F * 1.5F);
                // The bitmap is rebuilt only when the drawable or the pixel size changes, for
                // example after a density change.
                boolean bitmapChanged = composer.changed(drawable) | composer.changed(sizePx);
                Object bitmapSlot = composer.rememberedValue();
                Object empty = ConfigurableHelper.Empty;
                if (bitmapChanged || bitmapSlot == empty) {
                    Bitmap bitmap;
                    // A BitmapDrawable whose bitmap is already a sizePx square is used as it is;
                    // otherwise the bitmap is scaled with filtering to a sizePx square, which
                    // stretches a non-square one. A null bitmap throws IllegalArgumentException,
                    // so the return after it is never reached.
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        if (bitmapDrawable.getBitmap() == null) {
                            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("bitmap is null");
                            return;
                        }
                        bitmap = sizePx == bitmapDrawable.getBitmap().getWidth() && sizePx == bitmapDrawable.getBitmap().getHeight()
                                ? bitmapDrawable.getBitmap()
                                : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), sizePx, sizePx, true);
                    } else {
                        // Render the drawable at the target size, then restore its bounds.
                        Rect bounds = drawable.getBounds();
                        int left = bounds.left;
                        int top = bounds.top;
                        int right = bounds.right;
                        int bottom = bounds.bottom;
                        // Other drawables draw into an ARGB_8888 square, and square bounds stretch
                        // a non-square drawable to fit.
                        bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, sizePx, sizePx);
                        drawable.draw(new Canvas(bitmap));
                        // setBounds changes the drawable object itself, so the old bounds are put
                        // back for any other user of that drawable.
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
                    // Width goes in the high 32 bits and height in the low: 198 by 198 packs to
                    // (198L << 32) | 198, and the 0xffffffffL mask keeps the height from
                    // sign-extending into the width bits.
                    long size = (long) imageBitmap.getWidth() << 32 | imageBitmap.getHeight() & 0xffffffffL;
                    BitmapPainter painter = AppListCalls.bitmapPainter(imageBitmap, size);
                    painterSlot = painter;
                    composer.updateRememberedValue(painterSlot);
                }
                // dirty << 3 & 0x380 moves modifier's pair from 0x70 to 0x380, the third pair,
                // where Image takes its modifier; the image is centred and scaled with
                // ContentScale.Fit at full alpha.
                ImageKt.Image((BitmapPainter) painterSlot, null, modifier, center, ContentScale.Companion.getFit(), 1.0F, null, composer, imageChanged & 0x380 | 0x6038, 0);
                composer.endReplaceGroup();
                shown = Unit.INSTANCE;
            }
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
        // Bit 0x10 of defaults marks enabled as omitted: its pair is filled with 0x6000 and the
        // body then uses true; the update receives defaults again, so a rerun resolves it the same
        // way.
        int enabledDefault = defaults & 0x10;
        int dirty;
        if (enabledDefault != 0) {
            dirty = queryDirty | 0x6000;
        } else {
            dirty = queryDirty | (composer.changed(enabled) ? 16384 : 8192);
        }
        if ((dirty & 0x2493) != 9362 || !composer.getSkipping()) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            // The change handler is created only while the slot is empty and then reused; it is
            // built with 5, onAction and onQueryChange.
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
        // Bit 0x100 of defaults marks onLongClick as omitted: its pair becomes 0x6000000 and the
        // body passes null as the long click, while the skip path hands the raw onLongClick to the
        // update along with defaults.
        int longClickDefault = defaults & 0x100;
        int dirty = (longClickDefault != 0 ? shapeDirty | 0x6000000
                : shapeDirty | (composer.changedInstance(onLongClick) ? 67108864 : 33554432))
                | (composer.changedInstance(onClick) ? 536870912 : 268435456);
        boolean noChange = false;
        Function0 resolvedOnLongClick;
        if ((0x12492493 & dirty) != 306783378 || !composer.getSkipping()) {
            Function0 longClick = longClickDefault != 0 ? null : onLongClick;
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // packageChanged is 32 exactly when composer.changed(packageName) was true, so the
            // icon state is recreated, seeded with the passed drawable, whenever the package name
            // or the drawable changes.
            int packageChanged = dirty & 0x70;
            boolean iconChanged = packageChanged == 32 | composer.changed(drawable);
            Object iconSlot = composer.rememberedValue();
            Object empty = ConfigurableHelper.Empty;
            if (iconChanged || iconSlot == empty) {
                iconSlot = SnapshotStateKt.mutableStateOf(drawable, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(iconSlot);
            }
            MutableState icon = (MutableState) iconSlot;
            // The loader is rebuilt when the icon state object, the context instance or the
            // package name changes; it receives the icon state, the context and packageName.
            boolean loaderChanged = composer.changed(icon) | composer.changedInstance(context) | (packageChanged == 32 ? true : noChange);
            Object loaderSlot = composer.rememberedValue();
            Object loader;
            MutableState iconState;
            if (!loaderChanged && loaderSlot != empty) {
                loader = loaderSlot;
                iconState = icon;
            } else {
                loader = new UpdateSuspendLambda(iconState = icon, context, packageName, null, 5);
                composer.updateRememberedValue(loader);
            }
            // LaunchedEffect is keyed on packageName and drawable, so the loader coroutine
            // restarts when either changes and is cancelled when the item leaves composition.
            EffectsKt.LaunchedEffect(packageName, drawable, (Function2) loader, composer, 0);
            // The card shape depends on position: a lone item (first and last) gets the passed
            // shape, a first item corners(12), a last item corners(3), and a middle item square
            // corners; in a three-item list the shapes run corners(12), square, corners(3).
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
            // Minutes and seconds sit in two columns of weight 1 with fill, so they split the row
            // width equally around the separator.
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
            // Labels and the separator use onSurface when enabled and onSurfaceVariant when not;
            // each branch opens its own keyed group.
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
            // The picker gets minutes clamped to 0..59 along with the range 0 to 59: 75 shows as
            // 59 and -3 as 0, while the caller's value is left as it is.
            int clampedMinutes = RangesKt.coerceIn(minutes, 0, 59);
            IntRange minutesRange = new IntRange(0, 59);
            int enabledBits = dirty & 0xe000;
            // dirty >> 3 & 0x70 moves onMinutesChange's pair from 0x380 to 0x70, the picker's
            // second pair, and enabledBits keep enabled at 0xe000, its fifth; the seconds picker
            // shifts by 6 instead, to move onSecondsChange from 0x1c00.
            TimePickers.numberPicker(clampedMinutes, onMinutesChange, fillMaxWidth, minutesRange, enabled, composer,
                    dirty >> 3 & 0x70 | 0x180180 | enabledBits);
            // This endNode closes the minutes column before the separator; the last two below
            // close the seconds column and the row.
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
        // Only the low bits of changed are tested, and onDismiss is not passed to
        // composer.changed, so the body is skipped when changed & 3 is 2 and the composer is
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeSlot = composer.rememberedValue();
            Object empty = ConfigurableHelper.Empty;
            if (scopeSlot == empty) {
                scopeSlot = FormatUtils.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeSlot);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
            Object throttleSlot = composer.rememberedValue();
            if (throttleSlot == empty) {
                // These remembered objects are created once per dialog: BatteryController(50), a
                // running flag that starts false, and jobState, which starts null; all three go to
                // BatteryWizardContent.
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
            // Keyed on Unit.INSTANCE, the effect starts once when the dialog enters composition
            // and is disposed when it leaves; recomposition does not restart it. The remembered
            // JobCanceller receives jobState.
            EffectsKt.DisposableEffect(Unit.INSTANCE, canceller, composer, 6);
            // The dialog's only button calls onDismiss, the same callback as dismissing the
            // dialog.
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
        // value is boxed to Boolean before it is stored.
        state.setValue(value);
    }

    public static final void startBatteryTask(CoroutineScope coroutineScope, Context context, MutableState running, MutableState jobState, Function1 onResult) {
        // A call made while running is true returns at once and leaves the current job alone.
        if ((Boolean) running.getValue()) {
            return;
        }
        Job job = (Job) jobState.getValue();
        if (job != null) {
            // Any earlier job is cancelled with no cause before a new one starts.
            job.cancel((CancellationException) null);
        }
        // running is set before the launch, so a second call from the same thread returns at the
        // guard above.
        running.setValue(Boolean.TRUE);
        AdapterFactory.launchLabeled(coroutineScope, context, "\u7535\u91cf\u9b54\u6cd5\u5e08", new BatteryWizardTask(onResult, running, null, 10));
    }
}
