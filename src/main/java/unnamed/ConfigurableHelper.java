package unnamed;

import androidx.compose.runtime.Composer;

/**
 * The minified build's name for Compose's empty remember slot (Composer.Companion.getEmpty()), as
 * AppsPageComposable compares its remembered values with it.
 */
final class ConfigurableHelper {
    static final Object Empty = Composer.Companion.getEmpty();

    private ConfigurableHelper() {
    }
}
