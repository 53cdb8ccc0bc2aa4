package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lornera.cjd.MainActivity;
import com.lornera.cjd.MainActivity_GeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated context listener of MainActivity (the inject() of Hilt_MainActivity, which the
 * minified build merged into MainActivity): once the activity has a context, its members are
 * injected, once.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public ContextAvailableListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivity_GeneratedInjector) activity.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(activity));
        }
    }
}
