/*
 * Supplies adapters for Conscrypt sockets. A socket is supported only when
 * ConscryptAvailability.available is set and Conscrypt recognises it, and each build call returns
 * a new ConscryptSocketAdapter without checking the socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean isSupportedSocket(SSLSocket sSLSocket) {
        return ConscryptAvailability.available && Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final SocketAdapter buildSocketAdapter(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }
}
