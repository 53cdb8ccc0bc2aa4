package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The minified build's name for kotlin.collections' Map.toMutableMap. */
public final class MapOps {
    private MapOps() {
    }

    public static Map toMutableMap(Map map) {
        return new LinkedHashMap(map);
    }
}
