package unnamed;

import android.content.Context;

/**
 * Composable row content selected by kind. Kind 0 is the hide-from-recents toggle. Other kinds
 * render the notification permission and notification access rows from one shared state.
 */
public final class NotificationPermissionContent implements TriFunction {
   public final int kind;
   public final Context context;
   public final MutableState permissionState;

   public NotificationPermissionContent(Context context, MutableState permissionState, int kind) {
      this.kind = kind;
      this.context = context;
      this.permissionState = permissionState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      ConfigurableHelper empty = EmptyMarker.EMPTY;
      MutableState state = this.permissionState;
      Context context = this.context;
      switch (kind) {
         case 0: {
            ContentScope scope = (ContentScope)scopeArg;
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            scope.getClass();
            // When shouldRun returns false the group is skipped and the previously emitted content
            // stays. The remembered slots below must be read in the same order on every run.
            if (composer.shouldRun(flags & 1, (flags & 17) != 16)) {
               boolean hidden = (Boolean)state.getValue();
               boolean changed = composer.changed(context);
               Object callback = composer.rememberedValue();
               // The callback is kept across recompositions. It is rebuilt only when the context
               // changed or nothing has been stored yet.
               if (changed || callback == empty) {
                  callback = new ToggleHandler(context, state, 1);
                  composer.updateRememberedValue(callback);
               }

               Dialogs.InputField("隐藏后台", "在最近任务中隐藏星耀工具箱", hidden, (FloatCallback)callback, null, false, false, composer, 54, 240);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            ContentScope scope = (ContentScope)scopeArg;
            Composer composer = (Composer)composerArg;
            int flags = (Integer)flagsArg;
            scope.getClass();
            if (composer.shouldRun(flags & 1, (flags & 17) != 16)) {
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

               PreferenceRows.actionRow("应用通知权限", null, summary, null, 0, 0.0F, (Action)callback, clickable, highlighted, null, ComposableLambdas.rememberLambda(1052499872, new StateLambda(13, state), composer), null, false, composer, 6, 3072, 56890);
               Dialogs.RoundedBox(null, false, composer, 0, 3);
               // The state is read again for the access row, after the first row and divider have
               // been emitted.
               PermissionStatus listenerStatus = (PermissionStatus)state.getValue();
               PermissionStatus listenerDisabled = PermissionStatus.LISTENER_NOT_ENABLED;
               String listenerSummary;
               // The access row has three cases. While app notifications are disabled its status
               // is neither listener value, so it asks for those first and is not clickable.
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
               Object listenerCallback = composer.rememberedValue();
               if (listenerChanged || listenerCallback == empty) {
                  listenerCallback = new ActionRunner(context, state, 6);
                  composer.updateRememberedValue(listenerCallback);
               }

               PreferenceRows.actionRow("通知访问权限", null, listenerSummary, null, 0, 0.0F, (Action)listenerCallback, listenerClickable, listenerHighlighted, null, ComposableLambdas.rememberLambda(-974809961, new StateLambda(14, state), composer), null, false, composer, 6, 3072, 56890);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
