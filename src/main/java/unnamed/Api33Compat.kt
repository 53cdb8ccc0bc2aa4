package unnamed

import android.content.pm.PackageManager

/** The API 33 forms of PackageManager's calls, written from their callers in InsetsProvider (the first commit lacks it). */
object Api33Compat {
    /** No flags, in the PackageInfoFlags form that getPackageInfo takes from API 33 on. */
    fun packageInfoFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0L)
}
