package unnamed;

import androidx.activity.ComponentActivity;

/**
 * The minified build's name for androidx.activity.ComponentActivity (the activity that Compose
 * content can be set on). Joined to the real class by extending it; it adds nothing.
 */
public class BaseActivity extends ComponentActivity {
}
