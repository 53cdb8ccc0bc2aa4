package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * The minified build's name for the three-argument content lambda of a page (padding, composer,
 * change bits), as AboutSettingsContent implements it. Joined to kotlin's Function3 by extending it.
 */
public interface SegmentContent extends Function3<Object, Object, Object, Object> {
}
