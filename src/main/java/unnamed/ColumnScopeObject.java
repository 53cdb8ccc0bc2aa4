package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

/** The minified build's name for compose-foundation's ColumnScopeInstance. */
public final class ColumnScopeObject {
    public static final ColumnScope INSTANCE = ColumnScopeInstance.INSTANCE;

    private ColumnScopeObject() {
    }
}
