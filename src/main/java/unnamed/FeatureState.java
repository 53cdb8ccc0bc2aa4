package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * The minified build's name for the advanced page's running-feature state (the MutableState that
 * getRunningAdvancedFeature reads). Joined to the real type by extending it.
 */
public interface FeatureState extends MutableState<String> {
}
