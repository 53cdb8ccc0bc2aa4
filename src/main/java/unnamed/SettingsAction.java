/*
 * Callback whose kind picks one of three settings actions: warn when a permission result is false,
 * save the terminal-entry switch, or load a bundled license text by name. Any kind other than 0 or
 * 1 loads license text.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class SettingsAction implements FloatCallback {
    public final Context context;
    public final int kind;

    public SettingsAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                // obj must be a non-null Boolean; false shows a toast asking the user to allow
                // notifications first.
                if (!(Boolean) obj) {
                    Handler handler = ToastUtils.handler;
                    ToastUtils.show(context, "请先允许通知权限");
                }
                return Unit.INSTANCE;
            case 1:
                boolean enabled = (Boolean) obj;
                // apply() updates the preferences in memory at once and writes to disk in the
                // background.
                context.getSharedPreferences("advanced_settings", 0).edit().putBoolean("show_terminal_entry", enabled).apply();
                return Unit.INSTANCE;
            default:
                String name = (String) obj;
                // This fixed message, saying the license file is temporarily unavailable, is
                // returned whenever opening or reading the asset throws.
                Object result = "许可证文件暂时不可用。";
                try {
                    InputStream stream = context.getAssets().open("third_party_licenses/".concat(name));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                    Object text;
                    try {
                        text = TextStreamsKt.readText(reader);
                    } catch (Throwable e) {
                        // The reader is closed while keeping e, and the rethrow lands in the outer
                        // catch, which keeps the fallback text.
                        CloseableKt.closeFinally(reader, e);
                        throw e;
                    }
                    reader.close();
                    result = text;
                } catch (Throwable unused) {
                }
                return (CharSequence) result;
        }
    }
}
