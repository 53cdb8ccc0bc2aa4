/*
 * Supplies shared empty views with index -1 and builds a fresh view for a non-empty source. viewOf
 * returns the same EMPTY_VIEW instance whenever the source size is below one.
 */
package unnamed;

public abstract class EmptyInstances {
    public static final SourceView EMPTY_VIEW;
    public static final PlainView EMPTY_PLAIN_VIEW;

    static {
        SourceView view = new SourceView(1);
        view.index = -1;
        EMPTY_VIEW = view;
        PlainView plainView = new PlainView();
        plainView.index = -1;
        EMPTY_PLAIN_VIEW = plainView;
    }

    public static SourceView viewOf(ViewSource source) {
        if (source.size < 1) {
            return EMPTY_VIEW;
        }
        SourceView view = new SourceView(source, 1);
        view.index = -1;
        return view;
    }
}
