/*
 * Holds five shared InsetsResult specs, built once when the class loads. Each one pairs the
 * leading value 6 with a SpecFactory of its own index, 25 to 29, and a second factory. Fade-in
 * uses SpecFactoryB for that second factory, and the others use SortOrder 0 to 3.
 */
package unnamed;

public abstract class MotionSpecs {
    public static final InsetsResult fadeInSpec;

    public static final InsetsResult fadeOutSpec;

    public static final InsetsResult scaleInSpec;

    public static final InsetsResult scaleOutSpec;

    public static final InsetsResult slideSpec;

    static {
        fadeInSpec = new InsetsResult(6, new SpecFactory(25), new SpecFactoryB(29));
        fadeOutSpec = new InsetsResult(6, new SpecFactory(26), new SortOrder(0));
        scaleInSpec = new InsetsResult(6, new SpecFactory(27), new SortOrder(1));
        scaleOutSpec = new InsetsResult(6, new SpecFactory(28), new SortOrder(2));
        slideSpec = new InsetsResult(6, new SpecFactory(29), new SortOrder(3));
    }
}
