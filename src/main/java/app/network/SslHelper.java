/*
 * Produces pairs of TLS socket factory and trust manager for OkHttp. createSslConfig combines
 * optional client keys from a BKS key store with trust managers built from certificate streams.
 * When no streams are given, it uses the platform's default trust store instead.
 * defaultTrustManager does no checking of its own: every call looks up the platform trust manager
 * again and delegates to it. Lookup failures surface as CertificateException.
 */
package app.network;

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

public class SslHelper {

    /**
     * Holds no state; each method reloads the system trust manager through
     * requireSystemTrustManager before delegating.
     */
    public static X509TrustManager defaultTrustManager = new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            requireSystemTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            requireSystemTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // getAcceptedIssuers cannot throw a checked exception, so a failed lookup returns an
            // empty array instead.
            try {
                return requireSystemTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Converts algorithm or key store errors, and a missing X509 manager, into
     * CertificateException. Callers of the check methods therefore see them as certificate
     * failures.
     */
    private static X509TrustManager requireSystemTrustManager() throws CertificateException {
        X509TrustManager tm;
        try {
            tm = loadSystemTrustManager();
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        if (tm == null) {
            throw new CertificateException("No system X509TrustManager available");
        }
        return tm;
    }

    /**
     * Returns the first X509TrustManager in array order, or null if there is none. A null array
     * throws NullPointerException from the for-each loop.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] tms) {
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }

        return null;
    }

    /**
     * 使用默认设置
     */
    public static SslConfig defaultSslConfig() {
        // The three nulls fill tm, the key stream and the password. The varargs certificate array
        // is empty, so the config uses the system trust store and no client keys.
        return createSslConfig(null, null, null);
    }

    /**
     * 创建自定义证书的ssl配置
     *
     * @param keyFileInputStream  双向验证证书的key
     * @param keystorePassword    双向验证的证书密码
     * @param certFileInputStream 单(双)向验证的证书
     */
    public static SslConfig createSslConfig(X509TrustManager tm, InputStream keyFileInputStream,
                                            String keystorePassword, InputStream... certFileInputStream) {
        SslConfig sslConfig = new SslConfig();

        try {
            KeyManager[] keyManagers = loadKeyManagers(keyFileInputStream, keystorePassword);
            TrustManager[] trustManagers = loadTrustManagers(certFileInputStream);

            // An explicit tm wins. Otherwise the trust managers built from the given certificates
            // are used. The system store is used only when no streams were given; if loading the
            // given streams failed, no config is built.
            if (tm == null) {
                if (trustManagers != null) {
                    tm = findX509TrustManager(trustManagers);
                } else if (certFileInputStream != null && certFileInputStream.length > 0) {
                    // This IllegalArgumentException is not caught by the catch clauses below, so
                    // it reaches the caller.
                    throw new IllegalArgumentException("Given certificates could not be loaded");
                } else {
                    tm = loadSystemTrustManager();
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider pick its default randomness source.
            // keyManagers is null when no client key store was loaded.
            sslContext.init(keyManagers, new TrustManager[] {tm}, null);
            sslConfig.socketFactory = sslContext.getSocketFactory();
            sslConfig.trustManager = tm;

        } catch (NoSuchAlgorithmException e) {
            // Each checked failure is rethrown as AssertionError, an Error. Callers that catch
            // only Exception, such as ApiServiceFactory, do not intercept it.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        return sslConfig;
    }

    // 系统默认的信任证书
    private static X509TrustManager loadSystemTrustManager()
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore selects the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);
        return findX509TrustManager(trustManagerFactory.getTrustManagers());
    }

    /**
     * Keeps the factory and its trust manager together, because OkHttp's sslSocketFactory(factory,
     * trustManager) needs both.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static KeyManager[] loadKeyManagers(InputStream keyFileInputStream,
                                               String keystorePassword) {
        // If either the stream or the password is missing, no client keys are loaded and two-way
        // authentication stays off.
        if (keyFileInputStream == null || keystorePassword == null) return null;

        try {
            KeyStore keyStore;
            KeyManagerFactory keyManagerFactory;

            // 创建安全证书对象
            keyStore = KeyStore.getInstance("BKS"); // bks 格式的证书

            // 加载证书
            keyStore.load(keyFileInputStream, keystorePassword.toCharArray());

            // Create a KeyManager that uses the KeyStore
            String keyAlgorithm = KeyManagerFactory.getDefaultAlgorithm();
            keyManagerFactory = KeyManagerFactory.getInstance(keyAlgorithm);
            // The same password unlocks both the key store and its key entries.
            keyManagerFactory.init(keyStore, keystorePassword.toCharArray());

            KeyManager[] kms = keyManagerFactory.getKeyManagers();
            return kms;

        } catch (Exception e) {
            // Any failure is printed and null is returned, so createSslConfig goes on without
            // client keys.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * cert 证书。支持单向或者双向验证证书
     *
     * @param certFileInputStream 证书文件的输入流
     */
    public static TrustManager[] loadTrustManagers(InputStream... certFileInputStream) {
        // A null or empty array returns null, which createSslConfig reads as "no certificates
        // given".
        if (certFileInputStream == null || certFileInputStream.length <= 0) return null;

        try {
            //获取一个证书工厂  X.509表示证书类型
            CertificateFactory certificateFactory;
            KeyStore keyStore;

            certificateFactory = CertificateFactory.getInstance("X.509");

            // 创建默认类型的 KeyStore
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) sets up an empty key store; setCertificateEntry cannot be used before a
            // load.
            keyStore.load(null);

            int index = 0;
            for (InputStream caInput : certFileInputStream) {
                // Aliases are "0", "1", … in stream order. For example, three streams become
                // entries 0 to 2, and each stream is closed after it is read.
                keyStore.setCertificateEntry(Integer.toString(index++),
                    certificateFactory.generateCertificate(caInput));

                if (caInput != null) {
                    try {
                        caInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 创建 一个 默认类型的信任证书
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                tmfAlgorithm);
            // 完成对 证书 的装配
            trustManagerFactory.init(keyStore);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            return trustManagers;

        } catch (Exception e) {
            e.printStackTrace();
            // The streams are owned by this method, so they are closed on failure as well.
            for (InputStream caInput : certFileInputStream) {
                if (caInput != null) {
                    try {
                        caInput.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
        }

        // Reached only after a failure; the exception has already been printed and the streams
        // closed.
        return null;
    }
}
