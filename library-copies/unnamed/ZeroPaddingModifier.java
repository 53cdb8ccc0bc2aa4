/*
 * LayoutModifier with a shared ZERO instance built from 0, 0 and 3. Its step calls n on the
 * measurable with its t field and a CaseLambda capturing the layout direction, then calls H.
 */
package unnamed;

public final class ZeroPaddingModifier extends LayoutModifier {
    public static final ZeroPaddingModifier ZERO = new ZeroPaddingModifier(0, 0,
            3    );

    public ZeroPaddingModifier(int sizeState, int target, int it) {
        super(sizeState, target, it);
    }

    @Override
    public final void a(MeasureScope2 semanticsConfiguration, SlotWriter category, Measurable2 kAnnotatedString,
                        LayoutDirection stringDelegate, LayoutSnapshot annotations) {
        kAnnotatedString.n(kAnnotatedString.t, new CaseLambda(9, stringDelegate));
        kAnnotatedString.H();
    }
}
