/*
 * Draws the update-dialog page: a column holding a clickable download hint followed by an editor
 * bound to a group of MutableState fields. Each recomposition reads the current field values and
 * passes them to LiveCapsuleUi.editor. Along with them it passes remembered callbacks built from
 * the same states plus the notification manager, channel, context and preferences. These callbacks
 * are cached in the composer's slot table and rebuilt only when the objects they are keyed on
 * change, so the states are shared between this class and every callback. The whole page is
 * skipped when the padding is unchanged and the composer allows skipping.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import unnamed.DialogParts.UnitValue;
import unnamed.DialogParts.MathUtils;

public final class UpdateDialogContent implements ComposableFunction3 {

    public final CoroutineScope navigator;
    public final UpdateViewModel viewModel;
    public final Context context;
    public final NotificationManager notificationManager;
    public final NotificationChannel dialogHelper;
    public final SharedPreferences preferences;

    public final MutableState titleText;
    public final MutableState messageText;
    public final MutableState buttonText;
    public final MutableState isForced;
    public final MutableState showSkipOption;
    public final MutableState showCountdown;
    public final MutableState showDownloadTip;
    public final MutableState showBackgroundHint;
    public final MutableState versionLabel;
    public final MutableState progressState;
    public final MutableState dismissState;
    public final MutableState flagState;

    public UpdateDialogContent(
            CoroutineScope navigator,
            UpdateViewModel viewModel,
            Context context,
            NotificationManager notificationManager,
            NotificationChannel dialogHelper,
            SharedPreferences preferences,
            MutableState titleText,
            MutableState messageText,
            MutableState buttonText,
            MutableState isForced,
            MutableState showSkipOption,
            MutableState showCountdown,
            MutableState showDownloadTip,
            MutableState showBackgroundHint,
            MutableState versionLabel,
            MutableState progressState,
            MutableState dismissState,
            MutableState flagState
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
        PaddingValues segmentData = (PaddingValues)o;
        Composer composer = (Composer)o2;
        int i = (Integer)o3;
        // Bits 1 and 2 of the change mask describe the padding argument. When neither is set, the
        // composer is asked, and 4 is added for a changed padding or 2 for an unchanged one.
        if((i & 6) == 0) {
            boolean z = composer.changed(segmentData);
            i |= z ? 4 : 2;
        }
        // Work is skipped only when the masked bits equal 18 (unchanged padding, force bit clear,
        // bit 16 set by the caller) and the composer is skipping. For example, a fresh i of 0 with
        // the same padding becomes 2, and 2 & 19 is 2, not 18, so the body still runs.
        if((i & 19) != 18 || !composer.getSkipping()) {
            Modifier modifier = NotificationPageUi.pageModifier(segmentData, NotificationPageUi.scrollState(composer, 0));
            MeasurePolicy slotValue = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int i2 = composer.getCompoundKeyHash();
            CompositionLocalMap a = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier);
            // Opens a layout node, creating it when the composer is inserting and reusing the
            // existing one otherwise. It must be closed by endNode at the end of this branch.
            composer.startReusableNode();
            if(composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            }
            else {
                composer.useNode();
            }
            // The measure policy, composition locals, compound key hash and materialized modifier
            // are written to the node in this order before any child content is emitted.
            MathUtils.updateSlot(InsetsProvider.NINE_BYTE, composer, slotValue);
            MathUtils.updateSlot(InsetsProvider.EIGHT_BYTE, composer, a);
            MathUtils.updateSlot(InsetsProvider.TEN_BYTE, composer, Integer.valueOf(i2));
            MathUtils.updateSlot(InsetsProvider.SEVEN_BYTE, composer, modifier2);
            long r = LiveCapsuleUi.linkColor(composer, 0);
            boolean z1 = composer.changed(r);
            Object r2 = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The hint text is rebuilt only when its link color changes.
            if(z1 || r2 == empty) {
                // Builds the hint as plain text, then a link segment, then a closing sentence.
                // Only the link segment sits inside the DOWNLOAD string annotation and the link
                // style.
                AnnotatedString.Builder annotatedString$Builder0 = new AnnotatedString.Builder(16);
                annotatedString$Builder0.append("如需体验第三方通知上岛、时间显示秒上岛、充电上岛等完整功能可以下载灵动蓝盒体验，");
                annotatedString$Builder0.pushStringAnnotation("DOWNLOAD", "download");
                // pushStyle returns the style's index, and popping to it in finally keeps the
                // style stack balanced even if append throws. The plain pop below then closes the
                // annotation.
                int i3 = annotatedString$Builder0.pushStyle(LiveCapsuleUi.linkStyle(r));
                try {
                    annotatedString$Builder0.append("点击这里");
                }
                finally {
                    annotatedString$Builder0.pop(i3);
                }
                annotatedString$Builder0.pop();
                annotatedString$Builder0.append("就可以跳转。");
                r2 = annotatedString$Builder0.toAnnotatedString();
                composer.updateRememberedValue(r2);
            }
            AnnotatedString r1 = (AnnotatedString)r2;
            TextStyle textStyle = LiveCapsuleUi.bodyStyle(composer, 0);
            Modifier modifier3 = NotificationPageUi.paddingSymmetric(Modifier.Companion, 18f, 0f);
            Modifier modifier4 = LiveCapsuleUi.paddingBottom(modifier3, 16f);
            Modifier modifier5 = LiveCapsuleUi.animateContentSize(modifier4);
            // Uses the non-short-circuit | so every changed() call runs and records its value in
            // the slot table each time. The handler is rebuilt when the text, navigator, view
            // model or context differs.
            boolean z2 = composer.changed(r1) | composer.changed(this.navigator);
            boolean z3 = z2 | composer.changed(this.viewModel) | composer.changed(this.context);
            Object r4 = composer.rememberedValue();
            if(z3 || r4 == empty) {
                r4 = new ClickHandler(r1, this.navigator, this.viewModel, this.context);
                composer.updateRememberedValue(r4);
            }
            LiveCapsuleUi.clickableText(r1, modifier5, textStyle, (Function1)r4, composer, 0);
            // Reading these states during composition ties this scope to them, so a change to any
            // of them recomposes the page. The casts need the text states to hold strings and the
            // flag states to hold non-null Booleans, since unboxing null throws.
            String s = (String)this.titleText.getValue();
            String s1 = (String)this.messageText.getValue();
            String s2 = (String)this.buttonText.getValue();
            boolean z4 = (Boolean)this.isForced.getValue();
            boolean z5 = (Boolean)this.showSkipOption.getValue();
            boolean z6 = (Boolean)this.showCountdown.getValue();
            boolean z7 = (Boolean)this.showDownloadTip.getValue();
            boolean z8 = (Boolean)this.showBackgroundHint.getValue();
            String s3 = (String)this.versionLabel.getValue();
            // True only on API level 36 or later; it is passed to the editor as a plain flag and
            // is not kept in any state.
            boolean z9 = Build.VERSION.SDK_INT >= 36;
            boolean z10 = composer.changed(this.notificationManager) | composer.changed(this.dialogHelper);
            boolean z11 = z10 | composer.changed(this.context) | composer.changed(this.preferences);
            Object r6 = composer.rememberedValue();
            // Two notification controllers are remembered in separate slots under the same four
            // keys. They receive the same states in different argument orders and become the
            // editor's first two Function1 callbacks.
            if(z11 || r6 == empty) {
                r6 = new LiveTextNotificationController(this.context, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.notificationManager, this.dialogHelper, this.preferences, this.versionLabel, this.dismissState, this.isForced);
                composer.updateRememberedValue(r6);
            }
            boolean z12 = composer.changed(this.notificationManager) | composer.changed(this.dialogHelper) | composer.changed(this.context) | composer.changed(this.preferences);
            Object r9 = composer.rememberedValue();
            if(z12 || r9 == empty) {
                r9 = new LiveTextNotificationController(this.preferences, this.context, this.notificationManager, this.dialogHelper, this.showSkipOption, this.showDownloadTip, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showCountdown, this.progressState, this.versionLabel, this.isForced, this.dismissState);
                composer.updateRememberedValue(r9);
            }
            boolean z13 = composer.changed(this.context);
            Object r12 = composer.rememberedValue();
            // This Function0 action depends only on the context and is rebuilt when the context
            // changes.
            if(z13 || r12 == empty) {
                r12 = new ActionRunner2(this.context, 2);
                composer.updateRememberedValue(r12);
            }
            Function0 r11 = (Function0)r12;
            boolean z14 = composer.changed(this.preferences);
            Object r13 = composer.rememberedValue();
            // Six preference savers follow, kinds 0 to 5, each putting a different state first:
            // title, message, button, countdown, download tip, background hint. All are keyed only
            // on the preferences, so replacing a MutableState object alone does not rebuild them.
            if(z14 || r13 == empty) {
                r13 = new PreferenceSaveFunction(this.titleText, this.preferences, this.messageText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 0);
                composer.updateRememberedValue(r13);
            }
            boolean z15 = composer.changed(this.preferences);
            Object r14 = composer.rememberedValue();
            if(z15 || r14 == empty) {
                r14 = new PreferenceSaveFunction(this.messageText, this.preferences, this.titleText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 1);
                composer.updateRememberedValue(r14);
            }
            boolean z16 = composer.changed(this.preferences);
            Object r15 = composer.rememberedValue();
            if(z16 || r15 == empty) {
                r15 = new PreferenceSaveFunction(this.buttonText, this.preferences, this.titleText, this.messageText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 2);
                composer.updateRememberedValue(r15);
            }
            boolean z17 = composer.changed(this.preferences);
            Object r16 = composer.rememberedValue();
            if(z17 || r16 == empty) {
                r16 = new PreferenceSaveFunction(this.showCountdown, this.preferences, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showDownloadTip, this.showSkipOption, this.progressState, this.versionLabel, 3);
                composer.updateRememberedValue(r16);
            }
            boolean z18 = composer.changed(this.preferences);
            Object r17 = composer.rememberedValue();
            if(z18 || r17 == empty) {
                r17 = new PreferenceSaveFunction(this.showDownloadTip, this.preferences, this.titleText, this.messageText, this.buttonText, this.showBackgroundHint, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 4);
                composer.updateRememberedValue(r17);
            }
            boolean z19 = composer.changed(this.preferences);
            Object r18 = composer.rememberedValue();
            if(z19 || r18 == empty) {
                r18 = new PreferenceSaveFunction(this.showBackgroundHint, this.preferences, this.titleText, this.messageText, this.buttonText, this.showDownloadTip, this.showSkipOption, this.showCountdown, this.progressState, this.versionLabel, 5);
                composer.updateRememberedValue(r18);
            }
            Object r19 = composer.rememberedValue();
            // No keys are checked here, so this task is created on the first composition and then
            // kept for as long as its slot lives.
            if(r19 == empty) {
                r19 = new FlagSetterTask(29, this.flagState);
                composer.updateRememberedValue(r19);
            }
            // Each rememberedValue call above reads the next slot in order, so the remember blocks
            // must stay in this sequence. Reordering them would hand one block's cached value to
            // another and fail at these casts.
            LiveCapsuleUi.editor(s, s1, s2, z4, z5, z6, z7, z8, s3, z9, (Function1)r6, (Function1)r9, r11, (Function1)r13, (Function1)r14, (Function1)r15, (Function1)r16, (Function1)r17, (Function1)r18, (Function0)r19, composer, 0, 0, 0);
            // Closes the node opened by startReusableNode; every path through this branch reaches
            // it.
            composer.endNode();
        }
        else {
            // Inputs are unchanged and skipping is allowed, so the whole group, node included, is
            // left as it was.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
