package unnamed;

/**
 * The navigation icons HomeIconDrawing draws (SpinnerAnimationDrawer branches on the ordinal): the
 * house, the gear, the person and the terminal window. The first commit lacks the enum; its
 * constants are named after what each ordinal's branch draws.
 */
public enum IconStyle {
    HOME,
    SETTINGS,
    PERSON,
    TERMINAL
}
