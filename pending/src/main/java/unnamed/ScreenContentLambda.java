package unnamed;

/**
 * Captured arguments for one screen content call, replayed on each invoke.
 */
public final class ScreenContentLambda implements yj0 {
    public final String title;
    public final String subtitle;
    public final Action onAction;
    public final sd1 modifier;
    public final boolean enabled;
    public final boolean expanded;
    public final yj0 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentLambda(String title, String subtitle, Action onAction, sd1 modifier, boolean enabled, boolean expanded, yj0 content, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uk0 composer = (uk0) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before normalising. defaultFlags is passed through unchanged.
        int flags = ResultUtils.normalizeFlags(this.changedFlags | 1);
        AdapterFactory.screenContent(this.title, this.subtitle, this.onAction, this.modifier, this.enabled, this.expanded, this.content, composer, flags, this.defaultFlags);
        return iv2.a;
    }
}
