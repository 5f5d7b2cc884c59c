/*
 * Carries the result of a network call: a status code, a typed body and the URL, set at
 * construction, plus an optional header map. The three-argument constructor leaves headers null,
 * so getHeaders can return null.
 */
package unnamed;

import java.util.Map;

public class NetworkResponse<T> {
    private int code;
    private T data;
    private String url;
    Map<String, String> headers;

    public NetworkResponse(int code, T data, String url) {
        this.code = code;
        this.data = data;
        this.url = url;
    }

    public NetworkResponse(int code, T data, String url, Map<String, String> headers) {
        this(code, data, url);
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
