/*
 * Network contract with a request call and a byte-array upload call, each reporting its outcome
 * through a ResultCallback.
 */
package unnamed;

import java.util.Map;

public interface HttpClient {
    void request(String url, String params, Map<String, Object> headers, ResultCallback onSuccess);
    void upload(String url, byte[] data, String format, int surrogate, ResultCallback onSuccess);
}
