/*
 * Tracks network connectivity as a constraint state. The constructor takes the connectivity
 * service from the app context and builds one callback bound to this tracker. readState asks
 * NetworkUtils for the current state, and startListening and stopListening register and unregister
 * that same callback as the default network callback. An IllegalArgumentException or
 * SecurityException from either call is swallowed, so listening can quietly fail to start or stop.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityConstraintTracker
        extends ConstraintTracker {
    public final ConnectivityManager connectivityManager;
    public final NetworkCallbackImpl networkCallback;

    public ConnectivityConstraintTracker(final Context context,
                                         final TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        Object systemService =
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager = (ConnectivityManager) systemService;
        // Built once and kept in a final field, so unregister receives the same instance that was
        // registered.
        networkCallback = new NetworkCallbackImpl(this);
    }

    @Override
    public final Object readState() {
        return NetworkUtils.getNetworkState(connectivityManager);
    }

    @Override
    public final void startListening() {
        try {
            LogManager.getInstance();
            NetworkCallbackRegistrar.registerDefaultCallback(
                    connectivityManager, networkCallback
            );
        } catch (final IllegalArgumentException | SecurityException e) {
            // Registration failures are ignored.
            LogManager.getInstance();
        }
    }

    @Override
    public final void stopListening() {
        try {
            LogManager.getInstance();
            NetworkUnregistrar.unregister(
                    connectivityManager, networkCallback);
        } catch (final IllegalArgumentException | SecurityException e) {
            // Unregistration failures are ignored.
            LogManager.getInstance();
        }
    }
}
