package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/** The minified build's name for compose-foundation's Modifier.border(width, color, shape). */
public final class BorderModifiers {
    private BorderModifiers() {
    }

    public static Modifier border(Modifier modifier, float width, long color, Shape shape) {
        return ComposeCalls.border(modifier, width, color, shape);
    }
}
