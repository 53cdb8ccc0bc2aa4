package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.DialogProperties;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

/**
 * Compose ui 1.7.5's Dialog window (androidx.compose.ui.window.DialogWrapper) is private to its
 * file, so Java reaches its public updateParameters (what Dialog's SideEffect calls, the body
 * DeferredActionTask kind 1 copies) through reflection.
 */
public final class DialogWrapperCalls {
    private DialogWrapperCalls() {
    }

    public static void updateParameters(Object dialog, Function0 onDismissRequest, DialogProperties properties, LayoutDirection layoutDirection) {
        try {
            Method update = dialog.getClass().getMethod("updateParameters", Function0.class, DialogProperties.class, LayoutDirection.class);
            update.setAccessible(true);
            update.invoke(dialog, onDismissRequest, properties, layoutDirection);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
