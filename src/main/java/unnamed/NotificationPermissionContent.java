/*
 * Renders a composable column body chosen by kind. Kind 0 shows an input field bound to a Boolean
 * in the shared state. Any other kind shows two action rows whose text, clickability and highlight
 * follow the PermissionStatus in that same state. Click callbacks are remembered in the composer
 * and rebuilt only when the context changes or no value is stored yet.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotificationPermissionContent implements ComposableFunction3 {
   public final int kind;
   public final Context context;
   /**
    * Read as a Boolean by kind 0 and as a PermissionStatus by other kinds, so its contents must
    * match the kind.
    */
   public final MutableState permissionState;

   public NotificationPermissionContent(Context context, MutableState permissionState, int kind) {
      this.kind = kind;
      this.context = context;
      this.permissionState = permissionState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
      int kind = this.kind;
      // Composer's sentinel for a slot with nothing remembered yet.
      Object empty = Composer.Companion.getEmpty();
      MutableState state = this.permissionState;
      Context context = this.context;
      switch (kind) {
         case 0: {
            ColumnScope scope = (ColumnScope)scopeArg;
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            // Throws NullPointerException if the scope is null; the scope is not otherwise used.
            scope.getClass();
            // The body is skipped only when flag bits 0 and 4 read exactly 16 and the composer is
            // skipping; for example, flags 16 while skipping reuse the last output, while flags 17
            // always run the body.
            if ((flags & 17) != 16 || !composer.getSkipping()) {
               boolean hidden = (Boolean)state.getValue();
               boolean changed = composer.changed(context);
               Object callback = composer.rememberedValue();
               // Keying on context alone means a new context rebuilds the handler, while a changed
               // state value keeps the old one, which holds the same state object.
               if (changed || callback == empty) {
                  callback = new ToggleHandler(context, state, 1);
                  composer.updateRememberedValue(callback);
               }

               Dialogs.InputField("隐藏后台", "在最近任务中隐藏星耀工具箱", hidden, (FloatCallback)callback, null, false, false, composer, 54, 240);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         default: {
            ColumnScope scope = (ColumnScope)scopeArg;
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            scope.getClass();
            if ((flags & 17) != 16 || !composer.getSkipping()) {
               PermissionStatus status = (PermissionStatus)state.getValue();
               PermissionStatus disabled = PermissionStatus.NOTIFICATION_DISABLED;
               String summary;
               if (status == disabled) {
                  summary = "点击此处开启应用通知权限";
               } else {
                  summary = "应用通知权限已开启";
               }

               // The row is clickable and highlighted only while app notifications are disabled.
               boolean clickable = (PermissionStatus)state.getValue() == disabled;
               boolean highlighted = (PermissionStatus)state.getValue() == disabled;
               boolean changed = composer.changed(context);
               Object callback = composer.rememberedValue();
               if (changed || callback == empty) {
                  callback = new ActionRunner(context, state, 5);
                  composer.updateRememberedValue(callback);
               }

               // The row's slot content is a composable lambda remembered under a fixed integer
               // key, and it reads the same state.
               NotificationPageUi.actionRow("应用通知权限", summary, (Function0)callback, clickable, highlighted, (Function2) ComposableLambdaKt.rememberComposableLambda(1052499872, true, new StateLambda(13, state), composer, 54), composer, 6);
               Dialogs.RoundedBox(null, false, composer, 0, 3);
               PermissionStatus listenerStatus = (PermissionStatus)state.getValue();
               PermissionStatus listenerDisabled = PermissionStatus.LISTENER_NOT_ENABLED;
               String listenerSummary;
               // Three outcomes: LISTENER_NOT_ENABLED asks for access, GRANTED reports access on,
               // and any other status, including NOTIFICATION_DISABLED, says app notifications
               // must be enabled first.
               if (listenerStatus == listenerDisabled) {
                  listenerSummary = "点击此处授权通知访问权限";
               } else if ((PermissionStatus)state.getValue() == PermissionStatus.GRANTED) {
                  listenerSummary = "通知访问权限已开启";
               } else {
                  listenerSummary = "需要先开启应用通知权限";
               }

               boolean listenerClickable = (PermissionStatus)state.getValue() == listenerDisabled;
               boolean listenerHighlighted = (PermissionStatus)state.getValue() == listenerDisabled;
               boolean listenerChanged = composer.changed(context);
               // Each row gets its own remembered ActionRunner, kinds 5 and 6, both built over the
               // same context and state.
               Object listenerCallback = composer.rememberedValue();
               if (listenerChanged || listenerCallback == empty) {
                  listenerCallback = new ActionRunner(context, state, 6);
                  composer.updateRememberedValue(listenerCallback);
               }

               NotificationPageUi.actionRow("通知访问权限", listenerSummary, (Function0)listenerCallback, listenerClickable, listenerHighlighted, (Function2) ComposableLambdaKt.rememberComposableLambda(-974809961, true, new StateLambda(14, state), composer, 54), composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
