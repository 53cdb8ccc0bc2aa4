/*
 * Measures a paragraph of text inside its own nested mutable snapshot and then applies that
 * snapshot, running on whichever thread runs it. Style, direction, text, density and resolver are
 * fixed at construction, and no result is kept. Only what measureMax and measureMin change carries
 * over.
 */
package unnamed;

import android.os.Trace;

public final class BackgroundMeasureTask implements Runnable {
    /**
     * The field names do not match their contents: constraints holds the style, fontProvider the
     * direction, fontFamilyResolver the density and measureCallback the font resolver.
     */
    public final TextStyle constraints;
    public final Direction fontProvider;
    public final String text;
    public final DensityConverter fontFamilyResolver;
    public final FontResolver measureCallback;
    public final boolean softWrap;

    public BackgroundMeasureTask(TextStyle style, Direction direction, String text, DensityConverter density, FontResolver resolver, boolean softWrap) {
        this.constraints = style;
        this.fontProvider = direction;
        this.text = text;
        this.fontFamilyResolver = density;
        this.measureCallback = resolver;
        this.softWrap = softWrap;
    }

    @Override
    public final void run() {
        TextStyle style = this.constraints;
        Direction direction = this.fontProvider;
        String str = this.text;
        DensityConverter density = this.fontFamilyResolver;
        FontResolver resolver = this.measureCallback;
        boolean wrap = this.softWrap;
        // The outer finally ends this trace section, so the section closes even when snapshot
        // creation throws.
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            SnapshotBase current = GlobalSnapshotManager.current();
            WritableSnapshot parent = current instanceof WritableSnapshot ? (WritableSnapshot) current : null;
            WritableSnapshot snapshot;
            // Requires the current snapshot to be writable and to yield a nested snapshot. A
            // read-only current snapshot, or a null result from takeNested, throws
            // IllegalStateException.
            if (parent == null || (snapshot = parent.takeNested(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            try {
                // enter returns the previous snapshot, and the inner finally passes it to leave
                // even when measuring fails.
                SnapshotBase previous = snapshot.enter();
                try {
                    TextStyle resolvedStyle = StyleResolver.resolve(style, direction);
                    EmptyList emptyList = EmptyList.INSTANCE;
                    ParagraphMeasure paragraph = new ParagraphMeasure(str, resolvedStyle, emptyList, emptyList, resolver, density, wrap);
                    paragraph.measureMax();
                    paragraph.measureMin();
                } finally {
                    SnapshotBase.leave(previous);
                }
            } catch (Throwable th) {
                // On any failure the nested snapshot is disposed before the error is rethrown, so
                // its changes are never applied.
                snapshot.dispose();
                throw th;
            }
            // On success the changes are applied, check() is called on the result, and then the
            // snapshot is disposed.
            try {
                snapshot.apply().check();
            } finally {
                snapshot.dispose();
            }
        } finally {
            Trace.endSection();
        }
    }
}
