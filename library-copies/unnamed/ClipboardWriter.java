/*
 * Writes a wrapped clip into the clipboard manager obtained from the held listener, or clears the
 * clipboard when given null, choosing between a direct clear and an empty plain-text clip by SDK
 * level.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;

/**
 * 将剪贴板内容写入系统剪贴板；传入 null 时清空系统剪贴板。
 */
public final class ClipboardWriter implements ResultCallback2 {

  /**
   * Source of the clipboard manager, which is fetched again on every call rather than stored.
   */
  public final PlaybackListener host;

  public ClipboardWriter(PlaybackListener plugin) {
    this.host = plugin;
  }

  /**
   * 将给定的剪贴板内容写入系统剪贴板。
   *
   * @param receiver 包含剪贴板数据的包装，为 null 时清空剪贴板
   */
  public final void setPrimaryClip2(ResultWrapper receiver) {
    PlaybackListener p = host;
    if (receiver == null) {
      int api = Build.VERSION.SDK_INT;
      // API 28 起可直接清空，之前版本写入空文本代替
      if (api >= 28) {
        p.clipboardManager().clearPrimaryClip();
      } else {
        p.clipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
      }
    } else {
      p.clipboardManager().setPrimaryClip(receiver.clipData);
    }
  }
}
