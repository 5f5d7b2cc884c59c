/*
 * Hostname verifier whose verify() defers to the platform default HttpsURLConnection verifier, so
 * it accepts exactly the hosts that verifier accepts.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * AllowAllHostnameVerifier類描述 ： 验证域名
 */
public final class AllowAllHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(String s, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, session);
	}

}
