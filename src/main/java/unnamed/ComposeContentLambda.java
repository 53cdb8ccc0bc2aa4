/*
 * Renders Compose content for one of three screens, picked by `kind`, from six captured objects
 * whose meaning depends on that kind. Kind 0 nests two boxes: the inner one holds caller content
 * and an app list item sits beside it. Kind 1 shows two setting toggles with a spacer between
 * them. Any other kind shows a connection-failure panel with a retry action and a diagnostics
 * entry. Every branch first asks the composer whether to emit or skip, and each layout node
 * follows the same sequence: start, create or reuse, set policy, locals, key hash and modifier,
 * emit children, end.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.lornera.cjd.ui.notification.NotificationViewModel;

import unnamed.DialogParts.MathUtils;

public final class ComposeContentLambda implements ComposableFunction3 {
    /**
     * Branch selector for invoke: 0 and 1 pick their own cases, and every other value falls
     * through to the connection-failure panel.
     */
    public final int kind;
    /**
     * The six captured slots are untyped; invoke casts them per kind, so a caller must pass them
     * in the order the chosen branch expects or a ClassCastException follows.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The branch selector is the last parameter, after the six captured objects.
     */
    public ComposeContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit;
        switch (this.kind) {
            case 0:
                PaddingValues innerPadding = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                innerPadding.getClass();
                // Bit 0 and whether (flags & 17) differs from 16 feed the composer's decision; for
                // example flags 16 gives (0, false), while flags 17 gives (1, true).
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    Alignment topStart = InsetsProvider.TopStart;
                    MeasurePolicy boxPolicy = BoxLayout.measurePolicy(topStart, false);
                    // The key hash, locals and materialized modifier are captured before startNode
                    // and written into the node after it is created or reused.
                    int keyHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifiers.materialize(composer, fillModifier);
                    UiNodes.COMPANION.getClass();
                    composer.startNode();
                    // On the first composition a new node is created; on later recompositions the
                    // existing node at this position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order: policy, locals and key hash, then
                    // initNode, then the modifier; the other node blocks in this file follow the
                    // same order.
                    MathUtils.set(InsetsProvider.NINE_BYTE, composer, boxPolicy);
                    MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, locals);
                    Integer valueOf = Integer.valueOf(keyHash);
                    Function2 hashSetter = InsetsProvider.TEN_BYTE;
                    MathUtils.set(hashSetter, composer, valueOf);
                    MathUtils.initNode(composer);
                    Function2 modifierSetter = InsetsProvider.SEVEN_BYTE;
                    MathUtils.set(modifierSetter, composer, modifier);
                    BoxScope boxScope = BoxScopeInstance.INSTANCE;
                    // The inner box gets the fill modifier shaped by the captured RoundedShape;
                    // the same shape is also passed to AppListItem below.
                    Modifier shapeModifier = ComposeUtils.withShape(fillModifier, (Shape) this.first);
                    MeasurePolicy boxPolicy2 = BoxLayout.measurePolicy(topStart, false);
                    int keyHash2 = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifiers.materialize(composer, shapeModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    MathUtils.set(InsetsProvider.NINE_BYTE, composer, boxPolicy2);
                    MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, locals2);
                    // For the inner node the key hash goes through setCompositeHash rather than a
                    // direct set, and no initNode call comes before its modifier.
                    DialogParts.NodeHelpers.setCompositeHash(keyHash2, composer, hashSetter, composer);
                    MathUtils.set(modifierSetter, composer, modifier2);
                    ((ComposableLambda) this.fifth).invoke((BoxScope) this.sixth, composer, 0);
                    // Ends the inner box first, so the AppListItem that follows is a sibling
                    // placed in the outer box and aligned TopCenter through the box scope.
                    composer.endNode();
                    ComposeUtils.AppListItem((String) this.second, boxScope.align(Modifier.Companion, Alignment.Companion.getTopCenter()), (Action) this.third, (Shape) this.first, (ComposableFunction3) this.fourth, composer, 0);
                    composer.endNode();
                    unit = Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    unit = Unit.INSTANCE;
                }
                return unit;
            // Captures, in order: callback, coroutine scope, context, spec, the seconds setting
            // and the rotation setting.
            case 1:
                FloatCallback callback = (FloatCallback) this.first;
                CoroutineScope scope = (CoroutineScope) this.second;
                Context settingsContext = (Context) this.third;
                MutableState spec = (MutableState) this.fourth;
                MutableState secondsSetting = (MutableState) this.fifth;
                MutableState rotationSetting = (MutableState) this.sixth;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                columnScope.getClass();
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    boolean showSeconds = ((Boolean) secondsSetting.getValue()).booleanValue();
                    // True whenever getRunningAdvancedFeature returns a non-null value for the
                    // spec; this flag is passed into the toggle.
                    boolean featureRunning = ActivationComposablesKt.getRunningAdvancedFeature(spec) != null;
                    // The non-short-circuit `|` makes every changed check run on each pass, so the
                    // composer sees all five inputs even when the first one already differs.
                    boolean changed = composer2.changedInstance(callback) | composer2.changed(scope) | composer2.changed(settingsContext) | composer2.changed(spec) | composer2.changed(secondsSetting);
                    Object secondsToggle = composer2.rememberedValue();
                    // The handler is rebuilt when any input changed or when nothing has been
                    // remembered yet, so a stale callback is never kept after its inputs move.
                    if (changed || secondsToggle == ComposerDefaults.EMPTY) {
                        SettingToggleHandler handler = new SettingToggleHandler(callback, scope, settingsContext, spec, secondsSetting, 0);
                        composer2.updateRememberedValue(handler);
                        secondsToggle = handler;
                    }
                    Dialogs.InputField("状态栏显示秒", "开启后状态栏时钟将具体到秒", showSeconds, (FloatCallback) secondsToggle, null, false, featureRunning, composer2, 54, 176);
                    // Places a RoundedBox between the seconds toggle and the rotation toggle.
                    Dialogs.RoundedBox(null, false, composer2, 0, 3);
                    boolean hideRotation = ((Boolean) rotationSetting.getValue()).booleanValue();
                    boolean featureRunning2 = ActivationComposablesKt.getRunningAdvancedFeature(spec) != null;
                    // Same five-input key as the seconds toggle, with the rotation setting in
                    // place of the seconds setting.
                    boolean changed2 = composer2.changedInstance(callback) | composer2.changed(scope) | composer2.changed(settingsContext) | composer2.changed(spec) | composer2.changed(rotationSetting);
                    Object rotationToggle = composer2.rememberedValue();
                    if (changed2 || rotationToggle == ComposerDefaults.EMPTY) {
                        SettingToggleHandler handler2 = new SettingToggleHandler(callback, scope, settingsContext, spec, rotationSetting, 1);
                        composer2.updateRememberedValue(handler2);
                        rotationToggle = handler2;
                    }
                    Dialogs.InputField("关闭旋转建议", "使用三键导航且关闭自动旋转时，隐藏转动手机后出现的旋转建议", hideRotation, (FloatCallback) rotationToggle, null, false, featureRunning2, composer2, 54, 176);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Captures, in order: retry scope, context, notification view model, status flag and
            // two mutable states.
            default:
                CoroutineScope retryScope = (CoroutineScope) this.first;
                Context notificationContext = (Context) this.second;
                NotificationViewModel model = (NotificationViewModel) this.third;
                State statusFlag = (State) this.fourth;
                MutableState state = (MutableState) this.fifth;
                MutableState state2 = (MutableState) this.sixth;
                ColumnScope columnScope2 = (ColumnScope) obj;
                final Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                columnScope2.getClass();
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    // The column uses top vertical arrangement with top bias, and its children are
                    // the two Surfaces and the RoundedBox between them.
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(VelocityResult.TOP_ARRANGEMENT, UiNodeDefaults.START, composer3, 0);
                    final int keyHash3 = Long.hashCode(composer3.getCompoundKeyHash());
                    final CompositionLocalMap locals3 = composer3.getCurrentCompositionLocalMap();
                    final Modifier modifier3 = ComposedModifiers.materialize(composer3, Modifier.Companion);
                    UiNodes.COMPANION.getClass();
                    composer3.startNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer3.useNode();
                    }
                    MathUtils.set(InsetsProvider.NINE_BYTE, composer3, columnPolicy);
                    MathUtils.set(InsetsProvider.EIGHT_BYTE, composer3, locals3);
                    MathUtils.set(InsetsProvider.TEN_BYTE, composer3, Integer.valueOf(keyHash3));
                    MathUtils.initNode(composer3);
                    MathUtils.set(InsetsProvider.SEVEN_BYTE, composer3, modifier3);
                    // Replace known service errors with user-facing explanations
                    String error = Result2Kt.errorMessage((Result2) statusFlag.getValue());
                    // Checks run in order and the first substring match wins; for example, a
                    // message containing both "权限未授予" and "服务连接超时" gets the permission text. A
                    // non-null message that matches nothing is shown unchanged.
                    if (error != null && StringTrimmer.contains(error, "权限未授予", false)) {
                        error = "通知访问权限未授予，请检查权限设置";
                    } else if (error != null && StringTrimmer.contains(error, "服务连接超时", false)) {
                        error = "通知服务连接超时，请检查权限或重启应用";
                    } else if (error != null && StringTrimmer.contains(error, "Service连接失败", false)) {
                        error = "通知服务连接失败，请检查通知访问权限是否已正确授予";
                    } else if (error != null && StringTrimmer.contains(error, "通知服务未连接", false)) {
                        error = "通知服务未连接，请检查通知访问权限";
                    } else if (error != null && StringTrimmer.contains(error, "Service连接超时", false)) {
                        error = "服务连接超时，可能是权限问题或系统延迟";
                    } else if (error != null && StringTrimmer.contains(error, "主动连接Service失败", false)) {
                        error = "连接通知服务失败，请确认已授予通知访问权限";
                    } else if (error == null) {
                        error = "未知错误";
                    }
                    // The retry prompt is appended on a new line to whichever message was chosen
                    // above.
                    final String str = error + "\n点击重新尝试";
                    // The retry action is keyed only on scope, context and model; the two mutable
                    // states are captured when it is built but do not cause a rebuild.
                    boolean changed3 = composer3.changed(retryScope) | composer3.changed(notificationContext) | composer3.changed(model);
                    Object retryAction = composer3.rememberedValue();
                    if (changed3 || retryAction == ComposerDefaults.EMPTY) {
                        DispatchedAction dispatchedAction = new DispatchedAction(retryScope, notificationContext, model, state, state2);
                        composer3.updateRememberedValue(dispatchedAction);
                        retryAction = dispatchedAction;
                    }
                    FormatUtils.Surface("连接失败", null, str, null, 0, 0.0F, (Action) retryAction, false, true, null, null, null, false, composer3, 100663302, 0, 65210);
                    Dialogs.RoundedBox(null, false, composer3, 0, 3);
                    // The diagnostics action depends only on the context, so it is rebuilt only
                    // when the context changes.
                    boolean changed4 = composer3.changed(notificationContext);
                    Object detailsAction = composer3.rememberedValue();
                    if (changed4 || detailsAction == ComposerDefaults.EMPTY) {
                        ActionRunner2 actionRunner2 = new ActionRunner2(notificationContext, 4);
                        composer3.updateRememberedValue(actionRunner2);
                        detailsAction = actionRunner2;
                    }
                    FormatUtils.Surface("💡 查看详细诊断信息", null, null, null, 0, 0.0F, (Action) detailsAction, false, false, null, FormatUtils.DEFAULT_COLORS, null, false, composer3, 6, 3072, 57278);
                    composer3.endNode();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
