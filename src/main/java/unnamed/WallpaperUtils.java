/*
 * Fetches the WallpaperInfo of the system wallpaper; the platform returns null when the wallpaper
 * is not a live wallpaper.
 */
package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

public abstract class WallpaperUtils {

    public static WallpaperInfo currentWallpaperInfo(WallpaperManager manager) {
        return manager.getWallpaperInfo(1); // 1 = FLAG_SYSTEM
    }
}
