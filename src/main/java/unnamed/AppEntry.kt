package unnamed

import android.graphics.drawable.Drawable

/**
 * One installed app of the pause/resume page, written from its callers (the first commit lacks it):
 * PackageInfoMapper builds it from an ApplicationInfo; active is true while the app is paused.
 */
class AppEntry(
    @JvmField val label: String,
    @JvmField val packageName: String,
    @JvmField val icon: Drawable?,
    @JvmField val enabled: Boolean,
    @JvmField val active: Boolean,
    @JvmField val system: Boolean
)
