/*
 * Builds the TLS socket factory and trust manager pair that OkHttp needs, optionally from a BKS
 * client keystore and from custom X.509 certificates. createSslConfig loads key managers and trust
 * managers through the two loaders, picks one X509TrustManager, and initialises a TLS SSLContext
 * with them. The loaders report their own failures by printing the error and returning null, so
 * createSslConfig decides whether a failure is fatal. createDefaultSslConfig passes no inputs and
 * so ends up with the platform's default trust store.
 */
package app.network2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {
    /**
     * Returns the first X509TrustManager in array order, or null when the array holds none.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }

        return null;
    }

    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * With three arguments the varargs certIs is an empty array, so both loaders return null and
     * the system default trust manager is chosen.
     */
    public static SslConfig createDefaultSslConfig() {
        return createSslConfig(null, null, null);
    }

    public static SslConfig createSslConfig(X509TrustManager x509TrustManager, InputStream bksIs, String bksPwd, InputStream... certIs) {
        SSLSocketFactory socketFactory;

        SslConfig sslConfig = new SslConfig();
        try {
            KeyManager[] keyManagers = loadKeyManagers(bksIs, bksPwd);
            TrustManager[] trustManagers = loadTrustManagers(certIs);

            X509TrustManager _x509TrustManager;
            if (x509TrustManager == null) {
                // loadTrustManagers also returns null when parsing fails, so a bad certificate
                // is reported instead of falling back to the system default.
                if (trustManagers != null) {
                    _x509TrustManager = findX509TrustManager(trustManagers);
                } else if (certIs != null && certIs.length > 0) {
                    throw new AssertionError("certificates could not be loaded");
                } else {
                    // 未提供证书时使用系统默认的信任管理器
                    TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // The cast selects the KeyStore overload; a null store makes the factory use
                    // the platform's installed CA certificates.
                    defaultFactory.init((KeyStore) null);
                    _x509TrustManager = findX509TrustManager(defaultFactory.getTrustManagers());
                }
            } else {
                _x509TrustManager = x509TrustManager;
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{_x509TrustManager}, null);
            socketFactory = sslContext.getSocketFactory();
            sslConfig.socketFactory = socketFactory;
            sslConfig.trustManager = _x509TrustManager;
        } catch (NoSuchAlgorithmException e) {
            // Checked failures become AssertionError, which callers need not declare and which
            // catch (Exception) blocks do not intercept.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        return sslConfig;
    }

    public static KeyManager[] loadKeyManagers(InputStream bksIs, String bksPwd) {
        // Both the stream and the password are required; if either is missing, no client keys are
        // loaded.
        if (bksIs == null || bksPwd == null) return null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksIs, bksPwd.toCharArray());

            String algorithm = KeyManagerFactory.getDefaultAlgorithm();
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(algorithm);
            keyManagerFactory.init(clientKeyStore, bksPwd.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            // A keystore that fails to load yields null, and createSslConfig then continues
            // without client keys.
            e.printStackTrace();
        }

        return null;
    }

    public static TrustManager[] loadTrustManagers(InputStream... certIs) {
        if (certIs == null || certIs.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustKeyStore.load(null);

            int index = 0;
            Exception failure = null;
            for (InputStream is : certIs) {
                // After the first failure, later streams are not parsed but are still closed, so
                // every stream passed in ends up closed.
                try {
                    if (failure == null) {
                        // Aliases are 0, 1, 2 in stream order; with three streams where the second
                        // is malformed, only alias 0 is stored before the error is recorded.
                        trustKeyStore.setCertificateEntry(Integer.toString(index++),
                                certificateFactory.generateCertificate(is));
                    }
                } catch (Exception e) {
                    failure = e;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Rethrowing sends the first parse error to the outer catch, so one bad certificate
            // makes the whole method return null.
            if (failure != null) throw failure;

            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            trustManagerFactory.init(trustKeyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Pairs the socket factory with the trust manager it was built from, since OkHttp's
     * sslSocketFactory takes both.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
