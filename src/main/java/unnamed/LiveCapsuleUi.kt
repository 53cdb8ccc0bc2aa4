package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * What the capsule page (UpdateDialogContent, route live_text_notification) calls: Compose calls
 * Java can't make (Color as Long, Dp as Float, ClickableText), and the capsule editor, whose body
 * the first commit lacks (its call hands it the saved texts and switches, the on/off and
 * dynamic-island controllers, and the six save callbacks): written from that call.
 */
object LiveCapsuleUi {
    @JvmStatic
    @Composable
    fun linkColor(): Long = MaterialTheme.colorScheme.primary.value.toLong()

    @JvmStatic
    fun linkStyle(color: Long): SpanStyle = SpanStyle(color = Color(color.toULong()), textDecoration = TextDecoration.Underline)

    @JvmStatic
    @Composable
    fun bodyStyle(): TextStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface)

    @JvmStatic
    fun paddingBottom(modifier: Modifier, bottom: Float): Modifier = modifier.padding(bottom = bottom.dp)

    @JvmStatic
    fun animateContentSize(modifier: Modifier): Modifier = modifier.animateContentSize()

    @JvmStatic
    @Composable
    @Suppress("DEPRECATION")
    fun clickableText(text: AnnotatedString, modifier: Modifier, style: TextStyle, onClick: (Int) -> Unit) {
        ClickableText(text, modifier, style, onClick = onClick)
    }

    /** Android 16's settings of the app's promoted (live) notifications, shown from API 36. */
    @JvmStatic
    fun promotionSettings(context: Context): () -> Unit = {
        try {
            context.startActivity(Intent("android.settings.APP_NOTIFICATION_PROMOTION_SETTINGS")
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: Exception) {
        }
    }

    /**
     * The capsule editor: the on/off switch and the dynamic-island switch (the two controllers),
     * the title, body and short-text fields and the three display switches (each saved by its
     * callback), the click target, and on API 36 the promoted-notification settings.
     */
    @JvmStatic
    @Composable
    fun editor(title: String, body: String, shortText: String, on: Boolean, dynamicIsland: Boolean, shortTextFollowsTitle: Boolean,
               showIcon: Boolean, showClose: Boolean, clickTargetName: String, api36: Boolean, onSwitch: (Boolean) -> Unit,
               dynamicIslandSwitch: (Boolean) -> Unit, openPromotionSettings: () -> Unit, saveTitle: (String) -> Unit,
               saveBody: (String) -> Unit, saveShortText: (String) -> Unit, saveFollowTitle: (Boolean) -> Unit,
               saveShowIcon: (Boolean) -> Unit, saveShowClose: (Boolean) -> Unit, chooseClickTarget: () -> Unit) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
            AdapterFactory.card(Modifier.fillMaxWidth()) {
                Dialogs.InputField("灵动胶囊常驻", null, on, onSwitch, null, true, false, currentComposer, 0, 0)
                Dividers.divider()
                Dialogs.InputField("灵动岛模式", null, dynamicIsland, dynamicIslandSwitch, null, true, false, currentComposer, 0, 0)
            }
            NotificationPageUi.spacer(14f)
            OutlinedTextField(title, saveTitle, Modifier.fillMaxWidth(), label = { Text("标题") }, singleLine = true)
            OutlinedTextField(body, saveBody, Modifier.fillMaxWidth(), label = { Text("内容") })
            OutlinedTextField(shortText, saveShortText, Modifier.fillMaxWidth(), enabled = !shortTextFollowsTitle,
                label = { Text("短文本") }, singleLine = true)
            NotificationPageUi.spacer(14f)
            AdapterFactory.card(Modifier.fillMaxWidth()) {
                Dialogs.InputField("短文本跟随标题", null, shortTextFollowsTitle, saveFollowTitle, null, true, false, currentComposer, 0, 0)
                Dividers.divider()
                Dialogs.InputField("显示通知图标", null, showIcon, saveShowIcon, null, !dynamicIsland, false, currentComposer, 0, 0)
                Dividers.divider()
                Dialogs.InputField("显示关闭按钮", null, showClose, saveShowClose, null, true, false, currentComposer, 0, 0)
                Dividers.divider()
                NotificationPageUi.actionRow("点击跳转", clickTargetName.ifEmpty { null }, chooseClickTarget, true, false, null)
                if (api36) {
                    Dividers.divider()
                    NotificationPageUi.actionRow("实时通知设置", null, openPromotionSettings, true, false, null)
                }
            }
            NotificationPageUi.spacer(32f)
        }
    }
}
