package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/** The minified build's names for Modifier (EMPTY), Modifier.fillMaxWidth(), Modifier.height and the history card's rounded shape. */
public final class ModifierFactory {
    public static final Modifier EMPTY = Modifier.Companion;
    public static final Modifier FILL_MAX_WIDTH = ComposeCalls.fillMaxWidth(Modifier.Companion);
    public static final Shape CARD_SHAPE = ComposeCalls.roundedCorner(24.0f);

    private ModifierFactory() {
    }

    public static Modifier height(Modifier modifier, float height) {
        return HistoryCardCalls.height(modifier, height);
    }
}
