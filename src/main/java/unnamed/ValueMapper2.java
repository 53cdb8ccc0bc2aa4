package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * One-argument functions picked by kind. Kind 18: ShellExecutor's file encoder, the text's UTF-8
 * bytes as one line of base64 (decoded remotely by base64 -d). Kind 22: the terminal's clearHistory
 * drops the shown result (always true); kind 23: the history after clearing (empty). Missing from
 * the first commit; written from its callers.
 */
public final class ValueMapper2 implements FloatCallback {
    public final int kind;

    public ValueMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 22:
                return Boolean.TRUE;
            case 23:
                return java.util.Collections.emptyList();
            default:
                return Base64.getEncoder().encodeToString(((String) value).getBytes(StandardCharsets.UTF_8));
        }
    }
}
