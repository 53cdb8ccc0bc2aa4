/*
 * Runs ConnectionGuideStore against real shared preferences under Robolectric. It checks two
 * rules: each begin starts a new session whose id gates later updates, and the pairing hint
 * changes only through explicit mark and clear calls.
 */
package com.dorvitra.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionGuideStoreTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The store is a singleton working on the application context, so state written by one call is
     * read back by the next within a test.
     */
    private final ConnectionGuideStore store = ConnectionGuideStore.INSTANCE;

    @Test
    public void staleSessionUpdatesAreDropped() {
        // Two begins in a row leave only the second session current. An update carrying the first
        // id changes nothing, so the phase stays CHECKING, the state begin left, and no error is
        // recorded.
        String old = store.begin(context);
        String current = store.begin(context);
        store.update(context, old, ConnectionPhase.FAILED, "stale", null, ConnectionRecovery.REPAIR, ConnectionError.UNKNOWN);
        ConnectionUiState state = store.load(context);
        assertEquals(current, state.getSessionId());
        assertEquals(ConnectionPhase.CHECKING, state.getPhase());
        assertNull(state.getError());

        // The same update with the current id is applied, error included.
        store.update(context, current, ConnectionPhase.FAILED, "failed", "d", ConnectionRecovery.REPAIR, ConnectionError.ADB_CONNECTION_FAILED);
        state = store.load(context);
        assertEquals(ConnectionPhase.FAILED, state.getPhase());
        assertEquals(ConnectionError.ADB_CONNECTION_FAILED, state.getError());
    }

    @Test
    public void pairingHintFollowsMarkAndClear() {
        assertFalse(store.hasPairingHint(context));
        store.markPaired(context);
        assertTrue(store.hasPairingHint(context));
        store.clearPaired(context);
        assertFalse(store.hasPairingHint(context));
    }
}
