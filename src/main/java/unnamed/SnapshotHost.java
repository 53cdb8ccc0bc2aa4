package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

/** The minified build's name for compose-runtime's Snapshot.Companion: takes a read-observed snapshot of the current state. */
public final class SnapshotHost {
    private static final SnapshotHost CURRENT = new SnapshotHost();

    private SnapshotHost() {
    }

    public static SnapshotHost current() {
        return CURRENT;
    }

    public SnapshotHandle openObserving(FloatCallback readObserver) {
        return new SnapshotHandle(Snapshot.Companion.takeSnapshot(readObserver));
    }
}
