/*
 * Provides ALPN support for TLS sockets through the platform SSLSockets and SSLParameters APIs,
 * and is usable only on Android at API level Q or later. isAvailable and isSupportedSocket decide
 * whether this adapter applies to a socket. configureTlsExtensions then writes the protocol list
 * into the socket, and getSelectedProtocol reads back what was negotiated.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class Api29SocketAdapter implements SslSocketAdapter {

  @Override
  public final boolean isSupportedSocket(SSLSocket sslSocket) {
    return SSLSockets.isSupportedSocket(sslSocket);
  }

  @Override
  public final boolean isAvailable() {
    return PlatformInfo.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  @Override
  public final void configureTlsExtensions(
      SSLSocket sslSocket, String hostname, List protocols) throws IOException {
    try {
      SslSupport.prepareSocket(sslSocket);

      // getSSLParameters returns a separate parameters object, so the edit takes effect only
      // through the setSSLParameters call below.
      SSLParameters sslParameters = sslSocket.getSSLParameters();
      sslParameters.setApplicationProtocols((String[]) PlatformInfo.protocolNames(protocols).toArray(new String[0]));

      sslSocket.setSSLParameters(sslParameters);
    } catch (IllegalArgumentException e) {
      throw new IOException("Android internal error", e);
    }
  }

  @Override
  public final String getSelectedProtocol(SSLSocket sslSocket) {
    String protocol = sslSocket.getApplicationProtocol();
    // Null and the empty string both mean no protocol was agreed, and both are returned as null.
    return ((protocol == null) || protocol.equals("")) ? null : protocol;
  }
}
