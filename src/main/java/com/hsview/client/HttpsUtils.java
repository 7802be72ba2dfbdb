/*
 * Builds a TLS SSLContext whose single trust manager passes every check to the platform's default
 * X509 trust manager. It then installs that context's socket factory and a verifier calling the
 * previous default as process-wide HttpsURLConnection defaults, which connections made afterwards
 * pick up.
 */
package com.hsview.client;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Sets the default HTTPS socket factory and host name verifier; both check certificates and host
 * names with the system's defaults.
 */
public class HttpsUtils {

	public static void allowAllSSL() {
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trust store.
			tmf.init((KeyStore) null);
			final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
			context.init(null, new TrustManager[]{new X509TrustManager() {
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					defaultTm.checkClientTrusted(chain, authType);
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					defaultTm.checkServerTrusted(chain, authType);
				}

				public X509Certificate[] getAcceptedIssuers() {
					return defaultTm.getAcceptedIssuers();
				}
			}}, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			// Captured before the replacement so the new verifier does not call itself.
			final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
			HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> defaultVerifier.verify(hostname, session));
		} catch (Exception e) {
			// Any failure is only printed, and the method returns normally.
			e.printStackTrace();
		}
	}
}
