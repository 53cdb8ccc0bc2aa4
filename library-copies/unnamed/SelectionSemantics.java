/*
 * Publishes handle semantics: each invoke reads the current offset and stores a SelectionInfo
 * under HANDLE, with its anchor taken from startSelection and its direction from isLeft.
 */
package unnamed;

public final class SelectionSemantics implements FloatCallback {
    public final OffsetProvider offsetProvider;
    public final boolean startSelection;
    public final boolean isLeft;

    @Override
    public final Object invoke(Object obj) {
        SemanticsScope semanticsScope = (SemanticsScope) obj;
        // Read at every invoke rather than cached, so the semantics follow the live offset.
        long j = offsetProvider.getOffset();
        // the last flag is false only when the offset equals the unspecified marker
        semanticsScope.set(SelectionKeys.HANDLE, new SelectionInfo(startSelection ? SelectionAnchor.SelectionStart : SelectionAnchor.SelectionEnd, j, isLeft ? Direction.Left : Direction.Right, (9223372034707292159L & j) != 9205357640488583168L));
        return Unit.INSTANCE;
    }

    public SelectionSemantics(OffsetProvider offsetProvider, boolean startSelection, boolean isLeft) {
        this.offsetProvider = offsetProvider;
        this.startSelection = startSelection;
        this.isLeft = isLeft;
    }
}
