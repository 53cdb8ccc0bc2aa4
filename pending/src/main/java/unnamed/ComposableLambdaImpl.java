package unnamed;

import com.dorvitra.activation.PermissionRequestInfo;

import java.util.List;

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
   * caseId is always 5 and i is ignored. onClick goes into first, label into second, text into
   * third and modifier into fourth, matching case 5.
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
   * The i argument is ignored. The slots are filled exactly as in the four-object constructor.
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
    // rememberedValue() returns this marker for a slot that was never filled, which is what
    // triggers closure creation below.
    StateRecord runtimeInfo = EmptyMarker.EMPTY;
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
        CounterState inputA = (CounterState) b;
        CounterState inputB = (CounterState) c;
        ObservableFlag flag = (MutableState) d;
        Composer composer = (Composer) arg0;
        int params = (Integer) arg1;
        // Example: params=3 gives shouldExecute(1, true), and params=2 gives shouldExecute(0,
        // false).
        if (composer.shouldExecute(1 & params, (params & 3) != 2)) {
          boolean open = (Boolean) showDialog.getValue();
          int countA = inputA.intValue();
          int countB = inputB.intValue();
          boolean flagVal = (Boolean) flag.getValue();
          // Each rememberedValue read takes the next slot, so reordering these blocks swaps which
          // closure each slot holds.
          Object updateClosure = composer.rememberedValue();
          // lazily create update closure
          if (updateClosure == runtimeInfo) {
            updateClosure = new FlagSetterTask(5, showDialog);
            composer.updateRememberedValue(updateClosure);
          }
          Action updateAction = (Action) updateClosure;
          Object selectClosure = composer.rememberedValue();
          // lazily create selection closure
          if (selectClosure == runtimeInfo) {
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
        ContentBlock finalizedContent = (ContentBlock) c;
        ActionSlot dialogInfo = (ActionSlot) d;
        Composer composer = (Composer) arg0;
        int params = (Integer) arg1;
        if (composer.shouldExecute(params & 1, (params & 3) != 2)) {
          Object clickClosure = composer.rememberedValue();
          if (clickClosure == runtimeInfo) {
            clickClosure = new OptionHolder(9, showDialog);
            composer.updateRememberedValue(clickClosure);
          }
          Modifier clickableModifier =
              ComposeHelpers.withAction(modifier, (FloatCallback) clickClosure);
          // 布局：左上对齐
          LayoutPolicy layoutPolicy = BoxLayouts.measurePolicy(InsetsProvider.TopStart, true);
          int compositeKey = Long.hashCode(composer.compositeKeyHash);
          CompositionLocals scope = composer.currentLocals();
          Modifier finalModifier = ModifierMaterializer.materialize(composer, clickableModifier);
          composer.startReusableNode();
          // A new node is created while inserting, otherwise the existing one is reused. The
          // properties that follow are set on that node.
          if (composer.inserting) composer.createNode(); else composer.useNode();
          // 设置布局参数
          MathUtils.set(InsetsProvider.NINE_BYTE, composer, layoutPolicy);
          MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, scope);
          MathUtils.set(InsetsProvider.TEN_BYTE, composer, compositeKey);
          MathUtils.sync(composer);
          // The modifier is set after sync, last of the node properties.
          MathUtils.set(InsetsProvider.SEVEN_BYTE, composer, finalModifier);
          // 绘制内容
          finalizedContent.invoke(composer, 0);
          Object closeClosure = composer.rememberedValue();
          if (closeClosure == runtimeInfo) {
            closeClosure = new FlagSetterTask(19, showDialog);
            composer.updateRememberedValue(closeClosure);
          }
          // The close action is created once and reused on every recomposition.
          dialogInfo.render((Action) closeClosure, composer, 6);
          composer.end(true);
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
        if (composer.shouldExecute(params & 1, (params & 3) != 2)) {
          AdapterFactory.card(
              AnimationSpec2.tagged(modifier, "home-announcement-card"),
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
        // Slots are read as label=second, text=third, action=first, modifier=fourth, mirroring the
        // five-arg constructor.
        String hashText = (String) c;
        Action onRemove = (Action) a;
        Modifier modifier = (Modifier) d;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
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
        if (composer.shouldExecute(params & 1, (params & 3) != 2)) {
          // Unlike cases 1 and 2, each closure is rebuilt whenever any of the three inputs
          // changes, not only when the slot is empty.
          boolean keyA = composer.changed(isGranted) | composer.changed(fallbackMode) | composer.changed(isEnabled);
          Object onDenyClosure = composer.rememberedValue();
          // lazily create "拒绝" click closure
          if (keyA || onDenyClosure == runtimeInfo) {
            // The three closures differ only in the last argument: 1 for the deny button, 2 for
            // always-allow, 0 for closing the dialog.
            onDenyClosure = new PermissionDecision(fallbackMode, isGranted, isEnabled, 1);
            composer.updateRememberedValue(onDenyClosure);
          }
          Action onDeny = (Action) onDenyClosure;
          // Both buttons receive the same third argument, the negation of isGranted.
          boolean denyEnabled = !(Boolean) isGranted.getValue();
          // 创建“拒绝”按钮
          DialogButton btnDeny = new DialogButton("拒绝", onDeny, denyEnabled, false, null, 24);

          boolean keyB = composer.changed(isGranted) | composer.changed(fallbackMode) | composer.changed(isEnabled);
          Object onAlwaysClosure = composer.rememberedValue();
          if (keyB || onAlwaysClosure == runtimeInfo) {
            onAlwaysClosure = new PermissionDecision(fallbackMode, isGranted, isEnabled, 2);
            composer.updateRememberedValue(onAlwaysClosure);
          }
          // Button order is fixed: deny first, then always-allow.
          DialogButton[] dialogOptions = new DialogButton[2];
          dialogOptions[0] = btnDeny;
          Action onAlways = (Action) onAlwaysClosure;
          boolean disableAlways = !(Boolean) isGranted.getValue();
          // 创建“始终允许”按钮
          dialogOptions[1] =
              new DialogButton("始终允许", onAlways, disableAlways, false, ButtonStyle2.Emphasized, 8);
          List options = AdapterFactory.listOf(dialogOptions);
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
              ComposeHelpers.rememberLambda(1032683833, new ComposeLambda(requestInfo, isEnabled), composer),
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
