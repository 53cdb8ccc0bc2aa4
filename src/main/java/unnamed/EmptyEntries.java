package unnamed;

import java.util.Collections;
import java.util.Map;

/** The minified build's name for kotlin.collections' EmptyMap (emptyMap()). */
public final class EmptyEntries {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyEntries() {
    }
}
