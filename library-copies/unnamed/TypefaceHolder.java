package unnamed;

import android.graphics.Typeface;

/**
 * Wraps a Typeface that is already available, so loaded is set true at construction and getValue
 * returns the typeface.
 */
public final class TypefaceHolder implements ObservableFlag {
    public final boolean loaded;
    public final Object value;

    public TypefaceHolder(Typeface typeface) {
        this.value = typeface;
        this.loaded = true;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
