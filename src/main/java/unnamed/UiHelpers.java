package unnamed;

import androidx.compose.ui.Modifier;

/** The minified build's name for compose-foundation's padding(horizontal, vertical) (see StateUtils.paddingSymmetric). */
public final class UiHelpers {
    private UiHelpers() {
    }

    public static Modifier symmetricPadding(Modifier modifier, float horizontal, float vertical, int mask) {
        return StateUtils.paddingSymmetric(modifier, horizontal, vertical, mask);
    }
}
