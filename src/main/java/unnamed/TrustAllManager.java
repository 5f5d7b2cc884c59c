/*
 * Passes every client and server certificate check, and the accepted-issuer list, to the
 * platform's default X509 trust manager, which is looked up once per instance when the field is
 * initialized.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

/**
 * 使用系统默认的证书验证
 */
public final class TrustAllManager implements X509TrustManager {
    private final X509TrustManager delegate = defaultTrustManager();

    /**
     * The factory with the default algorithm and a null KeyStore uses the system default key
     * store. The first X509TrustManager it returns is used, and any failure stops construction
     * with IllegalStateException.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }

    /**
     * SneakyThrows lets a CertificateException from the delegate propagate even though the
     * override has no throws clause.
     */
    @SneakyThrows
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        delegate.checkClientTrusted(chain, authType);
    }

    @SneakyThrows
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
