package unnamed;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Result;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

/**
 * The wallpaper export of TaskSuspendLambda (its default variant), taken over here while
 * TaskSuspendLambda stays in pending: its app-list variants use the minified build's sequence and
 * comparator lambdas of MIXED files not yet joined. Run it off the main thread.
 */
public final class WallpaperExportTask {
    public final Context context;

    public WallpaperExportTask(Context context) {
        this.context = context;
    }

    public WallpaperExportResult export() throws IOException {
        // Exports the current static wallpaper as a PNG into the shared pictures folder.
        WallpaperManager instance = WallpaperManager.getInstance(this.context);
        WallpaperExportResult exportResult;
        // A live wallpaper has no image file, so export stops with a failure result;
        // from API 34 the check goes through WallpaperCompat.
        if (Build.VERSION.SDK_INT >= 34 ? WallpaperUtils.currentWallpaperInfo(instance) != null : instance.getWallpaperInfo() != null) {
            exportResult = new WallpaperExportResult("\u5f53\u524d\u662f\u52a8\u6001\u58c1\u7eb8\uff0c\u7cfb\u7edf\u6ca1\u6709\u53ef\u76f4\u63a5\u5bfc\u51fa\u7684\u539f\u59cb\u56fe\u7247\u6587\u4ef6\u3002", false);
        } else {
            Object wallpaperFile;
            try {
                // Flag 1 is FLAG_SYSTEM, the home-screen wallpaper. A thrown error and
                // a null descriptor both lead to the failure below.
                wallpaperFile = instance.getWallpaperFile(1);
            } catch (Throwable error) {
                wallpaperFile = ResultUtils.createFailure(error);
            }
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) (wallpaperFile instanceof Result.Failure ? null : wallpaperFile);
            if (parcelFileDescriptor != null) {
                // Locale.CHINA fixes the digits whatever the device locale; names are
                // unique only to the second.
                String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                ContentValues contentValues = new ContentValues();
                StringBuilder sb = new StringBuilder();
                sb.append("\u5f53\u524d\u58c1\u7eb8_");
                sb.append(format);
                sb.append(".png");
                contentValues.put("_display_name", sb.toString());
                contentValues.put("mime_type", "image/png");
                contentValues.put("relative_path", "Pictures/\u661f\u8000\u5de5\u5177\u7bb1/\u5f53\u524d\u58c1\u7eb8");
                // is_pending 1 keeps the entry hidden from other apps until the copy
                // finishes and the update below clears it.
                contentValues.put("is_pending", (Integer) 1);
                ContentResolver contentResolver = this.context.getContentResolver();
                Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (insert != null) {
                    Object saveResult;
                    try {
                        // The stream takes ownership of the descriptor and closes it
                        // on close; only the branch without a row closes the descriptor
                        // directly.
                        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
                        try {
                            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                            if (openOutputStream == null) {
                                throw new IllegalStateException("\u65e0\u6cd5\u5199\u5165\u5bfc\u51fa\u6587\u4ef6");
                            }
                            try {
                                ByteStreamsKt.copyTo(autoCloseInputStream, openOutputStream, 8192);
                            } catch (Throwable copyError) {
                                // Closing with the copy error as primary keeps a close
                                // failure from hiding it.
                                CloseableKt.closeFinally(openOutputStream, copyError);
                                throw copyError;
                            }
                            openOutputStream.close();
                        } catch (Throwable streamError) {
                            CloseableKt.closeFinally(autoCloseInputStream, streamError);
                            throw streamError;
                        }
                        // Reached only on success; on failure the catch above has
                        // already closed the input.
                        autoCloseInputStream.close();
                        // Clearing first makes the update send only is_pending and not
                        // rewrite name, type or path.
                        contentValues.clear();
                        contentValues.put("is_pending", (Integer) 0);
                        contentResolver.update(insert, contentValues, null, null);
                        saveResult = new WallpaperExportResult("\u4fdd\u5b58\u5b8c\u6210\u3002", true);
                    } catch (Throwable error) {
                        // Covers a null output stream too, through the exception
                        // thrown above.
                        saveResult = ResultUtils.createFailure(error);
                    }
                    Throwable failure = ResultUtils.exceptionOrNull(saveResult);
                    if (failure != null) {
                        // Removes the pending row so no empty or partial image is left
                        // behind.
                        contentResolver.delete(insert, null, null);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("\u4fdd\u5b58\u5931\u8d25\uff1a");
                        String message = failure.getMessage();
                        // Exceptions without a message get a fixed fallback text.
                        if (message == null) {
                            message = "\u672a\u77e5\u9519\u8bef";
                        }
                        sb2.append(message);
                        saveResult = new WallpaperExportResult(sb2.toString(), false);
                    }
                    exportResult = (WallpaperExportResult) saveResult;
                } else {
                    parcelFileDescriptor.close();
                    exportResult = new WallpaperExportResult("\u65e0\u6cd5\u521b\u5efa\u5bfc\u51fa\u6587\u4ef6\u3002", false);
                }
            } else {
                exportResult = new WallpaperExportResult("\u65e0\u6cd5\u8bfb\u53d6\u5f53\u524d\u58c1\u7eb8\u539f\u56fe\uff0c\u8bf7\u786e\u8ba4\u5df2\u5f00\u542f\u6240\u6709\u6587\u4ef6\u8bbf\u95ee\u6743\u9650\u3002", false);
            }
        }
        return exportResult;
    }
}
