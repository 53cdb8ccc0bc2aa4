/*
 * Checks a server certificate chain through the platform's X509TrustManagerExtensions and returns
 * the chain that check yields. Certificate failures come back as SSLPeerUnverifiedException. Two
 * instances are equal when they wrap the same trust manager object.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class CertificateChainCleaner extends FormatUtils {
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions extensions;

    public CertificateChainCleaner(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        this.trustManager = x509TrustManager;
        this.extensions = x509TrustManagerExtensions;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj instanceof CertificateChainCleaner) {
            // Equality is by identity of the trust manager, which matches the identityHashCode
            // used in hashCode.
            return ((CertificateChainCleaner) obj).trustManager == this.trustManager;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    @Override
    public final List checkServerTrusted(String hostname, List chain) {

        try {

            // Both getClass calls only force a NullPointerException for a null chain or a null
            // hostname.
            chain.getClass();
            hostname.getClass();

            try {
                // The list is copied into an X509Certificate array and checked with auth type RSA
                // against the given hostname.
                List it = this.extensions.checkServerTrusted((X509Certificate[])chain.toArray(new X509Certificate[0]), "RSA", hostname);
                it.getClass();
                return it;
            } catch (CertificateException e) {
                // The original CertificateException is kept as the cause.
                SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
                sSLPeerUnverifiedException.initCause(e);
                throw sSLPeerUnverifiedException;
            }

        } catch (Throwable th) {
            // Any throwable, checked or not, leaves through rethrow unchanged; the throw of its
            // result is never reached, because rethrow always throws.
            throw rethrow(th);
        }

    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
