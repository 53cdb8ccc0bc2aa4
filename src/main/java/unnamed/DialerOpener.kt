package unnamed

import android.content.Context
import android.content.Intent

/**
 * The click handler of the dialer secret codes page (route dial_secret; every code row of
 * ScreenContentRenderer shares it), written from its caller (the first commit lacks it): it opens
 * the system dialer empty, where the user types the code ("打开荣耀系统拨号盘，清空已有号码后手动输入完整暗码").
 */
class DialerOpener(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
