package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import java.io.ByteArrayOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

/** C20 (TaskSuspendLambda's default variant): the export of the current wallpaper into MediaStore Images (Pictures/<app name>/当前壁纸). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowDeviceWallpaperManager.class)
public class WallpaperExportTest {
    private Context app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ShadowDeviceWallpaperManager.homeImage = null;
        ShadowDeviceWallpaperManager.liveWallpaper = null;
    }

    @Test
    public void theStaticWallpaperIsExportedAsAPngPublishedOnceWritten() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ShadowDeviceWallpaperManager.homeImage = png.toByteArray();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Robolectric gives the first inserted row of a test the id 1.
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(row, written);

        WallpaperExportResult result = export();

        assertEquals(new WallpaperExportResult("\u4fdd\u5b58\u5b8c\u6210\u3002", true), result);
        ContentValues inserted = resolver.getInsertStatements().get(0).getContentValues();
        assertTrue(inserted.getAsString("_display_name").matches("\u5f53\u524d\u58c1\u7eb8_\\d{8}_\\d{6}\\.png"));
        assertEquals("image/png", inserted.getAsString("mime_type"));
        assertEquals("Pictures/\u661f\u8000\u5de5\u5177\u7bb1/\u5f53\u524d\u58c1\u7eb8", inserted.getAsString("relative_path"));
        assertEquals(Integer.valueOf(1), inserted.getAsInteger("is_pending"));
        ShadowContentResolver.UpdateStatement published = resolver.getUpdateStatements().get(0);
        assertEquals(row, published.getUri());
        assertEquals(Integer.valueOf(0), published.getContentValues().getAsInteger("is_pending"));
        assertTrue(written.size() > 0);
        assertArrayEquals(png.toByteArray(), written.toByteArray());
    }

    @Test
    public void aLiveWallpaperHasNoImageToExport() throws Exception {
        ShadowDeviceWallpaperManager.liveWallpaper = liveWallpaper();

        WallpaperExportResult result = export();

        assertEquals(new WallpaperExportResult("\u5f53\u524d\u662f\u52a8\u6001\u58c1\u7eb8\uff0c\u7cfb\u7edf\u6ca1\u6709\u53ef\u76f4\u63a5\u5bfc\u51fa\u7684\u539f\u59cb\u56fe\u7247\u6587\u4ef6\u3002", false), result);
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void aRefusedInsertClosesTheWallpaperFile() throws Exception {
        ShadowDeviceWallpaperManager.homeImage = new byte[] {1};
        Robolectric.setupContentProvider(RefusingMediaProvider.class, MediaStore.AUTHORITY);

        assertThrows(IllegalStateException.class, this::export);
        assertFalse(ShadowDeviceWallpaperManager.opened.getFileDescriptor().valid());
    }

    /** A media store that refuses every new row. */
    public static class RefusingMediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { throw new IllegalStateException("refused"); }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** TaskSuspendLambda's default variant (4), the export, run to its end. */
    private WallpaperExportResult export() throws InterruptedException {
        return (WallpaperExportResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) new TaskSuspendLambda(app, null, 4));
    }

    /** A WallpaperInfo read from a parcel laid out as SDK 35's WallpaperInfo(Parcel) reads it. */
    private static WallpaperInfo liveWallpaper() {
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.example.live";
        service.serviceInfo.name = "com.example.live.LiveWallpaperService";
        service.serviceInfo.applicationInfo = new ApplicationInfo();
        Parcel parcel = Parcel.obtain();
        parcel.writeString(null); // settings activity
        for (int i = 0; i < 7; i++) {
            parcel.writeInt(0); // thumbnail, author, description, context uri and its description; metadata in preview, ambient mode
        }
        parcel.writeString(null); // settings slice uri
        parcel.writeInt(0); // multiple displays
        parcel.writeInt(0); // default unfold transition
        service.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        WallpaperInfo info = WallpaperInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return info;
    }
}
