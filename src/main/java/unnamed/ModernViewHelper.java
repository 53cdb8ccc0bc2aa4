package unnamed;

import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * The minified build's name for core's SoftwareKeyboardControllerCompat (CommandHistoryStore kind
 * 6): shows and hides the soft keyboard for its view.
 */
public final class ModernViewHelper {
    public View view;
    private final SoftwareKeyboardControllerCompat controller;

    public ModernViewHelper(View view) {
        this.view = view;
        this.controller = new SoftwareKeyboardControllerCompat(view);
    }

    public void show() {
        controller.show();
    }

    public void hide() {
        controller.hide();
    }
}
