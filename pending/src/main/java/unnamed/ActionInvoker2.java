package unnamed;

public final class ActionInvoker2 implements Function2 {
    public final int variant;
    public final DrawCallback callback;
    public final Modifier state;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variant 0 renders the icon and any other value renders the card container. p2 is not
        // read, and both pass flags built from 49.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                CoroutineAwaiter.renderIcon(this.state, this.callback, composer, ResultUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                CompositionUtilsKt.MagicCardContainer(this.state, this.callback, composer2, ResultUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }

    public ActionInvoker2(Modifier state, DrawCallback callback, int i, int i2) {
        this.variant = i2;
        this.state = state;
        this.callback = callback;
    }
}
