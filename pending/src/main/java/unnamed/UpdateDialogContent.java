package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.lornera.cjd.ui.update.UpdateViewModel;

/**
 * Content for the update-dialog segment: a hint with a tappable download link, then the update
 * editor. The state holders are shared with the remembered callbacks, so edits made there show up
 * on the next pass.
 */
public final class UpdateDialogContent implements SegmentContent {

    public final TaskScope navigator;
    public final UpdateViewModel viewModel;
    public final Context context;
    public final NotificationManager notificationManager;
    public final DialogHelper dialogHelper;
    public final SharedPreferences preferences;

    public final MutableStateHolder titleText;
    public final MutableStateHolder messageText;
    public final MutableStateHolder buttonText;
    public final MutableStateHolder isForced;
    public final MutableStateHolder showSkipOption;
    public final MutableStateHolder showCountdown;
    public final MutableStateHolder showDownloadTip;
    public final MutableStateHolder showBackgroundHint;
    public final MutableStateHolder versionLabel;
    public final MutableStateHolder progressState;
    public final MutableStateHolder dismissState;
    public final MutableStateHolder flagState;

    public UpdateDialogContent(
            TaskScope navigator,
            UpdateViewModel viewModel,
            Context context,
            NotificationManager notificationManager,
            DialogHelper dialogHelper,
            SharedPreferences preferences,
            MutableStateHolder titleText,
            MutableStateHolder messageText,
            MutableStateHolder buttonText,
            MutableStateHolder isForced,
            MutableStateHolder showSkipOption,
            MutableStateHolder showCountdown,
            MutableStateHolder showDownloadTip,
            MutableStateHolder showBackgroundHint,
            MutableStateHolder versionLabel,
            MutableStateHolder progressState,
            MutableStateHolder dismissState,
            MutableStateHolder flagState
    ) {
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.context = context;
        this.notificationManager = notificationManager;
        this.dialogHelper = dialogHelper;
        this.preferences = preferences;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
        this.isForced = isForced;
        this.showSkipOption = showSkipOption;
        this.showCountdown = showCountdown;
        this.showDownloadTip = showDownloadTip;
        this.showBackgroundHint = showBackgroundHint;
        this.versionLabel = versionLabel;
        this.progressState = progressState;
        this.dismissState = dismissState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        SegmentData segmentData = (SegmentData)o;
        UiComposer composer = (UiComposer)o2;
        int i = (Integer)o3;
        // When the caller has not said whether segmentData changed (bits 0b110 clear), the
        // composer is asked and the result is recorded: 4 for changed, 2 for unchanged.
        if((i & 6) == 0) {
            boolean z = composer.changed(segmentData);
            i |= z ? 4 : 2;
        }
        // The body is skipped only when segmentData is known unchanged (bits 18 = 16|2) and the
        // composer allows skipping.
        if(composer.shouldExecute(i & 1, (i & 19) != 18)) {
            UiModifier modifier = ModifierUtils.bind(StateUtils.applySegment(Objects2.combine(ScreenDensity.current, Objects2.readDensity(composer)), segmentData), segmentData);
            SlotValue slotValue = Slots.create(VelocityResult.EMPTY, InsetsProvider.TopBias, composer, 0);
            int i2 = Long.hashCode(composer.compositeKeyHash);
            ValueHolder a = composer.currentLocals();
            UiModifier modifier2 = Remember.materialize(composer, modifier);
            composer.startDefaults();
            // A new node is created only on first insertion; on later passes the existing node is
            // kept and only its slots are updated.
            if(composer.inserting) {
                composer.startNode();
            }
            else {
                composer.skipCurrentGroup();
            }
            MathUtils.updateSlot(InsetsProvider.NINE_BYTE, composer, slotValue);
            MathUtils.updateSlot(InsetsProvider.EIGHT_BYTE, composer, a);
            MathUtils.updateSlot(InsetsProvider.TEN_BYTE, composer, Integer.valueOf(i2));
            MathUtils.endUpdate(composer);
            MathUtils.updateSlot(InsetsProvider.SEVEN_BYTE, composer, modifier2);
            LogHolder localKey = CompositionLocals.theme;
            long r = ((ThemeData)composer.consume(localKey)).value;
            boolean z1 = composer.changedLong(r);
            Object r2 = composer.rememberedValue();
            // EMPTY means the slot has never been written, so each remember block below builds its
            // value on the first run whatever its keys say.
            EmptyMarker empty = ComposerDefaults.EMPTY;
            // The hint text is rebuilt only when its link color changes.
            if(z1 || r2 == empty) {
                TextBuilder annotatedString$Builder0 = new TextBuilder();
                annotatedString$Builder0.appendText("如需体验第三方通知上岛、时间显示秒上岛、充电上岛等完整功能可以下载灵动蓝盒体验，");
                // The tag is pushed before the style; pop(i3) below closes only the style, not
                // this tag.
                annotatedString$Builder0.pushTag("DOWNLOAD", "download");
                // The style is popped in finally so the builder is never left with an open style
                // if appending throws; only the link words get the link color.
                int i3 = annotatedString$Builder0.pushStyle(new TextSpanStyle(r, 0L, null, null, null, null, null, 0L, null, null, null, 0L, Colors.link, null, 61438));
                try {
                    annotatedString$Builder0.appendText("点击这里");
                }
                finally {
                    annotatedString$Builder0.pop(i3);
                }
                annotatedString$Builder0.appendBreak();
                annotatedString$Builder0.appendText("就可以跳转。");
                r2 = annotatedString$Builder0.toAnnotatedString();
                composer.updateRememberedValue(r2);
            }
            ItemKey r1 = (ItemKey)r2;
            TextAppearance textStyle = TextAppearance.withColor(((ThemeTypography)composer.consume(CompositionLocals.typography)).body, ((ThemeData)composer.consume(localKey)).onSurface, null, 0xFFFFFE);
            UiModifier modifier3 = StateUtils.paddingSymmetric(Sizes.base, 18f, 0f, 2);
            UiModifier modifier4 = StateUtils.padding(modifier3, 0f, 0f, 0f, 16f, 7);
            UiModifier modifier5 = StateFactory.animateModifier(modifier4, AnimationSpecs.defaultSpec);
            // Rebuilt when the hint text or any object it captures changes, so a click never acts
            // on an old navigator, view model or context.
            boolean z2 = composer.changed(r1) | composer.changedValue(this.navigator);
            boolean z3 = z2 | composer.changedValue(this.viewModel) | composer.changedValue(this.context);
            Object r4 = composer.rememberedValue();
            if(z3 || r4 == empty) {
                r4 = new ClickHandler(r1, this.navigator, this.viewModel, this.context);
                composer.updateRememberedValue(r4);
            }
            TimerHelper.showDialog(r1, modifier5, textStyle, false, 0, 0, null, ((ComposeCallback)r4), composer, 0);
            String s = (String)this.titleText.getValue();
            String s1 = (String)this.messageText.getValue();
            String s2 = (String)this.buttonText.getValue();
            boolean z4 = (Boolean)this.isForced.getValue();
            boolean z5 = (Boolean)this.showSkipOption.getValue();
            boolean z6 = (Boolean)this.showCountdown.getValue();
            boolean z7 = (Boolean)this.showDownloadTip.getValue();
            boolean z8 = (Boolean)this.showBackgroundHint.getValue();
            String s3 = (String)this.versionLabel.getValue();
            // Android API level 36 or newer.
            boolean z9 = Build.VERSION.SDK_INT >= 36;
            // Keyed on the four non-state objects only; the state holders passed in are not part
            // of the key.
            boolean z10 = composer.changedValue(this.notificationManager) | composer.changedValue(this.dialogHelper);
            boolean z11 = z10 | composer.changedValue(this.context) | composer.changedValue(this.preferences);
            Object r6 = composer.rememberedValue();
            if(z11 || r6 == empty) {
                r6 = new LiveTextNotificationController(this.context, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.notificationManager, this.dialogHelper, this.preferences, this.versionLabel, this.dismissState, this.isForced);
                composer.updateRememberedValue(r6);
            }
            // Same keys as the controller above, but its own slot and a different argument order.
            boolean z12 = composer.changedValue(this.notificationManager) | composer.changedValue(this.dialogHelper) | composer.changedValue(this.context) | composer.changedValue(this.preferences);
            Object r9 = composer.rememberedValue();
            if(z12 || r9 == empty) {
                r9 = new LiveTextNotificationController(this.preferences, this.context, this.notificationManager, this.dialogHelper, this.showSkipOption, this.showDownloadTip, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showCountdown, this.progressState, this.versionLabel, this.isForced, this.dismissState);
                composer.updateRememberedValue(r9);
            }
            boolean z13 = composer.changedValue(this.context);
            Object r12 = composer.rememberedValue();
            if(z13 || r12 == empty) {
                // Depends only on context; 2 selects the variant.
                r12 = new ActionRunner2(this.context, 2);
                composer.updateRememberedValue(r12);
            }
            ContentSlot r11 = (ContentSlot)r12;
            // Each of the six save callbacks is rebuilt only when preferences changes; the leading
            // holder and the trailing index (0 to 5) differ per variant.
            boolean z14 = composer.changedValue(this.preferences);
            Object r13 = composer.rememberedValue();
            if(z14 || r13 == empty) {
                r13 = new PreferenceSaveFunction(this.titleText, this.preferences, this.messageText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 0);
                composer.updateRememberedValue(r13);
            }
            boolean z15 = composer.changedValue(this.preferences);
            Object r14 = composer.rememberedValue();
            if(z15 || r14 == empty) {
                r14 = new PreferenceSaveFunction(this.messageText, this.preferences, this.titleText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 1);
                composer.updateRememberedValue(r14);
            }
            boolean z16 = composer.changedValue(this.preferences);
            Object r15 = composer.rememberedValue();
            if(z16 || r15 == empty) {
                r15 = new PreferenceSaveFunction(this.buttonText, this.preferences, this.titleText, this.messageText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 2);
                composer.updateRememberedValue(r15);
            }
            boolean z17 = composer.changedValue(this.preferences);
            Object r16 = composer.rememberedValue();
            if(z17 || r16 == empty) {
                r16 = new PreferenceSaveFunction(this.showCountdown, this.preferences, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.progressState, this.versionLabel, 3);
                composer.updateRememberedValue(r16);
            }
            boolean z18 = composer.changedValue(this.preferences);
            Object r17 = composer.rememberedValue();
            if(z18 || r17 == empty) {
                r17 = new PreferenceSaveFunction(this.showDownloadTip, this.preferences, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 4);
                composer.updateRememberedValue(r17);
            }
            boolean z19 = composer.changedValue(this.preferences);
            Object r18 = composer.rememberedValue();
            if(z19 || r18 == empty) {
                r18 = new PreferenceSaveFunction(this.showBackgroundHint, this.preferences, this.titleText, this.messageText, this.buttonText, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 5);
                composer.updateRememberedValue(r18);
            }
            // No key: built once on the first run and kept for the life of this slot.
            Object r19 = composer.rememberedValue();
            if(r19 == empty) {
                r19 = new FlagSetterTask(29, this.flagState);
                composer.updateRememberedValue(r19);
            }
            TimerHelper.showUpdate(s, s1, s2, z4, z5, z6, z7, z8, s3, z9, ((ComposeCallback)r6), ((ComposeCallback)r9), r11, ((ComposeCallback)r13), ((ComposeCallback)r14), ((ComposeCallback)r15), ((ComposeCallback)r16), ((ComposeCallback)r17), ((ComposeCallback)r18), ((ContentSlot)r19), composer, 0x30000000);
            composer.endRestartGroup(true);
        }
        else {
            // Nothing changed, so the previous output is kept as is.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
