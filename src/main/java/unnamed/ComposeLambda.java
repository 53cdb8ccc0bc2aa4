/*
 * Packs several small callbacks into one three-argument function whose body is chosen by classId,
 * with two captured objects supplying each body's inputs. Cases 0 to 6 take a Composer and change
 * flags from the second and third arguments, skip when nothing changed, and otherwise emit layout
 * nodes, text and list items for progress, authorization, permission, changelog, update-link and
 * toggle screens. Case 7 picks a pager snap bound from a fling velocity, case 8 builds an animated
 * Modifier from remembered state, and the default applies a resolved typeface span to a Spannable.
 * The captured objects are fixed at construction and read on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import com.dorvitra.activation.PermissionRequestInfo;
import com.lornera.cjd.ui.notification.NotificationViewModel;
import com.lornera.cjd.ui.update.UpdateViewModel;

/**
 * Callers must pass arguments that match the casts in the body for classId. A mismatch throws
 * ClassCastException at the first cast that fails.
 */
public final class ComposeLambda implements ComposableFunction3 {
    /**
     * Values 0 to 8 each have their own case, and any other value runs the default typeface-span
     * body.
     */
    public final int classId;
    /**
     * Read as obj5 in invoke. Its type depends on classId, for example a MutableState in case 0
     * and a PagerState in case 7.
     */
    public final Object arg1;
    /**
     * Read as obj4 in invoke. For example, it is a PermissionRequestInfo in case 2 and a
     * LayoutDirection in case 7.
     */
    public final Object arg2;

    public ComposeLambda(int i, Object obj, Object obj2) {
        this.classId = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    /**
     * Fixes classId to 2 and stores the arguments crosswise: the info goes to arg2 and the state
     * to arg1, which is what the casts in case 2 expect.
     */
    public ComposeLambda(PermissionRequestInfo permissionRequestInfo, MutableState mutableState) {
        this.classId = 2;
        this.arg2 = permissionRequestInfo;
        this.arg1 = mutableState;
    }

    /**
     * Returns Unit for the UI bodies, a Float bound for case 7 and a Modifier for case 8. Both
     * captured fields are copied into locals first, so each case only casts them.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int classId = this.classId;
        // This plain Modifier is the base for spacers and for the inner column in case 3.
        Modifier root = Modifier.Companion;
        // The value rememberedValue returns for an empty slot. Each remember block below creates
        // and stores its object only when it sees this value, or when a key has changed.
        Object empty = ComposerDefaults.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.arg2;
        Object obj5 = this.arg1;
        // Each classId selects one of the merged lambda bodies.
        switch (classId) {
            case 0: {
                MutableState contentState = (MutableState) obj5;
                State runningState = (MutableState) obj4;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Change flags with bit 0x10 set and bit 0x01 clear, such as 16, mean no input
                // changed. If the composer can also skip, the whole group is skipped. Flags such
                // as 17 or 0 make the body run.
                if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                    Modifier fillWidth = Sizes.FILL_WIDTH;
                    // The column is full width and 200 tall. The content comes first, followed by
                    // an optional progress row.
                    Modifier heightModifier = Sizes.height(fillWidth, 200.0F);
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(ComposeSupport.TOP_ARRANGEMENT, UiNodeDefaults.START, composer, 0);
                    // The key hash, local map and materialized modifier are read before
                    // startReusableNode. They are then written to the node by the setters below,
                    // in the same order used for every node in this class.
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, heightModifier);
                    composer.startReusableNode();
                    // While inserting, a new UI node is created. During recomposition the existing
                    // node is reused and the setters only update it.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeDefaults.SET_MEASURE_POLICY;
                    NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                    NodeSetter setLocalMap = UiNodeDefaults.SET_LOCAL_MAP;
                    NodeUpdater.set(setLocalMap, composer, localMap);
                    Integer keyHashValue = keyHash;
                    NodeSetter setKeyHash = UiNodeDefaults.SET_KEY_HASH;
                    NodeUpdater.set(setKeyHash, composer, keyHashValue);
                    NodeUpdater.finishKeyHash(composer);
                    NodeSetter setModifier = UiNodeDefaults.SET_MODIFIER;
                    NodeUpdater.set(setModifier, composer, materialized);
                    // The content for contentState is shown through a composable lambda with a
                    // fixed key.
                    SlotContainer.show(null, ComposeSupport.composableLambda(2010473131, new StateContent(0, contentState), composer), composer, 48);
                    // Each branch opens a replace group with its own key, so flipping runningState
                    // swaps the row in or out without mixing up the slots of either branch.
                    if ((Boolean) runningState.getValue()) {
                        composer.startReplaceGroup(-1130708064);
                        Modifier paddedModifier = Paddings.paddingWithDefaults(fillWidth, 0.0F, 0.0F, 0.0F, 8.0F, 7);
                        // The row starts at the start edge and centres its children vertically.
                        MeasurePolicy rowPolicy = RowLayout.measurePolicy(ComposeSupport.START_ARRANGEMENT, UiNodeDefaults.CENTER_VERTICALLY, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ModifierMaterializer.materialize(composer, paddedModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
                        NodeUpdater.set(setLocalMap, composer, rowLocalMap);
                        InlineHelpers.applyKeyHash(rowKeyHash, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, rowMaterialized);
                        // Shows a 16-size progress indicator, an 8-wide spacer and the in-progress
                        // label in the theme's primary colour and body style.
                        ProgressIndicators.circular(null, 16.0F, 0.0F, 0L, 0L, composer, 48, 29);
                        Spacers.spacer(composer, Sizes.width(root, 8.0F));
                        TextStyle textStyle = composer.consume(Theme.TYPOGRAPHY).body.style;
                        TextComposables.text("执行中...", null, composer.consume(Theme.COLORS).primary, 0L, 0L, null, 0L, 0, false, 0,
                                0, textStyle, composer, 6, 0, 65530);
                        // Closes the row. The endNode after the branch closes the column, so each
                        // startReusableNode has exactly one matching endNode.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1130006534);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Case 1 lays out a divider and then the Shizuku authorization dialog for
                // authState in a full-width column, passing action to the dialog.
                ShizukuAuthState authState = (ShizukuAuthState) obj5;
                Action action = (Action) obj4;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                    Modifier fillWidth = Sizes.FILL_WIDTH;
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(ComposeSupport.TOP_ARRANGEMENT, UiNodeDefaults.START, composer, 0);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, fillWidth);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(UiNodeDefaults.SET_MEASURE_POLICY, composer, columnPolicy);
                    NodeUpdater.set(UiNodeDefaults.SET_LOCAL_MAP, composer, localMap);
                    Integer keyHashValue = keyHash;
                    NodeUpdater.set(UiNodeDefaults.SET_KEY_HASH, composer, keyHashValue);
                    NodeUpdater.finishKeyHash(composer);
                    NodeUpdater.set(UiNodeDefaults.SET_MODIFIER, composer, materialized);
                    Dialogs.divider(null, false, composer, 0, 3);
                    ActivationComposablesKt.ShizukuAuthDialog(authState, action, composer, 0);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // With the two-argument constructor, info arrives through arg2 and the detail
                // state through arg1.
                PermissionRequestInfo info = (PermissionRequestInfo) obj4;
                State detailState = (MutableState) obj5;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                    Modifier fillWidth = Sizes.FILL_WIDTH;
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(ComposeSupport.TOP_ARRANGEMENT, UiNodeDefaults.START, composer, 0);
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(composer, fillWidth);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(UiNodeDefaults.SET_MEASURE_POLICY, composer, columnPolicy);
                    NodeUpdater.set(UiNodeDefaults.SET_LOCAL_MAP, composer, localMap);
                    Integer keyHashValue = keyHash;
                    NodeUpdater.set(UiNodeDefaults.SET_KEY_HASH, composer, keyHashValue);
                    NodeUpdater.finishKeyHash(composer);
                    NodeUpdater.set(UiNodeDefaults.SET_MODIFIER, composer, materialized);
                    // The question text is built around the requesting application's label taken
                    // from info.
                    String message = InlineHelpers.concat("允许「", info.getApplicationLabel(),
                            "」使用由星耀工具箱接管的 Shizuku 特权服务吗？");
                    CompositionLocal typographyKey = Theme.TYPOGRAPHY;
                    TextStyle textStyle = ((TextStyles) composer.consume(typographyKey)).body.style;
                    CompositionLocal colorsKey = Theme.COLORS;
                    TextComposables.text(message, null, ((ColorPalette) composer.consume(colorsKey)).onSurface, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530);
                    // The detail line appears only when detailState holds a non-null string. The
                    // two group keys differ by one, so the slot table tells the branches apart.
                    String str = (String) detailState.getValue();
                    if (str == null) {
                        composer.startReplaceGroup(-1679738635);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1679738634);
                        // The detail line is set below the question with an 8-tall spacer and uses
                        // the caption style in the onSurfaceVariant colour.
                        Spacers.spacer(composer, Sizes.height(root, 8.0F));
                        TextStyle textStyle2 = ((TextStyles) composer.consume(typographyKey)).caption.style;
                        TextComposables.text(str, null, ((ColorPalette) composer.consume(colorsKey)).onSurfaceVariant, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer, 0, 0,
                                65530);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                State loadingState = (State) obj5;
                State changelogState = (State) obj4;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                    // While loading, this shows a padded box with a spinner and a loading caption
                    // centred in it. Once loading ends, it shows the changelog text full width
                    // instead.
                    if ((Boolean) loadingState.getValue()) {
                        composer.startReplaceGroup(168253791);
                        // The box is full width with 32 padding on every side and centres its
                        // content.
                        Modifier paddedModifier = Paddings.paddingAll(Sizes.FILL_WIDTH, 32.0F);
                        MeasurePolicy boxPolicy = BoxLayout.measurePolicy(UiNodeDefaults.CENTER, false);
                        int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, paddedModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeDefaults.SET_MEASURE_POLICY;
                        NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
                        NodeSetter setLocalMap = UiNodeDefaults.SET_LOCAL_MAP;
                        NodeUpdater.set(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = UiNodeDefaults.SET_KEY_HASH;
                        NodeUpdater.set(setKeyHash, composer, keyHashValue);
                        NodeUpdater.finishKeyHash(composer);
                        NodeSetter setModifier = UiNodeDefaults.SET_MODIFIER;
                        NodeUpdater.set(setModifier, composer, materialized);
                        Alignment.Horizontal centerHorizontally = UiNodeDefaults.CENTER_HORIZONTALLY;
                        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                        // The inner column centres its children horizontally and spaces them 16
                        // apart.
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(ColumnLayout.spacedBy(16.0F, alignment), centerHorizontally, composer, 54);
                        int columnKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                        CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ModifierMaterializer.materialize(composer, root);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
                        NodeUpdater.set(setLocalMap, composer, columnLocalMap);
                        InlineHelpers.applyKeyHash(columnKeyHash, composer, setKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, columnMaterialized);
                        ProgressIndicators.circular(null, 24.0F, 0.0F, 0L, 0L, composer, 48, 29);
                        TextStyle textStyle = composer.consume(Theme.TYPOGRAPHY).caption.style;
                        TextComposables.text("正在加载更新日志...", null, composer.consume(Theme.COLORS).onSurfaceVariant,
                                0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 65530);
                        // These two endNode calls close the inner column and then the outer box,
                        // the reverse of the order they were opened.
                        composer.endNode();
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(169064224);
                        // changelogState is read only in this branch, never while loading.
                        String changelog = (String) changelogState.getValue();
                        TextStyle textStyle = composer.consume(Theme.TYPOGRAPHY).body.style;
                        long textColor = composer.consume(Theme.COLORS).onSurface;
                        TextComposables.text(changelog, Sizes.FILL_WIDTH, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65528);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                FloatCallback content = (FloatCallback) obj5;
                RenderOptions options = (RenderOptions) obj4;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                    // The builder is remembered once and reused across recompositions. Its items
                    // are cleared before content runs, so entries from earlier passes do not pile
                    // up.
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        remembered = new ItemListBuilder();
                        composer.updateRememberedValue(remembered);
                    }
                    ItemListBuilder builder = (ItemListBuilder) remembered;
                    builder.items.clear();
                    content.invoke(builder);
                    // Renders everything content added to the builder during this pass, using
                    // options.
                    builder.render(options, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                UpdateViewModel updateViewModel = (UpdateViewModel) obj5;
                Context context = (Context) obj4;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                    // Uses | rather than || so both changed calls run every time. Each call
                    // records its argument in a slot, and skipping one would shift the slots that
                    // follow.
                    boolean h = composer.changed(updateViewModel) | composer.changed(context);
                    Object remembered = composer.rememberedValue();
                    if (h || remembered == empty) {
                        // Each list item gets its own UpdateLinkAction, rebuilt when the view
                        // model or the context changes. The last argument, 2 through 7, differs
                        // for each item.
                        remembered = new UpdateLinkAction(updateViewModel, context, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    // Six list items follow in fixed order, with five dividers between them. Their
                    // remember calls must keep this order because stored values are matched by
                    // position.
                    FormatUtils.listItem("蓝河工具箱", null,
                            "一款专门为 vivo、iQOO定制的工具箱",
                            null, 0, 0.0F, (Action) remembered, false, true, null, null, null, false, composer, 100663686, 0, 65210);
                    Dialogs.divider(null, false, composer, 0, 3);
                    boolean h2 = composer.changed(updateViewModel) | composer.changed(context);
                    Object remembered2 = composer.rememberedValue();
                    if (h2 || remembered2 == empty) {
                        remembered2 = new UpdateLinkAction(updateViewModel, context, 3);
                        composer.updateRememberedValue(remembered2);
                    }
                    FormatUtils.listItem("欢太工具箱", null,
                            "一款专门为OPPO、一加、真我定制的工具箱",
                            null, 0, 0.0F, (Action) remembered2, false, true, null, null, null, false, composer, 100663686, 0, 65210);
                    Dialogs.divider(null, false, composer, 0, 3);
                    boolean h3 = composer.changed(updateViewModel) | composer.changed(context);
                    Object remembered3 = composer.rememberedValue();
                    if (h3 || remembered3 == empty) {
                        remembered3 = new UpdateLinkAction(updateViewModel, context, 4);
                        composer.updateRememberedValue(remembered3);
                    }
                    FormatUtils.listItem("玄戒工具箱", null,
                            "一款专门为小米、红米澎湃OS定制的工具箱",
                            null, 0, 0.0F, (Action) remembered3, false, true, null, null, null, false, composer, 100663686, 0, 65210);
                    Dialogs.divider(null, false, composer, 0, 3);
                    boolean h4 = composer.changed(updateViewModel) | composer.changed(context);
                    Object remembered4 = composer.rememberedValue();
                    if (h4 || remembered4 == empty) {
                        remembered4 = new UpdateLinkAction(updateViewModel, context, 5);
                        composer.updateRememberedValue(remembered4);
                    }
                    FormatUtils.listItem("游戏蓝盒", null,
                            "一个可以在屏幕上显示焦点、线条、圆形辅助线的工具",
                            null, 0, 0.0F, (Action) remembered4, false, true, null, null, null, false, composer, 100663686, 0, 65210);
                    Dialogs.divider(null, false, composer, 0, 3);
                    boolean h5 = composer.changed(updateViewModel) | composer.changed(context);
                    Object remembered5 = composer.rememberedValue();
                    if (h5 || remembered5 == empty) {
                        remembered5 = new UpdateLinkAction(updateViewModel, context, 6);
                        composer.updateRememberedValue(remembered5);
                    }
                    FormatUtils.listItem("灵动蓝盒", null,
                            "一个灵动岛增强的大宝贝，可以让第三方通知上岛、灵动岛常驻等",
                            null, 0, 0.0F, (Action) remembered5, false, true, null, null, null, false, composer, 100663686, 0, 65210);
                    Dialogs.divider(null, false, composer, 0, 3);
                    boolean h6 = composer.changed(updateViewModel) | composer.changed(context);
                    Object remembered6 = composer.rememberedValue();
                    if (h6 || remembered6 == empty) {
                        remembered6 = new UpdateLinkAction(updateViewModel, context, 7);
                        composer.updateRememberedValue(remembered6);
                    }
                    FormatUtils.listItem("壁纸蓝盒", null,
                            "一个视频壁纸的软件，主打图集、视频光栅",
                            null, 0, 0.0F, (Action) remembered6, false, true, null, null, null, false, composer, 100663686, 0, 65210);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                NotificationViewModel notificationViewModel = (NotificationViewModel) obj5;
                State checkedState = (State) obj4;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 0x11) != 16 || !composer.getSkipping()) {
                    // The toggle's checked value comes from checkedState.
                    boolean checked = (Boolean) checkedState.getValue();
                    boolean h = composer.changed(notificationViewModel);
                    Object remembered = composer.rememberedValue();
                    if (h || remembered == empty) {
                        // The callback is a ViewModelCallback bound to the view model. It is
                        // rebuilt only when that view model instance changes.
                        remembered = new ViewModelCallback(7, notificationViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    CompositionUtilsKt.toggle(checked, (FloatCallback) remembered, null, false, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                // Picks the snap target bound from the fling velocity and the current page offset.
                PagerState pagerState = (PagerState) obj5;
                LayoutDirection layoutDirection = (LayoutDirection) obj4;
                // The arguments are the fling velocity and then the lower and upper candidate
                // bounds. The result is one of the two bounds.
                float velocity = (Float) obj;
                float lowerBound = (Float) obj2;
                float upperBound = (Float) obj3;
                boolean isOffsetOutOfBounds = CompositionUtilsKt.isOffsetOutOfBounds(pagerState, velocity);
                // In right-to-left layout, a horizontal pager flips the out-of-bounds flag so that
                // it reads the same as in left-to-right.
                if (pagerState.getLayoutInfo().getOrientation() != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    isOffsetOutOfBounds = !isOffsetOutOfBounds;
                }
                int pageSize = pagerState.getLayoutInfo().getPageSize();
                float offsetFraction;
                // A zero page size would make the division below meaningless, so the fraction is
                // set to 0.
                if (pageSize == 0) {
                    offsetFraction = 0.0F;
                } else {
                    offsetFraction = CompositionUtilsKt.getOrientedOffset(pagerState) / pageSize;
                }
                // Keeps only the fractional part of the page offset: 2.7 gives about 0.7, and -1.3
                // gives about -0.3.
                float fractionPart = offsetFraction - (int) offsetFraction;
                PixelDensity density = PixelDensity.of(pagerState);
                int direction;
                // A fling slower than 400 density units, converted to pixels, counts as having no
                // direction. A faster fling goes by its sign: positive selects the upper bound and
                // negative keeps the lower.
                if (Math.abs(velocity) < density.toPx(400.0F)) {
                    direction = 0;
                } else if (velocity > 0.0F) {
                    direction = 1;
                } else {
                    direction = 2;
                }
                if (direction == 0) {
                    // On a slow fling past the halfway point of a page, the upper bound is chosen
                    // only when the out-of-bounds flag is set.
                    if (Math.abs(fractionPart) > 0.5F) {
                        if (isOffsetOutOfBounds) {
                            lowerBound = upperBound;
                        }
                    } else {
                        float absFraction = Math.abs(offsetFraction);
                        PixelDensity density2 = PixelDensity.of(pagerState);
                        SnapPosition snapConfig = SnapPosition.Start.INSTANCE;
                        // The threshold is min(56 in pixels, half the page size with spacing)
                        // divided by that page size. At density 2 with 1000-pixel pages it is
                        // min(112, 500) / 1000 = 0.112. At or past the threshold, the upper bound
                        // wins when the flag is clear. Below it, the bound with the smaller
                        // magnitude wins, and a tie goes to the upper bound.
                        if (absFraction >= Math.abs(Math.min(density2.toPx(56.0F), pagerState.getPageSizeWithSpacing$foundation_release() / 2.0F) / pagerState.getPageSizeWithSpacing$foundation_release()) ? !isOffsetOutOfBounds
                                : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                            lowerBound = upperBound;
                        }
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0F;
                    }
                } else {
                    lowerBound = upperBound;
                }
                // The chosen bound is returned boxed as a Float.
                return lowerBound;
            }
            case 8: {
                Action valueProvider = (Action) obj5;
                FloatCallback modifierFactory = (FloatCallback) obj4;
                Composer composer = (Composer) obj2;
                // Unlike the UI cases, this body has no skip check and returns a Modifier. Its
                // remember calls sit inside a replace group with a fixed key, and their order must
                // not change because stored values are matched by position.
                composer.startReplaceGroup(759876635);
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    // The derived state over valueProvider is created once for this slot and is
                    // reused afterwards.
                    remembered = SnapshotStateKt.derivedStateOf(valueProvider);
                    composer.updateRememberedValue(remembered);
                }
                State state = (State) remembered;
                Object remembered2 = composer.rememberedValue();
                if (remembered2 == empty) {
                    // The Animatable starts from the current derived value. It uses the
                    // unspecified-safe offset converter, and the offset displacement threshold as
                    // its visibility threshold.
                    long initialValue = ComposeLambdaJoins.packedOffset(state.getValue());
                    Object initialBox = ComposeLambdaJoins.offset(initialValue);
                    TwoWayConverter converter = SelectionMagnifierKt.getUnspecifiedSafeOffsetVectorConverter();
                    long threshold = SelectionMagnifierKt.getOffsetDisplacementThreshold();
                    Object thresholdBox = ComposeLambdaJoins.offset(threshold);
                    remembered2 = new Animatable(initialBox, converter, thresholdBox, "Animatable");
                    composer.updateRememberedValue(remembered2);
                }
                Animatable animationDriver = (Animatable) remembered2;
                boolean h = composer.changed(animationDriver);
                Object remembered3 = composer.rememberedValue();
                if (h || remembered3 == empty) {
                    // The effect built from the derived state and the Animatable is rebuilt only
                    // when the Animatable instance changes.
                    remembered3 = ComposeLambdaJoins.magnifierEffect(state, animationDriver);
                    composer.updateRememberedValue(remembered3);
                }
                AppsPageCalls.launchedEffect((Function2) remembered3, composer, unit);
                State valueState = animationDriver.asState();
                boolean changed = composer.changedInstance(valueState);
                Object remembered4 = composer.rememberedValue();
                if (changed || remembered4 == empty) {
                    remembered4 = new StateValueProvider(valueState, 2);
                    composer.updateRememberedValue(remembered4);
                }
                // The factory receives a provider of the Animatable's current value, rebuilt when
                // its state object changes. The factory's Modifier is this body's result.
                Modifier modifier = (Modifier) modifierFactory.invoke((Action) remembered4);
                composer.endReplaceGroup();
                return modifier;
            }
            default: {
                Spannable spannable = (Spannable) obj5;
                Function4 spanHelper = (Function4) obj4;
                SpanStyle fontSpec = (SpanStyle) obj;
                int start = (Integer) obj2;
                int end = (Integer) obj3;
                FontFamily fontFamily = fontSpec.getFontFamily();
                FontWeight weight = fontSpec.getFontWeight();
                // A missing weight falls back to normal. A missing style becomes 0 and missing
                // synthesis becomes 65535 before resolution.
                FontWeight fontWeight = weight == null ? FontWeight.Companion.getNormal() : weight;
                FontStyle style = (FontStyle) ComposeLambdaJoins.fontStyle(fontSpec);
                int fontStyle = style != null ? style.getValue() : 0;
                FontSynthesis synthesis = (FontSynthesis) ComposeLambdaJoins.fontSynthesis(fontSpec);
                int fontSynthesis = synthesis != null ? ComposeLambdaJoins.synthesisValue(synthesis) : 65535;
                AndroidParagraphIntrinsics resolverState = ComposeLambdaJoins.intrinsicsOf(spanHelper);
                // Resolution uses the font family resolver of the paragraph intrinsics taken from
                // spanHelper.
                State resolved = ComposeLambdaJoins.resolve(resolverState.getFontFamilyResolver(), fontFamily, fontWeight, fontStyle, fontSynthesis);
                Typeface typeface;
                // A result that is not immutable is passed to track together with the resolver's
                // previous typefaces, and the typeface track returns is used. An immutable
                // result's value is used directly.
                if (!ComposeLambdaJoins.isImmutable(resolved)) {
                    Object previous = ComposeLambdaJoins.resolvedTypefaces(resolverState);
                    Object cached = ComposeLambdaJoins.track(resolverState, resolved, previous);
                    typeface = (Typeface) cached;
                } else {
                    Object value = resolved.getValue();
                    typeface = (Typeface) value;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text
                // is inserted at either end of the start to end range.
                spannable.setSpan(new TypefaceSpan(typeface), start, end, 33);
                return unit;
            }
        }
    }
}
