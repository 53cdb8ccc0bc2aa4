package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** The minified build's name for compose-runtime's mutableStateOf (structural equality). */
public final class StateFactory {
    private StateFactory() {
    }

    public static MutableState newState(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static MutableState mutableOf(Object value) {
        return newState(value);
    }

    /** rememberUpdatedState: a state remembered here and set to value on each composition. */
    public static androidx.compose.runtime.State rememberUpdated(Object value, androidx.compose.runtime.Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }
}
