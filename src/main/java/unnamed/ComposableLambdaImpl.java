/*
 * Composable lambda whose case id picks one of seven bodies, each reading four untyped slots whose
 * meaning depends on that case. Cases 0, 4 and 5 forward straight to other composables with
 * rebuilt changed flags, while cases 1, 2, 3 and the default check the changed bits and otherwise
 * skip the group. Click handlers are cached in the composer's remembered slots and created on the
 * first pass, when the slot holds the empty marker; the permission dialog also rebuilds them
 * whenever a watched input changes.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;

import com.dorvitra.activation.PermissionRequestInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.DialogParts.LayoutConstants;
import unnamed.DialogParts.MathUtils;

/**
 * 按 caseId 分派的多用途 Compose 内容 lambda：
 * - 0：高级设置页面；
 * - 1：确认对话框；
 * - 2：带点击修饰的容器与操作区；
 * - 3：首页公告卡片；
 * - 4、5：交由其他组件绘制的内容；
 * - 其他：Shizuku 授权确认弹窗。
 */
public final class ComposableLambdaImpl implements Function2 {
  // caseId 决定分支逻辑
  public final int caseId;
  // 四个槽位，类型与分支对应
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Always selects case 5 and does not store the trailing int; label goes to the second slot and
   * the click action to the first, matching how case 5 reads them.
   */
  public ComposableLambdaImpl(
      String label,
      String text,
      Action onClick,
      Modifier modifier,
      int i) {
    this.caseId = 5;
    this.second = label;
    this.third = text;
    this.first = onClick;
    this.fourth = modifier;
  }

  /**
   * General form: slots are stored in argument order, and the last int selects the case.
   */
  public ComposableLambdaImpl(
      Object a,
      Object b,
      Object c,
      Object d,
      int scene) {
    this.caseId = scene;
    this.first = a;
    this.second = b;
    this.third = c;
    this.fourth = d;
  }

  /**
   * Same as the general form, except that the fifth int is not stored; only scene selects the
   * case.
   */
  public ComposableLambdaImpl(
      Action onAutoStart,
      Object firstFlag,
      Object firstToggle,
      Object secondFlag,
      int i,
      int scene) {
    this.caseId = scene;
    this.first = onAutoStart;
    this.second = firstFlag;
    this.third = firstToggle;
    this.fourth = secondFlag;
  }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    int scene = this.caseId;
    // The marker the composer returns for an unset remembered slot, compared by identity below.
    Object runtimeInfo = Composer.Companion.getEmpty();
    Unit unit = Unit.INSTANCE;
    Object d = this.fourth;
    Object c = this.third;
    Object b = this.second;
    Object a = this.first;
    switch (scene) {
      case 0: {
        // AdvancedSettingsScreen(...)
        Action onAutoStart = (Action) a;
        Action onBatteryOptimizationChange = (Action) b;
        Action onManageProtectedApps = (Action) c;
        Action onShowLogs = (Action) d;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        ButtonTextKt.AdvancedSettingsScreen(
            onAutoStart,
            onBatteryOptimizationChange,
            onManageProtectedApps,
            onShowLogs,
            composer,
            ResultUtils.updateChangedFlags(1)
        );
        return unit;
      }

      case 1: {
        // ConfirmDialog(...)
        MutableState showDialog = (MutableState) a;
        MutableIntState inputA = (MutableIntState) b;
        MutableIntState inputB = (MutableIntState) c;
        MutableState flag = (MutableState) d;
        Composer composer = (Composer) arg0;
        int params = (Integer) arg1;
        // The body runs unless the low two bits equal 2 and the composer is skipping; for example,
        // params 2 while skipping goes to skipToGroupEnd, and params 0 or 3 always runs the body.
        if ((params & 3) != 2 || !composer.getSkipping()) {
          boolean open = (Boolean) showDialog.getValue();
          int countA = inputA.getIntValue();
          int countB = inputB.getIntValue();
          boolean flagVal = (Boolean) flag.getValue();
          // Remembered slots are matched by call order, so this closure must be read before the
          // selection closure on every pass.
          Object updateClosure = composer.rememberedValue();
          // lazily create update closure
          if (updateClosure == runtimeInfo) {
            // Created once per slot; the closure holds the showDialog state itself, so later value
            // changes reach it without rebuilding.
            updateClosure = new FlagSetterTask(5, showDialog);
            composer.updateRememberedValue(updateClosure);
          }
          Action updateAction = (Action) updateClosure;
          Object selectClosure = composer.rememberedValue();
          // lazily create selection closure
          if (selectClosure == runtimeInfo) {
            // Holds both int states and the dialog state, and is created once like the closure
            // above.
            selectClosure =
                new SelectionHandler(inputA, inputB, showDialog, 2);
            composer.updateRememberedValue(selectClosure);
          }
          // 绘制确认对话框 UI
          ComposeUtils.ConfirmDialog(
              open,
              countA,
              countB,
              flagVal,
              updateAction,
              (Function2) selectClosure,
              composer,
              221184
          );
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }

      case 2: {
        // 带点击修饰的容器
        Modifier modifier = (Modifier) a;
        MutableState showDialog = (MutableState) b;
        Function2 finalizedContent = (Function2) c;
        Function3 dialogInfo = (Function3) d;
        Composer composer = (Composer) arg0;
        int params = (Integer) arg1;
        if ((params & 3) != 2 || !composer.getSkipping()) {
          // This slot comes before the close closure below, so their read order must not change.
          Object clickClosure = composer.rememberedValue();
          if (clickClosure == runtimeInfo) {
            clickClosure = new OptionHolder(9, showDialog);
            composer.updateRememberedValue(clickClosure);
          }
          Modifier clickableModifier =
              ComposeHelpers.withAction(modifier, (FloatCallback) clickClosure);
          // 布局：左上对齐
          MeasurePolicy layoutPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
          int compositeKey = Long.hashCode(composer.getCompoundKeyHash());
          CompositionLocalMap scope = composer.getCurrentCompositionLocalMap();
          Modifier finalModifier = ModifierMaterializer.materialize(composer, clickableModifier);
          // The node steps must stay in this order: start the reusable node, create it when
          // inserting or reuse it otherwise, set the policy, locals and hash, apply pending
          // changes, then set the modifier; content is emitted inside, and endNode closes it.
          composer.startReusableNode();
          if (composer.getInserting()) composer.createNode(ComposeUiNode.Companion.getConstructor()); else composer.useNode();
          // 设置布局参数
          MathUtils.set(LayoutConstants.SET_MEASURE_POLICY, composer, layoutPolicy);
          MathUtils.set(LayoutConstants.SET_LOCALS, composer, scope);
          MathUtils.set(LayoutConstants.SET_HASH, composer, compositeKey);
          MathUtils.applyPending(composer);
          MathUtils.set(LayoutConstants.SET_MODIFIER, composer, finalModifier);
          // 绘制内容
          finalizedContent.invoke(composer, 0);
          // Third remembered slot in this body, created once and holding showDialog.
          Object closeClosure = composer.rememberedValue();
          if (closeClosure == runtimeInfo) {
            closeClosure = new FlagSetterTask(19, showDialog);
            composer.updateRememberedValue(closeClosure);
          }
          // The dialog part receives the close action, with 6 passed as its flags.
          dialogInfo.invoke((Action) closeClosure, composer, 6);
          composer.endNode();
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }

      case 3: {
        // 首页公告卡片
        Modifier modifier = (Modifier) a;
        String cacheKey = (String) b;
        MutableState biConsumer = (MutableState) c;
        FloatCallback onSuccess = (FloatCallback) d;
        Composer composer = (Composer) arg0;
        int params = (Integer) arg1;
        if ((params & 3) != 2 || !composer.getSkipping()) {
          // The modifier gets a fixed test tag, and the card content is wrapped with
          // rememberLambda under a fixed key, capturing the key string, the state and the
          // callback; 384 and 2 are passed through as flags.
          AdapterFactory.card(
              TestTagKt.testTag(modifier, "home-announcement-card"),
              ComposeHelpers.rememberLambda(652519624, new AnnouncementContent(cacheKey, biConsumer, onSuccess), composer),
              composer,
              384,
              2);
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }

      case 4: {
        // ContinuationHelper.content(...)
        Action manualRetry = (Action) a;
        Modifier modifier = (Modifier) b;
        ScreenState blurHashDecoder = (ScreenState) c;
        ScreenModel permissionStatus = (ScreenModel) d;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        ContinuationHelper.content(
            manualRetry,
            modifier,
            blurHashDecoder,
            permissionStatus,
            composer,
            ResultUtils.updateChangedFlags(1)
        );
        return unit;
      }

      case 5: {
        // AdapterFactory.labelRow(...)
        String label = (String) b;
        String hashText = (String) c;
        Action onRemove = (Action) a;
        Modifier modifier = (Modifier) d;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        // The callee receives updateChangedFlags(55) in place of the incoming flags.
        AdapterFactory.labelRow(label, hashText, onRemove, modifier, composer, ResultUtils.updateChangedFlags(55));
        return unit;
      }
      default: {
        // Shizuku 权限请求弹窗
        MutableState isGranted = (MutableState) a;
        FloatCallback fallbackMode = (FloatCallback) b;
        MutableState isEnabled = (MutableState) c;
        PermissionRequestInfo requestInfo = (PermissionRequestInfo) d;
        Composer composer = (Composer) arg0;
        int params = (Integer) arg1;
        if ((params & 3) != 2 || !composer.getSkipping()) {
          // The non-short-circuit | makes all three changed calls run every pass, keeping the
          // composer's slot order; any change rebuilds the closure so it never holds old states.
          boolean keyA = composer.changed(isGranted) | composer.changed(fallbackMode) | composer.changed(isEnabled);
          Object onDenyClosure = composer.rememberedValue();
          // lazily create "拒绝" click closure
          if (keyA || onDenyClosure == runtimeInfo) {
            // Decision code 1 is used here, 2 for the always-allow button and 0 for closing.
            onDenyClosure = new PermissionDecision(fallbackMode, isGranted, isEnabled, 1);
            composer.updateRememberedValue(onDenyClosure);
          }
          Action onDeny = (Action) onDenyClosure;
          // Both buttons take the negation of isGranted as their third argument, read at this
          // pass.
          boolean denyEnabled = !(Boolean) isGranted.getValue();
          // 创建“拒绝”按钮
          ButtonParams btnDeny = new ButtonParams("拒绝", onDeny, denyEnabled, false, null, 24);

          // Recomputed rather than reusing keyA because each changed call is tied to its own
          // position in the composer.
          boolean keyB = composer.changed(isGranted) | composer.changed(fallbackMode) | composer.changed(isEnabled);
          Object onAlwaysClosure = composer.rememberedValue();
          if (keyB || onAlwaysClosure == runtimeInfo) {
            onAlwaysClosure = new PermissionDecision(fallbackMode, isGranted, isEnabled, 2);
            composer.updateRememberedValue(onAlwaysClosure);
          }
          ButtonParams[] dialogOptions = new ButtonParams[2];
          dialogOptions[0] = btnDeny;
          Action onAlways = (Action) onAlwaysClosure;
          boolean disableAlways = !(Boolean) isGranted.getValue();
          // 创建“始终允许”按钮
          dialogOptions[1] =
              new ButtonParams("始终允许", onAlways, disableAlways, false, ButtonKind.Emphasized, 8);
          // The deny button comes first and always-allow second in the list.
          List options = AdapterFactory.listOf(dialogOptions);
          // Same three inputs as above, again checked with | so every changed call runs.
          boolean keyC = composer.changed(isGranted) | composer.changed(fallbackMode) | composer.changed(isEnabled);
          Object onCloseClosure = composer.rememberedValue();
          if (keyC || onCloseClosure == runtimeInfo) {
            onCloseClosure = new PermissionDecision(fallbackMode, isGranted, isEnabled, 0);
            composer.updateRememberedValue(onCloseClosure);
          }
          Action onCloseDialog = (Action) onCloseClosure;
          // 弹出选项对话框
          Dialogs.OptionDialog(
              "Shizuku 授权请求",
              onCloseDialog,
              options,
              false,
              null,
              ComposeHelpers.rememberLambda(1032683833, new PermissionPromptMessage(requestInfo, isEnabled), composer),
              composer,
              199686,
              16
          );
        } else {
          composer.skipToGroupEnd();
        }
        return unit;
      }
    }
  }
}
