package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

/** The minified build's name for compose-runtime's Snapshot: make it current, restore the previous one, dispose it. */
public final class SnapshotHandle {
    public final Snapshot snapshot;

    public SnapshotHandle(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public SnapshotHandle makeCurrent() {
        return new SnapshotHandle(snapshot.makeCurrent());
    }

    public static void restoreCurrent(SnapshotHandle previous) {
        Snapshot.Companion.restoreCurrent(previous.snapshot);
    }

    public void dispose() {
        snapshot.dispose();
    }
}
