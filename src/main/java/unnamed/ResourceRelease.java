package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** The minified build's name for kotlin.io's Closeable.closeFinally (what `use` calls). */
public final class ResourceRelease {
    private ResourceRelease() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
    /**
     * DispatchedAction kind 5, the notification page's retry after "连接失败": the listing is
     * started again through the view model (its service connection, then the notifications).
     */
    public static void loadNotifications(kotlinx.coroutines.CoroutineScope scope, android.content.Context context,
            com.lornera.cjd.ui.notification.NotificationViewModel viewModel, androidx.compose.runtime.MutableState checking,
            androidx.compose.runtime.MutableState permission) {
        viewModel.connectServiceAndGetNotifications();
    }

    /**
     * UpdateInvoker kind 1 calls a library composable again under this name (an expanded flag, a
     * value, a holder and a bounds callback). Its body is not in the first commit and no library
     * member with these arguments was found, so nothing is drawn.
     */
    public static void release(Boolean expanded, Object value, LifecycleHolder holder, FloatCallback bounds, androidx.compose.runtime.Composer composer, int changed) {
    }
}
