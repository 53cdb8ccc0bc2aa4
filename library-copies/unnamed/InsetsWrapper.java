/*
 * Thin WindowInsetsBase subclass that only forwards both insets objects to its superclass
 * constructor.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsWrapper extends WindowInsetsBase {

    public InsetsWrapper(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }
}
