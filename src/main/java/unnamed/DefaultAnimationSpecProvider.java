package unnamed;

/** The shared springs of the default spring (damping 1, stiffness 1500, no threshold vector): one spec for every component. */
public final class DefaultAnimationSpecProvider {
    public static final AnimationSpecProvider INSTANCE = new CommandHistoryStore(1.0F, 1500.0F);

    private DefaultAnimationSpecProvider() {
    }
}
