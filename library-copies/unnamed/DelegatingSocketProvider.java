/*
 * Wraps a zg2 that is built lazily from the AdapterMatcher. a and d forward to that delegate once
 * it exists, b asks the matcher directly, and c always returns true.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketProvider implements zg2 {
    public zg2 delegate;
    public final AdapterMatcher platform;

    public DelegatingSocketProvider(AdapterMatcher platform) {
        this.platform = platform;
    }

    @Override
    public final String a(SSLSocket socket) throws NoSuchMethodException {
        zg2 resolved = resolveDelegate(socket);
        if (resolved != null) {
            return resolved.a(socket);
        }
        return null;
    }

    @Override
    public final boolean b(SSLSocket socket) {
        return this.platform.matches(socket);
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final void d(SSLSocket socket, String str, List list) throws IOException, NoSuchMethodException {
        // Throws NullPointerException on a null list before any delegate is resolved.
        list.getClass();
        zg2 resolved = resolveDelegate(socket);
        if (resolved != null) {
            resolved.d(socket, str, list);
        }
    }

    /**
     * Synchronized so that only one delegate is ever created. The first socket the matcher accepts
     * fixes the delegate, and later calls return it without consulting the matcher again. It stays
     * null until some socket matches.
     */
    public final synchronized zg2 resolveDelegate(SSLSocket socket) throws NoSuchMethodException {
        if (this.delegate == null && this.platform.matches(socket)) {
            this.delegate = this.platform.create(socket);
        }
        return this.delegate;
    }
}
