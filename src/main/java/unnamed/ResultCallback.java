/*
 * Receives either a string response on success or a throwable on failure.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(String response);
    void onFailure(Throwable throwable);
}
