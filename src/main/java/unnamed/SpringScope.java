package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;

/** The minified build's name for foundation's ScrollScope (joined by extending it). */
public interface SpringScope extends ScrollScope {
}
