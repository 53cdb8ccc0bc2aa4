/*
 * Renders one of three Compose panels from a single Function3, whose invoke gets a ColumnScope,
 * the Composer and a changed mask and picks the panel by kind. The six Object fields hold what
 * each panel needs and are cast on every call, so a constructor must put each value in the slot
 * its panel reads. Each panel builds its layout nodes by hand with paired startReusableNode and
 * endNode calls. It caches its event callbacks in composer remember slots keyed to scope and
 * context, and reads MutableState values during composition so that changes to them recompose the
 * panel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.lornera.cjd.R;

import java.util.Arrays;
import java.util.Objects;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Composable content selected by {@code kind}: 0 is the speed panel, 1 the update notes,
 * 2 the battery simulation panel.
 */
public final class ScreenContent implements Function3 {
    /**
     * Panel selector read by invoke: 0 and 1 pick their own cases, and every other value,
     * including 2, falls through to the battery panel in the default branch.
     */
    public final int kind;
    /**
     * First payload slot: a CoroutineScope for the speed and battery panels, and a TextStyles
     * holder whose typography styles the update notes.
     */
    public final Object owner;
    /**
     * A Context for the speed and battery panels and a ColorPalette for the update notes. invoke
     * casts it by kind, so a mismatched value fails with ClassCastException only when the panel is
     * composed.
     */
    public final Object context;
    /**
     * The MutableState holding the slide-start value in the speed panel, the release-notes String
     * in the notes panel, and the BatteryController in the battery panel.
     */
    public final Object extra;
    /**
     * A Boolean MutableState in the speed panel (true shows the loading row) and the battery panel
     * (true disables the slider and all three buttons), or a Drawable icon for the notes panel,
     * which may be null.
     */
    public final Object stateA;
    /**
     * The float MutableState shown and edited by the speed slider, the version String for the
     * notes panel, or the slide-start MutableState for the battery panel.
     */
    public final Object stateB;

    /**
     * Builds the battery panel directly. kind is fixed at 2, so invoke takes its default branch,
     * and the controller lands in extra, where that branch reads it.
     */
    public ScreenContent(CoroutineScope scope, Context context, BatteryController batteryController, MutableState stateA, MutableState stateB) {
        kind = 2;
        owner = scope;
        this.context = context;
        this.extra = batteryController;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * General constructor for any panel. Its parameter order puts both states before extra, so
     * callers must match the slot meanings given on the fields. For kind 0, for example, the
     * displayed speed goes in stateB and the slide-start state in extra.
     */
    public ScreenContent(Object owner, Object context, Object stateA, Object stateB, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.extra = extra;
    }

    /**
     * Composable body called by the Compose runtime with the ColumnScope, the Composer and the
     * changed bitmask. It emits UI only through calls on the composer and always returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Sentinel that rememberedValue returns for a slot that has never been written. Each
        // remember block below compares against it to decide whether to build and store a
        // callback.
        Object empty = Composer.Companion.getEmpty();
        Object stateBValue = this.stateB;
        Object stateAValue = this.stateA;
        Object extraValue = this.extra;
        Object contextValue = this.context;
        Object ownerValue = owner;
        switch (kind) {
            case 0:
                {
                    // Kind 0 slot layout: scope and context feed the callbacks, stateA gates the
                    // loading row, stateB is the displayed speed and extra is the slide-start
                    // value.
                    CoroutineScope scope = (CoroutineScope) ownerValue;
                    Context context = (Context) contextValue;
                    State state = (MutableState) stateAValue;
                    MutableState displayProgress = (MutableState) stateBValue;
                    MutableState lastValueOnSlideStart = (MutableState) extraValue;
                    ColumnScope layoutScope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    // Calling getClass dereferences the scope, so a null scope throws
                    // NullPointerException before anything is emitted.
                    layoutScope.getClass();
                    // Skip check: when the low bits of the changed mask report no relevant change
                    // and the composer is in skipping mode, the else branch jumps past the whole
                    // group and the earlier output stays.
                    if ((changed & 0x11) != 16 || !composer.getSkipping()) {
                        Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        // Outer box aligned top start. Its node opens just below and is closed by
                        // the second of the two endNode calls after the loading branch.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        ComposeUiNode.Companion.getClass();
                        // Node emission pattern: on first composition createNode builds a new
                        // layout node, and on recomposition useNode reuses the existing one. The
                        // update calls then push the measure policy, composition locals, compound
                        // key hash and materialized modifier into it. Every startReusableNode must
                        // be matched by exactly one endNode in nesting order, or the slot table
                        // goes out of balance.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        // The four node setters are fetched once here and reused for every nested
                        // node in this branch. Inner nodes pass the key hash through
                        // ComposeCalls.setKeyHash instead of boxing it first.
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeCalls.update(setPolicy, composer, boxPolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeCalls.update(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ComposeCalls.update(setKeyHash, composer, keyHashValue);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeCalls.update(setModifier, composer, nodeModifier);
                        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                        // Column inside the box, centered horizontally with 8dp between children.
                        // It holds either the loading row or the speed controls.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenContentCalls.spacedBy(8.0F), horizontalAlignment, composer, 54);
                        int keyHash1 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier1 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, columnPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap1);
                        ComposeCalls.setKeyHash(keyHash1, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier1);
                        // Reading the Boolean state here registers it with the composition, so
                        // flipping it recomposes this panel and swaps between the loading row and
                        // the speed controls.
                        boolean booleanValue = (Boolean) state.getValue();
                        Modifier modifierCompanion = Modifier.Companion;
                        if (booleanValue) {
                            // Each branch sits in its own replace group with a distinct key, so
                            // switching branches discards the other branch's nodes and remember
                            // slots instead of reusing them for different content.
                            composer.startReplaceGroup(1213744633);
                            // Loading row: a 20dp spinner, a 12dp spacer and the text "读取中..."
                            // ("Loading..."), centered on both axes. Its row node is closed right
                            // after the text, before the replace group ends.
                            MeasurePolicy loadingRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), verticalAlignment, composer, 54);
                            int keyHash2 = composer.getCompoundKeyHash();
                            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                            Modifier nodeModifier2 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(ComposeUiNode.Companion.getConstructor());
                            } else {
                                composer.useNode();
                            }
                            ComposeCalls.update(setPolicy, composer, loadingRowPolicy);
                            ComposeCalls.update(setLocalMap, composer, localMap2);
                            ComposeCalls.setKeyHash(keyHash2, composer, setKeyHash);
                            ComposeCalls.update(setModifier, composer, nodeModifier2);
                            ActivationCards.spinner(Modifier.Companion, 20.0F, 0.0F, 0L, 0L, composer, 48, 29);
                            SpacerKt.Spacer(ComposeCalls.width(modifierCompanion, 12.0F), composer, 0);
                            TextStyle loadingStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
                            ScreenContentCalls.text("读取中...", null, ScreenContentCalls.onSurfaceVariant(composer, 0), 0L, 0L, null, 0L, 0, false, 0,
                                    0, loadingStyle, composer, 6, 0, 65530);
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1214613408);
                            // The label reads displayProgress during composition, so each change
                            // to that state re-renders it. A value of 1.0, for example, gives
                            // "当前速度: " ("current speed: ") followed by
                            // FormatUtils.formatFloat(1.0).
                            String speedText = "当前速度: ".concat(FormatUtils.formatFloat(((Number) displayProgress.getValue()).floatValue()));
                            TextStyle speedStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium();
                            long speedColor = ScreenContentCalls.primary(composer, 0);
                            Modifier speedModifier = SettingsPageCalls.padding(modifierCompanion, 0.0F, 0.0F, 0.0F, 8.0F);
                            // The reset callback is rebuilt only on first composition, when the
                            // slot is still empty, or when scope or context changes. Otherwise the
                            // cached ScreenActions is reused across recompositions.
                            boolean resetChanged = composer.changed(scope) | composer.changed(context);
                            Object resetSlot = composer.rememberedValue();
                            // speedState is displayProgress on both paths. The rebuild path
                            // assigns it inside the constructor call, so the cached path has to
                            // assign it separately.
                            MutableState speedState;
                            if (!resetChanged && resetSlot != empty) {
                                speedState = displayProgress;
                            } else {
                                resetSlot = new ScreenActions(scope, lastValueOnSlideStart, speedState = displayProgress, context);
                                composer.updateRememberedValue(resetSlot);
                            }
                            Function0 resetAction = (Function0) resetSlot;
                            // The tap callback tracks no inputs, so it is created once and never
                            // replaced. The order of rememberedValue calls in this group must stay
                            // fixed: slots are positional, and reordering them would hand one
                            // cached object to a cast expecting another type.
                            Object tapSlot = composer.rememberedValue();
                            if (tapSlot == empty) {
                                tapSlot = new TapCallback(18);
                                composer.updateRememberedValue(tapSlot);
                            }
                            Function0 tapAction = (Function0) tapSlot;
                            // The label's modifier combines its padding with the tap handler built
                            // from tapAction and resetAction. The hint at the bottom tells the
                            // user that double tapping this label restores the speed to 1.
                            ScreenContentCalls.text(speedText, speedModifier.then(ScreenContentCalls.taps(tapAction, resetAction, null, true)), speedColor, 0L, 0L,
                                    3, 0L, 0, false, 0, 0, speedStyle, composer, 0, 0, 65016);
                            // Slider column: a row of end labels, the slider, an 8dp spacer and a
                            // box, in that order. It is closed by the second endNode after the
                            // box.
                            MeasurePolicy sliderColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                            int keyHash2 = composer.getCompoundKeyHash();
                            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                            Modifier nodeModifier2 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(ComposeUiNode.Companion.getConstructor());
                            } else {
                                composer.useNode();
                            }
                            ComposeCalls.update(setPolicy, composer, sliderColumnPolicy);
                            ComposeCalls.update(setLocalMap, composer, localMap2);
                            ComposeCalls.setKeyHash(keyHash2, composer, setKeyHash);
                            ComposeCalls.update(setModifier, composer, nodeModifier2);
                            // In the label row, SpaceBetween pushes "快" (fast) to the start edge
                            // and "慢" (slow) to the end, so fast sits at the slider's low end.
                            Modifier labelsModifier = SettingsPageCalls.padding(ActivationCards.padding(baseModifier, 23.0F, 0.0F), 0.0F, 0.0F, 0.0F, 6.0F);
                            MeasurePolicy labelRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composer, 54);
                            int keyHash3 = composer.getCompoundKeyHash();
                            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                            Modifier nodeModifier3 = ComposedModifierKt.materializeModifier(composer, labelsModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(ComposeUiNode.Companion.getConstructor());
                            } else {
                                composer.useNode();
                            }
                            ComposeCalls.update(setPolicy, composer, labelRowPolicy);
                            ComposeCalls.update(setLocalMap, composer, localMap3);
                            ComposeCalls.setKeyHash(keyHash3, composer, setKeyHash);
                            ComposeCalls.update(setModifier, composer, nodeModifier3);
                            TextStyle fastStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
                            ScreenContentCalls.text("快", null, ScreenContentCalls.onSurfaceVariant(composer, 0), 0L, 0L, null, 0L, 0, false, 0, 0,
                                    fastStyle, composer, 6, 0, 65530);
                            TextStyle slowStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
                            ScreenContentCalls.text("慢", null, ScreenContentCalls.onSurfaceVariant(composer, 0), 0L, 0L, null, 0L, 0, false, 0, 0,
                                    slowStyle, composer, 6, 0, 65530);
                            composer.endNode();
                            // The slider shows speedState, the same displayProgress the label
                            // reads, over the range 0 to 5. If the 499 passed with the range is
                            // used as a Material slider step count, it splits the range into 500
                            // intervals of 0.01.
                            float speed = ((Number) speedState.getValue()).floatValue();
                            ClosedFloatingPointRange speedRange = RangesKt.rangeTo(0.0F, 5.0F);
                            // The SpeedChangeHandler follows the same rebuild rule as the reset
                            // callback: it is replaced only when scope or context changes or the
                            // slot is empty. It shares displayProgress and the slide-start state
                            // with the reset action.
                            boolean sliderChanged = composer.changed(scope) | composer.changed(context);
                            Object sliderSlot = composer.rememberedValue();
                            MutableState sliderState;
                            if (!sliderChanged && sliderSlot != empty) {
                                sliderState = speedState;
                            } else {
                                sliderSlot = new SpeedChangeHandler(scope, sliderState = speedState, lastValueOnSlideStart, context);
                                composer.updateRememberedValue(sliderSlot);
                            }
                            // true enables the speed slider unconditionally, unlike the battery
                            // slider, which follows the lock state.
                            ScreenContentCalls.slider(speed, (Function1) sliderSlot, baseModifier, true, speedRange, 499, composer, 200064);
                            SpacerKt.Spacer(SettingsPageCalls.height(modifierCompanion, 8.0F), composer, 0);
                            // The box content is a composable lambda remembered under a fixed key.
                            // rememberComposableLambda keeps one instance across recompositions
                            // and updates the StateContent it wraps, which also receives the speed
                            // state.
                            ScreenContentCalls.box(baseModifier, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1403182240, true, new StateContent(1, sliderState), composer, 54), composer, 3078);
                            composer.endNode();
                            composer.endReplaceGroup();
                        }
                        // These two endNode calls close the column and the outer box opened before
                        // the branch. They run on both branches because each branch closes only
                        // the nodes it opened itself.
                        composer.endNode();
                        composer.endNode();
                        // The hint is emitted after the box closes, so it is a sibling in the
                        // caller's ColumnScope rather than a child of the box. It says the value
                        // applies after the slider rests for 1 second and that double tapping
                        // "当前速度" restores 1.
                        TextStyle hintStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                        long hintColor = ScreenContentCalls.onSurfaceVariant(composer, 0);
                        ScreenContentCalls.text("滑动停留1秒后自动应用，双击“当前速度”即可恢复到1",
                                SettingsPageCalls.padding(baseModifier, 0.0F, 8.0F, 0.0F, 8.0F), hintColor, 0L, 0L, 3, 0L, 0, false, 0, 0,
                                hintStyle, composer, 54, 0, 65016);
                    } else {
                        // A skipped group leaves the earlier nodes in place; no state is read and
                        // no callback is rebuilt.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 slot layout: owner supplies typography, context the color scheme,
                    // stateA the optional icon, stateB the version text and extra the notes text.
                    // Styles and colors come from these objects rather than from MaterialTheme.
                    Typography typography = ((TextStyles) ownerValue).typography;
                    ColorScheme colorScheme = ((ColorPalette) contextValue).scheme;
                    Drawable drawable = (Drawable) stateAValue;
                    String str = (String) stateBValue;
                    String str2 = (String) extraValue;
                    ColumnScope layoutScope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    layoutScope.getClass();
                    if ((changed & 0x11) != 16 || !composer.getSkipping()) {
                        Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                        // Header row with start arrangement, vertically centered. It holds the
                        // optional icon and a weighted info column, and is closed by the second
                        // endNode after that column.
                        MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        ComposeUiNode.Companion.getClass();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeCalls.update(setPolicy, composer, headerRowPolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeCalls.update(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ComposeCalls.update(setKeyHash, composer, keyHashValue);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeCalls.update(setModifier, composer, nodeModifier);
                        Modifier modifierCompanion = Modifier.Companion;
                        // Without a drawable, the else branch opens and closes an empty replace
                        // group with its own key, so toggling between icon and no icon swaps
                        // groups rather than mismatching slots.
                        if (drawable != null) {
                            composer.startReplaceGroup(180083822);
                            Shape iconShape = ComposeCalls.roundedCorner(16.0F);
                            Alignment imageDefault = Alignment.Companion.getCenter();
                            composer.startReplaceGroup(1756822313);
                            composer.startReplaceGroup(1157296644);
                            // The painter is cached per drawable. A drawable that composer.changed
                            // reports as different, or an empty slot, rebuilds it; otherwise the
                            // cached painter is reused.
                            boolean drawableChanged = composer.changed(drawable);
                            Object painterSlot = composer.rememberedValue();
                            if (drawableChanged || painterSlot == empty) {
                                // A ColorDrawable becomes a plain color painter from its ARGB
                                // color. Any other drawable is first mutate()d, which gives an
                                // instance whose state is not shared with other drawables from the
                                // same source, and then wrapped; requireNonNull throws if mutate
                                // returns null.
                                if (drawable instanceof ColorDrawable) {
                                    painterSlot = ScreenContentCalls.colorPainter(((ColorDrawable) drawable).getColor());
                                } else {
                                    painterSlot = ScreenContentCalls.drawablePainter(Objects.requireNonNull(drawable.mutate()));
                                }
                                composer.updateRememberedValue(painterSlot);
                            }
                            composer.endReplaceGroup();
                            Painter painter = (Painter) painterSlot;
                            composer.endReplaceGroup();
                            // The icon is 60dp, clipped to a 16dp rounded shape with a 0.5dp
                            // outlineVariant border on the same shape, and cropped to fill. The
                            // app name string is its content description, and a 16dp spacer
                            // separates it from the text.
                            ImageKt.Image(painter, StringResources_androidKt.stringResource(R.string.app_name, composer, 0),
                                    ComposeCalls.border(ClipKt.clip(ScreenContentCalls.size(modifierCompanion, 60.0F), iconShape), 0.5F, ScreenContentCalls.outlineVariant(colorScheme), iconShape),
                                    null, ContentScale.Companion.getCrop(), 0.0F, null, composer, 24584, 104);
                            SpacerKt.Spacer(ComposeCalls.width(modifierCompanion, 16.0F), composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(180613333);
                            composer.endReplaceGroup();
                        }
                        // Weight 1 with fill true makes the info column take all width left after
                        // the icon and spacer. It stacks the app name and "版本：" ("Version:")
                        // joined to stateB, with 4dp between them.
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                        Arrangement.HorizontalOrVertical spacing = ScreenContentCalls.spacedBy(4.0F);
                        Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
                        MeasurePolicy infoColumnPolicy = ColumnKt.columnMeasurePolicy(spacing, startAlignment, composer, 6);
                        int keyHash1 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier1 = ComposedModifierKt.materializeModifier(composer, weight);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, infoColumnPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap1);
                        ComposeCalls.setKeyHash(keyHash1, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier1);
                        // The app name resource is read again for the title, shown in titleLarge
                        // with onSurface. The version line below uses bodySmall with
                        // onSurfaceVariant.
                        String appName = StringResources_androidKt.stringResource(R.string.app_name, composer, 0);
                        TextStyle titleStyle = typography.getTitleLarge();
                        ScreenContentCalls.text(appName, null, ScreenContentCalls.onSurface(colorScheme), 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530);
                        String versionText = "版本：" + str;
                        TextStyle versionStyle = typography.getBodySmall();
                        ScreenContentCalls.text(versionText, null, ScreenContentCalls.onSurfaceVariant(colorScheme), 0L, 0L, null, 0L, 0, false, 0, 0, versionStyle, composer, 0, 0,
                                65530);
                        // Close the info column, then the header row, in reverse order of opening.
                        composer.endNode();
                        composer.endNode();
                        // After the header row closes, a 22dp spacer, the heading "发现新版本" ("new
                        // version found") and a 10dp spacer go straight into the caller's
                        // ColumnScope.
                        SpacerKt.Spacer(SettingsPageCalls.height(modifierCompanion, 22.0F), composer, 0);
                        TextStyle headingStyle = typography.getTitleMedium();
                        ScreenContentCalls.text("发现新版本", null, ScreenContentCalls.onSurface(colorScheme), 0L, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 6,
                                0, 65530);
                        SpacerKt.Spacer(SettingsPageCalls.height(modifierCompanion, 10.0F), composer, 0);
                        // Notes area: height is capped at 260dp, and verticalScroll lets longer
                        // notes scroll inside that cap. Only this column is closed afterwards,
                        // since every other node in this branch is already closed.
                        Modifier notesModifier = SettingsPageCalls.verticalScroll(ScreenContentCalls.maxHeight(baseModifier, 260.0F), composer, 0);
                        MeasurePolicy notesColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment, composer, 0);
                        int keyHash2 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier2 = ComposedModifierKt.materializeModifier(composer, notesModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, notesColumnPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap2);
                        ComposeCalls.setKeyHash(keyHash2, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier2);
                        TextStyle notesStyle = typography.getBodyMedium();
                        ScreenContentCalls.text(str2, baseModifier, ScreenContentCalls.onSurface(colorScheme), 0L, 0L, null, 0L, 0, false, 0, 0, notesStyle, composer, 48, 0,
                                65528);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Default branch, taken for kind 2 and any value not listed: owner is the
                    // scope, context the Context, and extra the BatteryController. stateA is a
                    // Boolean state that locks the controls, and stateB is the slide-start state.
                    CoroutineScope scope = (CoroutineScope) ownerValue;
                    Context context = (Context) contextValue;
                    BatteryController batteryController = (BatteryController) extraValue;
                    MutableState state2 = (MutableState) stateAValue;
                    MutableState lastValueOnSlideStart2 = (MutableState) stateBValue;
                    ColumnScope layoutScope = (ColumnScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Same null check on the scope and same skip rule as in the speed panel.
                    layoutScope.getClass();
                    if ((changed & 0x11) != 16 || !composer.getSkipping()) {
                        Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        // Outer box with a centered column inside, 8dp between children. The
                        // column gets the title, level text, slider block, button block and
                        // restore button, and both nodes close at the end of the branch.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        ComposeUiNode.Companion.getClass();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeCalls.update(setPolicy, composer, boxPolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeCalls.update(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        ComposeCalls.update(setKeyHash, composer, keyHashValue);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        ComposeCalls.update(setModifier, composer, nodeModifier);
                        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ScreenContentCalls.spacedBy(8.0F), horizontalAlignment, composer, 54);
                        int keyHash1 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier1 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, columnPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap1);
                        ComposeCalls.setKeyHash(keyHash1, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier1);
                        // Title "假装电量" ("fake battery level"), then a line showing the current
                        // level in titleMedium and primary color.
                        TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleSmall();
                        long titleColor = ScreenContentCalls.onSurface(composer, 0);
                        ScreenContentCalls.text("假装电量", ActivationCards.padding(baseModifier, 0.0F, 2.0F), titleColor, 0L, 0L, 5, 0L, 0,
                                false, 0, 0, titleStyle, composer, 54, 0, 65016);
                        // The level string comes from the LocalContext resources rather than the
                        // context field. current_battery_level is formatted with batteryLevel() as
                        // its only argument, and Arrays.copyOf only copies the one-element array
                        // passed as varargs.
                        Object[] formatArgs = {batteryController.batteryLevel()};
                        String levelText = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources()
                                .getString(R.string.current_battery_level, Arrays.copyOf(formatArgs, 1));
                        TextStyle levelStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium();
                        long levelColor = ScreenContentCalls.primary(composer, 0);
                        ScreenContentCalls.text(levelText, SettingsPageCalls.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, 8.0F), levelColor, 0L, 0L, 3, 0L, 0, false, 0,
                                0, levelStyle, composer, 48, 0, 65016);
                        Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
                        Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
                        MeasurePolicy sliderColumnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
                        int keyHash2 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier2 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, sliderColumnPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap2);
                        ComposeCalls.setKeyHash(keyHash2, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier2);
                        // Slider over 1 to 100 showing batteryLevel(). If the 98 passed with the
                        // range is used as a Material slider step count, it gives 99 intervals of
                        // 1, so whole-percent positions 1, 2, ..., 100.
                        float level = batteryController.batteryLevel();
                        ClosedFloatingPointRange levelRange = RangesKt.rangeTo(1.0F, 100.0F);
                        // While the Boolean state is true the slider is disabled. The three
                        // buttons below use the same negated flag, so all controls lock and unlock
                        // together.
                        boolean sliderEnabled = !(Boolean) state2.getValue();
                        // BatteryLevelChangeHandler is rebuilt on first composition or when scope
                        // or context changes. It captures the controller, the slide-start state
                        // and the lock state.
                        boolean sliderChanged = composer.changed(scope) | composer.changed(context);
                        Object sliderSlot = composer.rememberedValue();
                        if (sliderChanged || sliderSlot == empty) {
                            sliderSlot = new BatteryLevelChangeHandler(scope, context, batteryController, lastValueOnSlideStart2, state2);
                            composer.updateRememberedValue(sliderSlot);
                        }
                        ScreenContentCalls.slider(level, (Function1) sliderSlot, baseModifier, sliderEnabled, levelRange, 98, composer, 196992);
                        // Row of end labels "1%" and "100%", pushed apart by SpaceBetween to match
                        // the slider range. The two endNode calls after the labels close this row
                        // and then the slider column.
                        Arrangement.Horizontal labelArrangement = Arrangement.INSTANCE.getSpaceBetween();
                        Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
                        MeasurePolicy labelRowPolicy = RowKt.rowMeasurePolicy(labelArrangement, rowAlignment, composer, 6);
                        int keyHash3 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier3 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, labelRowPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap3);
                        ComposeCalls.setKeyHash(keyHash3, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier3);
                        TextStyle minStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                        ScreenContentCalls.text("1%", null, ScreenContentCalls.onSurfaceVariant(composer, 0), 0L, 0L, null, 0L, 0, false, 0, 0, minStyle, composer, 6, 0, 65530);
                        TextStyle maxStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
                        ScreenContentCalls.text("100%", null, ScreenContentCalls.onSurfaceVariant(composer, 0), 0L, 0L, null, 0L, 0, false, 0, 0, maxStyle, composer, 6, 0, 65530);
                        composer.endNode();
                        composer.endNode();
                        // The button column holds a row of two buttons and is closed right after
                        // that row. The restore button is then emitted into the centered column
                        // opened earlier.
                        MeasurePolicy buttonColumnPolicy = ColumnKt.columnMeasurePolicy(topArrangement, startAlignment, composer, 0);
                        int keyHash4 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier4 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, buttonColumnPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap4);
                        ComposeCalls.setKeyHash(keyHash4, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier4);
                        MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(ScreenContentCalls.spacedBy(8.0F), rowAlignment, composer, 6);
                        int keyHash5 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap5 = composer.getCurrentCompositionLocalMap();
                        Modifier nodeModifier5 = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        ComposeCalls.update(setPolicy, composer, buttonRowPolicy);
                        ComposeCalls.update(setLocalMap, composer, localMap5);
                        ComposeCalls.setKeyHash(keyHash5, composer, setKeyHash);
                        ComposeCalls.update(setModifier, composer, nodeModifier5);
                        // Both row buttons take weight 1 with fill, so they split the row width
                        // evenly after the 8dp gap.
                        ButtonColors chargingColors = ScreenContentCalls.buttonColors(0L, 0L, composer, 3);
                        boolean chargingEnabled = !(Boolean) state2.getValue();
                        LayoutWeightElement chargingWeight = new LayoutWeightElement(1.0F, true);
                        // Each button gets its own remembered ScreenActions, built from the same
                        // context, scope and states and differing only in the final int. The
                        // values are 1 for "假装充电" (pretend charging), 2 for "假装没充电" (pretend not
                        // charging) and 3 for restore. Rebuilds happen only on an empty slot or a
                        // changed scope or context.
                        boolean chargingChanged = composer.changed(scope) | composer.changed(context);
                        Object chargingSlot = composer.rememberedValue();
                        if (chargingChanged || chargingSlot == empty) {
                            chargingSlot = new ScreenActions(context, scope, state2, lastValueOnSlideStart2, 1);
                            composer.updateRememberedValue(chargingSlot);
                        }
                        ScreenContentButton.button("假装充电", (Function0) chargingSlot, chargingWeight, chargingEnabled, false, null, chargingColors, null,
                                0.0F, null, composer, 6, 944);
                        ButtonColors notChargingColors = ScreenContentCalls.buttonColors(0L, 0L, composer, 3);
                        boolean notChargingEnabled = !(Boolean) state2.getValue();
                        LayoutWeightElement notChargingWeight = new LayoutWeightElement(1.0F, true);
                        boolean notChargingChanged = composer.changed(scope) | composer.changed(context);
                        Object notChargingSlot = composer.rememberedValue();
                        if (notChargingChanged || notChargingSlot == empty) {
                            notChargingSlot = new ScreenActions(context, scope, state2, lastValueOnSlideStart2, 2);
                            composer.updateRememberedValue(notChargingSlot);
                        }
                        ScreenContentButton.button("假装没充电", (Function0) notChargingSlot, notChargingWeight, notChargingEnabled, false, null,
                                notChargingColors, null, 0.0F, null, composer, 6, 944);
                        composer.endNode();
                        composer.endNode();
                        ButtonColors restoreColors = ScreenContentCalls.buttonColors(0L, 0L, composer, 3);
                        // The restore button ("恢复真实状态", restore real state) spans the full width
                        // and is enabled only while the state is false. It also receives the raw
                        // state value as a separate argument.
                        boolean stateValue = (Boolean) state2.getValue();
                        boolean restoreEnabled = !(Boolean) state2.getValue();
                        boolean restoreChanged = composer.changed(scope) | composer.changed(context);
                        Object restoreSlot = composer.rememberedValue();
                        if (restoreChanged || restoreSlot == empty) {
                            restoreSlot = new ScreenActions(context, scope, state2, lastValueOnSlideStart2, 3);
                            composer.updateRememberedValue(restoreSlot);
                        }
                        ScreenContentButton.button("恢复真实状态", (Function0) restoreSlot, baseModifier, restoreEnabled, stateValue, null, restoreColors,
                                null, 0.0F, null, composer, 390, 928);
                        // Close the centered column and the outer box, balancing the two nodes
                        // opened at the top of this branch.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
