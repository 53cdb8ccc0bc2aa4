package unnamed;

import com.dorvitra.activation.adb.AdbPairingService;

import kotlin.Unit;

/**
 * 日志输出回调：
 * mode=0 时把字节块交给 AdbPairingService 处理；
 * 其他 mode 把文本追加到 StringBuilder，并只保留最近 4096 个字符。
 */
public final class BoundedTextAppender implements FloatCallback {
    // 共享的日志构建器（跨回调累积传入的文本）
    public final StringBuilder log;
    // 分支类型标记（0：原始字节块；其他：文本消息）
    public final int mode;

    public BoundedTextAppender(StringBuilder log, int mode) {
        this.mode = mode;
        this.log = log;
    }

    /**
     * 接收输入对象并写入 sb。
     * mode=0：o 为 ByteArray，交给 appendStartLogChunk 处理并返回其结果；
     * 其他 mode：o 为 String，直接追加；若总长度超过 4096，删除最前面多余部分，返回 Unit。
     */
    @Override
    public final Object invoke(Object input) {
        StringBuilder sb = log;
        switch (mode) {
            case 0: {
                // Mode 0 returns whatever appendStartLogChunk returns, not Unit.
                return AdbPairingService.appendStartLogChunk(sb, (byte[]) input);
            }
            default: {
                // 直接追加传入的字符串
                String str = (String) input;
                // A null string throws NullPointerException before anything is appended.
                str.getClass();
                sb.append(str);
                // 当超过上限时，保留最后 4096 个字符，删除前面部分
                if (sb.length() > 4096) {
                    // Example: a length of 4100 deletes the first 4 chars and leaves 4096. The
                    // builder is shared, so the caller sees the trim.
                    sb.delete(0, sb.length() - 4096);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
