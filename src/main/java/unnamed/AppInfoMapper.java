package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

/**
 * TaskSuspendLambda variant 1's filter of the installed apps (kind 4; the first commit lacks its
 * body, written from that caller): every app but this one.
 */
public final class AppInfoMapper implements Function1<ApplicationInfo, Boolean> {
    public final int kind;
    public final Context context;
    public final PackageManager packageManager;

    public AppInfoMapper(int kind, Context context, PackageManager packageManager) {
        this.kind = kind;
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public Boolean invoke(ApplicationInfo info) {
        return !info.packageName.equals(context.getPackageName());
    }
}
