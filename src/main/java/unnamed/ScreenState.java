package unnamed;

/**
 * What ComposableLambdaImpl case 4 hands to ContinuationHelper.content; the first commit calls no
 * member of it (missing from it), so it declares none.
 */
public interface ScreenState {
}
