/*
 * Runs one of five one-shot tasks chosen by variant, and each task returns its value directly from
 * invokeSuspend without suspending. Variant 0 lists enabled apps that request internet access, 1
 * builds a filtered, mapped and sorted list of installed applications, 2 shows a fixed toast, and
 * 3 reads a global device-name setting and records it in a DiagnosticSession taken from the
 * coroutine context. Any other variant exports the static wallpaper into MediaStore. invoke builds
 * a fresh copy through create, then runs it with Unit as the starting result, and every Throwable
 * leaves through sneakyThrow.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TaskSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any value above 3 runs the same default branch (the wallpaper export) in both create and
     * invokeSuspend.
     */
    public final int variant;
    public final Context context;

    public TaskSuspendLambda(Context context, Continuation continuation, int variant) {
        // Arity 2 matches the Function2 shape of invoke: the scope and the completion.
        super(2, continuation);
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; each copy keeps only this context and variant, so one
        // instance can be started many times.
        switch (this.variant) {
            case 0:
                return new TaskSuspendLambda(this.context, completion, 0);
            case 1:
                return new TaskSuspendLambda(this.context, completion, 1);
            case 2:
                return new TaskSuspendLambda(this.context, completion, 2);
            case 3:
                return new TaskSuspendLambda(this.context, completion, 3);
            default:
                return new TaskSuspendLambda(this.context, completion, 4);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        switch (this.variant) {
            case 0: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) scope, continuation);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) scope, continuation);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) scope, continuation);
                // Variant 2's body already returns Unit, so discarding the result and returning
                // Unit gives the caller the same thing.
                lambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) scope, continuation);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) scope, continuation);
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.variant) {
                case 0: {
                    // Lists the enabled apps that request internet access, marking the ones already selected.
                    CoroutineUtils.throwOnFailure(result);
                    PackageManager packageManager = this.context.getPackageManager();
                    String ownPackageName = this.context.getPackageName();
                    SharedPreferences preferences = this.context.getSharedPreferences("app_network_block_prefs", Context.MODE_PRIVATE);
                    Set selectedPackages = Collections.emptySet();
                    // With a non-null default, a missing key yields the empty set; the null check
                    // below keeps selectedPackages non-null whatever comes back.
                    Set<String> storedPackages = preferences.getStringSet("selected_packages", selectedPackages);
                    if (storedPackages != null) {
                        selectedPackages = storedPackages;
                    }
                    // GET_PERMISSIONS is needed for requestedPermissions to be filled in; without
                    // it that field would be null and every package would be skipped below.
                    List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
                    ArrayList apps = new ArrayList();
                    for (PackageInfo packageInfo : installedPackages) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        // Stays null for any package that fails a filter, so the single add below
                        // covers only apps that passed them all.
                        NetworkBlockApp app = null;
                        if (applicationInfo != null) {
                            String packageName = packageInfo.packageName;
                            // Skips this app itself, one more fixed package name and disabled
                            // apps.
                            if (!packageName.equals(ownPackageName)
                                    && !packageName.equals("moe.shizuku.privileged.api") && applicationInfo.enabled) {
                                String[] requestedPermissions = packageInfo.requestedPermissions;
                                if (requestedPermissions != null
                                        && ArraysKt.indexOf(requestedPermissions, "android.permission.INTERNET") >= 0) {
                                    boolean isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                                    Object iconResult;
                                    try {
                                        iconResult = applicationInfo.loadIcon(packageManager);
                                    } catch (Throwable error) {
                                        // Any Throwable from loadIcon becomes a failure value; the
                                        // app is then kept with a null icon rather than dropped.
                                        iconResult = ResultUtils.createFailure(error);
                                    }
                                    if (iconResult instanceof Result.Failure) {
                                        iconResult = null;
                                    }
                                    Drawable icon = (Drawable) iconResult;
                                    Object labelResult;
                                    try {
                                        labelResult = applicationInfo.loadLabel(packageManager).toString();
                                    } catch (Throwable error) {
                                        labelResult = ResultUtils.createFailure(error);
                                    }
                                    if (labelResult instanceof Result.Failure) {
                                        // A label that cannot be loaded falls back to the package
                                        // name, so the list never shows an empty label.
                                        labelResult = packageName;
                                    }
                                    String label = (String) labelResult;
                                    // The selected flag is true only when the package name is in
                                    // the stored set.
                                    app = new NetworkBlockApp(label, packageName, icon, isSystem,
                                            packageInfo.firstInstallTime, selectedPackages.contains(packageName));
                                }
                            }
                        }
                        if (app != null) {
                            apps.add(app);
                        }
                    }
                    SortKeyComparator keyComparator = new SortKeyComparator(8);
                    // Returns a new sorted list; apps itself stays in the order the package
                    // manager gave.
                    return CollectionsKt.sortedWith(apps, new SortKeyCallback(0, keyComparator));
                }
                case 1: {
                    CoroutineUtils.throwOnFailure(result);
                    PackageManager packageManager = this.context.getPackageManager();
                    // 128 is PackageManager.GET_META_DATA. The lazy sequence keeps the apps that
                    // pass AppInfoMapper, maps each through PackageInfoMapper, drops null results
                    // and sorts, and none of this work runs until toList collects it.
                    return SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(packageManager.getInstalledApplications(128)), new AppInfoMapper(4, this.context, packageManager)), new PackageInfoMapper(11, packageManager))), new SortKeyCallback(1, new SortKeyComparator(9))));
                }
                case 2: {
                    CoroutineUtils.throwOnFailure(result);
                    Handler handler = ToastUtils.handler;
                    ToastUtils.showToast(this.context, "\u65e0\u6cd5\u83b7\u53d6\u4e8c\u7ef4\u7801\u56fe\u7247");
                    return Unit.INSTANCE;
                }
                case 3: {
                    CoroutineUtils.throwOnFailure(result);
                    // Settings.Global.getString returns null when the setting is unset, so this
                    // variant may return null.
                    String string = Settings.Global.getString(this.context.getContentResolver(), "unified_device_name");
                    DiagnosticSession diagnosticSession = getContext().get(DiagnosticSession.CONTEXT_POOL);
                    // Recording happens only when the coroutine context carries a
                    // DiagnosticSession; the setting is returned either way.
                    if (diagnosticSession != null) {
                        diagnosticSession.recordComparison("global", "unified_device_name", null, string, true);
                    }
                    return string;
                }
                default: {
                    // Exports the current static wallpaper as a PNG into the shared pictures folder.
                    CoroutineUtils.throwOnFailure(result);
                    WallpaperManager instance = WallpaperManager.getInstance(this.context);
                    WallpaperExportResult exportResult;
                    // From API 34 the check goes through WallpaperUtils, otherwise through
                    // getWallpaperInfo. Either way a non-null info means a live wallpaper, which
                    // ends the task with a failure result before any file is touched.
                    if (Build.VERSION.SDK_INT >= 34 ? WallpaperUtils.currentWallpaperInfo(instance) != null : instance.getWallpaperInfo() != null) {
                        exportResult = new WallpaperExportResult("\u5f53\u524d\u662f\u52a8\u6001\u58c1\u7eb8\uff0c\u7cfb\u7edf\u6ca1\u6709\u53ef\u76f4\u63a5\u5bfc\u51fa\u7684\u539f\u59cb\u56fe\u7247\u6587\u4ef6\u3002", false);
                    } else {
                        Object wallpaperFile;
                        try {
                            // Flag 1 is WallpaperManager.FLAG_SYSTEM, the home-screen wallpaper.
                            // Any Throwable here becomes a failure value and is treated as a
                            // missing file below.
                            wallpaperFile = instance.getWallpaperFile(1);
                        } catch (Throwable error) {
                            wallpaperFile = ResultUtils.createFailure(error);
                        }
                        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) (wallpaperFile instanceof Result.Failure ? null : wallpaperFile);
                        if (parcelFileDescriptor != null) {
                            // The stamp is eight date digits, an underscore and six time digits,
                            // placed between a fixed prefix and ".png" to form the display name.
                            String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                            ContentValues contentValues = new ContentValues();
                            StringBuilder sb = new StringBuilder();
                            sb.append("\u5f53\u524d\u58c1\u7eb8_");
                            sb.append(format);
                            sb.append(".png");
                            contentValues.put("_display_name", sb.toString());
                            contentValues.put("mime_type", "image/png");
                            contentValues.put("relative_path", "Pictures/\u661f\u8000\u5de5\u5177\u7bb1/\u5f53\u524d\u58c1\u7eb8");
                            // is_pending set to 1 keeps the new item hidden from other apps until
                            // it is set back to 0 after the copy.
                            contentValues.put("is_pending", (Integer) 1);
                            ContentResolver contentResolver = this.context.getContentResolver();
                            Uri insert;
                            try {
                                // If insert throws, the descriptor is closed with that error
                                // attached and the error is rethrown. It reaches the outer catch
                                // and escapes through sneakyThrow instead of becoming a
                                // WallpaperExportResult.
                                insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            } catch (Throwable insertError) {
                                CloseableKt.closeFinally(parcelFileDescriptor, insertError);
                                throw insertError;
                            }
                            // A null URI means no row was created; the descriptor still has to be
                            // closed by hand on the else path.
                            if (insert != null) {
                                Object saveResult;
                                try {
                                    // The stream takes over the descriptor, so closing the stream
                                    // also closes the descriptor.
                                    ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
                                    try {
                                        OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                                        if (openOutputStream == null) {
                                            // Thrown inside the try: the catch at 372 closes the
                                            // input, and the error then ends up as a failure
                                            // result at 381.
                                            throw new IllegalStateException("\u65e0\u6cd5\u5199\u5165\u5bfc\u51fa\u6587\u4ef6");
                                        }
                                        try {
                                            ByteStreamsKt.copyTo(autoCloseInputStream, openOutputStream, 8192);
                                        } catch (Throwable copyError) {
                                            // closeFinally closes the output and adds any close
                                            // failure to copyError as suppressed, so the copy
                                            // error is the one that surfaces.
                                            CloseableKt.closeFinally(openOutputStream, copyError);
                                            throw copyError;
                                        }
                                        // On success the output is closed before the input, each
                                        // once.
                                        openOutputStream.close();
                                    } catch (Throwable streamError) {
                                        CloseableKt.closeFinally(autoCloseInputStream, streamError);
                                        throw streamError;
                                    }
                                    autoCloseInputStream.close();
                                    // Clearing first makes the update change only is_pending,
                                    // which publishes the finished image.
                                    contentValues.clear();
                                    contentValues.put("is_pending", (Integer) 0);
                                    contentResolver.update(insert, contentValues, null, null);
                                    saveResult = new WallpaperExportResult("\u4fdd\u5b58\u5b8c\u6210\u3002", true);
                                } catch (Throwable error) {
                                    saveResult = ResultUtils.createFailure(error);
                                }
                                Throwable failure = ResultUtils.exceptionOrNull(saveResult);
                                if (failure != null) {
                                    // Deletes the pending row so that no half-written entry is
                                    // left behind in MediaStore.
                                    contentResolver.delete(insert, null, null);
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("\u4fdd\u5b58\u5931\u8d25\uff1a");
                                    String message = failure.getMessage();
                                    if (message == null) {
                                        // A null exception message falls back to a fixed text
                                        // after the failure prefix.
                                        message = "\u672a\u77e5\u9519\u8bef";
                                    }
                                    sb2.append(message);
                                    saveResult = new WallpaperExportResult(sb2.toString(), false);
                                }
                                // The cast holds because saveResult is either the success result
                                // or the failure result built just above.
                                exportResult = (WallpaperExportResult) saveResult;
                            } else {
                                // No URI, so nothing will read the descriptor; it is closed here
                                // and the task ends with a failure result.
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
        } catch (Throwable error) {
            // Rethrows the original Throwable unchanged, including checked ones such as an
            // IOException from close() at 398, without declaring it.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same object is thrown and nothing is
        // returned.
        throw (T) thrown;
    }
}
