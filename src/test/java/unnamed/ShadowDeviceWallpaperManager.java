package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands for the device's wallpaper service behind WallpaperManager. Robolectric 4.18.1's own
 * ShadowWallpaperManager can't load on SDK 35 (its members name android.app.wallpaper
 * .WallpaperDescription, which SDK 35 lacks), so this shadow takes its place and answers only what
 * the wallpaper export asks: the home-screen image file and the live wallpaper's info.
 */
@Implements(WallpaperManager.class)
public class ShadowDeviceWallpaperManager {
    /** The encoded home-screen image the service keeps; null when it keeps none. */
    public static byte[] homeImage;
    /** The live wallpaper shown; null for a static one. */
    public static WallpaperInfo liveWallpaper;
    /** The last image file handed out. */
    public static ParcelFileDescriptor opened;

    @Implementation
    protected ParcelFileDescriptor getWallpaperFile(int which) throws IOException {
        if (which != WallpaperManager.FLAG_SYSTEM || homeImage == null) {
            return null;
        }
        File file = File.createTempFile("wallpaper", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(homeImage);
        }
        opened = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return opened;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo(int which) {
        return liveWallpaper;
    }
}
