package unnamed;

/**
 * Seven slot constants whose ordinals follow declaration order, TopBar 0 through MainContent 6.
 */
public enum LayoutSlot {
    TopBar,
    BottomBar,
    Snackbar,
    FloatingToolbar,
    Fab,
    Popup,
    MainContent
}
