package unnamed;

import android.content.Context;

import com.lornera.cjd.LorneraApplication;

/**
 * The holder of the application's context that TypeConverterFunction's wireless-setting cases read
 * (missing from the first commit; written from those callers, under the names they call): a, the
 * holder; b(), the context, which is LorneraApplication's instance (set at the start of its
 * onCreate).
 */
public final class AppContextHolder {
    public static final AppContextHolder a = new AppContextHolder();

    private AppContextHolder() {
    }

    public static Context b() {
        return LorneraApplication.instance;
    }
}
