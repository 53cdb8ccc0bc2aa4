package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** The minified build's name for Compose's mutableStateOf (structural equality, the default policy). */
final class FlowFactory {
    private FlowFactory() {
    }

    static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
