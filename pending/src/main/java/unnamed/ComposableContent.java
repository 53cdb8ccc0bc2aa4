package unnamed;

public final class ComposableContent implements Function2 {
    public final ObservableFlag state;
    public final int tag;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Tag 0 shows the title text of the current state; any other tag shows a status indicator
        // for it.
        switch (this.tag) {
            case 0: {
                final ComposerImpl composer2 = (ComposerImpl) o;
                final int n3 = (int) o2;
                // Skips the content when the change bits show nothing needs recomposing.
                if (composer2.O(n3 & 0x1, (n3 & 0x3) != 0x2)) {
                    final String f = ((PairingHolder) this.state.getValue()).title;
                    final TextStyle f2 = ((ColorSchemeHolder) composer2.j(ThemeLocals.TYPOGRAPHY)).titleStyle;
                    final long x = ((ColorSet) composer2.j(ThemeLocals.COLORS)).subtitleColor;
                    TextComposables.text(f, null, x, 0L, 0L, null, 0L, 0, false, 0, 0, f2, composer2, 0, 0, 65530);
                }
                else {
                    composer2.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                final ComposerImpl composer = (ComposerImpl) o;
                final int n2 = (int) o2;
                if (composer.O(n2 & 0x1, (n2 & 0x3) != 0x2)) {
                    // Pairing or ServiceFound shows a spinner and EmptyCoroutineHolder shows the
                    // status icon. Other states draw nothing but still open and close a group, so
                    // every branch keeps the same group shape.
                    if (this.state.getValue() instanceof Pairing || this.state.getValue() instanceof ServiceFound) {
                        composer.X(1368823615);
                        ContinuationHelper.spinner(null, 20.0f, 0.0f, 0L, 0L, composer, 48, 29);
                        composer.p(false);
                    }
                    else if (this.state.getValue() instanceof EmptyCoroutineHolder) {
                        composer.X(1369006143);
                        Dialogs.statusIcon(null, composer, 390);
                        composer.p(false);
                    }
                    else {
                        composer.X(1369261769);
                        composer.p(false);
                    }
                }
                else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableContent(final ObservableFlag observableFlag, final int tag) {
        this.tag = tag;
        this.state = observableFlag;
    }
}
