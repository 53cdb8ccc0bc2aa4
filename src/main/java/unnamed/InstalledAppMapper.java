package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

/**
 * Stands for PackageInfoMapper kind 11 (PackageInfoMapper.java, a MIXED file, waits in pending),
 * which TaskSuspendLambda variant 1 maps each installed app with: its AppEntry (label, package,
 * enabled, system; no icon, not active), or null when its details can't be read.
 */
public final class InstalledAppMapper implements Function1<ApplicationInfo, AppEntry> {
    public final PackageManager manager;

    public InstalledAppMapper(PackageManager manager) {
        this.manager = manager;
    }

    @Override
    public AppEntry invoke(ApplicationInfo info) {
        try {
            String label = manager.getApplicationLabel(info).toString();
            return new AppEntry(label, info.packageName, null, info.enabled, false, (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (Exception ignored) {
            return null;
        }
    }
}
