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
}
