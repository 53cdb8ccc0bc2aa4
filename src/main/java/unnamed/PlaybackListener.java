package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * The minified build's name for the system-update-block switch state (the MutableState that
 * UpdateBlockToggleJob writes). Joined to the real type by extending it.
 */
public interface PlaybackListener extends MutableState<Boolean> {
}
